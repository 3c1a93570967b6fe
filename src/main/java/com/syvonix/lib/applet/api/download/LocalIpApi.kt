/*
 * Answers the getLocalIPAddress call with the device's Wi-Fi IPv4 address and netmask as dotted
 * strings. invoke routes the event to fetchLocalIp, which reads the address from WifiManager.
 * Before Android S it takes the mask from DHCP info; on S and later it takes the link prefix
 * length on the active network. It always reports success, falling back to defaults when reading
 * fails.
 */
package com.syvonix.lib.applet.api.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

internal class LocalIpApi(context: Context) : BaseApi(context) {

    /**
     * Sets the top prefix bits of a 32-bit int, then takes octets from the low end, so they are
     * printed in reverse. For prefix 24, mask is 0xFFFFFF00, octets become 0,255,255,255, and the
     * result is 255.255.255.0.
     */
    private fun prefixToNetmask(prefix: Int): String {
        var mask = -1 shl (32 - prefix)

        val octets = IntArray(4)
        for (i in 0..3) {
            octets[i] = mask and 0xFF
            mask = mask shr 8
        }

        return "${octets[3]}.${octets[2]}.${octets[1]}.${octets[0]}"
    }

    private fun fetchLocalIp(event: String, callback: ICallback) {
        var localIp = "0.0.0.0"
        var netmask = "255.255.255.255"
        val time1 = System.currentTimeMillis()
        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val connectionInfo: WifiInfo = wifiManager.connectionInfo
            val ipAddr = connectionInfo.ipAddress
            // The address int is read low byte first, so its lowest byte becomes the first dotted
            // octet.
            localIp = String.format(
                "%d.%d.%d.%d",
                (ipAddr and 0xff),
                (ipAddr shr 8 and 0xff),
                (ipAddr shr 16 and 0xff),
                (ipAddr shr 24 and 0xff)
            )
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val netmask0 = wifiManager.dhcpInfo.netmask
                netmask = String.format(
                    "%d.%d.%d.%d",
                    (netmask0 and 0xff),
                    (netmask0 shr 8 and 0xff),
                    (netmask0 shr 16 and 0xff),
                    (netmask0 shr 24 and 0xff)
                )
            } else {
                // Find the prefix length of the link address matching the local ip
                val connManager =
                    context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                            as ConnectivityManager
                val linkProperties = connManager.getLinkProperties(connManager.activeNetwork)
                val linkAddresses = linkProperties?.linkAddresses
                if (linkAddresses != null) {
                    var mask = "255.255.255.255"
                    linkAddresses.forEach {
                        if (it.address.hostAddress == localIp) {
                            val mn = it.prefixLength
                            mask = prefixToNetmask(mn)
                        }
                    }
                    netmask = mask
                }
            }
        } catch (e: Exception) {
            localIp = "0.0.0.0" // 缺省值为0.0.0.0
            FLog.e("NetworkModule", "get local ip address failure", e)
        }
        val time2 = System.currentTimeMillis()
        // Success is sent even after an exception, carrying the fallback values.
        val result = apiOk(event)
        result.put("localip", localIp)
        result.put("netmask", netmask)
        callback.onSuccess(result)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getLocalIPAddress" -> fetchLocalIp(event, callback)
        }
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "getLocalIPAddress"
        )
    }

    companion object {
    }

}
