/*
 * Reads the status bar height from the system dimen resource and colours the status bar from a
 * colour string.
 */
package com.alibaba.gov.android.foundation.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no status_bar_height dimen.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void setStatusBarColor(Activity activity, String color) {
        // setStatusBarColor needs API 21, so older devices, a null activity and empty colours are
        // left alone.
        if (activity == null || TextUtils.isEmpty(color) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent-status flag must be cleared and system bar backgrounds enabled, or the
        // window does not paint the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // parseColor takes forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException
        // on anything else; that exception is not caught here.
        window.setStatusBarColor(Color.parseColor(color));
    }
}
