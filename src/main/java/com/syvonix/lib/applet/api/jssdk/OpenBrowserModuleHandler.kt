/*
 * Opens a URL requested by applet code after checking it against the runtime's business-domain
 * rules. openUrl first rejects an empty url or a missing domain checker. It then asks the checker
 * whether the domain is allowed. An allowed URL is offered to the checker's own external opener,
 * and only if that declines is it sent to the system as a view intent.
 */
package com.syvonix.lib.applet.api.jssdk

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class OpenBrowserModuleHandler(private val host: Host) {

    fun openUrl(event: String, param: JSONObject, callback: ICallback) {
        // optString returns an empty string for a missing key, so an absent url also ends in the
        // "url is empty" failure.
        val url = param.optString("url")
        if (url.isEmpty()) {
            callback.onFail(apiFail(event, "url is empty"))
            return
        }
        val domainChecker = host.appletRuntime.domainChecker
        if (domainChecker == null) {
            callback.onFail(apiFail(event, "domainChecker not set"))
            return
        }
        val result = domainChecker.checkBusiness(url)
        if (result.isValid()) {
            if (domainChecker.openExternalUrl(host.activity, url, true)) {
                callback.onSuccess(apiOk(event))
            } else if (URLUtil.isNetworkUrl(url)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                host.activity.startActivity(intent)
                callback.onSuccess(apiOk(event))
            } else {
                callback.onFail(apiFail(event, "url=$url is invalid"))
            }
        } else {
            // A disallowed domain is reported through illegalDomain with the checker's result
            // rather than a plain failure.
            callback.illegalDomain(event, result)
        }
    }
}
