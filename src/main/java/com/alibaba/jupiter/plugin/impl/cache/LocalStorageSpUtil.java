/*
 * Thin static wrapper over one private SharedPreferences file, used by the storage plugins in this
 * package to read and write values by key. Every call looks the file up again through the
 * application from ApplicationAgent, so the class keeps no state; writes use apply, which updates
 * memory at once and saves to disk in the background.
 */
package com.alibaba.jupiter.plugin.impl.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * SharedPreferences 保持简化版本
 */
class LocalStorageSpUtil {

    public LocalStorageSpUtil() {}

    /**
     * Readers return defValue when the key is missing; a key holding another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        final SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        final SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        final SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getLong(key, defValue);
    }

    private static SharedPreferences getSharedPreferences() {
        return ApplicationAgent.getApplication().getSharedPreferences("jupiter_" + "local_storage_sp", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        final SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    /**
     * Passing null as value removes the key, which is how RemoveLocalStoragePlugin clears entries.
     */
    public static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }
}
