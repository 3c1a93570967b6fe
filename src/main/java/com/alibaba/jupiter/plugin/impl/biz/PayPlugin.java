/*
 * Checks a JavaScript payment request, maps its platform code to a payment channel name and starts
 * payment through the cashier service's pay service for that channel. The checks run in order: arg
 * and platform, then credential, then the service lookup, then the platform code, and each has its
 * own failure code. The outcome comes back through an IPayCallback. Its resultStatus is compared
 * with a success value that depends on the platform.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.JsonTools;

import java.util.Map;

/**
 * 支付插件
 */
public class PayPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject paramsIn, IJSCallback iCallBack) {
        String platform=JsonTools.getStringValue(paramsIn,"platform");
        JSONObject arg=paramsIn.getJSONObject("arg");
        // Both arg and a non-empty platform are needed; otherwise failure 2 embeds the raw values,
        // for example "pl = nullarg = null".
        if (arg != null && !TextUtils.isEmpty(platform)) {
            String credential=arg.getString("credential");
            // The Boolean is boxed so that a missing key stays null; it is turned into false when
            // passed to pay.
            Boolean inSandBox=arg.getBoolean("inSandBox");

            if(TextUtils.isEmpty(credential)){
                iCallBack.onFailure(1001,"credential is null");
                return;
            }

            ICashierService iCashierService= (ICashierService) ServiceManager.getInstance().getService(ICashierService.class.getName());
            if (iCashierService==null) {
                iCallBack.onFailure(5,"not Init");
                return;
            }

            String channelType;
            // Platform codes are compared as strings: "1", "2" and "3" map to AliPay, WeChatPay
            // and UnionPay, and anything else, such as "4" or "01", fails with 1002.
            if (TextUtils.equals(platform, "1")) {
                channelType = "AliPay";
            }else if(TextUtils.equals(platform, "2")){
                channelType = "WeChatPay";
            }else if(TextUtils.equals(platform, "3")){
                channelType = "UnionPay";
            }else{
                iCallBack.onFailure(1002,platform + " is not supported");
                return;
            }
            // mContext is cast to Activity, so a non-Activity context throws ClassCastException
            // out of execute.
            iCashierService.getPayService(channelType).pay((Activity)mContext,credential,inSandBox==null?false:inSandBox, new IPayCallback() {
                @Override
                public void onPayResult(Map<String, String> result) {
                    if (result == null) {
                        iCallBack.onFailure(1,"result is null");
                        return;
                    }

                    String resultStatus=result.get("resultStatus");
                    String message=result.get("message");
                    // Each platform has its own success status: "9000" for "1", "0" for "2" and
                    // "200" for "3". A status belonging to another platform, such as "0" with
                    // platform "1", falls through to failure 1003.
                    if (TextUtils.equals(platform, "1") && TextUtils.equals(resultStatus, "9000")) {
                        iCallBack.onSuccess();
                        return;
                    }else if (TextUtils.equals(platform, "2") && TextUtils.equals(resultStatus, "0")) {
                        iCallBack.onSuccess();
                        return;
                    }else if (TextUtils.equals(platform, "3") && TextUtils.equals(resultStatus, "200")) {
                        iCallBack.onSuccess();
                        return;
                    }

                    // Example: status "7" with message "x" gives the failure text "ret 7:x"; a
                    // missing status gives "ret null:…".
                    iCallBack.onFailure(1003,"ret " + resultStatus + ":" + message);
                }
            });
        }else{
            iCallBack.onFailure(2,"pl = "+platform+"arg = "+arg);
        }
    }
}
