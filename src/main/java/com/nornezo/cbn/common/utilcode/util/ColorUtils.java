/*
 * Resolves a colour resource through ContextCompat against the application context, not an
 * activity's.
 */
package com.nornezo.cbn.common.utilcode.util;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Colour helpers.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(@ColorRes final int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }
}
