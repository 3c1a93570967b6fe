package cn.com.dorvabex.gpt.task;

import cn.com.dorvabex.gpt.model.AIChatExpertDetailResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatExpertDetailTask extends APIGetTask<AIChatExpertDetailResponse> {
    public AIChatExpertDetailTask(@Nullable ApiCallback<AIChatExpertDetailResponse> listener) {
        super(listener);
    }

    /**
     * Sends the value from ArraysKt.firstOrNull(params) as id. When params is null or that value is null,
     * no id is put.
     */
    @Override
    public void onSetupParams(@Nullable Object[] params) {
        Object first;
        if (params == null || (first = ArraysKt.firstOrNull(params)) == null) {
            return;
        }
        put("id", first);
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/expert/detail";
    }
}
