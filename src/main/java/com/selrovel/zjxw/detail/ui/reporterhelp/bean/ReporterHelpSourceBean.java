/*
 * Serializable row item for the source card. It wraps a ReporterHelpDetailBean, and
 * ReportSourceHolder reads that bean's account info, creation time, IP address and status icon.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.bean;

import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;

import java.io.Serializable;

public class ReporterHelpSourceBean implements Serializable {

    private ReporterHelpDetailBean detail;

    public ReporterHelpSourceBean(ReporterHelpDetailBean detail) {
        this.detail = detail;
    }

    public ReporterHelpDetailBean getDetail() {
        return detail;
    }

    public void setDetail(ReporterHelpDetailBean detail) {
        this.detail = detail;
    }
}
