/*
 * Exposes the "openBrowser" call and hands each matching invocation to an
 * OpenBrowserModuleHandler, which checks the URL, launches it and answers the callback.
 */
package com.syvonix.lib.applet.api.jssdk

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class OpenBrowserApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val API_OPEN_BROWSER = "openBrowser"
    }

    /**
     * Created on first use, so the handler only exists once openBrowser has been invoked.
     */
    private val openBrowserModuleHandler: OpenBrowserModuleHandler by lazy {
        OpenBrowserModuleHandler(host)
    }

    override fun apis(): Array<String> {
        return arrayOf(API_OPEN_BROWSER)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_OPEN_BROWSER -> {
                openBrowserModuleHandler.openUrl(event, param, callback)
            }
        }
    }
}
