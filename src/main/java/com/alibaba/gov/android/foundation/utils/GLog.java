/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null".
 * The one-argument e() logs under the GovLog tag.
 */
package com.alibaba.gov.android.foundation.utils;

import android.util.Log;

/**
 * Log facade of the gov modules.
 */
public class GLog {
    private static final String DEFAULT_TAG = "GovLog";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
