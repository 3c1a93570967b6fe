/*
 * Reports device network details: local IP and MAC strings taken from java.net.NetworkInterface, a
 * sysfs file or WifiManager, and a NetType for the active connection. getCurrentNetType is the
 * main decision path. Capability checks first pick none or Wi-Fi, and only otherwise does it ask
 * telephony, whose raw code mapNetworkType folds into a generation. Each lookup that needs a
 * system service gets its Context from AdsManager.getContext(). The string getters answer failures
 * with fixed placeholder strings instead of throwing, while others return null or let exceptions
 * propagate.
 */
package com.ads.adscore.utils

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import com.ads.adscore.manager.AdsManager
import com.ads.adscore.model.NetType
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Locale

/**
 * Silences warnings for the deprecated WifiManager.connectionInfo and WifiInfo accessors used
 * below.
 */
@Suppress("DEPRECATION")
object NetUtil {

    private val TAG: String = NetUtil::class.java.simpleName

    /**
     * Get IP address from first non-localhost interface
     * @param useIPv4  true=return ipv4, false=return ipv6
     * @return  address or "0.0.0.0"
     */
    fun getLocalIpAddress(useIPv4: Boolean = true): String {
        try {
            // Interfaces are scanned in enumeration order and the first non-loopback address of
            // the requested family wins, so with several active interfaces the result depends on
            // that order.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        if (sAddr != null) {
                            val isIPv4 = sAddr.indexOf(':') < 0
                            if (useIPv4) {
                                if (isIPv4) return sAddr
                            } else {
                                if (!isIPv4) {
                                    // Link-local addresses are not skipped, so e.g.
                                    // "fe80::1%wlan0" can be returned as "FE80::1".
                                    val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                    return if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(
                                        0,
                                        delim
                                    ).uppercase(Locale.getDefault())
                                }
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            // Any exception ends the scan and falls through to the placeholder below.
            ignored.printStackTrace()
        } // for now eat exceptions
        return "0.0.0.0"
    }

    fun getMacAddress(): String? {
        // Delegates to getWlanMacAddress, which returns a non-null string on every path despite
        // the nullable type here.
        return getWlanMacAddress()
    }

    fun getMacAddressFromSys(): String {
        return try {
            // use closes the reader on every exit. A missing file is a FileNotFoundException and
            // therefore an IOException, so it yields the placeholder. Other exception types
            // propagate.
            BufferedReader(FileReader(File("/sys/class/net/wlan0/address")))
                .use { it.readLine() }
        } catch (e: IOException) {
            e.printStackTrace()
            "00:00:00:00:00:00"
        }
    }

    fun getWifiMacAddress(): String {
        val app = AdsManager.getContext()
        val wifi = app.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as? WifiManager
            ?: return "00:00:00:00:00:00"
        // A throwing getConnectionInfo is treated the same as a missing WifiManager.
        val info = try { wifi.getConnectionInfo() } catch (e: Exception) { e.printStackTrace(); null }
            ?: return "00:00:00:00:00:00"
        var macAddress: String? = info.getMacAddress()
        // isEmpty covers both null and "", so the !! below only sees a non-empty string.
        // Locale.ROOT keeps uppercasing independent of the user's locale.
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress!!.uppercase(Locale.ROOT)
        }
        // An empty string from WifiInfo skips the uppercase step and is returned as "", not as the
        // placeholder.
        return macAddress ?: "00:00:00:00:00:00"
    }

    fun getWlanMacAddress(): String {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                // Only the interface named wlan0, matched case-insensitively, is examined. The
                // method returns from the first match.
                if (intf.name.equals("wlan0", ignoreCase = true)) {
                    // NetworkInterface.getHardwareAddress returns null when there is no address or
                    // it is not accessible. The loop then throws, and the catch turns that into
                    // the placeholder.
                    val mac = intf.hardwareAddress
                    val buf = StringBuilder()
                    for (idx in mac.indices) {
                        // %02X on a Byte prints the unsigned two-digit value, e.g. byte -1 becomes
                        // "FF:".
                        buf.append(String.format("%02X:", mac[idx]))
                    }
                    // Drops the trailing colon. An empty byte array leaves buf empty, so "" is
                    // returned rather than the placeholder.
                    if (buf.isNotEmpty()) {
                        buf.deleteCharAt(buf.length - 1)
                    }
                    return buf.toString()
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        return "00:00:00:00:00:00"
    }


    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    @Throws(SecurityException::class)
    fun getMobileNetType(): NetType {
        val app = AdsManager.getContext()
        // A missing telephony service maps to TYPE_NONE. Without READ_PHONE_STATE, dataNetworkType
        // throws the declared SecurityException.
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return NetType.TYPE_NONE
        val snt = tm.dataNetworkType
        return mapNetworkType(snt)
    }

    fun mapNetworkType(netWorkType: Int): NetType {
        // Codes map to generations, e.g. 13 (LTE) gives TYPE_4G and 20 (NR) gives TYPE_5G. Any
        // code not listed lands in TYPE_OTHER_G.
        return when (netWorkType) {
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> { // 0
                NetType.TYPE_NONE
            }

            TelephonyManager.NETWORK_TYPE_GPRS,    // 1
            TelephonyManager.NETWORK_TYPE_EDGE,     // 2
            TelephonyManager.NETWORK_TYPE_CDMA,     // 4
            TelephonyManager.NETWORK_TYPE_1xRTT,    // 7
            TelephonyManager.NETWORK_TYPE_IDEN -> { // 11
                NetType.TYPE_2G
            }

            TelephonyManager.NETWORK_TYPE_UMTS,     // 3
            TelephonyManager.NETWORK_TYPE_EVDO_0,   // 5
            TelephonyManager.NETWORK_TYPE_EVDO_A,   // 6
            TelephonyManager.NETWORK_TYPE_HSDPA,    // 8
            TelephonyManager.NETWORK_TYPE_HSUPA,    // 9
            TelephonyManager.NETWORK_TYPE_HSPA,     // 10
            TelephonyManager.NETWORK_TYPE_EVDO_B,   // 12
            TelephonyManager.NETWORK_TYPE_EHRPD,    // 14
            TelephonyManager.NETWORK_TYPE_HSPAP -> {// 15
                NetType.TYPE_3G
            }

            TelephonyManager.NETWORK_TYPE_LTE -> {  // 13
                NetType.TYPE_4G
            }

            TelephonyManager.NETWORK_TYPE_NR -> { // 20
                NetType.TYPE_5G
            }

            // Matched by the literal value rather than a constant, and grouped with LTE as 4G.
            19 -> { // LTE_CA
                NetType.TYPE_4G
            }

            else -> {
                NetType.TYPE_OTHER_G
            }
        }
    }

    /**
     * SuppressLint only quiets lint for the getMobileNetType call. The permission is still needed
     * at runtime, and the return type is nullable although every branch yields a value.
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    @Throws(SecurityException::class)
    fun getCurrentNetType(): NetType? {
        val app = AdsManager.getContext()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork = cm?.activeNetwork
        // If the connectivity service is missing, the safe calls leave capabilities null, which
        // reports TYPE_NONE.
        val capabilities = cm?.getNetworkCapabilities(activeNetwork)
        // Connected means the INTERNET capability, not VALIDATED as in checkCurrentNetworkType.
        // Wi-Fi is tested before telephony, so a network with both transports reports TYPE_WIFI.
        return if (capabilities == null || !isNetworkConnected(capabilities)) {
            NetType.TYPE_NONE
        } else if (isWifiTransport(capabilities)) {
            NetType.TYPE_WIFI
        } else {
            getMobileNetType()
        }
    }

    @Throws(SocketException::class)
    fun logMobileIp() {
        // Logs only the first address, across all interfaces, that is neither loopback nor
        // link-local. The foundIp flag breaks the outer loop as well. Which interface is cellular
        // is never checked.
        for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
            var foundIp = false
            for (inetAddress in Collections.list(networkInterface.inetAddresses)) {
                if (!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress) {
                    val mobileIp = inetAddress.hostAddress
                    foundIp = true
                    Log.d(TAG, "checkCurrentNetworkType: mobileIp=$mobileIp")
                    break
                }
            }
            if (foundIp) {
                break
            }
        }
    }

    fun logWifiIp() {
        val wifiIp: Int?
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            val app = AdsManager.getContext()
            val wifiInfo = app.applicationContext.getSystemService(Context.WIFI_SERVICE)
                .let { it as? WifiManager }
                .let { wifi: WifiManager? ->
                    wifi?.connectionInfo }
            wifiIp = wifiInfo?.ipAddress
            Log.d(TAG, "checkCurrentNetworkType: wifiIp=$wifiIp")
        } else {
            val app = AdsManager.getContext()
            val cm = app.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE)
                .let { it as? ConnectivityManager }
            cm?.activeNetwork?.let { network ->
                val wifiInfo = cm.getNetworkCapabilities(network)
                    ?.transportInfo as? WifiInfo
                // The newer branch logs nothing when the active network's transport info is not a
                // WifiInfo.
                if (wifiInfo != null) {
                    Log.d(TAG, "checkCurrentNetworkType: wifiIp=${wifiInfo.ipAddress}")
                }
            }
        }
    }

    @SuppressLint("HardwareIds")
    fun getWifiIpAddress(): Int? {
        // Returns null when the service or the connection info is missing. Otherwise returns
        // WifiInfo's packed Int address.
        val app = AdsManager.getContext()
        val wifiInfo = app.applicationContext.getSystemService(Context.WIFI_SERVICE)
            .let { it as? WifiManager }
            .let { wifi: WifiManager? ->
                wifi?.connectionInfo }
        return wifiInfo?.ipAddress
    }

    @SuppressLint("HardwareIds")
    fun getRawWifiMacAddress(): String? {
        // Returns the value unprocessed, unlike getWifiMacAddress, which uppercases it and
        // substitutes a placeholder.
        val app = AdsManager.getContext()
        val wifiInfo = app.applicationContext.getSystemService(Context.WIFI_SERVICE)
            .let { it as? WifiManager }
            .let { wifi: WifiManager? ->
                wifi?.connectionInfo }
        return wifiInfo?.macAddress
    }

    fun getWifiSsid(): String? {
        val app = AdsManager.getContext()
        val wifiInfo = app.applicationContext.getSystemService(Context.WIFI_SERVICE)
            .let { it as? WifiManager }
            .let { wifi: WifiManager? ->
                wifi?.connectionInfo }
        // The SSID is returned exactly as WifiInfo reports it, with no post-processing.
        return wifiInfo?.ssid
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun hasMobileTransport(capabilities: NetworkCapabilities): Boolean {
        // Each capability helper logs its outcome before returning it, so every check made by
        // getCurrentNetType adds a debug line.
        val hasTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        Log.d(TAG, "连接到的是移动数据网络：$hasTransport")
        return hasTransport
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun isNetworkConnected(capabilities: NetworkCapabilities): Boolean {
        val networkConnected =
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Log.d(TAG, "是否已经连接到网络：$networkConnected")
        return networkConnected
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun isNotRestricted(capabilities: NetworkCapabilities): Boolean {
        // NOT_RESTRICTED is independent of INTERNET, which isNetworkConnected checks.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun isWifiTransport(capabilities: NetworkCapabilities): Boolean {
        val hasTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        Log.d(TAG, "连接到 Wifi网络：$hasTransport| -------------------------")
        return hasTransport
    }

    @Throws(SocketException::class)
    fun checkCurrentNetworkType() {
        val app = AdsManager.getContext()
        val cm = app.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.activeNetwork?.let { network ->
            val activeNetwork = cm.getNetworkCapabilities(network)
            // Requires a validated network. Cellular is tested before Wi-Fi, which is the opposite
            // order to getCurrentNetType, and any other transport logs nothing.
            if (activeNetwork != null && activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    logMobileIp()
                } else if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    logWifiIp()
                }
            }
        }
    }
}
