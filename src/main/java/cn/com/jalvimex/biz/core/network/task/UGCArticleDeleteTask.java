package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 删除用户发布的稿件 (delete a published article or video by uuid).
 */
public class UGCArticleDeleteTask extends APIFormTask<Void> {

    public UGCArticleDeleteTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.USER_VIDEO_DELETE;
    }

    /**
     * Parameters are positional: uuid. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("uuid", params[0]);
        }
    }
}
