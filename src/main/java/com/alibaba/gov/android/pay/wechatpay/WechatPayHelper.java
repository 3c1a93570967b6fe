package com.alibaba.gov.android.pay.wechatpay;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The WeChat payment in progress: the API it was sent with and the callback of its result.
 */
public class WechatPayHelper {
    public static IWXAPI sWXApi;
    public static IPayCallback payCallback;
}
