/*
 * Detects the device maker by comparing Build.MANUFACTURER case-insensitively with one fixed name
 * per brand, so "samsung" and "SAMSUNG" both satisfy isSamsung. The match is exact equality, so a
 * manufacturer string with any extra text matches none of the checks.
 */
package com.ads.adscore.utils

import android.os.Build

object RomUtils {

    fun isHonor(): Boolean {
        // Honor and Huawei are separate checks, so a device reporting "HUAWEI" makes this false.
        return Build.MANUFACTURER.equals("HONOR", ignoreCase = true)
    }

    fun isHuawei(): Boolean {
        return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
    }

    fun isMeizu(): Boolean {
        return Build.MANUFACTURER.equals("meizu", ignoreCase = true)
    }

    fun isOnePlus(): Boolean {
        return Build.MANUFACTURER.equals("OnePlus", ignoreCase = true)
    }

    fun isOppo(): Boolean {
        return Build.MANUFACTURER.equals("OPPO", ignoreCase = true)
    }

    fun isRealme(): Boolean {
        return Build.MANUFACTURER.equals("realme", ignoreCase = true)
    }

    fun isSamsung(): Boolean {
        return Build.MANUFACTURER.equals("Samsung", ignoreCase = true)
    }

    fun isVivo(): Boolean {
        return Build.MANUFACTURER.equals("vivo", ignoreCase = true)
    }

    fun isXiaomi(): Boolean {
        return Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
    }
}
