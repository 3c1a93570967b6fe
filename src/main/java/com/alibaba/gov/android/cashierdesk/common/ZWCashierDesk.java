/*
 * Implements the cashier service as a lazily created singleton. getPayService hands a pay type to
 * a fresh PaymentFactory. show opens the payment picker dialog and reports the chosen type to the
 * caller's listener when the dialog closes.
 */
package com.alibaba.gov.android.cashierdesk.common;

import android.app.Activity;

import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alibaba.gov.android.cashierdesk.common.helper.PaymentFactory;
import com.alibaba.gov.android.cashierdesk.common.uikit.CashierDeskDialog;

public class ZWCashierDesk implements ICashierService {

    private ZWCashierDesk() {
    }

    /**
     * The holder class is initialized on first access, so the single instance is created then, and
     * class initialization guarantees it is created once even across threads.
     */
    public static ZWCashierDesk getInstance() {
        return ZWPayServiceHolder.sPayService;
    }

    @Override
    public IPayService getPayService(String payType) {
        // The factory keeps no state, so creating one per call is enough.
        PaymentFactory paymentFactory = new PaymentFactory();
        return paymentFactory.getPayService(payType);
    }

    @Override
    public void show(Activity activity, final OnPaymentSelectedListener listener) {
        // Each call builds a new dialog, so closing it without picking an item delivers a null pay
        // type to the listener.
        CashierDeskDialog cashierDeskDialog = new CashierDeskDialog.Builder(activity)
                .setOnDismissListener(new CashierDeskDialog.OnDialogDismissListener() {
                    @Override
                    public void onDismiss(String payType) {
                        if (listener != null) {
                            listener.onPaymentSelected(payType);
                        }
                    }
                }).build();
        cashierDeskDialog.show();
    }

    public static class ZWPayServiceHolder {
        private static final ZWCashierDesk sPayService = new ZWCashierDesk();

        private ZWPayServiceHolder() {
        }
    }

}
