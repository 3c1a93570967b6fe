/*
 * Carries the four values a page sends to open an official document page, with plain getters and
 * setters and no checks.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 打开官方文档页：标题、链接、Base64 的 HTML 正文与类型（0 报纸，其它为网站）
 */
public class ZBJTAIGptOpenOfficialDocBean implements Serializable {
    private static final long serialVersionUID = 3741603982383516983L;

    private String title;
    private String url;
    /**
     * Stays Base64-encoded here, since nothing in this class decodes it.
     */
    private String html;
    /**
     * Boxed, so an omitted type stays null, and comparing it with 0 by unboxing would throw.
     */
    private Integer type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
