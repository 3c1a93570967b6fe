/*
 * Form task that posts the Alipay account number to BIND_ALIPAY; the reply has no body, so the
 * callback is typed Void.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 绑定支付宝账号 (the account's alipay_no)
 */
public class BindAliPayTask extends APIFormTask<Void> {
    public BindAliPayTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.BIND_ALIPAY;
    }

    @Override
    public void onSetupParams(Object... params) {
        // Only a non-null first argument is added; with no argument the form goes out without
        // alipay_no, and later arguments are ignored.
        if (params != null && params.length > 0 && params[0] != null) {
            put("alipay_no", params[0]);
        }
    }
}
