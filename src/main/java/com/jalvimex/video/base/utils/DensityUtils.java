package com.jalvimex.video.base.utils;

import android.view.View;

/**
 * View helpers of the short-video pages.
 */
public class DensityUtils {

    /**
     * Sets one visibility on each given view (null views are skipped).
     */
    public static void setVisibility(int visibility, View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
