/*
 * Holds a debug flag: init derives it once from the app's debuggable flag, setDebug overrides it,
 * and isDebug defaults to false.
 */
package com.ads.adscore.utils

import android.content.Context
import android.content.pm.ApplicationInfo

object DebugUtils {
    private var debug: Boolean? = null

    fun init(context: Context) {
        if (debug == null) {
            debug = context.applicationInfo != null && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        }
    }

    fun setDebug(isDebug: Boolean) {
        debug = isDebug
    }

    fun isDebug(): Boolean {
        return debug ?: false
    }
}
