/*
 * GET task for the unread-message endpoint, whose reply goes to a CommunityUnreadMessageBean
 * callback; an optional first vararg becomes tenant_id.
 */
package com.selrovel.zjxw.detail.request.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.request.bean.CommunityUnreadMessageBean;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommunityUnreadMessageTask extends APIGetTask {
    public CommunityUnreadMessageTask(@Nullable ApiCallback<CommunityUnreadMessageBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/llt_router/gateway/innerapi/account/get_un_read_message";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Only a null array returns early. An empty array falls through, and getOrNull then yields
        // null, so no tenant_id is sent.
        if (args == null) return;
        Object key;
        // getOrNull returns null for an index past the end instead of throwing. Both a missing and
        // a null first argument therefore leave tenant_id out.
        key = ArraysKt.getOrNull(args, 0);
        if (key != null) put("tenant_id", key);
    }
}
