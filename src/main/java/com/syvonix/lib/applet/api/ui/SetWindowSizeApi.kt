/*
 * Lets applet code resize its container: "setWindowSize" converts the requested width and height
 * with toPx and passes them to a ComponentHost's callback.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.toPx
import org.json.JSONObject

class SetWindowSizeApi(private val host: Host) : BaseApi(host.activity) {
    companion object {
        private const val SET_WINDOW_SIZE = "setWindowSize"
    }

    override fun apis(): Array<String> {
        return arrayOf(SET_WINDOW_SIZE)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            SET_WINDOW_SIZE -> {
                // A missing width or height is read as 0 before conversion.
                val width = toPx(param.optInt("width", 0), host.activity)
                val height = toPx(param.optInt("height", 0), host.activity)
                (host as? ComponentHost)?.callback?.onContentSizeChanged(width, height)
                callback.onSuccess(null)
            }
        }
    }

}
