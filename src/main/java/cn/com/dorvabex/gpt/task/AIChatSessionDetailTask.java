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

    /**
     * Positional params: id, start, size. Null slots are skipped and later ones still apply, so
     * {5, null, 20} sends id=5 and size=20 with no start.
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
            put("start", obj2);
        }
        if (params.length <= 2) {
            return;
        }
        Object obj3 = params[2];
        if (obj3 != null) {
            put("size", obj3);
        }
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_session_detail";
    }
}
