package com.core.network.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers request results on the main thread.
 */
public final class Handlers {

    private static volatile Handler sMainHandler;

    private Handlers() {
    }

    public static Handler getMainHandler() {
        if (sMainHandler == null) {
            synchronized (Handlers.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    /**
     * Runs the task on the main thread: at once when already there, else posted.
     */
    public static void post(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            getMainHandler().post(task);
        }
    }
}
