package cn.torvavel.android.statusbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Applies the app's status bar style to an activity window: a transparent bar whose icons are dark
 * on the day theme and light on the night theme.
 */
public class StatusBarManager {

    private static volatile StatusBarManager sInstance;

    private StatusBarManager() {
    }

    public static StatusBarManager getInstance() {
        if (sInstance == null) {
            synchronized (StatusBarManager.class) {
                if (sInstance == null) {
                    sInstance = new StatusBarManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The default style: transparent bar, icons chosen by the current day/night mode.
     */
    public void apply(Activity activity) {
        if (activity == null) {
            return;
        }
        int nightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        setStyle(activity, nightMode != Configuration.UI_MODE_NIGHT_YES);
    }

    /**
     * Dark icons, for pages with a light top.
     */
    public void setLightStyle(Activity activity) {
        setStyle(activity, true);
    }

    /**
     * Light icons, for pages with a dark top.
     */
    public void setDarkStyle(Activity activity) {
        setStyle(activity, false);
    }

    /**
     * Lets the content draw under the transparent status bar.
     */
    public void overlay(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private void setStyle(Activity activity, boolean lightBar) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(lightBar);
    }
}
