/*
 * Keeps the UdpSocket instances by id and routes create, bind, send and close to the one whose id
 * matches, answering with an error string or false when none does. It also acts as every socket's
 * Callback, turning each received datagram or receive error into a JSON event sent over the host's
 * service bridge.
 */
package com.syvonix.lib.applet.api.udp

import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class UdpSocketManager(private val host: Host) : UdpSocket.Callback {

    /**
     * Created on first use; ids stay unique because create refuses a duplicate.
     */
    private val udpSockets: MutableList<UdpSocket> by lazy(SocketListFactory)

    /**
     * True when a new socket was added, false when the id is already taken.
     */
    fun create(socketId: String): Boolean {
        return udpSockets.find { it.getSocketId() == socketId }?.let {
            false
        } ?: udpSockets.add(UdpSocket(socketId, this))
    }

    /**
     * A missing id gives a null port with an explanatory message instead of an exception.
     */
    fun bind(socketId: String, port: Int?): Pair<Int?, String?> {
        val (result, error) = udpSockets.find { it.getSocketId() == socketId }
            ?.bind(port)
            ?: (null to buildMissingSocketMessage(socketId))
        return result to error
    }

    fun send(socketId: String, address: String, port: Int, message: ByteArray, offset: Int, length: Int): String? {
        val udpSocket = udpSockets.find { it.getSocketId() == socketId }
            ?: return buildMissingSocketMessage(socketId)
        return udpSocket.send(address, port, message, offset, length)
    }

    /**
     * Closing leaves the socket in the list, so its id stays taken but it can be bound again.
     */
    fun close(socketId: String): Boolean {
        return udpSockets.find { it.getSocketId() == socketId }
            ?.let {
                it.close()
                true
            }
            ?: false
    }

    /**
     * Sends onUDPMessage with the Base64 payload and its byte count; JSON or bridge failures are
     * only printed.
     */
    override fun onMessage(
        socketId: String,
        remoteAddress: String,
        family: String,
        port: Int,
        size: Int,
        message: String
    ) {
        try {
            val result = JSONObject()
                .put("socketId", socketId)
                .put("address", remoteAddress)
                .put("family", family)
                .put("port", port)
                .put("size", size)
                .put("message", message)
            host.sendToServiceJSBridge("onUDPMessage", result.toString(), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeAll() {
        udpSockets.forEach {
            it.close()
        }
        udpSockets.clear()
    }

    private fun buildMissingSocketMessage(socketId: String) =
        "UDP Socket with socketId \"$socketId\" does not exist"

    override fun onError(errMsg: String) {
        try {
            val result = JSONObject()
                .put("errMsg", errMsg)
            host.sendToServiceJSBridge("onUDPError", result.toString(), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
