/*
 * GET task for the neighbor home endpoint, whose reply goes to a CommunityHomepageBean callback;
 * the first vararg becomes neighbor_id.
 */
package com.selrovel.zjxw.detail.request.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 社区首页数据
 */
public final class CommunityHomepageTask extends APIGetTask {
    public CommunityHomepageTask(@Nullable ApiCallback<CommunityHomepageBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/neighbor/home";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // A null or empty array sends the request without neighbor_id, and arguments after index 0
        // are ignored.
        if (args == null || args.length == 0) return;
        // A null first argument is skipped rather than sent.
        if (args[0] != null) put("neighbor_id", args[0]);
    }
}
