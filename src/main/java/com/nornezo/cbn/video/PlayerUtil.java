/*
 * Static helpers for the video players. They format times and percentages as text, find the
 * Activity behind a view's Context to change its window flags, system UI and orientation, check
 * for Wi-Fi, and keep a play position for each URL in private shared preferences. The window
 * helpers do nothing when no Activity is found.
 */
package com.nornezo.cbn.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Formatter;
import java.util.Locale;

/**
 * Helpers of the video players: time text, the activity and window behind a view's context,
 * status bar and system UI, orientation, Wi-Fi and the saved position of each play URL.
 */
public class PlayerUtil {
    /**
     * The name of the preferences file that holds saved positions; each key is the play URL with a
     * fixed prefix.
     */
    private static final String PROGRESS_SP = "WASU_VIDEO_PROGRESS";

    /** "mm:ss", or "hh:mm:ss" from an hour up; negative or over 24 h gives "00:00". */
    public static String stringForTime(long timeMs) {
        // 24 × 60 × 60 × 1000 = 86,400,000 fits in an int. For example, 65,000 ms gives "01:05",
        // and 3,725,000 ms gives 3725 s, that is hours 1, minutes 2, seconds 5 and "1:02:05".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // A new Formatter is made on each call because format appends to its StringBuilder.
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /** The time a pending seek goes to, always with hours ("hh:mm:ss"). */
    public static String stringForTime1(long timeMs) {
        // Negative times clamp to zero; 3,725,000 ms gives "01:02:05".
        long totalSeconds = Math.max(0, timeMs) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60);
    }

    /** A percentage 0..100 as text ("45%"). */
    public static String parsePercent(int percent) {
        return percent + "%";
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as not on Wi-Fi.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The activity a context wraps, or null. */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return (Activity) context;
        // Unwraps ContextWrapper layers one base context at a time until it reaches an Activity or
        // a context that is not a wrapper.
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    public static Window getWindow(Context context) {
        Activity activity = scanForActivity(context);
        return activity == null ? null : activity.getWindow();
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        if (activity != null) activity.setRequestedOrientation(orientation);
    }

    public static void hideStatusBar(Context context) {
        Window window = getWindow(context);
        if (window != null) window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Context context) {
        Window window = getWindow(context);
        if (window != null) window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @SuppressLint("NewApi")
    public static void hideSystemUI(Context context) {
        Window window = getWindow(context);
        if (window == null) return;
        // Hides the navigation and status bars in sticky immersive mode and lays content out where
        // they were, so a swipe shows them only briefly.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @SuppressLint("NewApi")
    public static void showSystemUI(Context context) {
        Window window = getWindow(context);
        if (window == null) return;
        // Clears all of those flags at once, along with any other system UI flags set on the decor
        // view.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** Remembers where the play URL stopped (0 forgets it). */
    public static void saveProgress(Context context, String url, long progress) {
        if (context == null || url == null) return;
        SharedPreferences sp = context.getSharedPreferences(PROGRESS_SP, Context.MODE_PRIVATE);
        // apply writes asynchronously; a null context or URL saves nothing.
        sp.edit().putLong("newVersion:" + url, progress).apply();
    }

    public static long getSavedProgress(Context context, String url) {
        if (context == null || url == null) return 0;
        // A URL with nothing saved reads as 0.
        return context.getSharedPreferences(PROGRESS_SP, Context.MODE_PRIVATE).getLong("newVersion:" + url, 0);
    }
}
