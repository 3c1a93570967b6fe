/*
 * Routes invokeXComponentEvent to the handler registered under xComponentId on the current page.
 * The caller is answered once that handler replies, or gets a failure at once when no handler can
 * be reached.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class XComponentEventApi(
    private val host: Host
) : BaseApi(host.activity) {

    override fun apis(): Array<String> = arrayOf("invokeXComponentEvent")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val xComponentId = param.optString("xComponentId")
        val eventName = param.optString("eventName")
        // A missing or non-object data field becomes an empty JSONObject, so the handler always
        // receives an object.
        val data = param.optJSONObject("data") ?: JSONObject()
        host.getCurrentPage()
            ?.pageCore
            ?.appletXComponentManager
            ?.getHandler(xComponentId)
            ?.run {
                // The reply lambda builds its result from apiOk(event) and adds a data field only
                // when the handler replies with a non-null value.
                receiveXComponentEvent(eventName, data, xParams.id) {
                    val result = apiOk(event)
                    it?.let { data -> result.put("data", data) }
                    callback.onSuccess(result)
                }
            }
            ?: run {
                // Reached when the current page, its pageCore, the XComponent manager or the
                // handler for that id is null.
                callback.onFail(apiFail(event, "current page can not find any XComponent"))
            }
    }
}
