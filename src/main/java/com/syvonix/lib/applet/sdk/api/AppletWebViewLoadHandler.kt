/*
 * Decides whether an applet's WebView may load a URL. getInstance creates a subclass by reflection
 * from a class name. webviewCanLoadUrl answers through a callback, so a subclass may decide later
 * rather than at once.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

open class AppletWebViewLoadHandler {
    companion object {
        fun getInstance(className: String?): AppletWebViewLoadHandler? {
            var handler: AppletWebViewLoadHandler? = null
            if (className != null) {
                try {
                    val clazz = Class.forName(className)
                    // A null name or any failure to load, build or cast the class is printed and
                    // returns null.
                    handler = clazz.newInstance() as AppletWebViewLoadHandler
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            return handler
        }
    }

    interface UrlCanLoadCallback {
        fun onResult(canLoad: Boolean)
    }

    /**
     * 该url是否可以加载
     * @param context 上下文
     * @param appInfo 小程序信息
     * @param url    请求的url
     * @param callback  回调
     */
    open fun webviewCanLoadUrl(context: Context, appInfo: FinAppInfo, url: String, callback: UrlCanLoadCallback) {
        // The base version allows every URL and answers synchronously.
        callback.onResult(true)
    }
}
