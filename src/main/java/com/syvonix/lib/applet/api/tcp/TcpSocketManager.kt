/*
 * Keeps the TcpSocket objects created by id and turns their callbacks into JSON events for the
 * script side. connect and send are queued on executors and return at once, so a null result only
 * means the request was accepted. The outcome arrives later as an onTCPEvent message with a type,
 * the socketId and, for errors and data, a payload. The executors live in the companion and are
 * shared by every manager.
 */
package com.syvonix.lib.applet.api.tcp

import com.syvonix.lib.applet.api.tcp.TcpSocket.SocketCallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject
import java.util.concurrent.Executors

class TcpSocketManager(private val host: Host) : SocketCallback {
    /**
     * Plain list searched linearly by socketId; ids stay unique because create refuses duplicates.
     */
    private val tcpSockets by lazy {
        mutableListOf<TcpSocket>()
    }

    companion object {
        /**
         * A cached pool gives each connect its own thread, which it needs because that thread
         * stays inside the receive loop until the connection ends.
         */
        private val executorService by lazy {
            Executors.newCachedThreadPool()
        }

        /**
         * Sends run one at a time on this thread, so the data of one socket is written in call
         * order.
         */
        private val sendExecutor by lazy {
            Executors.newSingleThreadExecutor()
        }
    }

    /**
     * Returns null on success or an error text; the new socket starts unconnected.
     */
    fun create(socketId: String): String? {
        val hasInSocket = tcpSockets.firstOrNull { it.socketId == socketId } != null
        if (hasInSocket) {
            return "TCP Socket with socketId $socketId already exist"
        }
        tcpSockets.add(TcpSocket(socketId, this))
        return null
    }

    fun connect(socketId: String, address: String, port: Int, timeout: Int): String? {
        val tcpSocket = tcpSockets.firstOrNull { it.socketId == socketId }
        if (tcpSocket != null) {
            executorService.execute {
                tcpSocket.connect(address, port, timeout)
            }
            return null
        } else {
            return notExistMessage(socketId)
        }
    }

    private fun notExistMessage(socketId: String) =
        "TCP Socket with socketId $socketId does not exist"

    fun send(socketId: String, data: ByteArray): String? {
        val tcpSocket = tcpSockets.firstOrNull { it.socketId == socketId }
        if (tcpSocket != null) {
            sendExecutor.execute {
                tcpSocket.send(data)
            }
            return null
        } else {
            return notExistMessage(socketId)
        }
    }

    /**
     * Runs on the caller's thread, unlike connect and send.
     */
    fun close(socketId: String): String? {
        val tcpSocket = tcpSockets.firstOrNull { it.socketId == socketId }
        if (tcpSocket != null) {
            tcpSocket.close()
            return null
        } else {
            return notExistMessage(socketId)
        }
    }

    override fun onConnect(socketId: String) {
        val message = JSONObject()
            .put("type", "onConnect")
            .put("socketId", socketId)
            .toString()
        // Every event goes to the same bridge name; the type field tells them apart.
        host.sendToServiceJSBridge("onTCPEvent", message, 0)
    }

    override fun onError(socketId: String, errMsg: String?, errCode: Int) {
        val message = JSONObject()
            .put("type", "onError")
            .put("socketId", socketId)
            .put("payload", JSONObject()
                .put("errMsg", errMsg ?: "")
                .put("errCode", errCode))
            .toString()
        host.sendToServiceJSBridge("onTCPEvent", message, 0)
    }

    override fun onClose(socketId: String) {
        val message = JSONObject()
            .put("type", "onClose")
            .put("socketId", socketId)
            .toString()
        host.sendToServiceJSBridge("onTCPEvent", message, 0)
    }

    override fun onMessage(socketId: String, info: JSONObject) {
        val message = JSONObject()
            .put("type", "onMessage")
            .put("socketId", socketId)
            .put("payload", info)
            .toString()
        host.sendToServiceJSBridge("onTCPEvent", message, 0)
    }

    /**
     * Closes each socket without any events and drops it, so the same ids can be created again.
     */
    fun closeAll() {
        tcpSockets.forEach {
            it.closeSocket()
        }
        tcpSockets.clear()
    }
}
