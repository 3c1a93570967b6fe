/*
 * Holds the Application that the other helpers read from. init() stores it; otherwise getApp()
 * fetches it once through ActivityThread.currentApplication by reflection. Both paths also install
 * the top-activity tracker, which ignores repeat calls.
 */
package com.nornezo.cbn.common.utilcode.util;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * The application the other utils read from; taken from the running ActivityThread.
 */
public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        if (app != null) {
            sApp = app;
            ActivityUtils.register(app);
        }
    }

    @SuppressLint("PrivateApi")
    public static Application getApp() {
        if (sApp != null) {
            return sApp;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            sApp = (Application) app;
            ActivityUtils.register(sApp);
        } catch (Exception e) {
            // Any reflection failure surfaces as a NullPointerException. A null current
            // application is stored and returned as null, and the next call tries again.
            throw new NullPointerException("u should init first");
        }
        return sApp;
    }
}
