/*
 * Converts dp to pixels, rounding to the nearest pixel; the one-argument form uses the system
 * display density instead of a given context's.
 */
package com.nornezo.cbn.common.utilcode.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Unit conversions.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(final float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
