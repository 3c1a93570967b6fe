package cn.com.dorvabex.gpt.task;

import cn.com.dorvabex.gpt.model.AIChatMessageCreateResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatMessageCreateTask extends APIFormTask<AIChatMessageCreateResponse> {
    public AIChatMessageCreateTask(@Nullable ApiCallback<AIChatMessageCreateResponse> listener) {
        super(listener);
    }

    /**
     * Positional params: prompt, extend_type, extend_id, id, question_msg_id. A null slot is
     * skipped without shifting later ones. A short array stops early, and elements past index 4
     * are ignored. For example, {"hi", null, 7} puts prompt=hi and extend_id=7.
     */
    @Override
    public void onSetupParams(@Nullable Object[] params) {
        if (params == null || params.length == 0) {
            return;
        }
        Object obj = params[0];
        if (obj != null) {
            put("prompt", obj);
        }
        if (params.length <= 1) {
            return;
        }
        Object obj2 = params[1];
        if (obj2 != null) {
            put("extend_type", obj2);
        }
        if (params.length <= 2) {
            return;
        }
        Object obj3 = params[2];
        if (obj3 != null) {
            put("extend_id", obj3);
        }
        if (params.length <= 3) {
            return;
        }
        Object obj4 = params[3];
        if (obj4 != null) {
            put("id", obj4);
        }
        if (params.length <= 4) {
            return;
        }
        Object obj5 = params[4];
        if (obj5 != null) {
            put("question_msg_id", obj5);
        }
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_msg_create";
    }
}
