/*
 * Wraps a list of TopicLabelBean entries as one block inserted at index position, which
 * getInsertPosition returns.
 */
package zjol.com.cn.list.bean;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import java.util.List;

import cn.com.jalvimex.biz.core.callbacks.InsertData;

/**
 * @Description 推荐的话题
 */
public class RecommendTopicBean implements InsertData {

    private List<TopicLabelBean> elements;
    private int position;
    /**
     * A public field with no accessor, so callers read and write it directly; it is false until
     * assigned.
     */
    public boolean cycle_carousel;

    @Override
    public int getInsertPosition() {
        return position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<TopicLabelBean> getElements() {
        return elements;
    }

    public void setElements(List<TopicLabelBean> elements) {
        this.elements = elements;
    }

}
