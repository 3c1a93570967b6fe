package com.alibaba.gov.android.api.pbk;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * A page-kit module: starts its main page or a given page URL, and reads its configuration.
 */
public interface IEPPBBaseService {
    void start();

    void start(String url);

    <T> T getConfigByModule(String key, Class<T> tClass);

    String getOptionConfig(String module);

    JSONObject getPageConfig(String key);

    void setOptionConfig(Map<String, String> map);
}
