// Stand-in for the QuickTracking statistics SDK's configuration (com.quick.qt, not served): the members the app
// calls. preInit/init record the app key and channel; a device id is made once per install and kept.
package com.quick.qt.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class QtConfigure {
    private static String customDomain;
    private static boolean logEnabled;
    private static int eventTimeInterval;
    private static String appKey;
    private static String channel;
    private static boolean initialized;

    public static void setCustomDomain(String domain, String standbyDomain) {
        customDomain = domain;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEventTimeInterval(int millis) {
        eventTimeInterval = millis;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        preInit(context, key, channelName);
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void resetStorePath() {
    }

    /** The device id of this install, made on first use and kept in the app's preferences. */
    public static String getUMIDString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("qt_configure", Context.MODE_PRIVATE);
        String id = prefs.getString("umid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("umid", id).apply();
        }
        return id;
    }
}
