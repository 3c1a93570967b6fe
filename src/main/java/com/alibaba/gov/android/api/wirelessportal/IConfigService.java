/*
 * Offers loadConfig, per-type string lookups and whole-config JSONObject views, each lookup in a
 * plain and a New variant.
 */
package com.alibaba.gov.android.api.wirelessportal;

import com.alibaba.fastjson.JSONObject;

/**
 * The portal's remote configuration.
 */
public interface IConfigService {
    void loadConfig();

    String getConfig(String type);

    JSONObject getNewAllConfig();

    String getNewConfig(String type);

    JSONObject getAllConfig();
}
