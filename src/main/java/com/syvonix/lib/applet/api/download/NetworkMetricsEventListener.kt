/*
 * Collects wall-clock millisecond timestamps, the peer address and byte counts into mutable fields
 * as its overridden callbacks run, and getTimings turns them into one map with rtt, speed
 * estimates and a network type code. Fields start at zero, empty or "unknown", and a callback that
 * never runs leaves its default in the map. Several callbacks write the same fields, so the later
 * call wins, and getTimings reads whatever state exists when it is called.
 */
package com.syvonix.lib.applet.api.download

import android.content.Context

import com.syvonix.lib.applet.f.c.a0
import com.syvonix.lib.applet.f.c.c0
import com.syvonix.lib.applet.f.c.e
import com.syvonix.lib.applet.f.c.p
import com.syvonix.lib.applet.f.c.r
import com.syvonix.lib.applet.f.c.y
import com.syvonix.lib.applet.modules.common.NetworkUtils

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class NetworkMetricsEventListener : p() {
    private var fetchStart = 0L
    private var domainLookUpStart = 0L
    private var domainLookUpEnd = 0L
    private var connectStart = 0L
    private var connectEnd = 0L
    private var sslConnectionStart = 0L
    private var sslConnectionEnd = 0L
    private var requestStart = 0L
    private var requestEnd = 0L
    private var responseStart = 0L
    private var responseEnd = 0L

    /**
     * 单位毫秒 ms
     */
    private var rtt = 0L
    private var port = 0
    private var socketReused = false
    private var requestHeaderBytes = 0L
    private var requestBodyBytes = 0L
    private var responseBodyBytes = 0L
    private var responseHeaderBytes = 0L
    private var peerIP: String = ""
    private var protocol: String = "unknown"

    override fun a(call: e) {
    }

    /**
     * Stamps fetchStart, domainLookUpStart and requestStart with one shared time, so their
     * differences are zero.
     */
    override fun a(call: e, domainName: String) {
        val now = System.currentTimeMillis()
        fetchStart = now
        domainLookUpStart = now
        requestStart = now
    }

    override fun a(call: e, domainName: String, inetAddressList: List<InetAddress>) {
        domainLookUpEnd = System.currentTimeMillis()
    }

    override fun a(call: e, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectStart = System.currentTimeMillis()
        // peerIP stays empty when the socket address has no resolved address.
        peerIP = inetSocketAddress.address?.hostAddress ?: ""
        port = inetSocketAddress.port
    }

    override fun g(call: e) {
        sslConnectionStart = System.currentTimeMillis()
    }

    override fun a(call: e, handshake: r?) {
        sslConnectionEnd = System.currentTimeMillis()
    }

    override fun a(call: e, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: y?) {
        connectEnd = System.currentTimeMillis()
        this.protocol = protocol?.toString() ?: "unknown"
    }

    /**
     * Moves fetchStart and requestStart to a newer time, overwriting the domain-name overload's
     * stamp; rtt and throughput then measure from this later value.
     */
    override fun b(call: e) {
        val now = System.currentTimeMillis()
        fetchStart = now
        requestStart = now
    }

    override fun a(call: e?, request: a0?) {

        // When this chain yields null, the earlier requestHeaderBytes is kept.
        val headerLength: Long? = request?.c()?.a()
        if (headerLength != null) {
            requestHeaderBytes = headerLength
        }
    }

    override fun e(call: e) {
    }

    override fun a(call: e, byteCount: Long) {
        requestBodyBytes = byteCount
    }

    override fun f(call: e) {
        responseStart = System.currentTimeMillis()
        // Example: requestStart 1000 and responseStart 1250 give rtt 250 ms, which getTimings also
        // reports as both RTT estimates.
        rtt = responseStart - requestStart
    }

    override fun a(call: e, response: c0) {
        responseBodyBytes = response.q().a()
    }

    /**
     * Sets requestEnd and responseEnd to the same time and stores byteCount as
     * responseHeaderBytes, which both speed figures add in.
     */
    override fun b(call: e, byteCount: Long) {
        requestEnd = System.currentTimeMillis()
        responseEnd = requestEnd
        responseHeaderBytes = byteCount
    }

    // 将网络状态映射为 estimate_nettype 编码
    private fun getNetworkType(context: Context): Int {

        // A null state is treated as "none", giving 1; "wifi", "5g" and any unlisted string all
        // give 6.
        return when (NetworkUtils.getNetworkState(context) ?: "none") {
            "none" -> 1
            "wifi" -> 6
            "unknown" -> 0
            "2g" -> 3
            "3g" -> 4
            "4g" -> 5
            "5g" -> 6
            else -> 6
        }
    }

    //下载速度 (kbps)
    private fun getDownloadSpeedKbps() = (8 * (responseBodyBytes + responseHeaderBytes) / 1024 / ((responseEnd - responseStart) / 1_000.0)).toLong()

    //全程吞吐速度
    private fun getThroughputKbps() = (8 * (requestHeaderBytes + requestBodyBytes + responseBodyBytes + responseHeaderBytes) / 1024 / ((responseEnd - requestStart) / 1_000.0)).toLong()

    /**
     * Speeds divide as Long before the Double step: body 65536 plus header 512 bytes give
     * 8*66048/1024 = 516, and a 500 ms window gives 516/0.5 = 1032 kbps. Throughput adds request
     * bytes and measures from requestStart instead of responseStart; sendBytesCount and
     * receivedBytedCount are the plain byte sums.
     */
    fun getTimings(context: Context): Map<String, Any> {
        return mapOf(
            "fetchStart" to fetchStart,
            "domainLookUpStart" to domainLookUpStart,
            "domainLookUpEnd" to domainLookUpEnd,
            "connectStart" to connectStart,
            "connectEnd" to connectEnd,
            "SSLconnectionStart" to sslConnectionStart,
            "SSLconnectionEnd" to sslConnectionEnd,
            "requestStart" to requestStart,
            "requestEnd" to requestEnd,
            "responseStart" to responseStart,
            "responseEnd" to responseEnd,
            "rtt" to rtt,
            "estimate_nettype" to getNetworkType(context),
            "httpRttEstimate" to rtt,
            "transportRttEstimate" to rtt,
            "downstreamThroughputKbpsEstimate" to getDownloadSpeedKbps(),
            "throughputKbps" to getThroughputKbps(),
            "peerIP" to peerIP,
            "port" to port,
            "socketReused" to socketReused,
            "sendBytesCount" to requestHeaderBytes + requestBodyBytes,
            "receivedBytedCount" to responseBodyBytes + responseHeaderBytes,
            "protocol" to protocol,
            "usingHighPerformanceMode" to false
        )
    }

}
