package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig

open class AppletGrayVersionHandler {

    /**
     * 获取小程序灰度配置
     * @param appId String 小程序appId
     * @return List<GrayAppletVersionConfig> 灰度配置
     */
    open fun getGrayAppletVersionConfigs(appId: String): List<GrayAppletVersionConfig>? {
        // Null by default, meaning no gray configs are supplied for any applet.
        return null
    }

}
