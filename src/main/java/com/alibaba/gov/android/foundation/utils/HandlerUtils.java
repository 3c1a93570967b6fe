/*
 * Hands out one main-thread Handler per process, created lazily. Double-checked locking on the
 * volatile field means concurrent first calls still create a single instance.
 */
package com.alibaba.gov.android.foundation.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    private static volatile Handler sUiThreadHandler;

    public static Handler getUiThreadHandler() {
        if (sUiThreadHandler == null) {
            synchronized (HandlerUtils.class) {
                if (sUiThreadHandler == null) {
                    sUiThreadHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sUiThreadHandler;
    }
}
