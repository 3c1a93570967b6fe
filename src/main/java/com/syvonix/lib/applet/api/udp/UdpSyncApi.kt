/*
 * Exposes four synchronous bridge calls for UDP sockets, maps each JSON request onto
 * UdpSocketManager and answers with a success or failure response string. invoke builds the
 * manager on its first call, so each handler's non-null assertion relies on being reached only
 * through invoke. Every handler first rejects an empty parameter object and a blank socketId, then
 * converts the remaining fields before delegating. Incoming datagrams do not pass through here;
 * the manager pushes them to the host as events.
 */
package com.syvonix.lib.applet.api.udp

import android.util.Base64
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ParamUtils
import org.json.JSONObject

class UdpSyncApi(private val host: Host) : SyncApi(host.activity) {

    companion object UdpSyncApiCompanion {
        private const val EVENT_CREATE_UDP_SOCKET = "createUDPSocket"
        private const val EVENT_BIND_UDP_PORT = "bindUDPPort"
        private const val EVENT_SEND_UDP_MESSAGE = "sendUDPMessage"
        private const val EVENT_CLOSE_UDP_SOCKET = "closeUDPSocket"
    }

    private var udpSocketManager: UdpSocketManager? = null

    /**
     * Names the events invoke dispatches; any other event gets a null answer.
     */
    override fun apis(): Array<String> {
        return arrayOf(EVENT_CREATE_UDP_SOCKET, EVENT_BIND_UDP_PORT, EVENT_SEND_UDP_MESSAGE, EVENT_CLOSE_UDP_SOCKET)
    }

    override fun invoke(event: String, param: JSONObject): String? {
        if (udpSocketManager == null) {
            udpSocketManager = UdpSocketManager(host)
        }
        return when (event) {
            EVENT_CREATE_UDP_SOCKET -> createSocket(param)
            EVENT_SEND_UDP_MESSAGE -> sendMessage(param)
            EVENT_BIND_UDP_PORT -> bindPort(param)
            EVENT_CLOSE_UDP_SOCKET -> closeSocket(param)
            else -> null
        }
    }

    private fun createSocket(param: JSONObject): String {
        if (ParamUtils.isEmpty(param)) {
            return getFailureRes(EVENT_CREATE_UDP_SOCKET, "param is empty")
        }
        val socketId = param.optString("socketId").let {
            if (it.isNullOrBlank()) {
                return getFailureRes(EVENT_CREATE_UDP_SOCKET, "socketId is $it")
            }
            it
        }
        // false here means the id is already registered, not that a socket failed to open.
        return if (udpSocketManager!!.create(socketId)) {
            getSuccessRes(EVENT_CREATE_UDP_SOCKET).toString()
        } else {
            getFailureRes(EVENT_CREATE_UDP_SOCKET, "UDP Socket with socketId $socketId already exist")
        }
    }

    private fun bindPort(param: JSONObject): String {
        if (ParamUtils.isEmpty(param)) {
            return getFailureRes(EVENT_BIND_UDP_PORT, "param is empty")
        }
        val socketId = param.optString("socketId").let {
            if (it.isNullOrBlank()) {
                return getFailureRes(EVENT_BIND_UDP_PORT, "socketId is $it")
            }
            it
        }
        // -1 marks a missing or non-numeric port and becomes null, so bind keeps an existing
        // binding or picks an ephemeral one; port 0 also asks the system for a free port, and the
        // reply carries the port actually bound.
        val port = param.optInt("port", -1).let {
            if (it == -1) null else it
        }
        val (result, error) = udpSocketManager!!.bind(socketId, port)
        return if (result != null && result >= 0) {
            getSuccessRes(EVENT_BIND_UDP_PORT).put("port", result).toString()
        } else {
            // Prefers the socket's error text and falls back to naming the port, for example
            // "bound port is null".
            getFailureRes(EVENT_BIND_UDP_PORT, error?.takeIf { it.isNotBlank() } ?: "bound port is $result")
        }
    }

    private fun sendMessage(param: JSONObject): String {
        if (ParamUtils.isEmpty(param)) {
            return getFailureRes(EVENT_SEND_UDP_MESSAGE, "param is empty")
        }
        val socketId = param.optString("socketId").let {
            if (it.isNullOrBlank()) {
                return getFailureRes(EVENT_SEND_UDP_MESSAGE, "socketId is $it")
            }
            it
        }
        val address = param.optString("address").let {
            if (it.isNullOrBlank()) {
                return getFailureRes(EVENT_SEND_UDP_MESSAGE, "address is $it")
            }
            it
        }
        val port = param.optInt("port", -1).let {
            if (it == -1) {
                return getFailureRes(EVENT_SEND_UDP_MESSAGE, "port is $it")
            }
            it
        }
        // Checked before decoding because the message field is required Base64 text; Base64.decode
        // throws IllegalArgumentException on malformed input.
        if (param.isNull("message")) {
            return getFailureRes(EVENT_SEND_UDP_MESSAGE, "message is null")
        }
        val message = try {
            Base64.decode(param.optString("message"), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return getFailureRes(EVENT_SEND_UDP_MESSAGE, "message is not valid Base64")
        }
        // A missing offset reads as 0 and a missing or negative length means the whole decoded
        // array, so a 3-byte message without those fields sends all 3 bytes from offset 0.
        val offset = param.optInt("offset")
        val length = param.optInt("length", -1).let {
            if (it < 0) {
                message.size
            } else {
                it
            }
        }
        // A null answer from the manager means the datagram went out.
        return udpSocketManager!!.send(socketId, address, port, message, offset, length)?.let {
            getFailureRes(EVENT_SEND_UDP_MESSAGE, it)
        } ?: getSuccessRes(EVENT_SEND_UDP_MESSAGE).toString()
    }

    private fun closeSocket(param: JSONObject): String {
        if (ParamUtils.isEmpty(param)) {
            return getFailureRes(EVENT_CLOSE_UDP_SOCKET, "param is empty")
        }
        val socketId = param.optString("socketId").let {
            if (it.isNullOrBlank()) {
                return getFailureRes(EVENT_CLOSE_UDP_SOCKET, "socketId is $it")
            }
            it
        }
        return if (udpSocketManager!!.close(socketId)) {
            getSuccessRes(EVENT_CLOSE_UDP_SOCKET).toString()
        } else {
            getFailureRes(EVENT_CLOSE_UDP_SOCKET, "UDP Socket with socketId $socketId does not exist")
        }
    }

    /**
     * The manager object stays, so a later invoke reuses its emptied list.
     */
    override fun onDestroy() {
        udpSocketManager?.closeAll()
    }
}
