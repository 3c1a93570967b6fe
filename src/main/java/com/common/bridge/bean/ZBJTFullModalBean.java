/*
 * Two strings for a full-screen modal, stored as given; the choice between url and html is left to
 * the caller.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 全屏透明弹层：链接优先，否则加载 HTML
 */
public class ZBJTFullModalBean implements Serializable {
    private static final long serialVersionUID = 5475270654777870840L;

    private String url;
    private String html;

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
}
