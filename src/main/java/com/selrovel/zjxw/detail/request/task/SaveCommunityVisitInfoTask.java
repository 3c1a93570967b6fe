/*
 * POST task for the visit-info save endpoint; its callback is typed to Kotlin Unit, so no reply
 * payload is expected. The varargs become the contact phone, service address and remark fields.
 */
package com.selrovel.zjxw.detail.request.task;

import cn.com.jalvimex.biz.core.network.compatible.APIPostTask;

import com.core.network.callback.ApiCallback;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 保存用户输入的求助信息
 */
public final class SaveCommunityVisitInfoTask extends APIPostTask {
    public SaveCommunityVisitInfoTask(@Nullable ApiCallback<Unit> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/llt_router/gateway/innerapi/talent_order/visit_info/save";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // A null or empty array sends none of the fields.
        if (args == null || args.length == 0) return;
        Object key;
        // Each of the three indices is read with getOrNull, so shorter arrays and null entries
        // just skip that field. For example, ("phone", null, "note") sends contact_phone and
        // remark but not service_address.
        key = ArraysKt.getOrNull(args, 0);
        if (key != null) put("contact_phone", key);
        key = ArraysKt.getOrNull(args, 1);
        if (key != null) put("service_address", key);
        key = ArraysKt.getOrNull(args, 2);
        if (key != null) put("remark", key);
    }
}
