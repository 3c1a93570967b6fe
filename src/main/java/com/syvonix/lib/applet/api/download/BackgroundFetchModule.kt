/*
 * Exposes three background-fetch API names and forwards each to the matching
 * BackgroundFetchHandler method with the same event, param and callback.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

class BackgroundFetchModule(host: Host) : BaseApi(host.activity) {

    /**
     * Created on first use, so neither the handler nor its store lookup costs anything until an
     * API is invoked.
     */
    private val backgroundFetchHandler by lazy {
        BackgroundFetchHandler(host.activity.application, host)
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "setBackgroundFetchToken",
            "getBackgroundFetchToken",
            "getBackgroundFetchData"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("BackgroundFetchModule", "invoke: $event ; param: $param")
        // Any name not handled here fails with no arguments, so each entry in apis() needs a
        // matching branch.
        when (event) {
            "setBackgroundFetchToken" -> backgroundFetchHandler.setToken(event, param, callback)
            "getBackgroundFetchToken" -> backgroundFetchHandler.getToken(event, param, callback)
            "getBackgroundFetchData" -> backgroundFetchHandler.getFetchedData(event, param, callback)
            else -> callback.onFail()
        }
    }
}
