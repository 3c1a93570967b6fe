/*
 * Opens and drives one OkHttp WebSocket for a socketId and reports its lifecycle to a
 * WebSocketCallback. connect derives a per-call client from a shared, lazily built base client,
 * assembles the request with headers and subprotocols, and stores the resulting WebSocket, which
 * close, sendText and sendBytes then use. Listener events become callback calls: open headers as
 * JSON, text and binary messages, close, and failures mapped by the companion to a code and
 * message. Every close or failure is followed by onSocketCleanup.
 */
package com.syvonix.lib.applet.api.socket

import com.syvonix.lib.applet.connection.WebSocketConnector
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import com.syvonix.lib.applet.interceptor.HostInterceptor
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.ext.sslSocketCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.JsonUtils2
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import org.json.JSONObject

class WebSocketTask(host: Host, val socketId: String, private val callback: WebSocketCallback) {

    /**
     * Base client built once per task with 100-second settings, the host interceptor and, when the
     * host config asks for it, ignoreCertAuth; connect derives its client from this one.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .d(100, TimeUnit.SECONDS)
            .c(100, TimeUnit.SECONDS)
            .a(100, TimeUnit.SECONDS)
            .sslSocketCompat()
            .a(HostInterceptor(host))
            .apply {
                if (host.finAppConfig.isIgnoreWebviewCertAuth) {
                    ignoreCertAuth()
                }
            }
            .a()
    }

    /**
     * Null until connect runs; close and both send methods return false while it is null.
     */
    private var webSocket: WebSocket? = null

    interface WebSocketCallback {
        fun onSocketOpen(socketId: String, header: JSONObject)
        fun onSocketClose(socketId: String, code: Int, reason: String?)
        fun onSocketError(socketId: String, errCode: Int, errMsg: String)
        fun onSocketCleanup(socketId: String)
        fun onSocketTextMessage(socketId: String, data: String)
        fun onSocketBinaryMessage(socketId: String, data: ByteString)
    }

    fun connect(
        url: String,
        header: JSONObject?,
        protocols: List<String>?,
        timeout: Long,
        ping: Long
    ): String? {
        // The timeout applies only when positive and the ping only when zero or more, so passing
        // -1 for both keeps the base client's values. A timeout of 5000, for example, sets all
        // three settings to 5000 ms. If the builder call yields null, the base client is used
        // unchanged.
        val client = okHttpClient.t()?.apply {
            if (timeout > 0) {
                a(timeout, TimeUnit.MILLISECONDS)
                c(timeout, TimeUnit.MILLISECONDS)
                d(timeout, TimeUnit.MILLISECONDS)
            }
            if (ping >= 0) {
                b(ping, TimeUnit.MILLISECONDS)
            }
        }?.a() ?: okHttpClient

        val requestBuilder = Request.Builder().b(url)
        header?.let { requestBuilder.headers(Headers.a(JsonUtils2.jsonToMap(header))) }

        // Blank protocol names are skipped; the header is only sent when some remain
        protocols
            ?.mapNotNull { s -> s.ifBlank { null } }
            ?.apply { if (isNotEmpty()) requestBuilder.a("Sec-WebSocket-Protocol", joinToString(", ")) }

        val request = requestBuilder.a()
        val wsConnector = WebSocketConnector(client)

        // Each listener method tags its event with this task's socketId before forwarding it.
        webSocket = wsConnector.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                FLog.d(TAG, "onOpen response=${response}")
                val headers = response.q()
                // Response headers are copied pair by pair into a JSON object; a repeated header
                // name keeps only its last value because put overwrites.
                val hd = JSONObject()
                for (i in 0 until headers.d()) {
                    hd.put(headers.a(i), headers.b(i))
                }
                callback.onSocketOpen(socketId, hd)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                FLog.d(TAG, "onMessage text=${text}")
                callback.onSocketTextMessage(socketId, text)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                FLog.d(TAG, "onMessage bytes=${bytes}")
                callback.onSocketBinaryMessage(socketId, bytes)
            }

            // Only logged; the close event itself is sent from the final close callback below.
            override fun b(webSocket: WebSocket, code: Int, reason: String) {
                FLog.d(TAG, "onClosing code=${code}, reason=${reason}")
            }

            override fun a(webSocket: WebSocket, code: Int, reason: String) {
                FLog.d(TAG, "onClosed code=${code}, reason=${reason}")
                // Close is reported before cleanup, so the manager still sees any stored close
                // override.
                callback.onSocketClose(socketId, code, reason)
                callback.onSocketCleanup(socketId)
            }

            override fun onFailure(webSocket: WebSocket, error: Throwable, response: Response?) {
                FLog.d(TAG, "onFailure error=${error}, response=${response?.toString()}")
                val err = mapError(error)
                // Errors mapped to 1006 are reported as a close and those mapped to 1004 as an
                // error. For example, a SocketException whose message contains Connection reset
                // becomes onSocketClose with code 1006 and an empty reason.
                if (err.errCode != CONNECT_CUSTOM_ERR) {
                    callback.onSocketClose(socketId, err.errCode, err.errMsg)
                } else {
                    callback.onSocketError(socketId, err.errCode, err.errMsg)
                }
                callback.onSocketCleanup(socketId)
                FLog.d(TAG, "onFailure error= ${err}")
            }
        })
        return null
    }

    fun close(code: Int, reason: String?): Boolean {
        return webSocket?.close(code, reason) ?: false
    }

    fun sendText(data: String): Boolean {
        return webSocket?.send(data) ?: false
    }

    fun sendBytes(data: ByteString): Boolean {
        return webSocket?.send(data) ?: false
    }

    /**
     * Translates connection failures into fixed code and message pairs shared by all tasks.
     */
    companion object ErrorMapper {

        private const val TAG = "WebSocketClient"

        /**
         * In onFailure, entries with 1004 go to onSocketError and entries with 1006 go to
         * onSocketClose.
         */
        private const val CONNECT_CUSTOM_ERR = 1004
        private const val CONNECT_CLOSE_ERR = 1006

        private val invalidIpError =
            WebSocketErr(CONNECT_CUSTOM_ERR, "open fail:_code:22_msg:Invalid argument", "连接异常-IP格式错误")
        private val noRouteError =
            WebSocketErr(CONNECT_CUSTOM_ERR, "open fail: _code:113,_msg:No route to host", "连接异常-IP格式正确，但是IP无效")
        private val timeoutError =
            WebSocketErr(CONNECT_CUSTOM_ERR, "open fail:_code:23,_msg:The total timed out", "连接异常-超时(IP对,端口错)")
        private val tlsError =
            WebSocketErr(CONNECT_CUSTOM_ERR, "open fail: _code:8,_msg:TLS handshake failed", "连接异常-SSL证书错误，wss格式不支持")
        private val serverClosedError =
            WebSocketErr(CONNECT_CLOSE_ERR, "", "连接异常-服务器断连")
        private val abnormalClosedError =
            WebSocketErr(CONNECT_CLOSE_ERR, "abnormal closure", "连接异常")

        /**
         * desc is private, so only errCode and errMsg reach callers; desc shows up only in the
         * generated toString that onFailure logs.
         */
        data class WebSocketErr(val errCode: Int, val errMsg: String, private val desc: String)

        /**
         * ConnectException is checked before SocketException because it is a subclass of it. A
         * ConnectException whose cause message mentions No route to host maps to noRouteError, and
         * any other maps to invalidIpError. Anything unmatched, including a SocketException
         * without Connection reset in its message, maps to abnormalClosedError.
         */
        fun mapError(t: Throwable): WebSocketErr {
            return when {
                t is ConnectException -> if (t.cause?.message?.contains("No route to host") == true) noRouteError else invalidIpError
                t is SocketTimeoutException -> timeoutError
                t is SSLException -> tlsError
                t is SocketException -> if (t.message?.contains("Connection reset") == true) serverClosedError else abnormalClosedError
                else -> abnormalClosedError
            }
        }
    }
}
