package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 相关新闻 (a related article).
 */
public class RelatedNewsBean implements Serializable {

    private String id;
    private String mlf_id;
    private String doc_title;
    private String url;

    public String getId() {
        return id;
    }

    public String getMlf_id() {
        return mlf_id;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public String getUrl() {
        return url;
    }
}
