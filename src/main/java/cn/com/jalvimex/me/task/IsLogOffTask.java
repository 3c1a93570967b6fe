/*
 * Form task that posts a phone number to IS_LOG_OFF before login; a Void result means no body is
 * expected.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 登录前检查手机号对应的账号是否已注销：已注销时服务器返回错误码 52004
 */
public class IsLogOffTask extends APIFormTask<Void> {
    public IsLogOffTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.IS_LOG_OFF;
    }

    @Override
    public void onSetupParams(Object... params) {
        // Only a non-null first argument becomes phone_number, and later arguments are ignored.
        if (params != null && params.length > 0 && params[0] != null) {
            put("phone_number", params[0]);
        }
    }
}
