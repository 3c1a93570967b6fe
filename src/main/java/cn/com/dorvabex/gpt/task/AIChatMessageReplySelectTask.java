/*
 * Sends /api/ai/chat_msg_reply_select with the id from params[0] and a fixed select value of 1;
 * the response is read as a plain Object.
 */
package cn.com.dorvabex.gpt.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatMessageReplySelectTask extends APIFormTask<Object> {
    public AIChatMessageReplySelectTask(@Nullable ApiCallback<Object> listener) {
        super(listener);
    }

    @Override
    public void onSetupParams(@Nullable Object[] params) {
        if (params == null || params.length == 0) {
            return;
        }
        Object id = params[0];
        if (id != null) {
            put("id", id);
        }
        // select is put for any non-empty array, even when id is null. A null or empty array sends
        // neither name.
        put("select", 1);
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_msg_reply_select";
    }
}
