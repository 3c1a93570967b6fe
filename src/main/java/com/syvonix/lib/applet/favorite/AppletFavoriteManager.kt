/*
 * Keeps an in-memory cache of whether a user has favorited an applet, and talks to the store
 * service to read, add, remove and list favorites. Every network method takes the user id from
 * host.finAppConfig, may swap it for an encoded form, serializes finStoreConfig with gSon.toJson
 * and enqueues a call. A transport failure or a non-successful response leads to exactly one retry
 * through a second service method, and that retry's result is final. Successful status fetches,
 * adds and removes write into the shared entries list, which isFavorite then reads.
 * fetchFavoriteStatus reports nothing to its caller, so its result shows up only through a later
 * isFavorite lookup.
 */
package com.syvonix.lib.applet.favorite

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.favorite2.AppletFavorite
import com.syvonix.lib.applet.modules.favorite.req.AppletFavoriteStateChangeReq
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateChangeResp
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateResp
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net.http.ApiCallback
import com.syvonix.lib.applet.net.http.HttpCall
import com.syvonix.lib.applet.net.http.HttpResponse
import com.syvonix.lib.applet.remote.api.ApiServiceProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.utils.CryptoUtils

import java.util.Vector

/**
 * Reachable only through Holder.instance because the constructor is private, so all callers share
 * one entries cache.
 */
internal class AppletFavoriteManager private constructor() {

    companion object Holder {

        /**
         * by lazy uses synchronized initialization by default, so concurrent first accesses still
         * create a single manager.
         */
        val instance by lazy {
            AppletFavoriteManager()
        }

    }

    /**
     * Cache of known favorite states, keyed by the userId and appId pair. Every write in this
     * class first removes an existing match found by findEntry and then appends, so a sequential
     * run leaves at most one entry per pair. Vector synchronizes each single method call on its
     * own.
     */
    private val entries = Vector<AppletFavorite>()

    /**
     * Scans the list and returns the first entry whose userId and appId both equal the arguments.
     * A null for either argument returns null without scanning, so null ids never match a cached
     * entry.
     */
    private fun findEntry(userId: String?, appId: String?): AppletFavorite? {
        return if (userId == null || appId == null) {
            null
        } else {
            entries.firstOrNull { it.userId == userId && it.appId == appId }
        }
    }

    /**
     * Returns a three-way answer: null when nothing is cached for the pair or either id is null,
     * otherwise the stored state. Callers must treat null as unknown rather than as false.
     */
    fun isFavorite(userId: String?, appId: String?): Boolean? {
        val entry = findEntry(userId, appId) ?: return null
        return entry.state
    }

    /**
     * Refreshes the cached state for the current user and host.appId in the background; it returns
     * at once and calls no callback. The request is skipped when the applet is opened offline or
     * is not of type "release", when the favorite menu is hidden and
     * fetchFavoriteStatusWhenHideFavoriteMenu is not true, or when either id is empty.
     */
    fun fetchFavoriteStatus(host: Host) {
        val finStoreConfig = host.finAppInfo.finStoreConfig
        // 不在线列表打开，或者非release 小程序
        if (finStoreConfig.isOffline || host.finAppInfo.appType != "release") return

        val favoriteMenuIsHide = host.finAppConfig.uiConfig.isHideFavoriteMenu
        // A null setting counts as false, so a hidden menu suppresses the fetch unless the flag is
        // explicitly true.
        val fetchFavoriteStatus = host.finAppConfig.fetchFavoriteStatusWhenHideFavoriteMenu ?: false

        // 菜单被设置隐藏的，并且没有设置获取状态
        if (favoriteMenuIsHide && !fetchFavoriteStatus) {
            return
        }

        // A missing userId becomes an empty string, which the check below turns into an early
        // return.
        val userId = host.finAppConfig.userId ?: ""
        val appId = host.appId

        if (userId.isEmpty() || appId.isEmpty()) {
            return
        }
        val encryptedUserId: String
        val newUserId: String

        // Exactly one of the two id fields carries the user. With encryptUserId, the plain id is
        // left empty and the encodeContentBySM result is sent; otherwise the plain id is sent and
        // the encoded field is left empty. For userId "u1" with encryptUserId false, newUserId is
        // "u1".
        if (finStoreConfig.encryptUserId) {
            encryptedUserId = CryptoUtils.provider.getCrypto().encodeContentBySM(userId)
            newUserId = ""
        } else {
            encryptedUserId = ""
            newUserId = userId
        }

        // The store config travels as a string made by gSon.toJson, alongside appId and the two id
        // fields.
        val call = ApiServiceProvider.getService().let {
            val storeConfig = gSon.toJson(finStoreConfig)
            it.fetchFavoriteStatus(storeConfig, appId, newUserId, encryptedUserId)
        }
        // A transport failure and a non-successful response each lead to one retry; a successful
        // response with data updates the cache.
        call.enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateResp>> {
            override fun onFailure(call: HttpCall<ApiResponse<AppletFavoriteStateResp>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                // The retry goes through fetchFavoriteState rather than fetchFavoriteStatus and
                // reuses the same appId and id fields. Its own failure is only logged and is not
                // retried again.
                val retryCall = ApiServiceProvider.getService().let {
                    val storeConfig = gSon.toJson(finStoreConfig)
                    it.fetchFavoriteState(storeConfig, appId, newUserId, encryptedUserId)
                }
                retryCall.enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateResp>> {
                    override fun onFailure(call: HttpCall<ApiResponse<AppletFavoriteStateResp>>, t: Throwable) {
                        FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                        t.localizedMessage
                    }

                    override fun onResponse(
                        call: HttpCall<ApiResponse<AppletFavoriteStateResp>>,
                        response: HttpResponse<ApiResponse<AppletFavoriteStateResp>>
                    ) {
                        // Same cache update as the first attempt; a null data field leaves the
                        // cache untouched.
                        if (response.isSuccessful) {
                            (response.body as ApiResponse<AppletFavoriteStateResp>).data?.let {
                                val favorite = AppletFavorite(userId, appId, it.isFavorite)
                                // Removing any existing entry before adding keeps one entry per
                                // user and app, so isFavorite reads the newest state.
                                findEntry(userId, appId)?.let { entries.remove(it) }
                                entries.add(favorite)
                            }
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            val apiError = ApiError.convert(response)
                            val error = if (apiError.errorMsg.isBlank()) {
                                apiError.bodyError
                            } else {
                                apiError.errorMsg
                            }
                            Throwable(error).localizedMessage
                        }
                    }
                })
            }

            override fun onResponse(
                call: HttpCall<ApiResponse<AppletFavoriteStateResp>>,
                response: HttpResponse<ApiResponse<AppletFavoriteStateResp>>
            ) {
                // A successful status with a null data field writes nothing, so isFavorite keeps
                // returning whatever was cached before, or null.
                if (response.isSuccessful) {
                    (response.body as ApiResponse<AppletFavoriteStateResp>).data?.let {
                        // The entry takes its state from the server's isFavorite value, for the
                        // userId and appId captured when the method was called.
                        val favorite = AppletFavorite(userId, appId, it.isFavorite)
                        findEntry(userId, appId)?.let { entries.remove(it) }
                        entries.add(favorite)
                    }
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    // ApiError.convert builds an error from the non-successful response. errorMsg
                    // is preferred, and bodyError is used when errorMsg is blank; an errorMsg made
                    // only of spaces counts as blank and falls back to bodyError.
                    val apiError = ApiError.convert(response)
                    val error = if (apiError.errorMsg.isBlank()) {
                        apiError.bodyError
                    } else {
                        apiError.errorMsg
                    }
                    Throwable(error)
                    // A non-successful first response is retried once through fetchFavoriteState,
                    // just like a transport failure.
                    val retryCall = ApiServiceProvider.getService().let {
                        val storeConfig = gSon.toJson(finStoreConfig)
                        it.fetchFavoriteState(storeConfig, appId, newUserId, encryptedUserId)
                    }
                    retryCall.enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateResp>> {
                        override fun onFailure(call: HttpCall<ApiResponse<AppletFavoriteStateResp>>, t: Throwable) {
                            FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                            t.localizedMessage
                        }

                        override fun onResponse(
                            call: HttpCall<ApiResponse<AppletFavoriteStateResp>>,
                            response: HttpResponse<ApiResponse<AppletFavoriteStateResp>>
                        ) {
                            // Retry result: success with data updates the cache; anything else is
                            // logged and ends the attempt.
                            if (response.isSuccessful) {
                                (response.body as ApiResponse<AppletFavoriteStateResp>).data?.let {
                                    val favorite = AppletFavorite(userId, appId, it.isFavorite)
                                    findEntry(userId, appId)?.let { entries.remove(it) }
                                    entries.add(favorite)
                                }
                            } else {
                                FLog.d("RestUtil", "response is not successful:$response")
                                val apiError = ApiError.convert(response)
                                val error = if (apiError.errorMsg.isBlank()) {
                                    apiError.bodyError
                                } else {
                                    apiError.errorMsg
                                }
                                Throwable(error).localizedMessage
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * Wrapper that removes the favorite for host.appId, with the same checks and error codes as
     * removeFavorite.
     */
    fun removeFavoriteOfCurrentApp(host: Host, callback: FinCallback<Any?>) {
        removeFavorite(host.appId, host, callback)
    }

    /**
     * Marks host.appId as favorited for the current user on the server and caches true once a
     * request succeeds. The callback gets exactly one result per call: -1 when offline or not
     * "release", -2 when the user id is empty, -3 when the retry fails in transport, the ApiError
     * code when the retry gets a non-successful response, or onSuccess(null).
     */
    fun addFavorite(host: Host, callback: FinCallback<Any?>) {
        val finStoreConfig = host.finAppInfo.finStoreConfig
        if (finStoreConfig.isOffline || host.finAppInfo.appType != "release") {
            callback.onError(-1, "Applet not release type!")
            return
        }
        // A null userId is treated as empty and rejected with code -2 before any request is built.
        val userId = host.finAppConfig.userId ?: ""
        if (userId.isEmpty()) {
            callback.onError(-2, "User id must not be empty!")
            return
        }
        val encryptedUserId: String
        val newUserId: String

        // Same id split as in fetchFavoriteStatus: only one of the two fields holds the user.
        if (finStoreConfig.encryptUserId) {
            encryptedUserId = CryptoUtils.provider.getCrypto().encodeContentBySM(userId)
            newUserId = ""
        } else {
            encryptedUserId = ""
            newUserId = userId
        }

        val appId = host.appId
        // The request object is built once and shared by the first call and the retry, so both
        // carry the same fields.
        val request = AppletFavoriteStateChangeReq(appId, newUserId, encryptedUserId)
        val call = ApiServiceProvider.getService().let {
            val storeConfig = gSon.toJson(finStoreConfig)
            // Signing runs inside let before addFavorite receives the request, so the request is
            // signed before it goes to the service. It is not signed again for the retry.
            request.generateSign(finStoreConfig.sdkSecret,finStoreConfig.cryptType)
            it.addFavorite(storeConfig, request)
        }
        // First attempt. A transport failure and a non-successful response both fall through to
        // one retryAddFavorite call.
        call.enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {

            override fun onFailure(call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                val retryCall = ApiServiceProvider.getService().let {
                    val storeConfig = gSon.toJson(finStoreConfig)
                    // retryAddFavorite gets the already signed request and a freshly serialized
                    // store config.
                    it.retryAddFavorite(storeConfig, request)
                }
                retryCall.enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
                    override fun onFailure(call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                        FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                        // A transport failure on the retry ends the operation with code -3 and the
                        // throwable's localized message, which can be null.
                        callback.onError(-3, t.localizedMessage)
                    }

                    override fun onResponse(
                        call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>,
                        response: HttpResponse<ApiResponse<AppletFavoriteStateChangeResp>>
                    ) {
                        // Success sets the cache to true whatever the response payload holds, then
                        // reports onSuccess(null).
                        if (response.isSuccessful) {
                            (response.body as ApiResponse<AppletFavoriteStateChangeResp>).let {
                                val favorite = AppletFavorite(userId, appId, true)
                                findEntry(userId, appId)?.let { entries.remove(it) }
                                entries.add(favorite)
                                callback.onSuccess(null)
                            }
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            val apiError = ApiError.convert(response)
                            val error = if (apiError.errorMsg.isBlank()) {
                                apiError.bodyError
                            } else {
                                apiError.errorMsg
                            }
                            Throwable(error)
                            // Error code and message both come from ApiError, with host.activity
                            // passed to each lookup.
                            callback.onError(apiError.getErrorLocalCode(host.activity),  apiError.getErrorMsg(host.activity))
                        }
                    }
                })
            }

            override fun onResponse(
                call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>,
                response: HttpResponse<ApiResponse<AppletFavoriteStateChangeResp>>
            ) {
                // Unlike fetchFavoriteStatus, success here ignores the response data: an accepted
                // request alone caches true.
                if (response.isSuccessful) {
                    (response.body as ApiResponse<AppletFavoriteStateChangeResp>).let {
                        val favorite = AppletFavorite(userId, appId, true)
                        findEntry(userId, appId)?.let { entries.remove(it) }
                        entries.add(favorite)
                        callback.onSuccess(null)
                    }
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val apiError = ApiError.convert(response)
                    val error = if (apiError.errorMsg.isBlank()) {
                        apiError.bodyError
                    } else {
                        apiError.errorMsg
                    }
                    Throwable(error)
                    // A non-successful first response is retried once with the same signed
                    // request.
                    val retryCall = ApiServiceProvider.getService().let {
                        val storeConfig = gSon.toJson(finStoreConfig)
                        it.retryAddFavorite(storeConfig, request)
                    }
                    retryCall.enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
                        override fun onFailure(call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                            FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                            callback.onError(-3, t.localizedMessage)
                        }

                        override fun onResponse(
                            call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>,
                            response: HttpResponse<ApiResponse<AppletFavoriteStateChangeResp>>
                        ) {
                            // The retry's success path matches the first attempt: the cache is set
                            // to true, then onSuccess(null).
                            if (response.isSuccessful) {
                                (response.body as ApiResponse<AppletFavoriteStateChangeResp>).let {
                                    val favorite = AppletFavorite(userId, appId, true)
                                    findEntry(userId, appId)?.let { entries.remove(it) }
                                    entries.add(favorite)
                                    callback.onSuccess(null)
                                }
                            } else {
                                FLog.d("RestUtil", "response is not successful:$response")
                                val apiError = ApiError.convert(response)
                                val error = if (apiError.errorMsg.isBlank()) {
                                    apiError.bodyError
                                } else {
                                    apiError.errorMsg
                                }
                                Throwable(error)
                                // Only the retry reports server errors to the callback; the first
                                // attempt's error is only logged.
                                callback.onError(apiError.getErrorLocalCode(host.activity),  apiError.getErrorMsg(host.activity))
                            }
                        }
                    })
                }
            }
        })

    }

    /**
     * Removes the favorite for the given appId, which need not be the host's own app, and caches
     * false for that appId and the current user on success. Guards, retry flow and callback codes
     * match addFavorite: -1, -2, -3 or the ApiError code, else onSuccess(null).
     */
    fun removeFavorite(appId: String, host: Host, callback: FinCallback<Any?>) {
        val finStoreConfig = host.finAppInfo.finStoreConfig
        if (finStoreConfig.isOffline || host.finAppInfo.appType != "release") {
            callback.onError(-1, "Applet not release type!")
            return
        }
        val userId = host.finAppConfig.userId ?: ""
        if (userId.isEmpty()) {
            callback.onError(-2, "User id must not be empty!")
            return
        }
        val encryptedUserId: String
        val newUserId: String

        if (finStoreConfig.encryptUserId) {
            encryptedUserId = CryptoUtils.provider.getCrypto().encodeContentBySM(userId)
            newUserId = ""
        } else {
            encryptedUserId = ""
            newUserId = userId
        }

        // appId comes from the parameter, not from host.appId, so the cache entry written later is
        // keyed by it too.
        val request = AppletFavoriteStateChangeReq(appId, newUserId, encryptedUserId)
        val call = ApiServiceProvider.getService().let {
            val storeConfig = gSon.toJson(finStoreConfig)
            // Signed once here; retryRemoveFavorite reuses the signed request.
            request.generateSign(finStoreConfig.sdkSecret,finStoreConfig.cryptType)
            it.removeFavorite(storeConfig, request)
        }
        call.enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {

            override fun onFailure(call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                val retryCall = ApiServiceProvider.getService().let {
                    val storeConfig = gSon.toJson(finStoreConfig)
                    // Fallback after a transport failure on the first removal call, with the same
                    // request object.
                    it.retryRemoveFavorite(storeConfig, request)
                }
                retryCall.enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
                    override fun onFailure(call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                        FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                        callback.onError(-3, t.localizedMessage)
                    }

                    override fun onResponse(
                        call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>,
                        response: HttpResponse<ApiResponse<AppletFavoriteStateChangeResp>>
                    ) {
                        if (response.isSuccessful) {
                            (response.body as ApiResponse<AppletFavoriteStateChangeResp>).let {
                                // Caching false instead of deleting the entry lets isFavorite
                                // report a known false rather than null.
                                val favorite = AppletFavorite(userId, appId, false)
                                findEntry(userId, appId)?.let { entries.remove(it) }
                                entries.add(favorite)
                                callback.onSuccess(null)
                            }
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            val apiError = ApiError.convert(response)
                            val error = if (apiError.errorMsg.isBlank()) {
                                apiError.bodyError
                            } else {
                                apiError.errorMsg
                            }
                            Throwable(error)
                            // A non-successful retry passes the ApiError code and message, looked
                            // up with host.activity, to the callback.
                            callback.onError(apiError.getErrorLocalCode(host.activity),  apiError.getErrorMsg(host.activity))
                        }
                    }
                })
            }

            override fun onResponse(
                call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>,
                response: HttpResponse<ApiResponse<AppletFavoriteStateChangeResp>>
            ) {
                // A successful first attempt caches false and reports success without any retry.
                if (response.isSuccessful) {
                    (response.body as ApiResponse<AppletFavoriteStateChangeResp>).let {
                        val favorite = AppletFavorite(userId, appId, false)
                        findEntry(userId, appId)?.let { entries.remove(it) }
                        entries.add(favorite)
                        callback.onSuccess(null)
                    }
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val apiError = ApiError.convert(response)
                    val error = if (apiError.errorMsg.isBlank()) {
                        apiError.bodyError
                    } else {
                        apiError.errorMsg
                    }
                    Throwable(error)
                    // Second and last attempt after a non-successful first response.
                    val retryCall = ApiServiceProvider.getService().let {
                        val storeConfig = gSon.toJson(finStoreConfig)
                        it.retryRemoveFavorite(storeConfig, request)
                    }
                    retryCall.enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
                        override fun onFailure(call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                            FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                            callback.onError(-3, t.localizedMessage)
                        }

                        override fun onResponse(
                            call: HttpCall<ApiResponse<AppletFavoriteStateChangeResp>>,
                            response: HttpResponse<ApiResponse<AppletFavoriteStateChangeResp>>
                        ) {
                            if (response.isSuccessful) {
                                (response.body as ApiResponse<AppletFavoriteStateChangeResp>).let {
                                    // The retry's success caches false for the same pair,
                                    // replacing any earlier true.
                                    val favorite = AppletFavorite(userId, appId, false)
                                    findEntry(userId, appId)?.let { entries.remove(it) }
                                    entries.add(favorite)
                                    callback.onSuccess(null)
                                }
                            } else {
                                FLog.d("RestUtil", "response is not successful:$response")
                                val apiError = ApiError.convert(response)
                                val error = if (apiError.errorMsg.isBlank()) {
                                    apiError.bodyError
                                } else {
                                    apiError.errorMsg
                                }
                                Throwable(error)
                                callback.onError(apiError.getErrorLocalCode(host.activity),  apiError.getErrorMsg(host.activity))
                            }
                        }
                    })
                }
            }
        })

    }

    /**
     * Loads one page of the user's favorite applets and passes the data to onSuccess. Any failure
     * after the single retry, or an empty user id, calls onError with no details. Unlike the other
     * requests, it has no offline or "release" check and does not touch the cache.
     */
    fun fetchFavoriteList(
        host: Host, page: Int?, size: Int?,
        onSuccess: (FavoriteAppletListResp) -> Unit, onError: () -> Unit
    ) {
        // Null and empty user ids both call onError synchronously, before any request.
        val userId = host.finAppConfig.userId ?: ""
        if (userId.isEmpty()) {
            onError()
            return
        }

        val finStoreConfig = host.finAppInfo.finStoreConfig
        val encryptedUserId: String
        val newUserId: String
        if (finStoreConfig.encryptUserId) {
            encryptedUserId = CryptoUtils.provider.getCrypto().encodeContentBySM(userId)
            newUserId = ""
        } else {
            encryptedUserId = ""
            newUserId = userId
        }

        val call = ApiServiceProvider.getService().let {
            val storeConfig = gSon.toJson(finStoreConfig)
            // The first call turns a null page into 1 and a null size into 10; for page null and
            // size 20 it requests page 1 with size 20.
            it.fetchFavoriteList(storeConfig, newUserId, encryptedUserId, page ?: 1, size ?: 10)
        }
        call.enqueue(object : ApiCallback<ApiResponse<FavoriteAppletListResp>> {
            override fun onFailure(call: HttpCall<ApiResponse<FavoriteAppletListResp>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                val retryCall = ApiServiceProvider.getService().let {
                    val storeConfig = gSon.toJson(finStoreConfig)
                    // The retry through getFavoriteList passes page and size as received, so nulls
                    // reach it without those defaults.
                    it.getFavoriteList(storeConfig, newUserId, encryptedUserId, page, size)
                }
                retryCall.enqueue(object : ApiCallback<ApiResponse<FavoriteAppletListResp>> {
                    override fun onFailure(call: HttpCall<ApiResponse<FavoriteAppletListResp>>, t: Throwable) {
                        FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                        t.localizedMessage
                        // A transport failure on the retry ends with onError.
                        onError()
                    }

                    override fun onResponse(
                        call: HttpCall<ApiResponse<FavoriteAppletListResp>>,
                        response: HttpResponse<ApiResponse<FavoriteAppletListResp>>
                    ) {
                        if (response.isSuccessful) {
                            // The data field of the body goes straight to onSuccess.
                            onSuccess((response.body as ApiResponse<FavoriteAppletListResp>).data)
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            val apiError = ApiError.convert(response)
                            val error = if (apiError.errorMsg.isBlank()) {
                                apiError.bodyError
                            } else {
                                apiError.errorMsg
                            }
                            Throwable(error).localizedMessage
                            onError()
                        }
                    }
                })
            }

            override fun onResponse(
                call: HttpCall<ApiResponse<FavoriteAppletListResp>>,
                response: HttpResponse<ApiResponse<FavoriteAppletListResp>>
            ) {
                if (response.isSuccessful) {
                    // Success on the first attempt stops here, with no retry.
                    onSuccess((response.body as ApiResponse<FavoriteAppletListResp>).data)
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val apiError = ApiError.convert(response)
                    val error = if (apiError.errorMsg.isBlank()) {
                        apiError.bodyError
                    } else {
                        apiError.errorMsg
                    }
                    Throwable(error)
                    // A non-successful first response triggers the getFavoriteList retry, the same
                    // as a transport failure.
                    val retryCall = ApiServiceProvider.getService().let {
                        val storeConfig = gSon.toJson(finStoreConfig)
                        it.getFavoriteList(storeConfig, newUserId, encryptedUserId, page, size)
                    }
                    retryCall.enqueue(object : ApiCallback<ApiResponse<FavoriteAppletListResp>> {
                        override fun onFailure(call: HttpCall<ApiResponse<FavoriteAppletListResp>>, t: Throwable) {
                            FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                            t.localizedMessage
                            onError()
                        }

                        override fun onResponse(
                            call: HttpCall<ApiResponse<FavoriteAppletListResp>>,
                            response: HttpResponse<ApiResponse<FavoriteAppletListResp>>
                        ) {
                            if (response.isSuccessful) {
                                // The retry's outcome is final: success goes to onSuccess,
                                // anything else to onError.
                                onSuccess((response.body as ApiResponse<FavoriteAppletListResp>).data)
                            } else {
                                FLog.d("RestUtil", "response is not successful:$response")
                                val apiError = ApiError.convert(response)
                                val error = if (apiError.errorMsg.isBlank()) {
                                    apiError.bodyError
                                } else {
                                    apiError.errorMsg
                                }
                                Throwable(error).localizedMessage
                                onError()
                            }
                        }
                    })
                }
            }
        })

    }
}
