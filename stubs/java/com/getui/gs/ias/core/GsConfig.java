// Stand-in for the GeTui GS statistics SDK's configuration (com.getui.gs:gssdk, not served): the settings the
// app makes before GsManager.init, kept for the stand-in GsManager.
package com.getui.gs.ias.core;

public class GsConfig {
    private static boolean debugEnable;
    private static String installChannel;
    private static long sessionTimeoutMillis;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static void setSessionTimoutMillis(long millis) {
        sessionTimeoutMillis = millis;
    }

    public static boolean isDebugEnable() {
        return debugEnable;
    }

    public static String getInstallChannel() {
        return installChannel;
    }

    public static long getSessionTimeoutMillis() {
        return sessionTimeoutMillis;
    }
}
