package com.syvonix.lib.applet.sdk.api

import android.app.Activity
import com.syvonix.lib.applet.client.FinAppInfo

open class AppletWebViewURLRouterHandler {
    /**
     * 用于处理WebView页面路由事件。当webview点击连接或者跳转到对应的路由时，触发该事件
     * @param activity 上下文
     * @param appInfo    小程序信息
     * @param url String    请求的url
     * @param isBlocked Boolean  是否被拦截
     * @param pagePath String  对应的页面路径
     */
    open fun onWebViewURLRouterChangeEvent(
        activity: Activity,
        appInfo: FinAppInfo,
        url: String,
        isBlocked: Boolean,
        pagePath: String
    ): Boolean {
        // Default returns false for every url, whether blocked or not, and ignores activity and
        // pagePath.
        return false
    }

}
