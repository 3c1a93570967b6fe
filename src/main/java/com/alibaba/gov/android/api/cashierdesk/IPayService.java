package com.alibaba.gov.android.api.cashierdesk;

import android.app.Activity;

/**
 * One payment channel (Alipay, WeChat Pay, UnionPay).
 */
public interface IPayService {
    void init(String appId);

    void pay(Activity activity, String orderInfo, boolean isSandbox, IPayCallback callback);
}
