/*
 * Reads the server host and, from the HTTPS flag, the URL scheme from the shared SettingManager
 * instance.
 */
package cn.com.jalvimex.biz.core.utils;

import cn.com.jalvimex.biz.core.db.SettingManager;

public class EnvUtils {

    public static String host() {
        return SettingManager.getInstance().getHost();
    }


    public static String scheme() {
        return SettingManager.getInstance().isOpenHttps() ? "https" : "http";
    }
}
