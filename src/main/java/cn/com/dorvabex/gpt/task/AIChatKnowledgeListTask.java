package cn.com.dorvabex.gpt.task;

import cn.com.dorvabex.gpt.model.AIChatKnowledgeListResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatKnowledgeListTask extends APIGetTask<AIChatKnowledgeListResponse> {
    public AIChatKnowledgeListTask(@Nullable ApiCallback<AIChatKnowledgeListResponse> listener) {
        super(listener);
    }

    /**
     * Sends the value from ArraysKt.firstOrNull(params) as type. When params is null or that value is null,
     * no type is put.
     */
    @Override
    public void onSetupParams(@Nullable Object[] params) {
        Object first;
        if (params == null || (first = ArraysKt.firstOrNull(params)) == null) {
            return;
        }
        put("type", first);
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/think_tank/list";
    }
}
