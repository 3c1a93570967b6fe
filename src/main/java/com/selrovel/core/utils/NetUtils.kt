/*
 * Reports the active network's transport, either as one of the string constants or as booleans for
 * Wi-Fi, cellular and Ethernet. Every method takes the same path: the ConnectivityManager from the
 * context, then its active network, then that network's NetworkCapabilities. A null at any step
 * gives NETWORK_UNAVAILABLE or false. Only the active network is checked, so other connected
 * networks are ignored.
 */
package com.selrovel.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetUtils {

    /**
     * These constants are the possible results of getNetworkType.
     */
    const val NETWORK_UNAVAILABLE: String = "unavailable"
    const val NETWORK_WIFI: String = "wifi"
    const val NETWORK_MOBILE: String = "mobile"

    const val NETWORK_ETHERNET: String = "ethernet"

    const val NETWORK_UNKNOWN: String = "unknow"

    @JvmStatic
    fun getNetworkType(context: Context?): String {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return NETWORK_UNAVAILABLE

        val activeNetwork = connectivityManager.activeNetwork ?: return NETWORK_UNAVAILABLE

        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return NETWORK_UNAVAILABLE

        // Transports are checked in the order Wi-Fi, cellular, Ethernet, so a network that reports
        // both Wi-Fi and cellular comes back as NETWORK_WIFI. A network with none of these three
        // transports gives NETWORK_UNKNOWN.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NETWORK_WIFI

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_MOBILE

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NETWORK_ETHERNET

            else -> NETWORK_UNKNOWN
        }
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // True only for the three listed transports, so a network for which getNetworkType returns
        // NETWORK_UNKNOWN counts as unavailable here.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    @JvmStatic
    fun isMobileConnected(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        val activeNetwork = connectivityManager.activeNetwork ?: return false

        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Checks cellular alone, so a network that also reports Wi-Fi returns true here even
        // though getNetworkType reports it as wifi.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    @JvmStatic
    fun isWifiOrEthernetConnected(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        val activeNetwork = connectivityManager.activeNetwork ?: return false

        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Combines the Wi-Fi and Ethernet checks of the two methods below into a single lookup.
        return (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }

    fun isEthernetConnected(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        val activeNetwork = connectivityManager.activeNetwork ?: return false

        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * Same as isEthernetConnected but checks TRANSPORT_WIFI, and it is also reached from Java only
     * through NetUtils.INSTANCE.
     */
    fun isWifiConnected(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        val activeNetwork = connectivityManager.activeNetwork ?: return false

        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
