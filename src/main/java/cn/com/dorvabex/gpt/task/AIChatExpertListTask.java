/*
 * A request task for /api/ai/expert/list that takes no parameters; its response is typed as
 * AIChatExpertListResponse.
 */
package cn.com.dorvabex.gpt.task;

import cn.com.dorvabex.gpt.model.AIChatExpertListResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatExpertListTask extends APIGetTask<AIChatExpertListResponse> {
    public AIChatExpertListTask(@Nullable ApiCallback<AIChatExpertListResponse> listener) {
        super(listener);
    }

    /**
     * Any params passed are ignored, so this task puts no parameters of its own.
     */
    @Override
    public void onSetupParams(@Nullable Object[] params) {
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/expert/list";
    }
}
