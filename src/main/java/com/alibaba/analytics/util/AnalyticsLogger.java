/*
 * Turns analytics values into one log line with join, and passes that line and any throwable found
 * by throwableOf to android.util.Log. Every line uses the fixed tag "Analytics", and the caller's
 * tag goes into the message. debug and log write only while sLogEnabled is set, while info, warn
 * and error always write.
 */
package com.alibaba.analytics.util;

import android.util.Log;

/**
 * Log of the analytics SDK: a tag and any number of values (key, value, ... or a throwable), joined
 * into one line; debug and log lines only while logging is enabled.
 */
public class AnalyticsLogger {
    private static final String TAG = "Analytics";
    /**
     * Volatile so a change made by setLogEnabled on one thread is seen by loggers on other
     * threads.
     */
    private static volatile boolean sLogEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static boolean isDebug() {
        return sLogEnabled;
    }

    public static void debug(String tag, Object... values) {
        if (sLogEnabled) {
            Log.d(TAG, join(tag, values), throwableOf(values));
        }
    }

    public static void log(String tag, Object... values) {
        if (sLogEnabled) {
            Log.i(TAG, join(tag, values), throwableOf(values));
        }
    }

    public static void info(String tag, Object... values) {
        Log.i(TAG, join(tag, values), throwableOf(values));
    }

    public static void warn(String tag, Object... values) {
        Log.w(TAG, join(tag, values), throwableOf(values));
    }

    public static void error(String tag, Object... values) {
        Log.e(TAG, join(tag, values), throwableOf(values));
    }

    /**
     * Returns the first Throwable among the values, or null, which Log treats as no throwable.
     */
    private static Throwable throwableOf(Object... values) {
        if (values != null) {
            for (Object v : values) {
                if (v instanceof Throwable) {
                    return (Throwable) v;
                }
            }
        }
        return null;
    }

    private static String join(String tag, Object... values) {
        StringBuilder sb = new StringBuilder();
        sb.append('[').append(tag).append(']');
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] instanceof Throwable) {
                    continue;
                }
                // Even indexes get a leading space and odd ones ": ", so ("a", 1, "b", 2) gives
                // "[t] a: 1 b: 2". The index still counts skipped throwables, so ("a", ex, "b")
                // gives "[t] a b".
                sb.append(i % 2 == 0 ? " " : ": ").append(values[i]);
            }
        }
        return sb.toString();
    }
}
