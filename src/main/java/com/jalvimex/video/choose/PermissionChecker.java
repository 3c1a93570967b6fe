package com.jalvimex.video.choose;

import android.app.Activity;

/**
 * Whether a page of the media chooser may still take a list that was loaded off the main thread:
 * the page is there and neither finishing nor destroyed.
 */
public class PermissionChecker {

    public static boolean check(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
