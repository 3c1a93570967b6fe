/*
 * Posts a form that applies an encourage card to an article. Index 0 is the card id and index 1 is
 * the article id; both are optional and null-checked one by one. No response body is expected.
 */
package cn.com.jalvimex.biz.core.network.task.encourage;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

public class EncourageCardUseTask extends APIFormTask {
    public EncourageCardUseTask(ApiCallback<Void> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/ugc/encourage/card/use";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // With no arguments, neither id is sent.
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        if (objects[0] != null) {//激励卡id
            put("id", objects[0]);
        }
        // One argument sends only the card id and no article_id.
        if (objects.length == 1) {
            return;
        }
        if (objects[1] != null) {//文章id
            put("article_id", objects[1]);
        }

    }
}
