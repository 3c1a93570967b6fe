/*
 * A GET task for the logged-in account's details; it sends no parameters, and APIBaseTask hands
 * the parsed AccountDetailBean to the callback.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.AccountDetailBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 当前用户详情 (the logged-in account's details).
 */
public class AccountDetailTask extends APIGetTask<AccountDetailBean> {

    /**
     * The callback's generic type, AccountDetailBean, is what the response parser reads the data
     * into.
     */
    public AccountDetailTask(ApiCallback<AccountDetailBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.ACCOUNT_DETAIL;
    }

    /**
     * No parameters.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
    }
}
