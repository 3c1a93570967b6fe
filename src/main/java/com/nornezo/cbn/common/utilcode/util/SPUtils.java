/*
 * Hands out one cached wrapper per preferences name, each over a private SharedPreferences file of
 * the application, for storing and reading strings.
 */
package com.nornezo.cbn.common.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences by name.
 */
public final class SPUtils {
    /**
     * Filled only inside the synchronized getInstance, so two threads asking for the same name get
     * the same instance.
     */
    private static final Map<String, SPUtils> SP_UTILS_MAP = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(final String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(String spName) {
        SPUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    public void put(final String key, final String value) {
        // apply() updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        sp.edit().putString(key, value).apply();
    }

    public String getString(final String key, final String defaultValue) {
        return sp.getString(key, defaultValue);
    }
}
