package com.syvonix.lib.applet.sdk.api

import android.content.Context

open class AppletTraceHandler {
    interface Callback {
        fun allowAuthorization(allow: Boolean)
    }

    /**
     * 用户轨迹相关，进行用户知情权授权弹窗提示，通知用户授权
     * @param context Context 上下文
     * @param appId String 小程序ID
     * @param callback AppletTraceHandler.Callback 授权后的回调
     */
    open fun requestUserAuthorization(context: Context, appId: String, callback: Callback) {
        // Default denies authorization synchronously, so callers get a refusal unless a subclass
        // asks the user.
        callback.allowAuthorization(false)
    }
}
