/*
 * Holds one list of topic labels, filled by the one-argument constructor or the setter; the
 * no-argument constructor leaves it null.
 */
package zjol.com.cn.list.bean;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import java.util.List;

public class TopicLabelListWrapper {
    /**
     * Stored by reference, not copied.
     */
    private List<TopicLabelBean> topic_labels;

    public TopicLabelListWrapper() {

    }

    public List<TopicLabelBean> getTopic_labels() {
        return topic_labels;
    }

    public void setTopic_labels(List<TopicLabelBean> topic_labels) {
        this.topic_labels = topic_labels;
    }

    public TopicLabelListWrapper(List<TopicLabelBean> topic_labels) {
        this.topic_labels = topic_labels;
    }
}
