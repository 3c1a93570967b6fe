package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 批量关注 (follow many; the parameter is the JSON list).
 */
public class BatchFollowTask extends APIFormTask<Void> {

    public BatchFollowTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.BATCH_FOLLOW;
    }

    /**
     * Parameters are positional: follow_list. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("follow_list", params[0]);
        }
    }
}
