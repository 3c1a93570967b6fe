/*
 * Wraps one static ZlbSpManager, used as a SharedPreferences, as the app's default key-value
 * store, and also builds named stores on demand. init must run first. It initialises MMKV, creates
 * the default store under the "new_" name and migrates data from the old default name. Calls to
 * the static getters and putters before init reach a null field.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.gov.android.foundation.sp.ZlbSpManager;
import com.tencent.mmkv.MMKV;

public class SharedPreferencesUtil {

    private static final String DEFAULT_SP = "alibaba_gov_android_default_sp";
    /**
     * Evaluates to the old default name prefixed with "new_", so migrated data lives under a
     * different name than its source.
     */
    private static final String NEW_SP = "new_" + DEFAULT_SP;

    private static ZlbSpManager zlbSpManager;


    public static SharedPreferences getSharedPreferences() {
        return zlbSpManager;
    }

    /**
     * A null or empty name returns the default store. Any other name builds a fresh ZlbSpManager
     * on every call and runs migrateSpData with that same name.
     */
    public static SharedPreferences getSharedPreferences(Context context, String sp_name) {
        if (TextUtils.isEmpty(sp_name)) {
            return zlbSpManager;
        }
        ZlbSpManager anotherZlbSpManager = new ZlbSpManager(sp_name);
        anotherZlbSpManager.migrateSpData(context, sp_name);
        return anotherZlbSpManager;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return zlbSpManager.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return zlbSpManager.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return zlbSpManager.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return zlbSpManager.getString(key, defaultValue);
    }


    public static void init(Context context) {
        MMKV.initialize(context);
        zlbSpManager = new ZlbSpManager(NEW_SP);
        // The migration source is the old DEFAULT_SP name, while the store itself is created under
        // NEW_SP.
        zlbSpManager.migrateSpData(context, DEFAULT_SP);
    }

    public static void putBoolean(String key, boolean value) {
        // Each put chains apply() on the editor returned by the shared store, so the caller gets
        // no success result, unlike the commit() calls in SettingConfig.
        zlbSpManager.putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        zlbSpManager.putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        zlbSpManager.putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        zlbSpManager.putString(key, value).apply();
    }

    public static void remove(String key) {
        zlbSpManager.remove(key).apply();
    }


}
