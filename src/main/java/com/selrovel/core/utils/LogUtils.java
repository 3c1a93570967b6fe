/*
 * Routes Android logging through a static enabled flag and a default tag that init takes from the
 * app_name string resource. Until init runs with enable true, every method returns without
 * logging, and null messages are always skipped. Each log level has two overloads: one uses the
 * default tag and the other takes an explicit tag.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.util.Log;

import com.selrovel.core.R;

public class LogUtils {
    public static boolean enabled;
    public static String tag;

    public static void debug(String string) {
        // Before init the default tag is still null too, so the flag check also keeps Log from
        // being called without a tag.
        if (!enabled || string == null) return;
        Log.d(tag, string);
    }

    public static void debug(String tag, String string) {
        if (!enabled || string == null) return;
        Log.d(tag, string);
    }

    public static void error(String string) {
        if (!enabled || string == null) return;
        Log.e(tag, string);
    }

    public static void error(String tag, String string) {
        if (!enabled || string == null) return;
        Log.e(tag, string);
    }

    public static void info(String string) {
        if (!enabled || string == null) return;
        Log.i(tag, string);
    }

    public static void info(String tag, String string) {
        if (!enabled || string == null) return;
        Log.i(tag, string);
    }

    /**
     * A null context leaves both the flag and the tag unchanged, so logging stays in its previous
     * state.
     */
    public static void init(Context context, boolean enable) {
        if (context == null) return;
        LogUtils.tag = context.getString(R.string.app_name);
        LogUtils.enabled = enable;
    }

    public static void verbose(String string) {
        if (!enabled || string == null) return;
        Log.v(tag, string);
    }

    public static void verbose(String tag, String string) {
        if (!enabled || string == null) return;
        Log.v(tag, string);
    }

    public static void warn(String string) {
        if (!enabled || string == null) return;
        Log.w(tag, string);
    }

    public static void warn(String tag, String string) {
        if (!enabled || string == null) return;
        Log.w(tag, string);
    }
}
