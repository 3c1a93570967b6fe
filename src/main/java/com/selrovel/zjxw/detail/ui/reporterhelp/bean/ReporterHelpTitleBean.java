/*
 * Serializable row item for the title line. It wraps a ReporterHelpDetailBean, and
 * ReporterHelpDetailTitleHolder reads that bean's report type description and title.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.bean;

import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;

import java.io.Serializable;

public class ReporterHelpTitleBean implements Serializable {

    private ReporterHelpDetailBean detail;

    public ReporterHelpTitleBean(ReporterHelpDetailBean detail) {
        this.detail = detail;
    }

    public ReporterHelpDetailBean getDetail() {
        return detail;
    }

    public void setDetail(ReporterHelpDetailBean detail) {
        this.detail = detail;
    }
}
