/*
 * Reports a vivo device when either the manufacturer or the brand equals "vivo", ignoring case.
 */
package com.nornezo.cbn.common.utilcode.util;

import android.os.Build;

/**
 * Device maker checks.
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }
}
