/*
 * Tracks WebSocket connections by socketId and turns their events into JSON messages sent through
 * the host's service JS bridge. The connect, send and close commands look up the task in the
 * client list and return null on success or an error string otherwise. Each WebSocketTask reports
 * back through the callback methods here, which build a params object with the socketId and
 * forward it. A close reason stored with putCloseBean replaces the reported code and reason and
 * suppresses error events for that socket until cleanup removes it or destroyAll clears
 * everything.
 */
package com.syvonix.lib.applet.api.socket

import okio.ByteString
import com.syvonix.lib.applet.main.host.Host
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class WebSocketManager(private val host: Host) : WebSocketTask.WebSocketCallback {

    /**
     * Live tasks, with at most one per socketId because connectSocket removes any existing entry
     * before adding; every lookup is a linear scan by socketId.
     */
    private val webSocketClients by lazy {
        ArrayList<WebSocketTask>()
    }

    /**
     * Close code and reason overrides keyed by socketId, set from outside via putCloseBean and
     * dropped on cleanup.
     */
    private var closeBeans = ConcurrentHashMap<String, ClosedBean>()

    private fun hasCloseBean(socketId: String): Boolean {
        return closeBeans.containsKey(socketId)
    }

    private fun getCloseBean(socketId: String): ClosedBean {
        // An absent entry falls back to code 1000 with an empty reason, but callers check
        // hasCloseBean first.
        return closeBeans[socketId] ?: ClosedBean(1000, "")
    }

    fun putCloseBean(socketId: String, bean: ClosedBean) {
        closeBeans[socketId] = bean
    }

    private fun removeCloseBean(socketId: String) {
        closeBeans.remove(socketId)
    }

    /**
     * The task leaves the list before close is attempted, so a failed close still forgets the
     * socket.
     */
    fun closeSocket(socketId: String, code: Int, reason: String?): String? {
        val task = webSocketClients.firstOrNull { it.socketId == socketId }
        return if (task != null) {
            webSocketClients.remove(task)
            if (!task.close(code, reason)) "failed to close" else null
        } else {
            "WebSocket with socketId $socketId does not exist"
        }
    }

    fun connectSocket(
        socketId: String,
        url: String,
        header: JSONObject?,
        protocols: List<String>?,
        connectTimeout: Long,
        pingInterval: Long
    ): String? {
        // An existing task with the same socketId is closed with code 1000 and then reused for the
        // new connection rather than replaced.
        val task = webSocketClients.firstOrNull { it.socketId == socketId }
        val webSocketTask: WebSocketTask = if (task == null) {
            WebSocketTask(host, socketId, this)
        } else {
            webSocketClients.remove(task)
            task.close(1000, "close last webSocket(socketId=$socketId) when createSocketTask")
            task
        }
        val err = webSocketTask.connect(url, header, protocols, connectTimeout, pingInterval)
        // The task is only tracked once connect returns no error.
        if (err == null) {
            webSocketClients.add(webSocketTask)
        }
        return err
    }


    fun sendText(socketId: String, data: String): String? {
        val task = webSocketClients.firstOrNull { it.socketId == socketId }
        return if (task != null) {
            if (!task.sendText(data)) "failed to send" else null
        } else {
            "WebSocket with socketId $socketId does not exist"
        }
    }

    fun sendBytes(socketId: String, data: ByteString): String? {
        val task = webSocketClients.firstOrNull { it.socketId == socketId }
        return if (task != null) {
            if (!task.sendBytes(data)) "failed to send" else null
        } else {
            "WebSocket with socketId $socketId does not exist"
        }
    }

    override fun onSocketOpen(socketId: String, header: JSONObject) {
        val params = JSONObject()
        params.put("socketId", socketId)
        params.put("header", header)
        host.sendToServiceJSBridge("onSocketOpen", params.toString())
    }

    override fun onSocketClose(socketId: String, code: Int, reason: String?) {
        val params = JSONObject()
        params.put("socketId", socketId)
        // A stored close reason takes precedence over the one reported by the connection
        if (hasCloseBean(socketId)) {
            val closeInfo = getCloseBean(socketId)
            params.put("code", closeInfo.code)
            params.put("reason", closeInfo.reason)
        } else {
            params.put("code", code)
            params.put("reason", reason)
        }
        host.sendToServiceJSBridge("onSocketClose", params.toString())
    }

    override fun onSocketError(socketId: String, errCode: Int, errMsg: String) {
        val params = JSONObject()
            .put("errCode", errCode)
            .put("errMsg", errMsg)
            .put("socketId", socketId)
        // No error event for a socket that already has a stored close reason
        if (!hasCloseBean(socketId)) {
            host.sendToServiceJSBridge("onSocketError", params.toString())
        }
    }

    /**
     * The task calls this after the close or error event, so the stored override still applies to
     * that event; the removal itself is posted to the UI thread.
     */
    override fun onSocketCleanup(socketId: String) {
        host.activity.runOnUiThread {
            removeCloseBean(socketId)
        }
    }

    override fun onSocketTextMessage(socketId: String, data: String) {
        val params = JSONObject()
        params.put("socketId", socketId)
        params.put("data", data)
        host.sendToServiceJSBridge("onSocketMessage", params.toString())
    }

    override fun onSocketBinaryMessage(socketId: String, data: ByteString) {
        val params = JSONObject()
        params.put("socketId", socketId)
        // Binary frames go out on the same onSocketMessage event as text and are told apart by the
        // isBase64 flag.
        params.put("data", data.a())
        params.put("isBase64", true)
        host.sendToServiceJSBridge("onSocketMessage", params.toString())
    }

    /**
     * Closes every task with code 1000, then empties both the task list and the stored overrides.
     */
    fun destroyAll() {
        for (task in webSocketClients) {
            task.close(1000, "applet destroy")
        }
        webSocketClients.clear()
        closeBeans.clear()
    }
}
