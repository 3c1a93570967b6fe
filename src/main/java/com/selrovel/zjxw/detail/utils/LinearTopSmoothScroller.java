/*
 * A RecyclerView smooth scroller that lands the target item at the top of the list, at a speed
 * fixed by screen density.
 */
package com.selrovel.zjxw.detail.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearTopSmoothScroller extends LinearSmoothScroller {

    public LinearTopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Returns milliseconds per pixel as 10/densityDpi. On a 480 dpi screen that is about 0.021
        // ms per pixel, so one inch of travel takes about 10 ms.
        return 10f/displayMetrics.densityDpi;
    }
}
