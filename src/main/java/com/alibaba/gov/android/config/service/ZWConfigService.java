/*
 * Exposes the two locally stored configuration sets to the rest of the app and starts their
 * loading. A lazily created singleton passes loading to LoadConfigHelper. It answers lookups in
 * one set from ConfigUtil and in the other from NewConfigUtil, and reports each ConfigUtil lookup
 * to a listener first. Every lookup returns null when no config has been stored yet.
 */
package com.alibaba.gov.android.config.service;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.config.listener.GetConfigListener;
import com.alibaba.gov.android.config.listener.IGetConfigListener;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.config.manager.LoadConfigHelper;
import com.alibaba.gov.android.config.manager.NewConfigUtil;

public class ZWConfigService implements IConfigService {
    private IGetConfigListener mGetConfigListener = new GetConfigListener();

    private ZWConfigService() {

    }

    public static class ZWConfigServiceHolder {
        /**
         * The holder class is initialized on the first getInstance call, so the instance is
         * created lazily and exactly once without explicit locking.
         */
        private static final ZWConfigService sInstance = new ZWConfigService();

        private ZWConfigServiceHolder() {
        }
    }

    public static IConfigService getInstance() {
        return ZWConfigServiceHolder.sInstance;
    }

    @Override
    public void loadConfig() {
        // 加载系统配置
        LoadConfigHelper.getInstance().loadConfig();
    }

    @Override
    public String getConfig(String type) {
        if (mGetConfigListener != null){
            mGetConfigListener.onConfigGet(type);
        }
        JSONObject config = ConfigUtil.getConfigs();
        if (config != null) {
            return config.getString(type);
        }
        return null;
    }

    @Override
    public JSONObject getNewAllConfig() {
        return NewConfigUtil.getConfigs();
    }

    @Override
    public String getNewConfig(String type) {
        JSONObject config = NewConfigUtil.getConfigs();
        if (config != null) {
            return config.getString(type);
        }
        return null;
    }

    @Override
    public JSONObject getAllConfig() {
        return ConfigUtil.getConfigs();
    }
}
