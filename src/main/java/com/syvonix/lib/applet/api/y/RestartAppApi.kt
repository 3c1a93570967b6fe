/*
 * Serves the restartMiniProgram event by splitting the path parameter into a page name and an
 * optional query, passing both to host.b, and reporting success right after that call returns.
 */
package com.syvonix.lib.applet.api.y

import com.syvonix.lib.applet.api.AbsApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.htmlPageName
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class RestartAppApi(
    private val host: Host
) : AbsApi() {

    companion object {
        private const val MODULE = "RestartAppModule"
    }

    override fun apis(): Array<String> = arrayOf(
        "restartMiniProgram"
    )

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(MODULE, "event: $event   param: $param ")
        when (event) {
            "restartMiniProgram" -> {
                val relPath = param.optString("path")
                // optString gives an empty string for a missing key, so an absent path also fails
                // here.
                if (relPath.isNullOrEmpty()) {
                    callback.onFail(apiFail(event, "fail invalid path"))
                    return
                }
                val htmlPage = relPath.htmlPageName()
                // Everything after the first ? is the query: a?x=1&y=2 gives x=1&y=2, and a path
                // with no ? gives null.
                val query = if (relPath.contains("?")) relPath.substring(relPath.indexOf("?") + 1) else null
                host.b(null, htmlPage, query)
                callback.onSuccess(null)
            }
        }
    }
}
