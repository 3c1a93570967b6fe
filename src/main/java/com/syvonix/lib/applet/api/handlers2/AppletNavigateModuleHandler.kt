/*
 * Handles an applet's requests to open another applet by id or by id plus path, to open one from a
 * QR code, to return to the applet that opened it, and to close itself. Each method first checks
 * its JSON parameters against the running host and fails the callback early on bad input. It then
 * hands the actual navigation to host.invokeAidlServerApi under a named server API, turning a
 * RemoteException into a "fail to navigate" result. Apart from the host, the only state is a
 * lazily built Gson used by navigateToAppWithPath.
 */
package com.syvonix.lib.applet.api.handlers2

import android.app.Activity
import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.IpcApiCallbacks
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ParamUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainHandler
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.json.JSONObject

class AppletNavigateModuleHandler(private val host: Host) {

    /**
     * The Gson instance is created on first access; only navigateToAppWithPath reads it, so the
     * other entry points never build one.
     */
    private val gsonLazy = lazy { Gson() }

    private val gSon: Gson
        get() = gsonLazy.value

    /**
     * 启动某个小程序
     *
     * @param param
     * @param callback
     */
    fun navigateToMiniProgram(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, String.format("invoke event:%s, param:%s", "navigateToMiniProgram", param))
        if (ParamUtils.isNullParam(param)) {
            fail(callback, "param is null")
            return
        }
        // A missing appId falls back to the empty default and is rejected on the next check.
        val appId = param.optString("appId", "")
        if (appId.isEmpty()) {
            fail(callback, "invalid appId")
            return
        }
        // Comparing with host.appId stops a request to open the applet that is already running.
        if (appId == host.appId) {
            fail(callback, "can not navigate to  myself")
            return
        }

        // optString returns an empty string for a missing key, so TextUtils.isEmpty covers both
        // absent and empty info.
        val info = param.optString("info")
        if (TextUtils.isEmpty(info)) {
            fail(callback, "info is null")
            return
        }

        // The block calls navigateToApp on the receiver that invokeAidlServerApi supplies. Success
        // is reported as soon as that call returns without a RemoteException, not when the target
        // applet has finished starting.
        host.invokeAidlServerApi("navigateToApp") {
            try {
                // The host's single-task, single-process and force-update settings are passed on,
                // so the target starts with the same launch mode.
                navigateToApp(appId, info, host.isSingleTask(), host.isSingleProcess(), host.finAppInfo.isForceUpdate)
                callback.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                fail(callback, "fail to navigate")
            }
        }
    }

    /**
     * 返回上一个互跳的小程序(从图标启动没有来源，不能退）。
     * 启动上一个小程序时会带去一个ExtraData(扩展字段)给上一个小程序
     *
     * @param param
     * @param callback
     */
    fun navigateBackMiniProgram(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, String.format("invoke event:%s, param:%s", "navigateBackMiniProgram", param))
        // A blank fromAppId means nothing opened this applet from another applet, so there is
        // nothing to return to.
        val fromAppId = host.finAppInfo.fromAppId
        if (fromAppId.isNullOrBlank()) {
            FLog.d(TAG, "navigateBackMiniProgram fromAppId is $fromAppId")
            fail(callback, "not MiniProgram can navigate back")
            return
        }
        // extra data
        val extraData: Any? = param.opt("extraData")

        host.invokeAidlServerApi("navigateBackApp") {
            try {
                navigateBackApp(
                    host.appId,
                    extraData?.toString() ?: "{}",
                    fromAppId
                )
                // Clearing fromAppId after a successful return means a second back request fails
                // its blank check instead of navigating again.
                host.finAppInfo.fromAppId = null
                callback.onSuccess(null)
                // The callback fires before closeApplet, so it runs while this applet is still
                // open.
                host.closeApplet()
            } catch (e: RemoteException) {
                e.printStackTrace()
                fail(callback, "fail to navigate")
            }
        }
    }

    /**
     * 跳转小程序
     */
    fun navigateToAppletFromQrCode(qrCode: String, callback: ICallback?) {
        // The callback is optional here; when it is null, both success and failure go unreported.
        FLog.i(TAG, "invoke navigateToAppletFromQrCode, qrCode: $qrCode")
        host.invokeAidlServerApi("navigateToAppByQrCode") {
            try {
                // Unlike navigateToMiniProgram, no force-update flag is passed for QR-code
                // launches.
                navigateToAppByQrCode(qrCode, host.isSingleTask(), host.isSingleProcess())
                callback?.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback?.let { fail(it, "fail to navigate") }
            }
        }
    }

    fun closeMiniProgram(callback: ICallback) {
        FLog.e(TAG, "invoke mini-close")
        // Component hosts reject the close request before anything is torn down.
        if (host.isComponent()) {
            fail(callback, "not supported")
            return
        }
        // The applet closes locally at once, and the server is told to finish it 500 ms later. A
        // RemoteException from that later call is only printed, because the callback has already
        // succeeded.
        host.closeApplet()
        MainHandler.getHandler().postDelayed({
            host.invokeAidlServerApi("finishRunningApplet") {
                try {
                    finishRunningApplet(host.appId)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }, 500)
        // Success is reported immediately, before the delayed server call has run.
        callback.onSuccess(null)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        // Only a non-OK result is reported, as a cancel-style failure; RESULT_OK leaves the
        // callback untouched.
        if (resultCode != Activity.RESULT_OK) {
            callback.cancelAsFail()
        }
    }

    fun navigateToAppWithPath(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, String.format("invoke event:%s, param:%s", "navigateToMiniProgram", param))
        if (ParamUtils.isNullParam(param)) {
            fail(callback, "param is null")
            return
        }
        val appId = param.optString("appId", "")
        if (appId.isEmpty()) {
            fail(callback, "invalid appId")
            return
        }
        val currentAppId = host.appId
        if (appId == currentAppId) {
            fail(callback, "can not navigate to  myself")
            return
        }
        // The literal string "null" counts as no path, because optString turns a JSON null into
        // that text.
        val path = param.optString("path", "")
        val dest = if (path == "null") {
            ""
        } else {
            path
        }
        var query: String? = null
        // "pages/a?id=1" gives startPage "pages/a" and query "id=1"; a path without "?" keeps the
        // whole path as the page and leaves query null.
        val startPage = dest.substringBefore("?", dest)
        val startParams = dest.substringAfter("?", "")
        if (startParams.isNotEmpty()) {
            query = startParams
        }
        // The caller's appId always goes into extra. extraData is reparsed into a Gson tree so
        // that it serializes as nested JSON inside params.
        val extra = com.google.gson.JsonObject().apply {
            add("appId", JsonPrimitive(currentAppId))
            param.opt("extraData")?.also {
                add("extraData", gSon.fromJson(it.toString(), JsonElement::class.java))
            }
        }
        val params =
            FinAppInfo.StartParams(path = startPage, query = query, redirect = null, extra = extra)

        host.invokeAidlServerApi("navigateToApp") {
            try {
                val finAppInfo = host.finAppInfo
                val apiServer = finAppInfo.finStoreConfig.apiServer
                // When no API server is configured, the navigation is resolved by
                // navigateToAppWithParams. Otherwise navigateToAppOnServer also receives that
                // server and the caller's appId.
                if (TextUtils.isEmpty(apiServer)) {
                    navigateToAppWithParams(
                        finAppInfo.requestType,
                        appId,
                        gSon.toJson(params),
                        finAppInfo.extraData,
                        host.isSingleTask(),
                        host.isSingleProcess(),
                        finAppInfo.isForceUpdate,
                        object : IpcApiCallbacks.IpcCallbackStub() {
                            // The IPC result is posted to the main thread before the ICallback is
                            // touched; a null message fails with an empty string.
                            override fun onFail(errorCode: Int, message: String?) {
                                MainHandler.runOnMainThread {
                                    fail(callback, message ?: "")
                                }
                            }

                            // A cancel from the IPC side reports nothing, so the callback stays
                            // unanswered.
                            override fun onCancel() {
                            }

                            override fun onSuccess(result: String?) {
                                MainHandler.runOnMainThread {
                                    // A null or non-JSON result makes JSONObject throw; that is
                                    // caught, and onSuccess then receives null instead of an
                                    // object.
                                    val json = try {
                                        JSONObject(result ?: "")
                                    } catch (_: Exception) {
                                        null
                                    }
                                    callback.onSuccess(json)
                                }
                            }
                        })
                } else {
                    navigateToAppOnServer(
                        finAppInfo.requestType,
                        apiServer,
                        appId,
                        gSon.toJson(params),
                        currentAppId,
                        finAppInfo.extraData,
                        host.isSingleTask(),
                        host.isSingleProcess(),
                        finAppInfo.isForceUpdate,
                        object : IpcApiCallbacks.IpcCallbackStub() {
                            // Same main-thread failure handling as the local branch.
                            override fun onFail(errorCode: Int, message: String?) {
                                MainHandler.runOnMainThread {
                                    fail(callback, message ?: "")
                                }
                            }

                            override fun onCancel() {
                            }

                            override fun onSuccess(result: String?) {
                                MainHandler.runOnMainThread {
                                    // Same parsing as above: an unparsable result still counts as
                                    // success, with a null payload.
                                    val json = try {
                                        JSONObject(result ?: "")
                                    } catch (_: Exception) {
                                        null
                                    }
                                    callback.onSuccess(json)
                                }
                            }
                        })
                }
            } catch (e: RemoteException) {
                // A RemoteException from either branch's launch call ends in one generic failure.
                e.printStackTrace()
                fail(callback, "fail to navigate")
            }
        }
    }

    companion object {

        private const val TAG = "AppletNavigateModuleHandler"
    }
}
