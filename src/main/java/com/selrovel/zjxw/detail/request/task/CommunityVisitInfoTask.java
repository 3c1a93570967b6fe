/*
 * GET task for the talent-order visit-info endpoint, whose reply goes to a
 * CommunityAddressDetailBean callback; it adds no parameters from its arguments.
 */
package com.selrovel.zjxw.detail.request.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.request.bean.CommunityAddressDetailBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 获取用户填写的求助信息
 */
public final class CommunityVisitInfoTask extends APIGetTask {
    public CommunityVisitInfoTask(@Nullable ApiCallback<CommunityAddressDetailBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/llt_router/gateway/innerapi/talent_order/visit_info";
    }

    /**
     * Arguments are ignored, so the request carries only what APIGetTask adds itself, if anything.
     */
    @Override
    public void onSetupParams(@Nullable Object... args) {
    }
}
