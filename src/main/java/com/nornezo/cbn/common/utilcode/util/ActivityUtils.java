/*
 * Tells whether a context leads to an activity that is neither finishing nor destroyed. It also
 * keeps a weak reference to the activity most recently created or resumed, fed by lifecycle
 * callbacks that register() installs at most once per process.
 */
package com.nornezo.cbn.common.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Activity helpers; the top activity is followed through the application's lifecycle callbacks.
 */
public final class ActivityUtils {
    /**
     * Weak, so the tracker never keeps an activity in memory. It stays null until a callback fires
     * and is reset after the tracked activity is destroyed.
     */
    private static WeakReference<Activity> sTop;
    /**
     * Stops a second call from installing duplicate callbacks; it is a plain static flag with no
     * locking.
     */
    private static boolean sRegistered;

    private ActivityUtils() {
    }

    public static boolean isActivityAlive(final Context context) {
        return isActivityAlive(getActivityByContext(context));
    }

    public static boolean isActivityAlive(final Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. An Application or service context
     * ends the loop without finding one, and null is returned.
     */
    private static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Registers the tracker of the top activity; called once from the base activity. */
    public static void register(Application app) {
        if (sRegistered || app == null) return;
        sRegistered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { sTop = new WeakReference<>(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { sTop = new WeakReference<>(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                // Cleared only when the destroyed activity is the tracked one, so destroying a
                // background activity leaves the top in place.
                if (sTop != null && sTop.get() == a) sTop = null;
            }
        });
    }

    /**
     * Returns null before any activity is created, after the tracked one is destroyed, or once its
     * reference is collected.
     */
    public static Activity getTopActivity() {
        return sTop == null ? null : sTop.get();
    }
}
