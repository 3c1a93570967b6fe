/*
 * Serves two bridge events that POST signed JSON requests to the store's API server: one for the
 * version list of an applet named in the params, one for the applets the current user manages.
 * Both handlers resolve a user id, optionally encrypt it, build a query list and a signed body,
 * and enqueue an OkHttp call. Every call is stored in a shared list so onDestroy can cancel
 * pending ones, and each callback removes its own call. Results go through handler to the
 * ICallback, with the body under "data" or a message under "errMsg".
 */
package com.syvonix.lib.applet.api.handlers2

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.BaseApi
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.addCommonHeaders
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.AppletInfoReqExt
import com.syvonix.lib.applet.rest.model.GetAppletVersionListReq
import com.syvonix.lib.applet.rest.model.GetUserManageAppletListReq
import com.syvonix.lib.applet.utils.CryptoUtils
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class ManageAppletApi(
    private val host: Host
) : BaseApi(host.activity) {

    // Kept separately so onDestroy can tell whether any request was ever made
    private val requestsLazy = lazy { CopyOnWriteArrayList<Call>() }
    /**
     * A CopyOnWriteArrayList is used because OkHttp callbacks remove calls from dispatcher threads
     * while onDestroy may be iterating over the same list.
     */
    private val requests by requestsLazy

    override fun apis(): Array<String> = arrayOf(
        "manageAppletGetList",
        "manageAppletGetVersions"
    )

    /**
     * The when has no else branch, so an event not listed in apis() is dropped and its callback is
     * never called.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "manageAppletGetVersions" -> getAppletVersions(param, callback)
            "manageAppletGetList" -> getAppletList(param, callback)
        }
    }

    /**
     * A cancelled call still reaches onFailure with isCanceled true, and that branch only removes
     * it from the list, so callers of cancelled requests are never notified.
     */
    override fun onDestroy() {
        if (requestsLazy.isInitialized()) {
            requests.forEach { it.cancel() }
            requests.clear()
        }
    }

    /**
     * The target applet comes from param "appId". optString yields "" when the key is absent, and
     * that empty id is still sent.
     */
    private fun getAppletVersions(param: JSONObject, callback: ICallback) {
        FLog.d(javaClass.simpleName, String.format("invoke event:%s, param:%s", "manageAppletGetVersions", param))
        val finStoreConfig = host.finAppInfo.finStoreConfig
        val appConfig = host.finAppConfig
        val targetAppId = param.optString("appId")
        // memberUserId wins when it is non-empty. If both ids are empty or null, onFail is called
        // with no arguments and no request is made.
        val userId = if (appConfig.memberUserId.isNotEmpty()) {
            appConfig.memberUserId
        } else {
            appConfig.userId
        }
        if (userId.isNullOrEmpty()) {
            callback.onFail()
            return
        }

        var encryptedUserId: String? = null
        // When encryption is on but encodeContentBySM returns null or empty, the isNotEmpty check
        // below falls back to sending the plain userId.
        if (finStoreConfig.encryptUserId) {
            encryptedUserId = CryptoUtils.instance.encodeContentBySM(userId)
        }
        val query = ArrayList<AppletInfoReqExt>().apply {
            add(AppletInfoReqExt("apiServer", finStoreConfig.apiServer))
            if (encryptedUserId.isNotEmpty()) {
                add(AppletInfoReqExt("encryptedUserId", encryptedUserId!!))
            } else {
                add(AppletInfoReqExt("userId", userId))
            }
        }

        val data = GetAppletVersionListReq(targetAppId, query)
        // Signing happens before gSon.toJson, so anything generateSign stores on data is
        // serialized into the body.
        data.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        val url = "${finStoreConfig.apiServer}/api/v1/mop/runtime/manage/ver-list"

        val request = Request.Builder()
            .url(url)
            .addCommonHeaders(
                finStoreConfig.sdkKey,
                finStoreConfig.fingerprint,
                finStoreConfig.cryptType
            )
            .post(
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    gSon.toJson(data)
                )
            )
            .build()

        val call = host.getServiceProvider().okHttpUtil.newCall(request)
        // The call is tracked before enqueue so onDestroy can cancel it even if no callback has
        // run yet.
        requests.add(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A cancelled request ends quietly: no failure message, only untracking.
                if (call.isCanceled()) {
                    requests.remove(call)
                    return
                }
                handler.post {
                    val result = JSONObject().apply {
                        put("errMsg", context.getString(R.string.fin_applet_error_code_net_work_error))
                    }
                    callback.onFail(result)
                }
                requests.remove(call)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = JSONObject()
                try {
                    // JSONObject throws on an empty or non-object body, for example "" or "[]",
                    // and the catch turns that into the invalid-data message.
                    if (response.isSuccessful) {
                        val body = response.body()?.string() ?: ""
                        result.put("data", JSONObject(body))
                    } else {
                        // For non-2xx responses, ApiError builds the message, and the failure is
                        // reported through the same errMsg key.
                        val apiError = ApiError.convert(response)
                        result.put("errMsg", apiError.getErrorMsg(context))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.put(
                        "errMsg",
                        context.getString(R.string.fin_applet_error_code_response_data_invalid)
                    )
                }
                handler.post {
                    // The presence of errMsg alone picks onFail or onSuccess. A success result
                    // holds only the data key.
                    if (result.has("errMsg")) {
                        callback.onFail(result)
                    } else {
                        callback.onSuccess(result)
                    }
                }
                requests.remove(call)
            }

        })


    }

    /**
     * Unlike getAppletVersions, the applet id comes from the host's own finAppInfo. param is only
     * logged, and null is accepted.
     */
    private fun getAppletList(param: JSONObject?, callback: ICallback) {
        FLog.d(javaClass.simpleName, String.format("invoke event:%s, param:%s", "manageAppletGetList", param ?: ""))
        val finAppInfo = host.finAppInfo
        val finStoreConfig = finAppInfo.finStoreConfig
        val appConfig = host.finAppConfig
        val appId = finAppInfo.appId
        // Without a host appId, the request is skipped and onFail is called with no arguments.
        if (appId.isNullOrEmpty()) {
            callback.onFail()
            return
        }
        val userId = if (appConfig.memberUserId.isNotEmpty()) {
            appConfig.memberUserId
        } else {
            appConfig.userId
        }
        if (userId.isNullOrEmpty()) {
            callback.onFail()
            return
        }

        var encryptedUserId: String? = null
        if (finStoreConfig.encryptUserId) {
            encryptedUserId = CryptoUtils.instance.encodeContentBySM(userId)
        }
        val query = ArrayList<AppletInfoReqExt>().apply {
            add(AppletInfoReqExt("apiServer", finStoreConfig.apiServer))
            if (encryptedUserId.isNotEmpty()) {
                add(AppletInfoReqExt("encryptedUserId", encryptedUserId!!))
            } else {
                add(AppletInfoReqExt("userId", userId))
            }
        }

        // The body carries the host appId plus the same apiServer and userId or encryptedUserId
        // query as the version request.
        val data = GetUserManageAppletListReq(appId, query)
        data.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        val url = "${finStoreConfig.apiServer}/api/v1/mop/runtime/manage/app-list"

        val request = Request.Builder()
            .url(url)
            .addCommonHeaders(
                finStoreConfig.sdkKey,
                finStoreConfig.fingerprint,
                finStoreConfig.cryptType
            )
            .post(
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    gSon.toJson(data)
                )
            )
            .build()

        val call = host.getServiceProvider().okHttpUtil.newCall(request)
        requests.add(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (call.isCanceled()) {
                    requests.remove(call)
                    return
                }
                handler.post {
                    val result = JSONObject().apply {
                        put("errMsg", context.getString(R.string.fin_applet_error_code_net_work_error))
                    }
                    callback.onFail(result)
                }
                requests.remove(call)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = JSONObject()
                try {
                    if (response.isSuccessful) {
                        val body = response.body()?.string() ?: ""
                        result.put("data", JSONObject(body))
                    } else {
                        val apiError = ApiError.convert(response)
                        result.put("errMsg", apiError.getErrorMsg(context))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.put(
                        "errMsg",
                        context.getString(R.string.fin_applet_error_code_response_data_invalid)
                    )
                }
                handler.post {
                    if (result.has("errMsg")) {
                        callback.onFail(result)
                    } else {
                        callback.onSuccess(result)
                    }
                }

                // Removal runs on the OkHttp thread right after posting, not after the callback
                // has run.
                requests.remove(call)
            }

        })

    }

}
