/*
 * Returns the current process name. It uses the public Application.getProcessName on Android P
 * (API 28) and above, and below that it calls ActivityThread.currentProcessName through
 * reflection.
 */
package com.alibaba.gov.android.foundation.utils;

import android.app.Application;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public class ProcessUtils {

    /**
     * 获取当前正在运行的进程
     */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getProcessNameP();
        } else {
            return getProcessNameUnderP();
        }
    }

    /**
     * 适用于28及以上
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private static String getProcessNameP() {
        return Application.getProcessName();
    }

    /**
     * 小于28
     */
    private static String getProcessNameUnderP() {
        String processName = null;
        try {
            // Every Throwable from the reflective lookup is swallowed, and a non-String result is
            // ignored. In both cases callers below P get null.
            Class clazz = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            method.setAccessible(true);
            Object object = method.invoke(null, new Object[0]);
            if (object instanceof String) {
                processName = (String) object;
            }
        } catch (Throwable e) {
        }
        return processName;
    }
}
