/*
 * Builds the form request for the default-channel preference: getApi takes the path from
 * APIManager.endpoint, and onSetupParams copies the first parameter into the meta_ids field
 * through put.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 更新默认频道偏好 (the default channel preference).
 */
public class UpdateDefaultChannelTask extends APIFormTask<Void> {

    public UpdateDefaultChannelTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UPDATE_DEFAULT_CHANNEL;
    }

    /**
     * Parameters are positional: meta_ids. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        // A null varargs array leaves the form without meta_ids; entries after the first are
        // ignored.
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("meta_ids", params[0]);
        }
    }
}
