/*
 * Declares a GET request to the reporter-help detail endpoint. The response goes to an ApiCallback
 * typed for ReporterHelpDetailWrapperBean, and the first setup argument is sent as the id
 * parameter.
 */
package com.selrovel.zjxw.detail.request.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpDetailWrapperBean;

/**
 * 记者帮详情
 */
public class ReporterHelpDetailTask extends APIGetTask {

    public ReporterHelpDetailTask(@Nullable ApiCallback<ReporterHelpDetailWrapperBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/report/report_detail";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // A null or empty argument array, or a null first argument, leaves the id parameter out.
        // Arguments after the first are ignored.
        if (args == null) return;
        if (args.length == 0) return;
        Object id = args[0];
        if (id == null) return;
        put("id", id);
    }
}
