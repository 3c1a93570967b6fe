package com.syvonix.lib.applet.api

import android.content.Context
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/**
 * An API group that needs to know which applet calls it; the plain form has no applet and
 * refuses.
 */
abstract class AppletApi(context: Context) : BaseApi(context) {

    abstract fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback)

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        callback.onFail(apiFail(event, "no applet"))
    }
}
