package com.nornezo.cbn.common.utilcode.util;

import android.app.Activity;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers; dates travel as "yyyy-MM-dd HH:mm:ss" strings.
 */
public final class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" string, -1 when it does not parse. */
    public static long string2Millis(final String time) {
        if (time == null) return -1;
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** Re-formats a "yyyy-MM-dd HH:mm:ss" date with the pattern; an unparsable date comes back as it is. */
    public static String formatShowTime1(final String time, final String pattern) {
        long millis = string2Millis(time);
        if (millis == -1) return time == null ? "" : time;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A byte count as B / KB / MB / GB with two decimals. */
    public static String byteToString(final long size) {
        long kb = 1024, mb = kb * 1024, gb = mb * 1024;
        if (size >= gb) return String.format(Locale.getDefault(), "%.2fGB", (float) size / gb);
        if (size >= mb) return String.format(Locale.getDefault(), "%.2fMB", (float) size / mb);
        if (size >= kb) return String.format(Locale.getDefault(), "%.2fKB", (float) size / kb);
        return size + "B";
    }

    /** Hides the navigation bar of the activity (immersive sticky). */
    public static void hideSystemNavigationBar(final Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
