/*
 * Sends /api/ai/chat_session_rename with id from params[0] and title from params[1]; the response
 * is read as a plain Object.
 */
package cn.com.dorvabex.gpt.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatSessionRenameTask extends APIFormTask<Object> {
    public AIChatSessionRenameTask(@Nullable ApiCallback<Object> listener) {
        super(listener);
    }

    @Override
    public void onSetupParams(@Nullable Object[] params) {
        // A one-element array sends only id. A null id with a title still sends the title, because
        // each slot is checked on its own.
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
        Object title = params[1];
        if (title != null) {
            put("title", title);
        }
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_session_rename";
    }
}
