package com.jalvimex.video.base.utils;

import android.content.Context;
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

    /**
     * Sets one enabled state on each given view (null views are skipped).
     */
    public static void setViewsEnabled(boolean enabled, View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    /**
     * dp to pixels at the context's display density, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
