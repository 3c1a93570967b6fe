/*
 * Wraps one outgoing TCP connection, checks the target before connecting, then reads on the
 * connecting thread until the stream ends, and reports every outcome through a SocketCallback
 * instead of throwing. connect blocks: it checks the port and address, opens the socket, fires
 * onConnect, then stays in startReceiving, which sends each chunk on as a Base64 message. The
 * connected and connecting flags are also read by send and close on other threads, so they are
 * volatile and the claim to connect is taken under a lock.
 */
package com.syvonix.lib.applet.api.tcp

import android.util.Base64
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

class TcpSocket(val socketId: String, private val callback: SocketCallback) {

    private val forbiddenPorts by lazy {
        intArrayOf(1, 7, 9, 11, 13, 15, 17, 19, 20, 21, 22, 23, 25, 37, 42, 43, 53, 77, 79, 87, 95, 101, 102, 103, 104, 109, 110, 111, 113, 115, 117, 119, 123, 135, 139, 143, 179, 389, 465, 512, 513, 514, 515,
            526, 530, 531, 532, 540, 556, 563, 587, 601, 636, 993, 995, 2049, 3659, 4045, 5060, 5061, 6000, 6665, 6666, 6667, 6668, 6669)
    }
    private var socket: Socket? = null
    @Volatile
    private var connected = false
    @Volatile
    private var connecting = false
    /**
     * Blocking, so callers run it off the main thread. Codes passed to onError: -1 wrong state, -4
     * refused target, 1 name not resolved, 2 invalid port, -2 connect or I/O failure.
     */
    fun connect(address: String, port: Int, timeout: Int) {
        if (connected) {
            notifyError("this socket tcp has already connected", -1)
            return
        }
        // Rejects every port up to 1024, any listed port, and 8000 through 8100; for example 8080
        // fails here with code -4, while 9000 passes.
        if (port <= 1024 || forbiddenPorts.contains(port) || (8000 <= port && 8100 >= port)) {
            FLog.d("TCPSocket", "connect fail: 禁止的端口")
            notifyError("connect fail: invalid address $address:$port", -4)
            return
        }
        val targetAddress = try {
            InetAddress.getByName(address)
        } catch (e: java.lang.Exception) {
            FLog.d("TCPSocket", "connect fail: 无法解析ip地址")
            notifyError("connect socket getaddrinfo fail: ${e.message}", 1)
            return
        }
        // Blocks loopback and wildcard addresses by value; other addresses of this device are
        // caught only after the connection is up.
        val isLocalTarget = targetAddress.isLoopbackAddress || targetAddress.isAnyLocalAddress
        if (isLocalTarget) {
            FLog.d("TCPSocket", "connect fail: 回环地址")
            notifyError("connect fail: invalid address $address:$port", -4)
            return
        }
        // The earlier connected test is unlocked, so this repeat under the lock lets only one of
        // two racing connect calls go on.
        synchronized(this) {
            if (connected || connecting) {
                notifyError("this socket tcp has already connected", -1)
                return
            }
            connecting = true
        }
        try {
            val theSocket = Socket()
            theSocket.connect(InetSocketAddress(targetAddress, port), timeout)
            socket = theSocket

            val remoteAddress = theSocket.inetAddress
            val localAddress = theSocket.localAddress
            // Equal textual addresses mean the target is this device's own interface; the socket
            // is closed and reported as refused, followed by onClose.
            if (remoteAddress.hostAddress == localAddress.hostAddress) {
                FLog.d("TCPSocket", "connect fail: 禁止与本机IP通信")
                closeSocket()
                notifyError("connect socket fail: Connection refused", -2)
                notifyClosed()
                return
            }
            // onConnect fires before reading starts, and startReceiving does not return until the
            // connection ends, so this thread stays busy for the socket's whole lifetime.
            notifyConnected()
            startReceiving(theSocket)
        } catch (e: Exception) {
            // Every exception here ends with onClose after its error, and the error text follows
            // the exception type.
            if (e is java.lang.IllegalArgumentException) {
                notifyError("invalid port \"$port\"", 2)
            } else if (e is java.net.UnknownHostException) {
                FLog.d("TCPSocket", "connect fail: 未知Host")
                notifyError("connect socket getaddrinfo fail: ${e.message}", 1)
            } else if (e is java.net.SocketTimeoutException) {
                notifyError("connect socket fail: timeout", -2)
            } else {
                notifyError("connect socket fail: ${e.message}", -2)
            }
            notifyClosed()
        }
    }

    private fun startReceiving(socket: Socket) {
        // 主动 socket 关闭时不应该触发这个
        // 被动应该触发这个
        val inetAddress = socket.inetAddress
        val remoteAddress = inetAddress.hostAddress
        val remoteFamily = if (inetAddress is Inet4Address) "IPv4" else "IPv6"
        val remotePort = socket.port
        val localSocketAddress = socket.localAddress
        val localHost = localSocketAddress.hostAddress
        val localFamily = if (localSocketAddress is Inet4Address) "IPv4" else "IPv6"
        val localPort = socket.localPort
        try {
            val inputStream = socket.getInputStream()
            val buffer = ByteArray(4096)
            try {
                while (true) {
                    val size = inputStream.read(buffer)
                    if (size == -1) {
                        break
                    }
                    // Only the first size bytes are encoded, because the buffer is reused; a
                    // 3-byte read gives 4 Base64 characters, and NO_WRAP keeps them on one line.
                    val str = Base64.encodeToString(buffer, 0, size, Base64.NO_WRAP)
                    val info = JSONObject()
                        .put("message", str)
                        .put("remoteInfo", JSONObject()
                            .put("address", remoteAddress)
                            .put("port", remotePort)
                            .put("family", remoteFamily)
                            .put("size", size)
                        )
                        .put("localInfo", JSONObject()
                            .put("address", localHost)
                            .put("port", localPort)
                            .put("family", localFamily)
                        )
                        .put("size", size)
                    callback.onMessage(socketId, info)
                }
                // A peer shutdown is reported as error -2, and this path sends no onClose.
                notifyError("recv socket fail: remote socket $socketId closed", -2)
                connected = false
                closeSocket()
            } catch (e: Exception) {
                // close() clears connected before closing the socket, so the read failure it
                // causes is ignored here; only a failure on a live connection is reported.
                if (connected) {
                    notifyError("recv socket fail: ${e.message}", -2)
                    connected = false
                    closeSocket()
                }
            }
        } catch (e: Exception) {
            notifyError("recv socket fail: ${e.message}", -2)
        }
    }

    fun send(data: ByteArray) {
        if (!connected) {
            notifyError("send socket tcp not call accept or connect", -1)
            return
        }

        socket?.let {
            try {
                it.getOutputStream().write(data)
            } catch (e: Exception) {
                notifyError("send socket fail: ${e.message}", -2)

            }
        }
    }

    fun close() {
        if (!connected) {
            notifyError("close socket tcp not call bind or connect", -1)
            return
        }
        connected = false
        closeSocket()
        notifyClosed()
    }

    private fun notifyConnected() {
        connected = true
        connecting = false
        callback.onConnect(socketId)
    }

    private fun notifyError(errMsg: String?, errCode: Int) {
        callback.onError(socketId, errMsg, errCode)
    }

    private fun notifyClosed() {
        connecting = false
        callback.onClose(socketId)
    }

    /**
     * Closes without touching the flags or sending events; the manager calls it directly on
     * shutdown.
     */
    fun closeSocket() {
        try {
            socket?.close()
        } catch (e: Exception) {

        }
    }

    /**
     * Each method runs on the thread that raised the event: the connecting thread, the send thread
     * or the caller of close.
     */
    interface SocketCallback {
        fun onConnect(socketId: String)

        fun onError(socketId: String, errMsg: String?, errCode: Int)

        fun onMessage(socketId: String, info: JSONObject)

        fun onClose(socketId: String)
    }

}
