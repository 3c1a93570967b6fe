/*
 * GET task for the tenant list endpoint, whose reply goes to a callback typed to
 * CommunityListBean; it adds no request parameters of its own.
 */
package com.selrovel.zjxw.detail.request.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.request.bean.CommunityListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 获取城市列表
 */
public final class CityListTask extends APIGetTask {
    public CityListTask(@Nullable ApiCallback<CommunityListBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/neighbor/tenant/list";
    }

    /**
     * Ignores all arguments, so the request carries only what APIGetTask adds itself, if anything.
     */
    @Override
    public void onSetupParams(@Nullable Object... args) {
    }
}
