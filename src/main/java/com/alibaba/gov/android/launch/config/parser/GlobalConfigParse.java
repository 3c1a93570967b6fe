/*
 * Copies the global configuration string from the shared manifest metadata bundle into AppConfig.
 * init ignores the application, and parseConfig does nothing when MetaDataInfo has no bundle yet.
 */
package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;

import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;

/**
 * Description: 全局产品配置解析工具类
 */
public class GlobalConfigParse implements IConfigParse {

    private static final String TAG = "GlobalConfigParse";
    private static final String ALIBABA_GOV_GLOBAL_CONFIG = "alibaba_gov_global_config";

    @Override
    public void init(Application application) {
        // do nothing.
    }

    @Override
    public void parseConfig() {
        parseConfigInternal();
    }

    private void parseConfigInternal() {
        try {
            if (MetaDataInfo.getMetaData() != null) {
                // Bundle.getString yields null for a missing key, so an absent entry stores null
                // in AppConfig.
                AppConfig.setGlobalConfig(MetaDataInfo.getMetaData().getString(ALIBABA_GOV_GLOBAL_CONFIG));
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so startup continues.
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }
}
