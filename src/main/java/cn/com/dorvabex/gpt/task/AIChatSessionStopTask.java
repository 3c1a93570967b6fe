/*
 * Builds the request for /api/ai/chat_session_pause from up to three positional values: id, msg_id
 * and content_msg_id. The response is read as a plain Object.
 */
package cn.com.dorvabex.gpt.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatSessionStopTask extends APIFormTask<Object> {
    public AIChatSessionStopTask(@Nullable ApiCallback<Object> listener) {
        super(listener);
    }

    @Override
    public void onSetupParams(@Nullable Object[] params) {
        // Each slot is put only when it exists and is non-null, and reading stops at the end of
        // the array. For example, { id, msgId } sends two names and leaves out content_msg_id.
        if (params == null || params.length == 0) {
            return;
        }
        Object id = params[0];
        if (id != null) {
            put("id", id);
        }
        if (params.length <= 1) {
            return;
        }
        Object msgId = params[1];
        if (msgId != null) {
            put("msg_id", msgId);
        }
        if (params.length <= 2) {
            return;
        }
        Object contentMsgId = params[2];
        if (contentMsgId != null) {
            put("content_msg_id", contentMsgId);
        }
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_session_pause";
    }
}
