/*
 * Reports the current connection kind as one of three int codes and builds the app's User-Agent
 * fragment. Both rely on the Application held by ApplicationAgent.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.gov.android.foundation.ApplicationAgent;

public class NetworkInfoUtil {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * 0: no network, 1: Wi-Fi, 2: mobile or other.
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkState() {
        try {
            ConnectivityManager cm = (ConnectivityManager) ApplicationAgent.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is not yet connected counts as no network.
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            // Any type other than Wi-Fi, such as cellular or Ethernet, maps to NETWORK_MOBILE.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
        } catch (Exception e) {
            // Failures, including the case where no Application has been injected yet, report no
            // network instead of throwing.
            return NETWORK_NONE;
        }
    }

    /**
     * The app's part of the User-Agent: package name and version.
     */
    public static String getUA() {
        Context context = ApplicationAgent.getApplication();
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        // If the version lookup fails, the version part is left empty: a package p gives
        // AliApp(p/).
        return "AliApp(" + context.getPackageName() + "/" + version + ")";
    }
}
