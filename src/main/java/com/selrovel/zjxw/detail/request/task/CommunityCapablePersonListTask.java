/*
 * GET task for the talent list endpoint, whose reply goes to a CommunityCapablePersonListBean
 * callback; the caller's varargs become the tenant and paging parameters.
 */
package com.selrovel.zjxw.detail.request.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.request.bean.CommunityCapablePersonListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 人才列表
 */
public final class CommunityCapablePersonListTask extends APIGetTask {
    public CommunityCapablePersonListTask(@Nullable ApiCallback<CommunityCapablePersonListBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/llt_router/gateway/innerapi/talent/list";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Arguments are positional: index 0 is tenant_id and index 1 is start, and null entries
        // are skipped. For example, (12, null) sends only tenant_id=12, while (null, 20) sends
        // only start=20.
        if (args == null || args.length == 0) return;
        if (args[0] != null) put("tenant_id", args[0]);
        // Checking the length first keeps a one-argument call from reading past the array end.
        if (args.length > 1 && args[1] != null) put("start", args[1]);
    }
}
