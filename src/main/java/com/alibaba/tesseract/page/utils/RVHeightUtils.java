/*
 * Stores and reads per-key heights in shared preferences, and falls back to a screen height when
 * no value is stored. getScreenHeight asks isAllScreenDevice, which uses getScreenScale's ratio of
 * the long side to the short side to choose between the full getRealSize height and the
 * display-metrics height. px2dip converts these pixel values to density-independent units.
 */
package com.alibaba.tesseract.page.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

public class RVHeightUtils {


    private static int getNormalScreenHeight(@NonNull Context context) {
        // A null context yields 0 instead of failing.
        if (context != null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        } else {
            return 0;
        }
    }

    public static int getRVHeight(Context mContext, String key) {
       // A key never written returns the current screen height, so callers get a full-screen value
       // until putRVHeight stores one.
       return SharedPreferencesUtil.getInt(key, getScreenHeight(mContext)   );
    }

    /**
     * 获取屏幕高度:全面屏设备返回包含虚拟按键的真实高度,否则返回可用高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(@NonNull Context context) {
        if (!isAllScreenDevice(context)) {
            return getNormalScreenHeight(context);
        }
        return getScreenRealHeight(context);
    }

    // 获取屏幕真实高度
    private static int getScreenRealHeight(Context context)  {
        int orientation = context != null ? context.getResources().getConfiguration().orientation : context.getResources().getConfiguration().orientation;
        // 竖屏用0,其余用1
        int index = 1;
        // Configuration orientation 1 is portrait, so portrait uses slot 0 and landscape or
        // undefined orientation uses slot 1.
        if (orientation == 1) {
            index = 0;
        }

        // 横竖屏不同的点
        Point[] screens = new Point[2];

        if (screens[index] == null) {
            WindowManager windowManager = context != null ? (WindowManager)context.getSystemService(Context.WINDOW_SERVICE) : (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return getNormalScreenHeight(context);
            }
            Display display = windowManager.getDefaultDisplay();
            Point outPoint = new Point();
            display.getRealSize(outPoint);
            screens[index] = outPoint;
        }
        return screens[index].y;
    }

    private static float getScreenScale(Context context) {
        float realMaxWidth;
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);

            int widthPixels = point.x;
            int heightPixels = point.y;

            float realMinWidth;
            if (widthPixels < heightPixels) {
                realMinWidth = widthPixels;
                realMaxWidth = heightPixels;
            } else {
                realMinWidth = heightPixels;
                realMaxWidth = widthPixels;
            }

            // For a 1080 x 2340 display this gives 2340 / 1080, about 2.17; orientation makes no
            // difference because the larger side is always the numerator.
            return (realMaxWidth/realMinWidth);
        } else {
            // Without a window manager the ratio is 1.0, which makes isAllScreenDevice return
            // false.
            realMaxWidth = 1.0f;
        }
        return realMaxWidth;
    }

    private static boolean isAllScreenDevice(@NonNull Context context) {
        float maxRatio = getScreenScale(context);

        // A ratio of 2.17 passes this 1.97 threshold and uses the real height, while a 1080 x 1920
        // display gives about 1.78 and uses the metrics height.
        boolean  notchPropOpen = maxRatio >= 1.97f;
        return notchPropOpen;
    }

    public static void putRVHeight(String key, int height) {
        SharedPreferencesUtil.putInt(key, height);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number: 1000
        // px at density 3.0 is 333.3, plus 0.5 gives 333.8, which is cut to 333.
        return (int) (pxValue / scale + 0.5F);
    }

}
