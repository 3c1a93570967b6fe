/*
 * Shows a bottom sheet listing the configured payment options. Tapping one records its type and
 * dismisses, and the dismiss listener then receives that type. The Builder only creates the dialog
 * and stores the callback. onCreate, run when the dialog is first shown, then sets the layout,
 * window attributes, item rows and dismiss hook in that order. mPayType is the state shared
 * between item clicks and the dismiss callback; it stays null if the dialog closes without a
 * choice.
 */
package com.alibaba.gov.android.cashierdesk.common.uikit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.gov.android.cashierdesk.R;
import com.alibaba.gov.android.cashierdesk.common.data.Payment;
import com.alibaba.gov.android.cashierdesk.common.helper.PaymentUtil;

import java.util.List;

public class CashierDeskDialog extends Dialog {

    private LinearLayout mPayContainerLayout;
    private String mPayType;
    private OnDialogDismissListener mOnDialogDismissListener;

    private CashierDeskDialog(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * Runs after setContentView so the window is set up: full width, content height, anchored to
     * the bottom with a white background. It does nothing if the dialog has no window.
     */
    private void initDialogAttr() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setAttributes(layoutParams);

            window.setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    private void initView() {
        // Depends on setContentView having run first; otherwise the container is null and
        // updateData fails.
        mPayContainerLayout = findViewById(R.id.cashier_desk_pay_container);
    }

    private void registerOnItemClickListener(View view, final Payment data) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so the dismiss callback sees the chosen type.
                mPayType = data.getType();
                dismiss();
            }
        });
    }

    private void setListener() {
        // Fires on any dismissal, not only item taps, so the callback must accept a null type.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDismiss(mPayType);
                }
            }
        });
    }

    /**
     * Builds one row per payment in config order. With an empty list, the layout's existing
     * children are left untouched.
     */
    private void updateData() {
        List<Payment> paymentList = PaymentUtil.getPayments();
        if (paymentList.size() > 0) {
            mPayContainerLayout.removeAllViews();

            for (Payment payment : paymentList) {
                // Inflated against the container without attaching, so the item's layout params
                // apply and addView attaches it exactly once.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.cashier_desk_dialog_cashier_desk_item, mPayContainerLayout, false);
                TextView descView = view.findViewById(R.id.tv_desc);
                descView.setText(payment.getDesc());
                registerOnItemClickListener(view, payment);

                mPayContainerLayout.addView(view);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier_desk_dialog_cashier_desk_content);

        initDialogAttr();
        initView();
        updateData();
        setListener();
    }

    public static class Builder {

        private CashierDeskDialog mDialog;

        public Builder(@NonNull Activity activity) {
            mDialog = new CashierDeskDialog(activity);
        }

        /**
         * Returns the same dialog on every call and does not show it.
         */
        public CashierDeskDialog build() {
            return mDialog;
        }

        public Builder setOnDismissListener(OnDialogDismissListener onDialogDismissListener) {
            mDialog.mOnDialogDismissListener = onDialogDismissListener;
            return this;
        }

    }

    /**
     * Receives the selected pay type, or null when the dialog closed without a selection.
     */
    public interface OnDialogDismissListener {
        void onDismiss(String payType);
    }
}
