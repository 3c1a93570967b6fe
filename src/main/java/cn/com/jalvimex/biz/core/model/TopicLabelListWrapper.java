/*
 * Wraps a list of topic labels. The no-argument constructor leaves the list null, and the other
 * constructor stores the given list as is, without copying it.
 */
package cn.com.jalvimex.biz.core.model;

import java.util.List;

public class TopicLabelListWrapper {

    private List<TopicLabelBean> topic_labels;

    public TopicLabelListWrapper() {}

    public TopicLabelListWrapper(List<TopicLabelBean> topic_labels) {
      this.topic_labels = topic_labels;
    }

    public List<TopicLabelBean> getTopic_labels() {
        return topic_labels;
    }

    public void setTopic_labels(List<TopicLabelBean> topic_labels) {
        this.topic_labels = topic_labels;
    }
}
