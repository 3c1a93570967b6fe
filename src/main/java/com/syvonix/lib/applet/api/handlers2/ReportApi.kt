/*
 * Serves three reporting calls from the applet: error monitoring, custom events and internal
 * events. invoke routes each event name listed by apis to a private handler. Each handler checks
 * its required fields and calls onFail when they are missing or blank. It then adds host and
 * FinAppInfo details before passing the record to eventRecorder or FinAppClient.appletToolManager.
 * None of the handlers calls onSuccess.
 */
package com.syvonix.lib.applet.api.handlers2

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.ext.ParamUtils
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.ext.pathWithoutQuery
import com.syvonix.lib.applet.modules.ext.stripHtmlSuffix
import org.json.JSONObject

class ReportApi(
    private val host: Host
) : BaseApi(host.activity) {

    private fun reportApmMonitor(param: JSONObject, callback: ICallback) {
        if (ParamUtils.isNullParam(param)) {
            callback.onFail()
            return
        }
        // A blank eventType becomes null and fails. Only "ErrorType" is recorded; any other type
        // returns without touching the callback.
        when (param.optString("eventType").takeIf { it.isNotBlank() }) {
            null -> {
                callback.onFail()
                return
            }
            "ErrorType" -> {
                val eventName = param.optString("eventName")
                if (eventName.isBlank()) {
                    callback.onFail()
                    return
                }
                val timestamp = param.optLong("timestamp")
                // A missing, zero or negative timestamp is replaced by the current time; for
                // example, 0 becomes now.
                val ts = if (timestamp < 1) {
                    System.currentTimeMillis()
                } else {
                    timestamp
                }

                // The payload object taken from param is modified in place by the two puts below.
                val params = param.optJSONObject("payload") ?: JSONObject()
                val finAppInfo = host.finAppInfo
                val currentPage = host.getCurrentPage()
                // The path is added only when there is a current page, after passing its route
                // through pathWithoutQuery and stripHtmlSuffix.
                currentPage?.route?.let {
                    params.put("path", it.pathWithoutQuery().stripHtmlSuffix())
                }

                // With no network name, net_name is reported as "none".
                val innerNetType = NetworkUtils2.getNetworkName(context)?.toLowerCase() ?: "none"
                params.put("net_name", innerNetType)

                // The error is recorded under the "js_error" category, and a null appId is sent as
                // an empty string.
                eventRecorder.reportApmEvent(finAppInfo.appId ?: "",
                        finAppInfo.appVersion, finAppInfo.sequence, finAppInfo.isGrayVersion,
                        finAppInfo.frameworkVersion, finAppInfo.groupId,
                        host.getStoreConfig().apiServer, "js_error", eventName,
                        ts, params.toString(), finAppInfo.from)
            }
        }
    }

    private fun reportEvent(param: JSONObject, callback: ICallback) {
        if (ParamUtils.isNullParam(param)) {
            callback.onFail()
            return
        }
        val eventId = param.optString("eventId")
        if (eventId.isBlank()) {
            callback.onFail()
            return
        }

        val data = param.optJSONObject("data") ?: JSONObject()
        // event_name always takes the eventId and overwrites any event_name already present in
        // data.
        data.put("event_name", eventId)

        // The timestamp is read from data rather than from param; values below 1 become the
        // current time.
        val ts = data.optLong("timestamp").let { if (it < 1) System.currentTimeMillis() else it }
        val finAppInfo = host.finAppInfo

        eventRecorder.reportCustomEvent(finAppInfo.appId ?: "",
            finAppInfo.appVersion, finAppInfo.sequence, finAppInfo.isGrayVersion,
            finAppInfo.frameworkVersion, finAppInfo.groupId,
            host.getStoreConfig().apiServer,
            ts,
            data.toString(),
            finAppInfo.from
        )
    }

    private fun reportInternalEvent(param: JSONObject, callback: ICallback) {
        if (ParamUtils.isNullParam(param)) {
            callback.onFail()
            return
        }
        val eventId = param.optString("eventId")
        if (eventId.isBlank()) {
            callback.onFail()
            return
        }
        val finAppInfo = host.finAppInfo
        // In offline-web mode the cast to AppHost gives access to webContainer. The page path and
        // id become its title and subtitle, and a page_show event stamps its start time.
        if (finAppInfo.isOfflineWeb) {
            host as AppHost
            val pagePath = param.optString("pagePath")
            val pageId = param.optString("pageId")
            if (isNotEmpty(pagePath)) {
                host.webContainer?.setCustomTitle(pagePath)
            }
            if (isNotEmpty(pageId)) {
                host.webContainer?.setCustomSubtitle(pageId)
            }
            if ("page_show" == eventId) {
                host.webContainer?.setStartTime(System.currentTimeMillis())
            }
        }
        // startType is written into the caller's param before it is forwarded, depending on
        // whether the host reports a hot start.
        param.put(
            "startType",
            if (host.isHotStart()) {
                "hot_start"
            } else {
                "cold_start"
            }
        )
        FinAppClient.appletToolManager.reportInternalEvent(
            finAppInfo.appId,
            eventId,
            param,
            finAppInfo
        )
    }


    override fun apis(): Array<String> {
        // These names must match the branches in invoke; a name listed here without a branch would
        // be accepted but do nothing.
        return arrayOf("reportApmMonitor", "reportEvent", "reportInternalEvent")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // An event name with no branch falls through silently, with no callback.
        when(event) {
            "reportApmMonitor" -> reportApmMonitor(param, callback)
            "reportEvent" -> reportEvent(param, callback)
            "reportInternalEvent" -> reportInternalEvent(param, callback)
        }
    }
}
