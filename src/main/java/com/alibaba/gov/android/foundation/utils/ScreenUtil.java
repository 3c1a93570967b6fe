/*
 * Converts between px and dp using the application's display density, and reports screen width and
 * height in pixels. Both size methods return -1 when no WindowManager is available.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.gov.android.foundation.ApplicationAgent;

public class ScreenUtil {
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(float pxValue) {
        Context context = ApplicationAgent.getApplication();
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for non-negative input.
        // Example: 100 px at density 3.0 gives 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(float dpValue) {
        Context context = ApplicationAgent.getApplication();
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 获取屏幕宽高（像素），获取失败返回 -1
     */
    public static int getRealScreenWidth() {
        Context context = ApplicationAgent.getApplication();
        int res = -1;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Width always uses getMetrics, while the height method uses getRealMetrics on API 17
            // and above, so the two can be measured on different bases.
            wm.getDefaultDisplay().getMetrics(metrics);
            res = metrics.widthPixels;
        }
        return res;
    }

    public static int getRealScreenHeight() {
        Context context = ApplicationAgent.getApplication();
        int res = -1;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics exists from JELLY_BEAN_MR1 (API 17); older devices fall back to
            // getMetrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealMetrics(metrics);
            } else {
                wm.getDefaultDisplay().getMetrics(metrics);
            }
            res = metrics.heightPixels;
        }
        return res;
    }

}
