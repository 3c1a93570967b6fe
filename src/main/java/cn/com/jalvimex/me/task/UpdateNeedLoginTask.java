/*
 * Form task that posts to UPDATE_NEED_LOGIN with no body expected in reply.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 登录校验通过后通知服务器：本账号下次登录不再需要验证
 */
public class UpdateNeedLoginTask extends APIFormTask<Void> {
    public UpdateNeedLoginTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UPDATE_NEED_LOGIN;
    }

    /**
     * Sends no parameters; the session decides which account is updated.
     */
    @Override
    public void onSetupParams(Object... params) {
    }
}
