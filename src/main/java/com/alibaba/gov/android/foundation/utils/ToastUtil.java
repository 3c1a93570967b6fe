/*
 * Empty messages are dropped, as are calls made before an Application is injected. A call from
 * another thread has its toast posted to the main looper.
 */
package com.alibaba.gov.android.foundation.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * Shows a short toast on the main thread.
 */
public class ToastUtil {

    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg) || ApplicationAgent.getApplication() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ApplicationAgent.getApplication(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // A new Handler bound to the main looper is made for each background call, and the
            // toast is built inside the posted lambda.
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(ApplicationAgent.getApplication(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
