/*
 * Holds topic search results as a list of SearchTopicBean elements plus a has_more flag. Because
 * the class is Serializable, each element must also be serializable for an instance to be written
 * out.
 */
package com.jalvimex.topic.choose.bean;

import java.io.Serializable;
import java.util.List;

public class DataTopicSearch implements Serializable {

    private List<SearchTopicBean> elements;

    private boolean has_more;

    public List<SearchTopicBean> getElements() {
        return elements;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setElements(List<SearchTopicBean> elements) {
        this.elements = elements;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
