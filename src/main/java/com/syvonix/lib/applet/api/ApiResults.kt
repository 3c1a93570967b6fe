package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONArray
import org.json.JSONObject

/*
 * The result objects an API gives the applet's JavaScript: {"errMsg": "<api>:ok"} on success and
 * {"errMsg": "<api>:fail <reason>"} on failure, plus the common failures as ICallback extensions.
 */

fun apiOk(event: String): JSONObject = JSONObject().put("errMsg", "$event:ok")

fun apiOkWithErrNumber(event: String): JSONObject = apiOk(event).put("errno", 0)

@JvmOverloads
fun apiFail(event: String, reason: String? = null): JSONObject =
    JSONObject().put("errMsg", if (reason.isNullOrEmpty()) "$event:fail" else "$event:fail $reason")

fun apiMsg(message: String): JSONObject = JSONObject().put("errMsg", message)

fun ICallback.fail(message: String) {
    onFail(apiMsg(message))
}

/** The user or the system has not granted what the API needs (optionally the permissions). */
fun ICallback.unauthorized(event: String, vararg permissions: String) {
    val result = apiFail(event, "unauthorized")
    if (permissions.isNotEmpty()) {
        result.put("permissions", JSONArray(permissions.toList()))
    }
    onFail(result)
}

fun ICallback.unauthorized(event: String, permissions: List<String>) {
    unauthorized(event, *permissions.toTypedArray())
}

/** The user has refused the applet the scope. */
fun ICallback.authDeny(event: String) {
    onFail(apiFail(event, "auth deny"))
}

/** The scope was refused before and is not asked again. */
fun ICallback.disableAuthorized(event: String) {
    onFail(apiFail(event, "auth denied before"))
}

/** The user cancelled: reported as a failure of the current API. */
fun ICallback.cancelAsFail() {
    onFail(apiFail(event?.name ?: "", "cancel"))
}

/** The URL's domain is not in the applet's allowed domains. */
fun ICallback.illegalDomain(event: String, url: String?) {
    onFail(apiFail(event, "url not in domain list${if (url.isNullOrEmpty()) "" else ": $url"}"))
}

fun ICallback.unknownHost(prefix: String) {
    onFail(apiMsg("$prefix unknown host"))
}

/** The request asked for the cellular network, which is not available. */
fun ICallback.forceCellularNetworkError() {
    onFail(apiMsg("${event?.name ?: "request"}:fail cellular network unavailable"))
}
