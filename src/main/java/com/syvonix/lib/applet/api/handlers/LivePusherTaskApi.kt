/*
 * Forwards invokeLivePusherTask calls to the current page's core, passing the parameters as a JSON
 * string together with the caller's callback.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class LivePusherTaskApi(
    private val host: Host
) : BaseApi(host.activity) {

    companion object {
        private const val APIS = "invokeLivePusherTask"
    }

    override fun apis(): Array<String> {
        return APIS.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    override fun invoke(event: String?, param: JSONObject, callback: ICallback?) {
        // The event name is ignored. With no current page or no pageCore, nothing happens and the
        // callback is never invoked.
        host.getCurrentPage()?.pageCore?.invokeLivePusherTask(param.toString(), callback)
    }
}
