package com.alibaba.gov.android.api.cashierdesk;

import java.util.Map;

public interface IPayCallback {
    /**
     * @param result the payment channel's result fields (resultStatus, memo, ...)
     */
    void onPayResult(Map<String, String> result);
}
