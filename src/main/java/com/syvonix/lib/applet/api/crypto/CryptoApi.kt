/*
 * Exposes two applet APIs: SM encryption of a plain-text string and retrieval of the latest user
 * crypto key. A key request is first served from a key held in this instance; when there is none
 * or it has expired, the key is fetched either from the host process over IPC or from the REST
 * service, depending on the app's request type. Both routes store the fetched key before replying
 * with its four fields. Both routes also turn errors into a single "code message" string passed to
 * fail.
 */
package com.syvonix.lib.applet.api.crypto

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.IpcApiCallbacks
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net.http.HttpCall
import com.syvonix.lib.applet.net.http.HttpCallback
import com.syvonix.lib.applet.net.http.HttpResponse
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.UserCryptoKey
import com.syvonix.lib.applet.rest.model.UserCryptoKeyReq
import com.syvonix.lib.applet.rest.model.UserCryptoKeyResp
import com.syvonix.lib.applet.rest.service.ApiServiceProvider
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.utils.CryptoUtil
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import org.json.JSONObject

class CryptoApi(private val host: Host) : BaseApi(host.activity) {

    /**
     * Used only when serializing finAppInfo for the IPC request, so the appJson, packages and info
     * fields are left out of the JSON sent. Because it matches by field name alone, a field with
     * one of these names in any nested class is skipped as well.
     */
    private class FieldExclusionStrategy : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean {
            return f.name == "appJson" || f.name == "packages" || f.name == "info"
        }

        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            return false
        }
    }

    companion object {
        private const val LATEST_KEY = "getLatestUserKey"
        private const val SM4_ENCRYPT = "sm4Encrypt"
    }

    override fun apis(): Array<String> {
        return arrayOf(LATEST_KEY, SM4_ENCRYPT)
    }

    /**
     * Events not listed in apis() match no branch, so the callback is never invoked for them.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            LATEST_KEY -> fetchLatestUserKey(callback)
            SM4_ENCRYPT -> encryptContent(param, callback)
        }
    }

    /**
     * Set only through onCache after a successful fetch, so the first key request on a new
     * instance always goes to IPC or the network.
     */
    private var cryptoKey: UserCryptoKey? = null

    private fun encryptContent(param: JSONObject, callback: ICallback) {
        // optString yields an empty string for a missing key, so an absent plainText and an empty
        // one are rejected the same way.
        val plainText = param.optString("plainText")
        if (plainText.isEmpty()) {
            fail(
                callback,
                "plainText is empty"
            )
            return
        }
        val result = CryptoUtil.getInstance().encodeContentBySM(plainText)
        // A null or empty encoder result is treated as failure rather than returned as an empty
        // result.
        if (result.isNullOrEmpty()) {
            fail(callback, "encrypt failed")
        } else {
            callback.onSuccess(JSONObject().apply {
                put("result", result)
            })
        }
    }

    private fun fetchLatestUserKey(callback: ICallback) {
        val onSuccess: (UserCryptoKey) -> Unit = { userCryptoKey ->
            FLog.d("InnerApi", "getLatestUserKey onSuccess")
            callback.onSuccess(JSONObject().apply {
                put("encryptKey", userCryptoKey.encryptKey)
                put("iv", userCryptoKey.iv)
                put("version", userCryptoKey.version)
                put("expireTime", userCryptoKey.expireTime)
            })
        }
        // The code and message are joined into one string, so an onFailure(-1, null) call reaches
        // the caller as "-1 null".
        val onFailure: (Int, String?) -> Unit = { code: Int, msg: String? ->
            FLog.d("InnerApi", "getLatestUserKey onFailure $code $msg")
            fail(callback, "$code $msg")
        }
        // Stores the fetched key before replying, so later calls reuse it until its expireTime
        // passes.
        val onCache = { key: UserCryptoKey ->
            cryptoKey = key
            onSuccess(key)
        }
        // Reuse the cached key while it has not expired
        val cFetch = cryptoKey
        // The key counts as still valid only while expireTime is later than
        // System.currentTimeMillis(), so expireTime is compared as epoch milliseconds.
        if (cFetch != null && cFetch.expireTime > System.currentTimeMillis()) {
            onSuccess(cFetch)
        } else {
            val finAppInfo = host.finAppInfo
            val requestType = finAppInfo.requestType
            // When the app's request type equals the LOCAL_INTERFACE name, the host process
            // supplies the key over IPC; every other type uses the REST service.
            if (requestType == IFinAppletRequest.Type.LOCAL_INTERFACE.name) {
                host.callIpcApi("getLatestUserKey") {
                    requestUserCryptoKey(
                        GsonBuilder().setExclusionStrategies(FieldExclusionStrategy()).create()
                            .toJson(finAppInfo),
                        object : IpcApiCallbacks.IpcCallbackStub() {
                            override fun onError(code: Int, msg: String?) {
                                onFailure(code, msg)
                            }

                            override fun onCancel() {
                                onFailure(-1, "Canceled")
                            }

                            override fun onSuccess(result: String) {
                                // The IPC result is expected to be JSON in UserCryptoKey shape; it
                                // is passed to onCache so it is stored like a REST result.
                                val data = gSon.fromJson(result, UserCryptoKey::class.java)
                                onCache(data)
                            }
                        })
                }
            } else {
                val storeConfig = finAppInfo.finStoreConfig
                var userId = host.finAppConfig.userId
                var encryptUserId: String? = null
                // With encryptUserId set, the user id is sent only as its SM-encrypted form and
                // the plain userId field is sent as null.
                if (storeConfig.encryptUserId) {
                    encryptUserId = CryptoUtil.getInstance().encodeContentBySM(userId)
                    userId = null
                }
                ApiServiceProvider.getApiService().let { r ->
                    val reqInfo = gSon.toJson(storeConfig)
                    val body =
                        UserCryptoKeyReq(finAppInfo.appId, userId, encryptUserId).apply {
                            generateSign(
                                storeConfig.sdkSecret,
                                storeConfig.cryptType
                            )
                        }
                    // The same onFailure lambda handles both the missing-data case and the HTTP
                    // error case.
                    r.getUserCryptoKey(reqInfo, body).enqueue(KeyRequestCallback(onFailure, onCache, onFailure))
                }
            }
        }
    }

    private class KeyRequestCallback(
        private val errorHandler: (Int, String?) -> Unit,
        private val cacheHandler: (UserCryptoKey) -> Unit,
        private val failureHandler: (Int, String?) -> Unit,
    ) : HttpCallback<ApiResponse<UserCryptoKeyResp>> {
        override fun onResponse(
            call: HttpCall<ApiResponse<UserCryptoKeyResp>>,
            response: HttpResponse<ApiResponse<UserCryptoKeyResp>>
        ) {
            if (response.isSuccessful()) {
                // A successful response can still carry null data, which is reported as code -1
                // rather than being stored.
                val info = (response.body() as ApiResponse<UserCryptoKeyResp>).data
                if (info == null) {
                    errorHandler(-1, "UserCryptoKeyResp is null")
                } else {
                    cacheHandler(
                        UserCryptoKey(
                            info.encryptKey,
                            info.iv,
                            info.version,
                            info.expireTime
                        )
                    )
                }
            } else {
                FLog.d("RestUtil", "response is not successful:$response")
                val apiError = ApiError.convert(response)
                var errorMsg = apiError.errorMsg
                // A blank errorMsg from ApiError falls back to bodyError, so the caller gets the
                // raw error body text instead.
                if (errorMsg.isBlank()) {
                    errorMsg = apiError.bodyError
                }
                val userThrowable = Throwable(errorMsg)
                failureHandler(apiError.errorCode, errorMsg)
            }
        }

        override fun onFailure(call: HttpCall<ApiResponse<UserCryptoKeyResp>>, t: Throwable) {
            FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
            // Transport failures always report code -1 with a null message; the throwable's text
            // goes only to the log.
            failureHandler(-1, null)
        }
    }
}
