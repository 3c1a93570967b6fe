/*
 * Serves "getUserProfile" by asking the user for the "scope.userInfo" permission and then
 * forwarding the request over IPC to the host process. requestProfile asks AppletScopeManager
 * first. Only on consent does it check that a profile handler class is configured, and without one
 * it reports the call as unimplemented. With a handler, the app info is serialized to JSON without
 * the fields SensitiveFieldExclusion skips. That JSON is passed with the app id through
 * host.invokeApi, whose stub relays the remote answer to the applet's callback. A refusal ends in
 * authDeny.
 */
package com.syvonix.lib.applet.api.profile

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiUnimplemented
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.IpcApiCallbacks
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import org.json.JSONObject

class GetUserProfileApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val API_GET_USER_PROFILE = "getUserProfile"
    }

    // Leaves the bulky package data out of the app info sent to the host process.
    private class SensitiveFieldExclusion : ExclusionStrategy {
        override fun shouldSkipClass(clazz: Class<*>): Boolean = false

        override fun shouldSkipField(f: FieldAttributes): Boolean {
            f.apply {
                // Matching is by field name alone, so a field named appJson, packages or info in
                // any nested class of the serialized object is dropped as well.
                return "appJson" == name || "packages" == name || "info" == name
            }
        }
    }

    override fun apis(): Array<String> {
        return arrayOf(API_GET_USER_PROFILE)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_GET_USER_PROFILE -> requestProfile(event, callback)
        }
    }

    private fun requestProfile(event: String, callback: ICallback) {
        val scopeManager = AppletScopeManager(context, host.appId)
        scopeManager.requestScope(
            host, ScopeRequest().apply {
                addScope("scope.userInfo")
                alwaysRequest = true
            }) { isAuth ->
            if (isAuth) {
                // This check runs after consent, so the user is still asked for the scope even
                // when no handler is configured.
                if (host.finAppConfig.getUserProfileHandlerClass.isNullOrEmpty()) {
                    apiUnimplemented(callback, event)
                    return@requestScope
                }
                host.invokeApi(API_GET_USER_PROFILE) {
                    getUserProfile(
                        host.appId,
                        GsonBuilder().setExclusionStrategies(SensitiveFieldExclusion())
                            .create().toJson(host.finAppInfo).also {
                                // Only the length of the JSON is logged, not its contents.
                                FLog.i(
                                    "InnerApi",
                                    "AIDL-getUserProfile-appId:${host.appId}, finAppInfoJson.length:${it.length}"
                                )
                            }, object : IpcApiCallbacks.IpcCallbackStub() {

                            override fun onSuccess(data: String?) {
                                // A null reply counts as failure. A non-null reply is parsed with
                                // the JSONObject constructor, which throws JSONException if the
                                // text is not a JSON object.
                                if (data != null) {
                                    callback.onSuccess(JSONObject(data))
                                } else {
                                    callback.onFail(apiFail(event))
                                }
                            }

                            override fun onFail(code: Int, message: String?) {
                                // A null or empty message gives the generic failure for the event,
                                // and otherwise the remote message is passed on.
                                if (message == null || message.isEmpty()) {
                                    callback.onFail(apiFail(event))
                                } else {
                                    callback.onFail(apiFail(event, message))
                                }
                            }

                            // A cancellation from the host side sends nothing to the applet's
                            // callback.
                            override fun onCancel() {
                            }

                        })
                }
            } else {
                authDeny(callback, event)
            }
        }
    }
}
