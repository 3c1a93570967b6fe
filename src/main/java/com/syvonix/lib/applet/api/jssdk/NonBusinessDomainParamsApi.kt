/*
 * Answers the "getNonBusinessDomainHtmlParams" call with a JSON object describing the current
 * applet and the URL its domain checker produced. invoke sends that one event to getDomainParams,
 * which reads host.finAppInfo and the runtime's domain checker and reports once through the
 * callback.
 */
package com.syvonix.lib.applet.api.jssdk

import android.content.Context
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONException
import org.json.JSONObject

class NonBusinessDomainParamsApi(context: Context, private val host: Host) : BaseApi(context) {

    companion object {
        private const val GET_NON_DOMAIN_HTML_PARAMS = "getNonBusinessDomainHtmlParams"
    }

    private fun getDomainParams(callback: ICallback) {
        val params = JSONObject()
        try {
            host.finAppInfo.apply {
                val name = appTitle
                // A null or blank title falls back to the app id, so appName is filled whether or
                // not the applet has a title.
                params.put("appName", if (name.isNullOrBlank()) appId else name)
                params.put("appAvatar", appAvatar)
            }
            val domainChecker = host.appletRuntime.domainChecker
            // With no domain checker the safe call yields null, and putting null into a JSONObject
            // removes the key, so "url" is then left out of the result.
            params.put("url", domainChecker?.getCheckedUrl("business"))
            callback.onSuccess(params)
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    override fun apis(): Array<String> {
        return arrayOf(GET_NON_DOMAIN_HTML_PARAMS)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Any other event name falls through without touching the callback.
        when (event) {
            GET_NON_DOMAIN_HTML_PARAMS -> {
                getDomainParams(callback)
            }
        }
    }
}
