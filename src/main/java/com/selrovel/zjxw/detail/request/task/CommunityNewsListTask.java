/*
 * GET task for the neighbor UGC list endpoint, whose reply goes to a CommunityNewsListBean
 * callback; varargs give the neighbor and a timestamp cursor.
 */
package com.selrovel.zjxw.detail.request.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.request.bean.CommunityNewsListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 邻里动态列表
 */
public final class CommunityNewsListTask extends APIGetTask {
    public CommunityNewsListTask(@Nullable ApiCallback<CommunityNewsListBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/neighbor/ugc/list";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Arguments are positional: index 0 is neighbor_id and index 1 is last_timestamp, and
        // nulls are skipped. For example, (7, null) sends neighbor_id=7 alone, and (7, 1700) sends
        // both.
        if (args == null || args.length == 0) return;
        if (args[0] != null) put("neighbor_id", args[0]);
        // The length check stops a single-argument call from reading index 1.
        if (args.length > 1 && args[1] != null) put("last_timestamp", args[1]);
    }
}
