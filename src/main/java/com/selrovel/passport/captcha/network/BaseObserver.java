/*
 * Turns one captcha request into two callbacks for subclasses, onSuccess and onFailure, while
 * optionally showing a loading dialog. RxJava calls onSubscribe first and then either onNext
 * followed by onComplete, or onError. Every one of these paths ends in dismiss, so the dialog
 * closes whichever way the request ends. A reply that is null or not a success is reported through
 * onFailure with no Throwable.
 */
package com.selrovel.passport.captcha.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.selrovel.passport.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a captcha call: a loading dialog while it runs (when asked and shown over an
 * activity), then onSuccess with repData or onFailure with the server's message or the error.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    private final Context context;
    private final boolean showLoading;
    /**
     * Set only in onSubscribe and cleared in dismiss; null whenever no dialog is showing.
     */
    private ProgressDialog loading;

    public BaseObserver(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, String errorType);

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog is shown only over an activity that is not finishing, because a dialog needs
        // a live activity window.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            // Indeterminate and not cancelable, so the user cannot close it with back while the
            // request runs.
            loading = ProgressDialog.show(context, null, "加载中...", true, false);
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Closing the dialog before calling back means the subclass reacts with the dialog already
        // gone.
        dismiss();
        if (response != null && response.isSuccess()) {
            onSuccess(response.getRepData());
        } else {
            String msg = response != null ? response.getRepMsg() : null;
            // Uses the server's repMsg when there is one, and the fixed fallback text when the
            // response or its message is null.
            onFailure(null, msg != null ? msg : "验证失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        Logger.error("captcha request failed: " + e);
        // Transport or parsing errors get a fixed network message, and the Throwable is passed
        // along for details.
        onFailure(e, "网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Resetting to null makes later calls no-ops, because onNext and onComplete both dismiss.
        loading = null;
    }
}
