/*
 * Picks a metadata key by runtime environment and stores the matching string from the shared
 * manifest bundle as AppConfig's module configuration. Nothing is stored when MetaDataInfo has no
 * bundle, and failures are logged rather than thrown.
 */
package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;

import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;

/**
 * Description: 模块产品配置解析工具类
 */
public class ModuleConfigParse implements IConfigParse {

    private static final String TAG = "ModuleConfigParse";
    private static final String ALIBABA_GOV_MODULE_CONFIG = "alibaba_gov_module_config";
    private static final String ALIBABA_GOV_MODUE_CONFIG_DAILY = "alibaba_gov_module_config_dev";
    private static final String ALIBABA_GOV_MODUE_CONFIG_PRE = "alibaba_gov_module_config_pre";
    private static final String ALIBABA_GOV_MODUE_CONFIG_TEST = "alibaba_gov_module_config_test";

    @Override
    public void init(Application application) {
        // do nothing.
    }

    @Override
    public void parseConfig() {
        try {
            if (MetaDataInfo.getMetaData() != null) {
                // A missing key for the chosen environment stores null; there is no fallback to
                // the production key.
                AppConfig.setModuleConfig(MetaDataInfo.getMetaData().getString(getModuleConfig()));
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Checks run daily, then pre, then test, so if more than one EnvUtil check is true the
     * earliest wins; the daily key ends in _dev, and the unsuffixed key is used when none match.
     */
    private String getModuleConfig() {
        if (EnvUtil.isDaily()) {
            return ALIBABA_GOV_MODUE_CONFIG_DAILY;
        } else if (EnvUtil.isPre()) {
            return ALIBABA_GOV_MODUE_CONFIG_PRE;
        } else if (EnvUtil.isTest()) {
            return ALIBABA_GOV_MODUE_CONFIG_TEST;
        } else {
            return ALIBABA_GOV_MODULE_CONFIG;
        }
    }
}
