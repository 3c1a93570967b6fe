package com.selrovel.core.load;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.selrovel.core.R;
import com.selrovel.core.databinding.ModuleCoreLoadingAlertDialogBinding;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

/**
 * A small modal dialog with a spinner and an optional text. When it is dismissed with a message,
 * the spinner gives way to a success or failure icon and the message for a moment, then the
 * dialog closes and the listener is told.
 */
public class LoadingIndicatorDialog {

    /**
     * How long a result message stays before the dialog closes.
     */
    private static final long RESULT_SHOW_TIME = 1000;

    private final Activity mActivity;
    private final Dialog mDialog;
    private final ModuleCoreLoadingAlertDialogBinding mBinding;
    private Runnable mPendingClose;

    public LoadingIndicatorDialog(Activity activity) {
        mActivity = activity;
        mBinding = ModuleCoreLoadingAlertDialogBinding.inflate(activity.getLayoutInflater());
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mBinding.getRoot());
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showDialog() {
        showDialog(null);
    }

    public void showDialog(String msg) {
        if (mPendingClose != null) {
            UIUtils.getHandler().removeCallbacks(mPendingClose);
            mPendingClose = null;
        }
        if (!UIExtKt.isActivityAlive(mActivity)) {
            return;
        }
        mBinding.ivIcon.setVisibility(View.GONE);
        mBinding.progressbar.setVisibility(View.VISIBLE);
        mBinding.tvToast.setText(msg);
        mBinding.tvToast.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismissDialog() {
        dismissDialog(false, null, null);
    }

    public void dismissDialog(boolean isSuccess) {
        dismissDialog(isSuccess, null, null);
    }

    public void dismissDialog(boolean isSuccess, OnLoadingDialogDismissListener listener) {
        dismissDialog(isSuccess, null, listener);
    }

    /**
     * Without a message the dialog closes at once; with one it first shows the result.
     */
    public void dismissDialog(boolean isSuccess, String msg, OnLoadingDialogDismissListener listener) {
        if (TextUtils.isEmpty(msg) || !UIExtKt.isActivityAlive(mActivity)) {
            close(listener);
            return;
        }
        mBinding.progressbar.setVisibility(View.GONE);
        mBinding.ivIcon.setVisibility(View.VISIBLE);
        mBinding.ivIcon.setImageResource(isSuccess ? R.mipmap.module_core_ic_loading_success : R.mipmap.module_core_ic_loading_fail);
        mBinding.tvToast.setVisibility(View.VISIBLE);
        mBinding.tvToast.setText(msg);
        mPendingClose = () -> close(listener);
        UIUtils.getHandler().postDelayed(mPendingClose, RESULT_SHOW_TIME);
    }

    private void close(OnLoadingDialogDismissListener listener) {
        if (mDialog.isShowing() && UIExtKt.isActivityAlive(mActivity)) {
            mDialog.dismiss();
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
