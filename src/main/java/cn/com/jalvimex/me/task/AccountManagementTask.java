/*
 * GET task for the ACCOUNT_MANAGEMENT endpoint; the reply is parsed into AccountDataResponse and
 * handed to the callback.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.AccountDataResponse;

import com.core.network.callback.ApiCallback;

/**
 * 账号管理：绑定的手机号、紧急联系电话、第三方账号与支付宝账号
 */
public class AccountManagementTask extends APIGetTask<AccountDataResponse> {
    public AccountManagementTask(ApiCallback<AccountDataResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.ACCOUNT_MANAGEMENT;
    }

    /**
     * Adds no parameters, so the server picks the account from the current session.
     */
    @Override
    public void onSetupParams(Object... params) {
    }
}
