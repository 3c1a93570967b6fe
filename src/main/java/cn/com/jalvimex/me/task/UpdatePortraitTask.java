/*
 * Form task that posts the chosen avatar to UPDATE_PORTRAIT; the callback receives the reply as a
 * String.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 更换头像：params[0] 为所选头像的 id
 */
public class UpdatePortraitTask extends APIFormTask<String> {
    public UpdatePortraitTask(ApiCallback<String> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UPDATE_PORTRAIT;
    }

    @Override
    public void onSetupParams(Object... params) {
        // Without a non-null id the form carries no id field, and later arguments are ignored.
        if (params != null && params.length > 0 && params[0] != null) {
            put("id", params[0]);
        }
    }
}
