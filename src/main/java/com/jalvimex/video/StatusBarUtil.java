package com.jalvimex.video;

import android.app.Activity;

/**
 * Status bar colour of the short-video pages.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
