/*
 * Reads one configuration value by key from the shared config service, returning null when that
 * service is not registered.
 */
package com.alibaba.android.tesseract.core.utils;

import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ConfigUtils {

    public static String getConfig(String key) {
        IConfigService configService = (IConfigService) ServiceManager
                .getInstance().getService(IConfigService.class.getName());
        if (configService == null) {
            return null;
        }
        return configService.getConfig(key);
    }

}
