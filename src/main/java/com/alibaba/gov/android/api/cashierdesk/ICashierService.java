package com.alibaba.gov.android.api.cashierdesk;

import android.app.Activity;

/**
 * The cashier desk: the pay service of a channel and the channel picker.
 */
public interface ICashierService {
    IPayService getPayService(String payType);

    void show(Activity activity, OnPaymentSelectedListener listener);

    interface OnPaymentSelectedListener {
        void onPaymentSelected(String payType);
    }
}
