/*
 * Stands in for com.umeng.socialize.utils.ContextUtil of the Umeng share SDK (not served): the app's
 * package name (the name of this process, which is the package's).
 */
package com.umeng.socialize.utils;

import android.app.Application;

public class ContextUtil {

    public static String getPackageName() {
        return Application.getProcessName();
    }
}
