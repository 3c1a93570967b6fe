/*
 * GET task for the account message list endpoint, whose reply goes to a CommunityMessageListBean
 * callback; varargs supply the page size and offset.
 */
package com.selrovel.zjxw.detail.request.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.request.bean.CommunityMessageListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 消息列表
 */
public final class CommunityMessageListTask extends APIGetTask {
    public CommunityMessageListTask(@Nullable ApiCallback<CommunityMessageListBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/llt_router/gateway/innerapi/account/message_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Arguments are positional: index 0 is size and index 1 is start, and null entries are
        // skipped. For example, (20, 40) sends size=20 and start=40, and (20) sends size only.
        if (args == null || args.length == 0) return;
        if (args[0] != null) put("size", args[0]);
        // The length check keeps a single-argument call from indexing past the array.
        if (args.length > 1 && args[1] != null) put("start", args[1]);
    }
}
