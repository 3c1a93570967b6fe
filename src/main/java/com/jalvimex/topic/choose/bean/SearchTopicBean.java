package com.jalvimex.topic.choose.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One topic of the topic search result: its id, name and url, and the places in the name that match
 * the keyword (highlight_fields.name, each from start to end).
 */
public class SearchTopicBean implements Serializable {

    private String id;
    private String name;
    private String url;
    private HighLight highlight_fields;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public HighLight getHighlight_fields() {
        return highlight_fields;
    }

    public static class HighLight implements Serializable {

        private List<Keyword> name;

        public List<Keyword> getName() {
            return name;
        }
    }

    public static class Keyword implements Serializable {

        private int start;
        private int end;

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
