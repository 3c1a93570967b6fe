/*
 * Converts dp to pixels and back using the screen density.
 */
package com.selrovel.passport.captcha.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dipToPx(Context context, final Float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 then truncating rounds: 10 dp at density 2.75 gives 28 px.
        return (int) (dip * scale + 0.5);
    }

    public static int pxToDip(Context context, final Float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5);
    }
}
