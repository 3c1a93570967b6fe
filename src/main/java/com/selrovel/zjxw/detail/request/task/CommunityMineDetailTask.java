/*
 * GET task for the account my-detail endpoint, whose reply goes to a CommunityUserDetailBean
 * callback; it sends no parameters of its own.
 */
package com.selrovel.zjxw.detail.request.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.request.bean.CommunityUserDetailBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 个人资料
 */
public final class CommunityMineDetailTask extends APIGetTask {
    public CommunityMineDetailTask(@Nullable ApiCallback<CommunityUserDetailBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/llt_router/gateway/innerapi/account/my_detail";
    }

    /**
     * All arguments are ignored, so the request carries only what APIGetTask adds itself, if
     * anything.
     */
    @Override
    public void onSetupParams(@Nullable Object... args) {
    }
}
