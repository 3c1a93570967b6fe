/*
 * Formats log calls under one fixed tag for android.util.Log. Every argument that is not a
 * Throwable is appended to the message after a space, and the first Throwable among the arguments
 * is passed on so that its stack trace is logged.
 */
package com.nornezo.cbn.common.logger;

import android.util.Log;

/**
 * Log front of the Wasu module: one tag, the message followed by any extra arguments
 * (a throwable among them is logged with its stack trace).
 */
public final class Logger {
    private static final String TAG = "WASU";

    private Logger() {
    }

    /**
     * Builds the text from the non-throwable arguments only. For example, ("load failed", 404, ex)
     * gives "load failed 404", and a null message becomes "null".
     */
    private static String message(String message, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        if (args != null) {
            for (Object arg : args) {
                if (!(arg instanceof Throwable)) {
                    sb.append(' ').append(arg);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Only the first Throwable counts and any later one is dropped; null comes back when there is
     * none.
     */
    private static Throwable throwable(Object... args) {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) return (Throwable) arg;
            }
        }
        return null;
    }

    public static void d(Object object) {
        Log.d(TAG, String.valueOf(object));
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, message(message, args), throwable(args));
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, message(message, args), throwable(args));
    }

    public static void i(String message, Object... args) {
        Log.i(TAG, message(message, args), throwable(args));
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, message(message, args), throwable(args));
    }
}
