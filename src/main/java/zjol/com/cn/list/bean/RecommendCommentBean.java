/*
 * Wraps a list of HotCommentsBean entries as one block that can be inserted into a list.
 * getInsertPosition and getPosition both return the same position field, which is 0 until set.
 */
package zjol.com.cn.list.bean;

import cn.com.jalvimex.biz.core.model.HotCommentsBean;

import java.util.List;

import cn.com.jalvimex.biz.core.callbacks.InsertData;

/**
 * @Description 推荐的热门评论
 */
public class RecommendCommentBean implements InsertData {

    /**
     * Null until setElements is called.
     */
    private List<HotCommentsBean> elements;
    private int position;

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

    public List<HotCommentsBean> getElements() {
        return elements;
    }

    public void setElements(List<HotCommentsBean> elements) {
        this.elements = elements;
    }

}
