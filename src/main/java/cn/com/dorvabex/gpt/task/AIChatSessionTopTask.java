/*
 * Sends /api/ai/chat_session_top with id from params[0] and top from params[1]; the response is
 * read as a plain Object.
 */
package cn.com.dorvabex.gpt.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatSessionTopTask extends APIFormTask<Object> {
    public AIChatSessionTopTask(@Nullable ApiCallback<Object> listener) {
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
        // A one-element array sends only id, so top is left out. Both values are put exactly as
        // passed, with no conversion.
        if (params.length <= 1) {
            return;
        }
        Object top = params[1];
        if (top != null) {
            put("top", top);
        }
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_session_top";
    }
}
