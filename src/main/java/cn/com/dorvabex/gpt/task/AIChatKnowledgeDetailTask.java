package cn.com.dorvabex.gpt.task;

import cn.com.dorvabex.gpt.model.AIChatKnowledgeDetailResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatKnowledgeDetailTask extends APIGetTask<AIChatKnowledgeDetailResponse> {
    public AIChatKnowledgeDetailTask(@Nullable ApiCallback<AIChatKnowledgeDetailResponse> listener) {
        super(listener);
    }

    /**
     * Sends the value from ArraysKt.firstOrNull(params) as think_tank_id. When params is null or that value
     * is null, the parameter is left out.
     */
    @Override
    public void onSetupParams(@Nullable Object[] params) {
        Object first;
        if (params == null || (first = ArraysKt.firstOrNull(params)) == null) {
            return;
        }
        put("think_tank_id", first);
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/think_tank/detail";
    }
}
