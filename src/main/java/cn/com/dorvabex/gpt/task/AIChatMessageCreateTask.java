/*
 * Builds the parameters for /api/ai/chat_msg_create from a positional array: prompt, extend_type,
 * extend_id, id and question_msg_id, in that order. Each slot that exists and is non-null is put
 * under its name. The response is typed as AIChatMessageCreateResponse.
 */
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

    @Override
    public void onSetupParams(@Nullable Object[] params) {
        // A shorter array just ends the list early. For example, a two-element array sends only
        // prompt and extend_type.
        if (params == null || params.length == 0) {
            return;
        }
        Object prompt = params[0];
        // A null slot is skipped rather than sent, but later slots still apply, so a null can hold
        // a position open.
        if (prompt != null) {
            put("prompt", prompt);
        }
        if (params.length <= 1) {
            return;
        }
        Object extendType = params[1];
        if (extendType != null) {
            put("extend_type", extendType);
        }
        if (params.length <= 2) {
            return;
        }
        Object extendId = params[2];
        if (extendId != null) {
            put("extend_id", extendId);
        }
        if (params.length <= 3) {
            return;
        }
        Object id = params[3];
        if (id != null) {
            put("id", id);
        }
        if (params.length <= 4) {
            return;
        }
        Object questionMsgId = params[4];
        if (questionMsgId != null) {
            put("question_msg_id", questionMsgId);
        }
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_msg_create";
    }
}
