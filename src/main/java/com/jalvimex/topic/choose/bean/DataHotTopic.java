/*
 * Holds one page of ranked topics: rank lists the TopicBean entries and has_more is a flag beside
 * them. rank stays null until setRank is called, and has_more defaults to false.
 */
package com.jalvimex.topic.choose.bean;

import java.io.Serializable;
import java.util.List;

public class DataHotTopic implements Serializable {

    private boolean has_more;
    private List<TopicBean> rank;

    public List<TopicBean> getRank() {
        return rank;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setRank(List<TopicBean> rank) {
        this.rank = rank;
    }
}
