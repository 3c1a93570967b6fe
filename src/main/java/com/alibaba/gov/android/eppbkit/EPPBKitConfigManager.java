/*
 * Holds one module's settings as a JSON object read from AppConfig under "module_config", plus a
 * map of option strings that builds up across calls. Only getConfig checks for a missing object;
 * every other reader needs initConfig to have found one first.
 */
package com.alibaba.gov.android.eppbkit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class EPPBKitConfigManager {

    private JSONObject config;
    private Map<String, String> otherConfig = new HashMap<>();

    public String getBaseHost() {
        String baseUrl = config.getString("baseUrl");
        // An empty or absent module "baseUrl" falls back to the app-wide value.
        return TextUtils.isEmpty(baseUrl) ? AppConfig.getString("baseUrl") : baseUrl;
    }

    public <T> T getConfig(String key, Class<T> tClass) {
        return config != null ? config.getObject(key, tClass) : null;
    }

    public String getMainPage() {
        return config.getString("main");
    }

    public String getOptionConfig(String module) {
        if (otherConfig == null) {
            return "";
        } else {
            return otherConfig.get(module);
        }
    }

    public JSONObject getPageConfig(String key) {
        JSONObject pageConfig = config.getJSONObject("pageDescription");
        if (pageConfig != null) {
            return pageConfig.getJSONObject(key);
        }
        return null;
    }

    public JSONObject getTheme() {
        return config.getJSONObject("theme");
    }

    /**
     * An empty name, a missing entry or a non-JSON value all leave any earlier config in place.
     */
    public void initConfig(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }
        Object object = AppConfig.getConfig(moduleName, "module_config");
        if (object == null) {
            return;
        }
        if (object instanceof JSONObject) {
            config = (JSONObject) object;
        }
    }

    public void optionConfig(Map<String, String> map) {
        if (map != null) {
            // Merges in both directions: the stored options take the caller's values, then the
            // caller's map receives every stored option.
            otherConfig.putAll(map);
            map.putAll(otherConfig);
        }
    }
}
