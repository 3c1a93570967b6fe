/*
 * Requests /api/ai/chat_session_list and sends params[0] as start when it is present.
 */
package cn.com.dorvabex.gpt.task;

import cn.com.dorvabex.gpt.model.AIChatSessionListResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatSessionListTask extends APIGetTask<AIChatSessionListResponse> {
    public AIChatSessionListTask(@Nullable ApiCallback<AIChatSessionListResponse> listener) {
        super(listener);
    }

    @Override
    public void onSetupParams(@Nullable Object[] params) {
        Object first;
        // The assignment in the condition runs only after the length check, so an empty array
        // returns before it is indexed. A null array, an empty array or a null first slot all send
        // no start.
        if (params == null || params.length == 0 || (first = params[0]) == null) {
            return;
        }
        put("start", first);
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_session_list";
    }
}
