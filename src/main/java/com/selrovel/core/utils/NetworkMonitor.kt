/*
 * Watches the system default network and calls onNetworkChanged on the main dispatcher when that
 * network becomes available, is lost, changes capabilities or is unavailable. register adds the
 * callback, creates a MainScope and sends one notification right away. unregister removes the
 * callback and cancels the scope. While no scope exists, any notification is dropped.
 */
package com.selrovel.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NetworkMonitor(
    val context: Context,
    private val onNetworkChanged: () -> Unit
) {
    /**
     * The connectivity service is looked up through the application context.
     */
    private val appContext = context.applicationContext
    private var connectivityManager: ConnectivityManager? = null
    private var scope: CoroutineScope? = null
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            notifyNetworkChanged()
        }

        override fun onLost(network: Network) {
            notifyNetworkChanged()
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            notifyNetworkChanged()
        }

        override fun onUnavailable() {
            notifyNetworkChanged()
        }
    }

    fun register() {
        // A non-null connectivityManager marks the monitor as registered, so calling register
        // again does nothing.
        if (connectivityManager != null) return
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        try {
            cm.registerDefaultNetworkCallback(networkCallback)
            connectivityManager = cm
            scope = MainScope()
            notifyNetworkChanged()
        } catch (_: Exception) {
            // After a failure the monitor stays unregistered, so register can be tried again.
            connectivityManager = null
            scope?.cancel()
            scope = null
        }
    }

    fun unregister() {
        try {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (_: Exception) {
        }
        // Runs even if unregisterNetworkCallback threw, so the state is reset either way.
        connectivityManager = null
        scope?.cancel()
        scope = null
    }

    private fun notifyNetworkChanged() {
        // Launching moves onNetworkChanged onto the main dispatcher, and a null scope skips the
        // call.
        scope?.launch {
            onNetworkChanged()
        }
    }
}
