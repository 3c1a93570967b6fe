/*
 * Reads the height and width in pixels from the display metrics of the application's resources.
 */
package com.nornezo.cbn.common.utilcode.util;

import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = Utils.getApp().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getAppScreenWidth() {
        DisplayMetrics dm = Utils.getApp().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
