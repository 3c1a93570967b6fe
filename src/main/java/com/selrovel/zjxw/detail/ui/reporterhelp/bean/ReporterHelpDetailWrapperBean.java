/*
 * Serializable holder for one ReporterHelpDetailBean, read and replaced through a getter and
 * setter with no other logic.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.bean;

import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;

import java.io.Serializable;

public class ReporterHelpDetailWrapperBean implements Serializable {

    private ReporterHelpDetailBean detail;

    public ReporterHelpDetailBean getDetail() {
        return detail;
    }

    public void setDetail(ReporterHelpDetailBean detail) {
        this.detail = detail;
    }
}
