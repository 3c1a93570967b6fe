/*
 * Hosts the UnionPay payment that UnionpayService starts and turns its outcome into a result map
 * for the callback kept in UnionpayHelper. onCreate starts the payment with the order and mode
 * stored there. A nonzero return from that call is reported as status "-1", and the activity
 * closes. Otherwise the outcome arrives in onActivityResult, which maps it to a status and
 * message, hands the map on and finishes.
 */
package com.alibaba.gov.android.pay.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

public class UnionpayActivity extends Activity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UnionpayHelper.UNIONPAY_REQUEST_CODE) {
            Map<String, String> resultMap = new HashMap<>();

            Bundle bundle = data.getExtras();
            // These defaults stand unless pay_result is present. "success" gives "200" and
            // "cancel" gives "-3", both ignoring case. Any other value, or a missing bundle or
            // callback, leaves "-2".
            String code = "-2";
            String message = "支付失败";
            if (bundle != null && UnionpayHelper.sCallback != null) {
                String resultStr = data.getExtras().getString("pay_result");
                if (resultStr != null) {
                    if (resultStr.equalsIgnoreCase("success")) {
                        code = "200";
                        message = "支付成功";
                    } else if (resultStr.equalsIgnoreCase("cancel")) {
                        code = "-3";
                        message = "支付取消";
                    }
                }
            }
            resultMap.put("resultStatus", code);
            resultMap.put("message", message);
            setResult(resultCode, data);
            UnionpayHelper.sCallback.onPayResult(resultMap);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode "01" is passed when isSandbox is set, otherwise "00".
        if (UPPayAssistEx.P(
                this,
                null,
                null,
                UnionpayHelper.sOrderInfo,
                UnionpayHelper.isSandbox ? "01" : "00") != 0) {
            // 未安装银联支付插件,进行提示
            if (UnionpayHelper.sCallback != null) {
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("resultStatus", "-1");
                resultMap.put("message", "未安装银联支付控件或版本过低");
                UnionpayHelper.sCallback.onPayResult(resultMap);
                finish();
            }
        }
    }
}
