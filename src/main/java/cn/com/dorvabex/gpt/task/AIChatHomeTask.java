/*
 * A request task for /api/ai/chat_home with no parameters; its response is typed as
 * AIChatHomeResponse.
 */
package cn.com.dorvabex.gpt.task;

import cn.com.dorvabex.gpt.model.AIChatHomeResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AIChatHomeTask extends APIGetTask<AIChatHomeResponse> {
    public AIChatHomeTask(@Nullable ApiCallback<AIChatHomeResponse> listener) {
        super(listener);
    }

    /**
     * The params array is ignored, whether null or not, and nothing is put.
     */
    @Override
    public void onSetupParams(@Nullable Object[] params) {
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/ai/chat_home";
    }
}
