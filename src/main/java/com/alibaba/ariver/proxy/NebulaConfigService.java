/*
 * Serves configuration from a fixed in-process table. Every lookup variant funnels into
 * getConfig(name, default), which returns the table value or the caller's default. The boolean and
 * JSON variants parse that string. The cache-writing and listener variants store nothing, so
 * values never change at runtime.
 */
package com.alibaba.ariver.proxy;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置查询 mock
 */
public class NebulaConfigService implements RVConfigService {


    /**
     * Static, so all instances share one table. It is written only by the static block at class
     * load and is only read afterwards. With its single entry, getConfig("h5_nebulaUseNIO",
     * anything) returns "YES".
     */
    private static final Map<String, String> sCfgValue = new HashMap<>();

    static {
        //nio
        sCfgValue.put("h5_nebulaUseNIO", "YES");
    }

    @Override
    public void clearProcessCache() {
    }


    @Nullable
    @Override
    public String getConfig(String configName, @Nullable String defaultValue) {
        // Names not in the map return the supplied default.
        return sCfgValue.containsKey(configName) ? sCfgValue.get(configName) : defaultValue;
    }


    @Override
    public String getConfigWithProcessCache(String configName, String defaultValue) {
        return getConfig(configName, defaultValue);
    }

    @Override
    public boolean getConfigBoolean(String configName, boolean defaultValue) {
        // Only a stored value equal to "true", ignoring case, gives true. A missing name gives
        // the supplied default; any other stored value gives false.
        return "true".equalsIgnoreCase(getConfig(configName, String.valueOf(defaultValue)));
    }

    @Nullable
    @Override
    public JSONArray getConfigJSONArray(String configName) {
        // A name missing from the table hands null to the parser, because no default is supplied
        // here.
        return JSONUtils.parseArray(getConfig(configName, null));
    }

    @Nullable
    @Override
    public JSONObject getConfigJSONObject(String configName) {
        return JSONUtils.parseObject(getConfig(configName, null));
    }

    @Override
    public void putConfigCache(String configName, String value) {

    }

    @Nullable
    @Override
    public String getConfig(String configName, @Nullable String defaultValue, OnConfigChangeListener listener) {
        return getConfig(configName, defaultValue);
    }


}
