/*
 * Null-tolerant string reads from a fastjson JSONObject, with an optional fallback value.
 */
package com.alibaba.jupiter.plugin.tools;

import com.alibaba.fastjson.JSONObject;

/**
 * Reads plugin parameters out of the JS call's JSON.
 */
public class JsonTools {

    public static String getStringValue(JSONObject json, String key) {
        return json == null ? null : json.getString(key);
    }

    /**
     * The fallback applies only when the key is missing or its value is null; an empty string is
     * returned as is.
     */
    public static String getStringValue(JSONObject json, String key, String defaultValue) {
        String value = getStringValue(json, key);
        return value == null ? defaultValue : value;
    }
}
