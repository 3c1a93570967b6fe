/*
 * Sends messages to logcat at debug level only while UIUtils.isDebug() is true; d and debug
 * forward to log unchanged.
 */
package com.selrovel.core.utils;

import android.util.Log;

/**
 * Debug-only logging: nothing is written in release builds.
 */
public class DebugLog {

    private DebugLog() {
    }

    public static void log(String tag, String msg) {
        if (UIUtils.isDebug()) {
            // String.valueOf logs a null message as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }
}
