/*
 * Exposes four script calls for TCP sockets and passes each to TcpSocketManager. The ICallback
 * gets success when the manager returns null and a failure with its text otherwise. The manager is
 * made on the first invoke, and all its sockets are closed when the module is destroyed. Success
 * only means the request was accepted; connection results and data arrive as separate events.
 */
package com.syvonix.lib.applet.api.tcp

import android.util.Base64
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class TcpSocketModule(private val host: Host) : BaseApi(host.activity) {

    private lateinit var tcpSocketManager: TcpSocketManager

    override fun apis(): Array<String> {
        return arrayOf(
            "createTCPSocket",
            "connectTCPSocket",
            "sendTCPMessage",
            "closeTCPSocket"
        )
    }

    /**
     * An event outside the four names falls through the when and never answers the callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("TCPSocketModule", "invoke event:$event, param:$param")
        if (!this::tcpSocketManager.isInitialized) {
            tcpSocketManager = TcpSocketManager(host)
        }
        val socketId = param.optString("socketId")
        when (event) {
            "createTCPSocket" -> createSocket(socketId, callback)
            "connectTCPSocket" -> connectSocket(socketId, param, callback)
            "sendTCPMessage" -> sendMessage(socketId, param, callback)
            "closeTCPSocket" -> closeSocket(socketId, param, callback)
        }
    }

    private fun closeSocket(socketId: String, param: JSONObject, callback: ICallback) {
        val errMsg = tcpSocketManager.close(socketId)
        if (errMsg == null) {
            callback.onSuccess(null)
        } else {
            callback.fail(errMsg)
        }
    }

    private fun sendMessage(socketId: String, param: JSONObject, callback: ICallback) {
        if(param.isNull("message")) {
            // A null or missing message is reported as a failure.
            callback.fail("message is null")
            return
        }
        // The text is Base64 from the script; DEFAULT decoding throws IllegalArgumentException on
        // input it cannot decode, which is turned into a failure.
        val message = param.optString("message")
        val b64 = try {
            Base64.decode(message, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            callback.fail("message is not valid Base64")
            return
        }
        val errMsg = tcpSocketManager.send(socketId, b64)
        if (errMsg == null) {
            callback.onSuccess(null)
        } else {
            callback.fail(errMsg)
        }
    }

    private fun connectSocket(socketId: String, param: JSONObject, callback: ICallback) {
        val address = param.optString("address")
        // A missing port becomes -1, which the socket's port check later rejects with code -4.
        val port = param.optInt("port", -1)
        // Timeout is in seconds and defaults to 2; zero or negative also becomes 2, and 1.5 is
        // passed on as 1500 ms.
        var timeout = param.optDouble("timeout", 2.0)
        if (timeout <= 0) {
            timeout = 2.0
        }
        val errMsg = tcpSocketManager.connect(socketId, address, port, (timeout * 1000).toInt())
        if (errMsg == null) {
            callback.onSuccess(null)
        } else {
            callback.fail(errMsg)
        }
    }

    private fun createSocket(socketId: String, callback: ICallback) {
        val errMsg = tcpSocketManager.create(socketId)
        if (errMsg == null) {
            callback.onSuccess(null)
        } else {
            callback.fail(errMsg)
        }
    }

    /**
     * Skips cleanup when no call ever created the manager.
     */
    override fun onDestroy() {
        if (this::tcpSocketManager.isInitialized) {
            tcpSocketManager.closeAll()
        }
    }
}
