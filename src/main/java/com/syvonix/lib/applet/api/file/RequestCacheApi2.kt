/*
 * Exposes request-cache operations to applet calls. The synchronous invoke answers only
 * getRequestCache, returning the handler's string. The callback invoke sends add, delete-one,
 * delete-many and clear requests to the handler. Both paths share one RequestCacheHandler, which
 * is built from the host the first time either path uses it. apis() lists the five event names
 * that can be routed here.
 */
package com.syvonix.lib.applet.api.file

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

class RequestCacheApi2(host: Host) : SyncApi(host.activity) {

    /**
     * The handler is built lazily, so creating the API has no cost until a cache event arrives.
     * After that, every call reuses the same handler.
     */
    private val requestCacheHandler: RequestCacheHandler by lazy { RequestCacheHandler(host) }

    /**
     * Any event other than getRequestCache gets an empty string. If getCache throws, the exception
     * is logged and turned into an apiFail result string, so the caller always receives a string.
     */
    override fun invoke(event: String, param: JSONObject): String {
        if (ACTION_GET_REQUEST_CACHE == event) {
            FLog.d(TAG, "invoke(sync): $event ; param: $param")
            return try {
                requestCacheHandler.getCache(event, param)
            } catch (e: Exception) {
                FLog.e(TAG, "invoke: ", e)
                apiFail(event, "").toString()
            }
        }
        return ""
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke: $event ; param: $param")
        when (event) {
            ACTION_ADD_REQUEST_CACHE -> {
                requestCacheHandler.setCache(event, param, callback)
            }
            ACTION_DELETE_REQUEST_CACHE -> {
                requestCacheHandler.removeCache(param, callback)
            }
            ACTION_DELETE_REQUEST_CACHES -> {
                requestCacheHandler.removeCaches(param, callback)
            }
            ACTION_CLEAR_REQUEST_CACHES -> {
                requestCacheHandler.clearCache(callback)
            }
            else -> {
                // Unknown events fail with no message. This includes getRequestCache when it is
                // sent through this callback path, because it is only handled synchronously.
                callback.onFail()
            }
        }
    }

    override fun apis(): Array<String> {
        return arrayOf(
            ACTION_ADD_REQUEST_CACHE,
            ACTION_GET_REQUEST_CACHE,
            ACTION_DELETE_REQUEST_CACHE,
            ACTION_DELETE_REQUEST_CACHES,
            ACTION_CLEAR_REQUEST_CACHES
        )
    }

    companion object {
        private const val TAG = "RequestCacheModule"
        private const val ACTION_ADD_REQUEST_CACHE = "addRequestCache"
        private const val ACTION_GET_REQUEST_CACHE = "getRequestCache"
        private const val ACTION_DELETE_REQUEST_CACHE = "deleteRequestCache"
        private const val ACTION_DELETE_REQUEST_CACHES = "deleteRequestCaches"
        private const val ACTION_CLEAR_REQUEST_CACHES = "clearRequestCaches"
    }

}
