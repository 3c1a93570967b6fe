/*
 * Form task, built on APIFormTask, for the update-message-read endpoint; the callback is typed to
 * Kotlin Unit, and the first vararg becomes notify_id.
 */
package com.selrovel.zjxw.detail.request.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateCommunityMessageReadTask extends APIFormTask {
    public UpdateCommunityMessageReadTask(@Nullable ApiCallback<Unit> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/llt_router/gateway/innerapi/account/update_message_read";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Only a null array stops early. For an empty array, getOrNull returns null and no
        // notify_id is put.
        if (args == null) return;
        Object key;
        // getOrNull avoids an index error on a missing first argument, and a null value is skipped
        // the same way.
        key = ArraysKt.getOrNull(args, 0);
        if (key != null) put("notify_id", key);
    }
}
