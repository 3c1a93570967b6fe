/*
 * Receives WeChat Pay responses through the shared IWXAPI in WechatPayHelper and forwards pay
 * results to the callback stored there. onCreate and onNewIntent both hand the incoming intent to
 * that API, which calls back into onResp. onResp builds a result map only for pay responses, but
 * it finishes the activity for every response type.
 */
package com.alibaba.gov.android.pay.wechatpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

public class WechatPayCallbackActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WechatPay";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WechatPayHelper.sWXApi;
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest launch intent, not the one that first
        // created the activity.
        setIntent(intent);
        IWXAPI api = WechatPayHelper.sWXApi;
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        GLog.i(TAG, "onResp");
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Map<String, String> resultMap = new HashMap<>();
            // The WeChat errCode becomes the status string, so errCode -2 gives "-2". The message
            // text is the same for every code.
            resultMap.put("resultStatus", String.valueOf(baseResp.errCode));
            resultMap.put("message", "支付失败");

            IPayCallback callback = WechatPayHelper.payCallback;
            if (callback != null) {
                callback.onPayResult(resultMap);
            }
        }

        finish();
    }
}
