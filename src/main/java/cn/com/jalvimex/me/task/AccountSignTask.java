/*
 * GET task that reads the daily sign-in state from DAILY_SIGN_QUERY into AccountSignResponse for
 * the callback.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.AccountSignResponse;

import com.core.network.callback.ApiCallback;

/**
 * 签到状态查询：总积分、连续签到与七天签到列表
 */
public class AccountSignTask extends APIGetTask<AccountSignResponse> {
    public AccountSignTask(ApiCallback<AccountSignResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.DAILY_SIGN_QUERY;
    }

    /**
     * Sends no parameters, and any arguments passed in are ignored.
     */
    @Override
    public void onSetupParams(Object... params) {
    }
}
