package com.selrovel.zjxw.detail.ui.reporterhelp.bean;

import java.io.Serializable;

/**
 * Row item for the content text of a reporter-help detail; ReporterHelpDetailContentHolder shows
 * its content.
 */
public class ReporterHelpContentBean implements Serializable {

    private String content;

    public ReporterHelpContentBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
