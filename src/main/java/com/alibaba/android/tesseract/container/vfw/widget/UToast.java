/*
 * Shows a short toast for a message after logging whether the config asks for the system toast.
 * When the system toast is configured or the context is not an Activity, it uses the platform
 * Toast with LENGTH_SHORT.
 */
package com.alibaba.android.tesseract.container.vfw.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.tesseract.container.vfw.util.ConfigUtils;
import com.alibaba.android.tesseract.core.utils.LogUtils;

public class UToast {

    private static final String TAG = "UToast";

    public static void showToast(@NonNull Context context, CharSequence msg) {
        boolean useSystemToast = ConfigUtils.useSystemToast();
        LogUtils.e(TAG, "useSystemToast: " + useSystemToast + "," + "msg: " + msg);
        // In this branch the platform toast is shown only from the catch block.
        if (!useSystemToast && context instanceof Activity) {
            try {
                LogUtils.e(TAG, "use TBToast");
            } catch (Throwable e) {
                LogUtils.e(TAG, "TBActivityToast has exception: " + e.getMessage());
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
