/*
 * Serves the createSocketTask, closeSocket and sendSocketMessage calls. It checks and normalizes
 * their JSON parameters, then hands them to a WebSocketManager keyed by socketId. The manager is
 * created on the first invoke and destroyed in onDestroy only if it exists. Each manager call
 * returns null on success or an error message, which becomes callback.onSuccess(null) or
 * fail(callback, msg).
 */
package com.syvonix.lib.applet.api.socket

import android.util.Base64

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import okio.ByteString
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isWebSocketUrl
import com.syvonix.lib.applet.modules.ext.toList
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.RefererUtils

import org.json.JSONObject

class WebSocketApi(private val host: Host) : BaseApi(host.activity) {

    /**
     * The handlers reach this only through invoke, which initializes it first.
     */
    private lateinit var webSocketManager: WebSocketManager

    companion object {
        /**
         * Used when timeout is missing, zero or negative.
         */
        private const val DEFAULT_TIMEOUT = 60000L
        /**
         * Applied when pingInterval is missing; negative values are raised to 0.
         */
        private const val DEFAULT_PING_INTERVAL = 20 * 1000L
    }

    override fun apis(): Array<String> {
        return arrayOf("createSocketTask", "closeSocket", "sendSocketMessage")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("WebSocketModule", "invoke event:$event, param:$param")
        if (!::webSocketManager.isInitialized) {
            webSocketManager = WebSocketManager(host)
        }
        when (event) {
            "createSocketTask" -> createSocket(param, callback)
            "closeSocket" -> closeSocket(param, callback)
            "sendSocketMessage" -> sendSocketMessage(param, callback)
        }
    }

    override fun onDestroy() {
        if (::webSocketManager.isInitialized) {
            webSocketManager.destroyAll()
        }
    }

    private fun closeSocket(obj: JSONObject, callback: ICallback) {
        val socketId = obj.optString("socketId")
        val code = obj.optInt("code", 1000)
        // Examples: a missing code defaults to 1000 and passes, 1001 fails, and 3000 passes.
        if (code != 1000 && code !in 3000..4999) {
            return fail(callback, "closeSocket:fail wcwss invalid code, the code must be either 1000, or between 3000 and 4999")
        }

        val reason = obj.optString("reason")
        val msg = webSocketManager.closeSocket(socketId, code, reason)
        if (msg == null) {
            // The close reason is stored only after the manager accepts the close for this
            // socketId.
            webSocketManager.putCloseBean(socketId, CloseBean(code, reason))
            callback.onSuccess(null)
        } else {
            fail(callback, msg)
        }
    }

    private fun createSocket(obj: JSONObject, callback: ICallback) {
        // Without a domain checker, the call fails before any URL is read.
        val domainChecker = host.getAppConfig().domainChecker ?: return callback.onFail()
        val url = obj.optString("url")
        // The URL scheme is checked before the domain list, so a non-WebSocket URL never reaches
        // checkSocket.
        if (!isWebSocketUrl(url)) {
            return illegalDomain(callback, url)
        }
        val result = domainChecker.checkSocket(url)
        if (!result.isValid()) {
            return illegalDomain(callback, "createSocketTask", result)
        }
        val socketId = obj.optString("socketId")
        // A missing header becomes an empty object so Referer can still be added. A supplied
        // header object is changed in place.
        val header = obj.optJSONObject("header") ?: JSONObject()
        val referer = RefererUtils.getReferer(host.finAppInfo)
        if (referer.isNotEmpty()) {
            header.put("Referer", referer)
        }
        val protocols = toList(
            obj.optJSONArray("protocols")
        )
        // Example: -5 becomes 0.
        val pingInterval = obj.optLong("pingInterval", DEFAULT_PING_INTERVAL).coerceAtLeast(0)

        var timeout = obj.optLong("timeout", DEFAULT_TIMEOUT)
        // Example: a timeout of 0 becomes 60000.
        if (timeout <= 0) {
            timeout = DEFAULT_TIMEOUT
        }
        try {

            val msg = webSocketManager.connectSocket(socketId, url, header, protocols, timeout, pingInterval)
            if (msg == null) {
                callback.onSuccess(null)
            } else {
                fail(callback, msg)
            }
        } catch (e: Exception) {
            // Exceptions from connecting are reported as failures, using an empty message when
            // they carry none.
            fail(callback, e.message ?: "")
        }
    }

    private fun sendSocketMessage(obj: JSONObject, callback: ICallback) {
        val socketId = obj.optString("socketId")
        val data = obj.optString("data")
        // When isBase64 is true, data is decoded and sent as binary. Otherwise it is sent as text
        // unchanged.
        val msg = if (obj.optBoolean("isBase64")) {
            val decode = try {
                Base64.decode(data, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                // Base64.decode throws IllegalArgumentException on bad input. The return skips
                // sending, so the callback gets only this failure.
                fail(callback, "data is not valid Base64")
                return
            }
            // The ByteString spans the whole decoded array, from offset 0 to its size.
            webSocketManager.sendBytes(socketId, ByteString.of(decode, 0, decode.size))
        } else {
            webSocketManager.sendText(socketId, data)
        }
        if (msg == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, msg)
        }
    }
}
