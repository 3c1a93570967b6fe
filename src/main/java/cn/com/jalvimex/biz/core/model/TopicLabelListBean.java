package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * 话题列表: search hits (elements), the hot ranking (rank, paged by the last item's sort_number)
 * and the user's recent or just created topic (topic_label).
 */
public class TopicLabelListBean implements Serializable {

    private List<TopicLabelBean> elements;
    private List<TopicLabelBean> rank;
    private TopicLabelBean topic_label;
    private boolean has_more;

    public List<TopicLabelBean> getElements() {
        return elements;
    }

    public List<TopicLabelBean> getRank() {
        return rank;
    }

    public TopicLabelBean getTopic_label() {
        return topic_label;
    }

    public void setTopic_label(TopicLabelBean topic_label) {
        this.topic_label = topic_label;
    }

    public boolean isHas_more() {
        return has_more;
    }
}
