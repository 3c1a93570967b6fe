package com.syvonix.lib.applet.sdk.api

import org.json.JSONObject

/**
 * Both hooks default to inaction: no cookies, and getJSSDKConfig never calls its callback.
 */
open class AppletConfigHandler {
    /**
     * 需要在h5域名请求头中添加的Cookie
     * @param appId String 小程序ID
     * @return Map<String, String> /when null, 不添加cookie
     */
    open fun getWebViewCookie(appId: String): Map<String, String>? {
        return null
    }

    /**
     * 获取jssdkConfig返回的结果对象
     * @param json 通过wx相关API调用传递过来的参数
     * @param callback 异步返回的回调
     */
    open fun getJSSDKConfig(json: JSONObject, callback: IAppletHandler.IAppletCallback) {

    }
}
