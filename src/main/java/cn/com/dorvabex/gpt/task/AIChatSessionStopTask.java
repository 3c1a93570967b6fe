package cn.com.dorvabex.gpt.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatSessionStopTask extends APIFormTask<Object> {
    public AIChatSessionStopTask(@Nullable ApiCallback<Object> listener) {
        super(listener);
    }

    /**
     * Positional params: id, msg_id, content_msg_id. Null slots are skipped and later ones still
     * apply. The request goes to chat_session_pause.
     */
    @Override
    public void onSetupParams(@Nullable Object[] params) {
        if (params == null || params.length == 0) {
            return;
        }
        Object obj = params[0];
        if (obj != null) {
            put("id", obj);
        }
        if (params.length <= 1) {
            return;
        }
        Object obj2 = params[1];
        if (obj2 != null) {
            put("msg_id", obj2);
        }
        if (params.length <= 2) {
            return;
        }
        Object obj3 = params[2];
        if (obj3 != null) {
            put("content_msg_id", obj3);
        }
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_session_pause";
    }
}
