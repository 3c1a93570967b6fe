/*
 * Sends /api/ai/chat_session_remove with params[0] as id; the response is read as a plain Object.
 */
package cn.com.dorvabex.gpt.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatSessionRemoveTask extends APIFormTask<Object> {
    public AIChatSessionRemoveTask(@Nullable ApiCallback<Object> listener) {
        super(listener);
    }

    @Override
    public void onSetupParams(@Nullable Object[] params) {
        Object first;
        // If the first slot is missing or null, no id is put at all. Entries after the first are
        // always ignored.
        if (params == null || params.length == 0 || (first = params[0]) == null) {
            return;
        }
        put("id", first);
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_session_remove";
    }
}
