/*
 * Holds two process-wide JSON configuration objects, a global one and a module one, and answers
 * key lookups against them. Each object is parsed from a string by its setter. Untyped lookups try
 * the global object first and fall back to the module object, so a key present in both resolves to
 * the global value. Typed lookups read only the object named by GLOBAL_CONFIG or MODULE_CONFIG.
 * Until a setter has stored a parsed object, every lookup against that side yields null.
 */
package com.alibaba.gov.android.common.config;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.GLog;

public class AppConfig {

    /**
     * Type selectors accepted by the two-argument lookups; any other value makes those lookups
     * return null.
     */
    public static final String GLOBAL_CONFIG = "global_config";
    public static final String MODULE_CONFIG = "module_config";

    private static final String TAG = "APP_CONFIG";

    /**
     * Parsed configuration objects; they stay null until the matching setter parses successfully,
     * and a failed parse keeps the previous object.
     */
    private static JSONObject sGlobalConfig;
    private static JSONObject sModuleConfig;

    @Nullable
    public static Object getConfig(String key) {
        // The global object wins: the module object is consulted only when the global one lacks
        // the key or maps it to null.
        Object ret = getConfigInternal(sGlobalConfig, key);
        if (ret == null) {
            ret = getConfigInternal(sModuleConfig, key);
        }
        return ret;
    }

    @Nullable
    public static JSONObject getJSONObjectConfig(String key) {
        try {
            // A value that is not a JSONObject throws ClassCastException here, which is logged and
            // turned into a null result.
            return (JSONObject) getConfig(key);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return null;
    }

    public static String getString(String key) {
        Object value = getConfig(key);
        if (value == null) {
            return null;
        }
        // Non-string values are rendered through String.valueOf, so a number 8080 becomes "8080".
        return String.valueOf(value);
    }

    @Nullable
    public static Object getConfig(String key, String type) {
        if (GLOBAL_CONFIG.equals(type)) {
            return getConfigInternal(sGlobalConfig, key);
        } else if (MODULE_CONFIG.equals(type)) {
            return getConfigInternal(sModuleConfig, key);
        } else {
            return null;
        }
    }

    public static String getString(String key, String type) {
        return String.valueOf(getConfig(key, type));
    }

    @Nullable
    public static JSONObject getJSONObjectConfig(String key, String type) {
        try {
            return (JSONObject) getConfig(key, type);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return null;
    }

    public static String getBaseHost() {
        return getString("baseHost", MODULE_CONFIG);
    }

    /**
     * The instanceof test is also false for null, so lookups made before any configuration is set
     * return null instead of throwing.
     */
    private static Object getConfigInternal(Object config, String key) {
        if (config instanceof JSONObject) {
            return ((JSONObject) config).get(key);
        }
        return null;
    }

    public static JSONObject getGlobalConfig() {
        return sGlobalConfig;
    }

    public static JSONObject getModuleConfig() {
        return sModuleConfig;
    }

    public static String getPlatformHost() {
        return getString("platformHost", GLOBAL_CONFIG);
    }

    public static void setGlobalConfig(String globalConfig) {
        try {
            // On malformed JSON, fastjson throws JSONException; it is logged and the earlier
            // sGlobalConfig stays in place.
            sGlobalConfig = JSON.parseObject(globalConfig);
        } catch (JSONException e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void setModuleConfig(String moduleConfig) {
        try {
            // As with the global setter, a JSONException is only logged and sModuleConfig keeps
            // its previous value.
            sModuleConfig = JSON.parseObject(moduleConfig);
        } catch (JSONException e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }


}
