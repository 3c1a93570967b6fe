/*
 * A GET task for account management data; it sends no parameters, and APIBaseTask hands the parsed
 * AccountDataResponse to the callback.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.AccountDataResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 账号管理信息 (account management data).
 */
public class AccountManagementTask extends APIGetTask<AccountDataResponse> {

    /**
     * The callback's generic type, AccountDataResponse, is what the response parser reads the data
     * into.
     */
    public AccountManagementTask(ApiCallback<AccountDataResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.ACCOUNT_MANAGEMENT;
    }

    /**
     * No parameters.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
    }
}
