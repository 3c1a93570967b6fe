/*
 * Runnable wrapper that runs a ConnectDeviceTask's connect when posted to a handler.
 */
package com.syvonix.mop.bluetooth

internal class DelayedConnectTask(private val task: ConnectDeviceTask) :
    Runnable {
    override fun run() {
        task.connect()
    }
}
