/*
 * Keeps at most one LoadingIndicatorDialog for the whole process. Each show call first dismisses
 * the current dialog, then builds a new one only for a non-null activity that UIExtKt reports as
 * alive. Each dismiss overload dismisses it if showing and always drops the reference, so a second
 * dismiss does nothing.
 */
package cn.com.jalvimex.biz.core.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.selrovel.core.load.LoadingIndicatorDialog;
import com.selrovel.core.load.OnLoadingDialogDismissListener;
import com.selrovel.core.utils.UIExtKt;

public class LoadingDialogUtils {
    private static volatile LoadingDialogUtils mDialog;

    private LoadingIndicatorDialog loginDialog;

    private LoadingDialogUtils() {
    }

    /**
     * Despite the name, every call returns the same shared instance, built lazily with
     * double-checked locking.
     */
    @NonNull
    public static LoadingDialogUtils newInstance() {
        if (mDialog == null) {
            synchronized (LoadingDialogUtils.class) {
                if (mDialog == null) {
                    mDialog = new LoadingDialogUtils();
                }
            }
        }
        return mDialog;
    }

    public void showLoading(Activity activity) {
        // Dismissing first means a null or finished activity still clears any earlier dialog.
        dismissLoadingDialog();
        if (activity == null) {
            return;
        }
        if (UIExtKt.isActivityAlive(activity)) {
            // The field keeps this dialog, and so its activity, until one of the dismiss methods
            // runs.
            loginDialog = new LoadingIndicatorDialog(activity);
            loginDialog.showDialog();
        }
    }

    public void dismissLoadingDialog(boolean immediately) {
        if (loginDialog != null) {
            if (loginDialog.isShowing()) {
                loginDialog.dismissDialog(immediately);
            }
            loginDialog = null;
        }
    }

    public void showLoading(Activity activity, String msg) {
        dismissLoadingDialog();
        if (activity == null) {
            return;
        }
        if (UIExtKt.isActivityAlive(activity)) {
            loginDialog = new LoadingIndicatorDialog(activity);
            loginDialog.showDialog(msg);
        }
    }

    public void dismissLoadingDialog(boolean immediately, String msg) {
        dismissLoadingDialog(immediately, msg, null);
    }

    /**
     * If the dialog exists but is no longer showing, the listener is never passed on, so callers
     * should not count on it being called.
     */
    public void dismissLoadingDialog(boolean immediately, OnLoadingDialogDismissListener listener) {
        if (loginDialog != null) {
            if (loginDialog.isShowing()) {
                loginDialog.dismissDialog(immediately, listener);
            }
            loginDialog = null;
        }
    }

    public void dismissLoadingDialog(boolean immediately, String msg, OnLoadingDialogDismissListener listener) {
        if (loginDialog != null) {
            if (loginDialog.isShowing()) {
                loginDialog.dismissDialog(immediately, msg, listener);
            }
            loginDialog = null;
        }
    }


    public void dismissLoadingDialog() {
        if (loginDialog != null) {
            if (loginDialog.isShowing()) {
                loginDialog.dismissDialog();
            }
            loginDialog = null;
        }
    }
}
