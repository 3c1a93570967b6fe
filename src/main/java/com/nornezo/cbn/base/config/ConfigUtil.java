/*
 * Reads configuration JSON that was saved earlier in the "WASU_SP_NAME" SharedPreferences and
 * turns it into entities with Gson. getConfig never returns null: a missing value or a parse
 * failure gives an empty ConfigEntity. getConfigTagList builds on getConfig by parsing its tag
 * field as a JSON array.
 */
package com.nornezo.cbn.base.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornezo.cbn.base.config.entity.ConfigAppShareEntity;
import com.nornezo.cbn.base.config.entity.ConfigEntity;
import com.nornezo.cbn.base.config.entity.ConfigTagEntity;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置信息工具
 */
public class ConfigUtil {

    public static ConfigEntity getConfig() {
        String configJson = SPUtils.getInstance("WASU_SP_NAME").getString("CONFIG_ENTITY", "");

        ConfigEntity configEntity = new ConfigEntity();
        try {
            // If fromJson throws, this assignment does not happen and the empty entity created
            // above is returned. An empty stored string gives null, which the next check replaces.
            configEntity = new Gson().fromJson(configJson, new TypeToken<ConfigEntity>() {
            }.getType());
            if (ObjectUtils.isEmpty(configEntity)) {
                configEntity = new ConfigEntity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return configEntity;
    }

    /**
     * 获取tag标签列表
     *
     * @return
     */
    public static List<ConfigTagEntity> getConfigTagList() {
        try {
            ConfigEntity configEntity = getConfig();

            // The tag field is itself a JSON array string, so it needs a second parse; if it is
            // null or malformed, the catch below returns an empty list.
            JSONArray array = new JSONArray(configEntity.getCxw_tag_name());
            List<ConfigTagEntity> tagList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                tagList.add(new Gson().fromJson(object.toString(), ConfigTagEntity.class));
            }
            configEntity.setTagEntityList(tagList);
            return configEntity.getTagEntityList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static ConfigAppShareEntity getShareConfig() {
        String shareString = SPUtils.getInstance("WASU_SP_NAME").getString("SHARE_CONFIG_ENTITY", "");
        // There is no fallback here: an empty stored string gives null from Gson, and malformed
        // JSON throws to the caller.
        return new Gson().fromJson(shareString, new TypeToken<ConfigAppShareEntity>() {
        }.getType());
    }
}
