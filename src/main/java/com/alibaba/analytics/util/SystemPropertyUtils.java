/*
 * Reads an Android system property through reflection, because android.os.SystemProperties is not
 * part of the public SDK.
 */
package com.alibaba.analytics.util;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertyUtils {
    public static String getSystemProperty(final String key) {
        String ret;

        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paTypes = new Class[]{String.class};
            Method get = SystemProperties.getMethod("get", paTypes);
            //Parameters
            Object[] params = new Object[]{key};
            // get is static, so the receiver argument is ignored; any exception is logged and
            // yields an empty string.
            ret = (String) get.invoke(SystemProperties, params);
        } catch (Exception e) {
            Log.e("SystemProperties",
                    "get() ERROR!!! Exception!",
                    e);
            ret = "";
        }
        return ret;
    }
}
