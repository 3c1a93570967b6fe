/*
 * Keeps the selected server environment as four boolean flags in shared preferences, and reads the
 * app's build debug flag by reflection. setEnv clears all four flags and then sets only the given
 * one, so at most one flag is true after it runs. An unknown key changes nothing. isRelease is
 * also true when none of daily, test or pre is set, so a fresh install with no flags counts as
 * release.
 */
package com.alibaba.gov.android.foundation.env;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;

public class EnvUtil {

    private static final String TAG = "gov_EnvUtil";

    public static final String KEY_RELEASE = "key_alibaba_gov_env_release";
    public static final String KEY_PRE = "key_alibaba_gov_env_pre";
    public static final String KEY_DAILY = "key_alibaba_gov_env_daily";
    public static final String KEY_TEST = "key_alibaba_gov_env_test";

    public static boolean isDaily() {
        return SharedPreferencesUtil.getBoolean(KEY_DAILY, false);
    }
    public static boolean isPre() {
        return SharedPreferencesUtil.getBoolean(KEY_PRE, false);
    }
    public static boolean isTest() {
        return SharedPreferencesUtil.getBoolean(KEY_TEST, false);
    }
    public static boolean isRelease() {
        return SharedPreferencesUtil.getBoolean(KEY_RELEASE, false) || (!isDaily() && !isTest() && !isPre());
    }


    private static void resetEnvStatus() {
        SharedPreferencesUtil.putBoolean(KEY_PRE, false);
        SharedPreferencesUtil.putBoolean(KEY_DAILY, false);
        SharedPreferencesUtil.putBoolean(KEY_RELEASE, false);
        SharedPreferencesUtil.putBoolean(KEY_TEST, false);
    }

    public static void setEnv(String key) {
        if (KEY_RELEASE.equals(key) || KEY_PRE.equals(key) || KEY_DAILY.equals(key) || KEY_TEST.equals(key)) {
            resetEnvStatus();
            SharedPreferencesUtil.putBoolean(key, true);
        }
    }

    public static boolean isDebug() {
        try {
            // Loads the BuildConfig class in the app's package by name. Any failure, such as a
            // missing class or field, is logged and reported as false.
            Class clazz = Class.forName(PackageInfoUtil.getPackageName() + ".BuildConfig");
            Field debugField = clazz.getDeclaredField("DEBUG");
            // BuildConfig.DEBUG is a static field, so the object passed to getBoolean is ignored.
            return debugField.getBoolean(new Object());
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return false;
    }
}
