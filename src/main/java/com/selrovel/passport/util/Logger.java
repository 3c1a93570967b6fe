/*
 * Writes debug and error lines to logcat under the ZbPassport tag.
 */
package com.selrovel.passport.util;

import android.util.Log;

/**
 * 通行证日志输出
 */
public class Logger {

    private static final String TAG = "ZbPassport";

    public static void log(String msg) {
        // String.valueOf logs a null message as "null" instead of passing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
