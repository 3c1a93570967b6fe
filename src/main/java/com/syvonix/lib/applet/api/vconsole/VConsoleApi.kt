/*
 * Handles "initVConsole". If VConsoleManager reports the console available for this context and
 * host, the host's console manager is initialized and success is returned. Otherwise the call
 * fails with no message.
 */
package com.syvonix.lib.applet.api.vconsole

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.view.console.VConsoleManager
import org.json.JSONObject

class VConsoleApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val INIT_VCONSOLE = "initVConsole"
    }

    override fun apis(): Array<String> {
        return arrayOf(INIT_VCONSOLE)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Only initVConsole is handled, and other event names return without answering the
        // callback.
        when (event) {
            INIT_VCONSOLE -> {
                if (VConsoleManager.isConsoleAvailable(context, host)) {
                    host.vConsoleManager.init()
                    callback.onSuccess(null)
                } else {
                    callback.onFail()
                }
            }
        }
    }

}
