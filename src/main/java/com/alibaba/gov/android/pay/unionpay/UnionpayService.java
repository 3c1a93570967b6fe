/*
 * Starts UnionPay payments by storing the order, sandbox flag and callback in UnionpayHelper and
 * then opening UnionpayActivity, which reads them back and reports the result. The two static
 * checks call the UnionPay SDK directly and never touch that shared state. init does nothing.
 */
package com.alibaba.gov.android.pay.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.unionpay.UPSEInfoResp;

public class UnionpayService implements IPayService {

    public static final int UNIONPAY_REQUEST_CODE = 10;

    @Override
    public void init(String appId) {

    }

    @Override
    public void pay(Activity activity, String orderInfo, boolean isSandbox, IPayCallback callback) {
        UnionpayHelper.sCallback = callback;
        UnionpayHelper.sOrderInfo = orderInfo;
        UnionpayHelper.isSandbox = isSandbox;
        // No NEW_TASK flag is added, which works because the caller passes an Activity. The helper
        // fields must be set before this start, since the activity reads them in onCreate.
        Intent intent = new Intent(activity, UnionpayActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 检查“银联支付控件”是否已经安装并是否是最新的
     */
    public static boolean checkAppInstalled(Context context) {
        return UPPayAssistEx.u(context);
    }

    /**
     * 查询SE支付信息，返回查询结果是否成功
     */
    public static boolean checkSEPayInfo(final Context context) {
        return UPSEInfoResp.g == UPPayAssistEx.B(context, new UPQuerySEPayInfoCallback() {
            // Both callbacks only log or show a toast. The boolean is computed from the
            // synchronous return value, so nothing the callbacks receive changes it.
            @Override
            public void onError(String tn, String type, String errorCode, String errorDesc) {
                Log.e("_zj", "UnionPay error: <" + errorCode + "> " + errorDesc);
            }

            @Override
            public void onResult(String tn, String type, int result, Bundle extData) {
                Toast.makeText(context, tn + type + "::" + result, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
