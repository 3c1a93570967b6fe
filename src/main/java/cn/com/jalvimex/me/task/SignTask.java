/*
 * Form task that posts a sign-in to ACCOUNT_SIGN; the reply has no body.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 签到
 */
public class SignTask extends APIFormTask<Void> {
    public SignTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.ACCOUNT_SIGN;
    }

    /**
     * Sends no parameters, and any arguments passed in are ignored.
     */
    @Override
    public void onSetupParams(Object... params) {
    }
}
