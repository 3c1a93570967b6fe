/*
 * Routes four applet navigation events to a single AppletNavigateModuleHandler and forwards
 * activity results to it. This lets the handler complete navigations that wait on another
 * activity.
 */
package com.syvonix.lib.applet.api.handlers2

import android.content.Intent
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class NavigateApi(host: Host) : BaseApi(host.activity) {
    /**
     * The handler is created on first use, then reused for every event and activity result.
     */
    private val appletNavigateModuleHandler by lazy { AppletNavigateModuleHandler(host) }

    override fun apis(): Array<String> = arrayOf(
        "navigateToMiniProgram", // 打开某个小程序
        "navigateBackMiniProgram", // 返回某个小程序
        "goToMiniProgram", // 跳转小程序
        "exitMiniProgram" // 退出小程序
    )

    /**
     * The event names do not match the handler methods: "navigateToMiniProgram" calls
     * navigateToAppWithPath, and "goToMiniProgram" calls navigateToMiniProgram. Unknown events get
     * no callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "navigateToMiniProgram" -> appletNavigateModuleHandler.navigateToAppWithPath(param, callback)
            "navigateBackMiniProgram" -> appletNavigateModuleHandler.navigateBackMiniProgram(param, callback)
            "goToMiniProgram" -> appletNavigateModuleHandler.navigateToMiniProgram(param, callback)
            "exitMiniProgram" -> appletNavigateModuleHandler.closeMiniProgram(callback)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        // Every result is forwarded whatever its requestCode, so filtering is left to the handler.
        appletNavigateModuleHandler.onActivityResult(requestCode, resultCode, data, callback)
    }
}
