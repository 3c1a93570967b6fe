/*
 * Tracks whether the app is in the foreground and tells registered listeners when that state
 * flips. init seeds the state once from ForegroundChecker, and afterwards callers push changes
 * through setForeground, which notifies each listener in list order only when the value actually
 * changes. Every mutator locks the class, so listener callbacks run while that lock is held.
 */
package com.alibaba.analytics.util;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackgroundTrigger {

    /**
     * Synchronized list so other threads see consistent contents; addListener rejects duplicates
     * before adding.
     */
    public static List<BackgroundListener> listeners = Collections
            .synchronizedList(new ArrayList<BackgroundListener>());

    public static boolean initialized = false;

    public static boolean foreground = true;

    public interface BackgroundListener {
        void onForeground();

        void onBackground();
    }

    public static synchronized void addListener(BackgroundListener l) {
        if (l == null || listeners.contains(l)) {
            return;
        }
        listeners.add(l);

        // A listener added late gets onBackground at once so it does not miss the current state;
        // no onForeground is sent because foreground is the starting value.
        if (!foreground) {
            l.onBackground();
        }
    }

    public static synchronized void removeListener(BackgroundListener l) {
        if (l == null) {
            return;
        }
        listeners.remove(l);
    }

    public static synchronized void setForeground(boolean foreground) {
        AnalyticsLogger.log("BackgroundTrigger", "Old IsAppOnForeground", BackgroundTrigger.foreground, "Current IsAppOnForeground", foreground);
        if (BackgroundTrigger.foreground != foreground) {
            BackgroundTrigger.foreground = foreground;

            for (int i = 0; i < listeners.size(); i++) {
                if (foreground) {
                    listeners.get(i).onForeground();
                } else {
                    listeners.get(i).onBackground();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public synchronized static void init(Application app) {
        if (initialized) {
            return;
        }
        AnalyticsLogger.log("BackgroundTrigger", "init BackgroundTrigger");
        BackgroundTrigger.setForeground(ForegroundChecker.isAppOnForeground(app.getApplicationContext()));

        initialized = true;
    }
}
