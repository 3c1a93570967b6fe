/*
 * GET task for USER_PAGE with a String result. It is marked with IgnoreParseResult, so the
 * callback gets the response text unparsed.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.IgnoreParseResult;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 个人名片：账号的名片信息与 HTML 模板（UserInfoBean 在 data 中）；调用方自己取 data，故整段响应原样交给它
 */
public class UserShareCardTask extends APIGetTask<String> implements IgnoreParseResult {
    public UserShareCardTask(ApiCallback<String> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.USER_PAGE;
    }

    @Override
    public void onSetupParams(Object... params) {
        // account_id picks whose card is fetched; without a non-null first argument the request
        // carries no account_id.
        if (params != null && params.length > 0 && params[0] != null) {
            put("account_id", params[0]);
        }
    }
}
