/*
 * Wraps one datagram socket under a fixed id: bind opens it and starts a background thread that
 * keeps receiving, send transmits through the current socket, and close stops the loop and
 * releases the socket. Each received datagram is Base64-encoded and passed to the Callback with
 * its sender's address, family and port, while a receive failure goes to onError and closes the
 * socket. localPort serves as the bound marker, null before bind and after close.
 */
package com.syvonix.lib.applet.api.udp

import android.util.Base64
import com.syvonix.lib.applet.modules.log.FLog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet6Address
import java.net.InetAddress
import java.net.SocketException

class UdpSocket(private val socketId: String, private val callback: Callback) {

    /**
     * Both methods are called on the receive thread, not on the thread that called bind.
     */
    interface Callback {
        fun onMessage(
            socketId: String,
            remoteAddress: String,
            family: String,
            port: Int,
            size: Int,
            message: String
        )

        fun onError(errMsg: String)
    }

    private var thread: Thread? = null
    private var socket: DatagramSocket? = null
    private var running: Boolean = false
    @Volatile
    private var localPort: Int? = null
    /**
     * One 1024-byte buffer reused for every receive; longer datagrams are cut to this size.
     */
    private val receiveByte: ByteArray by lazy { ByteArray(1024) }
    private val datagramPacket: DatagramPacket by lazy {
        DatagramPacket(
            receiveByte,
            receiveByte.size
        )
    }

    companion object UdpSocketCompanion {
        private const val TAG = "UDPSocket"
    }

    /**
     * Returns the bound port and an error message that is null on success. A null port keeps an
     * existing binding and opens an ephemeral socket only when unbound; a different port closes
     * the old socket first, so bound on 5000, bind(6000) yields (6000, null), and a failed open
     * there yields (null, message).
     */
    fun bind(port: Int?): Pair<Int?, String?> {
        var error: Throwable? = null
        if (port == null) {
            if (localPort == null) {
                try {
                    socket = DatagramSocket()
                    localPort = socket?.localPort
                    startReceiving()
                } catch (e: SocketException) {
                    e.printStackTrace()
                    error = e
                }
            }
        } else {
            if (localPort == null) {
                try {
                    socket = DatagramSocket(port)
                    localPort = socket?.localPort
                    startReceiving()
                } catch (e: SocketException) {
                    e.printStackTrace()
                    error = e
                }
            } else {
                if (port != localPort) {
                    close()
                }
                try {
                    socket = DatagramSocket(port)
                    localPort = socket?.localPort
                    startReceiving()
                } catch (e: SocketException) {
                    e.printStackTrace()
                    error = e
                }
            }
        }
        return localPort to error?.localizedMessage
    }

    fun getSocketId(): String = socketId

    /**
     * Closing the socket also unblocks a pending receive, which then leaves the loop through its
     * catch block.
     */
    fun close() {
        running = false
        try {
            thread?.interrupt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        socket?.close()
        localPort = null
    }

    /**
     * Returns null on success or the exception's message, empty when it has none; resolution
     * errors, an offset or length outside the array and an unbound socket all end in the catch.
     */
    fun send(address: String, port: Int, message: ByteArray, offset: Int, length: Int): String? {
        FLog.d(TAG, "sendMessage : $address, $port, $message, $offset, $length")
        return try {
            val inetAddress = InetAddress.getByName(address)
            val datagramPacket = DatagramPacket(message, offset, length, inetAddress, port)
            (socket ?: throw SocketException("Socket is not bound")).send(datagramPacket)
            if (FLog.isEnableLog()) {
                FLog.d(TAG, "sendMessage succeed : ${String(message)}, $address, $port")
            }
            null
        } catch (e: Exception) {
            if (FLog.isEnableLog()) {
                FLog.d(TAG, "sendMessage failed : ${String(message)}, $address, $port")
            }
            e.message ?: ""
        }
    }

    private fun startReceiving() {
        // Captured so the thread keeps reading the socket it was started for; the identity check
        // below avoids closing a newer socket opened by a later bind.
        val boundSocket = socket
        val thread = Thread {
            while (running) {
                try {
                    boundSocket?.receive(datagramPacket)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onError(e.message ?: "")
                    if (socket === boundSocket) {
                        close()
                    }
                    break
                }
                val length = datagramPacket.length
                val message =
                    Base64.encodeToString(datagramPacket.data, 0, length, Base64.NO_WRAP)
                FLog.d(TAG, "receiveMessage message : $message")
                val address = datagramPacket.address
                val family = if (address is Inet6Address) {
                    "IPv6"
                } else {
                    "IPv4"
                }
                callback.onMessage(
                    socketId,
                    address.hostAddress,
                    family,
                    datagramPacket.port,
                    length,
                    message
                )
                // Restore the full buffer length for the next receive
                datagramPacket.length = 1024
            }
        }
        // Set before start so the thread's first loop check passes.
        running = true
        thread.start()
        this.thread = thread
    }

}
