/*
 * Requests /api/ai/chat_session_detail with up to three positional parameters: id, start and size.
 * The response is typed as AIChatSessionDetailResponse.
 */
package cn.com.dorvabex.gpt.task;

import cn.com.dorvabex.gpt.model.AIChatSessionDetailResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatSessionDetailTask extends APIGetTask<AIChatSessionDetailResponse> {
    public AIChatSessionDetailTask(@Nullable ApiCallback<AIChatSessionDetailResponse> listener) {
        super(listener);
    }

    @Override
    public void onSetupParams(@Nullable Object[] params) {
        // Slots are read in order, and reading stops at the end of the array. For example, { id }
        // sends only id, while { id, 0, 20 } sends all three.
        if (params == null || params.length == 0) {
            return;
        }
        Object id = params[0];
        // Each null slot is skipped on its own, so a null start still lets size be sent.
        if (id != null) {
            put("id", id);
        }
        if (params.length <= 1) {
            return;
        }
        Object start = params[1];
        if (start != null) {
            put("start", start);
        }
        if (params.length <= 2) {
            return;
        }
        Object size = params[2];
        if (size != null) {
            put("size", size);
        }
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_session_detail";
    }
}
