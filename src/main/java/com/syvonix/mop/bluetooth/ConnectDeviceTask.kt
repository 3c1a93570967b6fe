/*
 * Starts a GATT connection to one device and registers it in the plugin's shared state. It is
 * callable as a Function0, or through DelayedConnectTask as a Runnable. When the timeout is
 * positive, a watchdog is armed on the main handler. The watchdog is keyed by the new gatt, so
 * GattCallbackImpl can cancel it once the connected state arrives. The caller's callback is
 * answered by the gatt callback or the watchdog, never here.
 */
package com.syvonix.mop.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.util.Log
import com.syvonix.lib.applet.interfaces.ICallback

internal class ConnectDeviceTask(
    val plugin: BluetoothPlugin,
    val deviceId: String,
    val timeout: Long,
    val device: BluetoothDevice,
    private val gattCallback: GattCallbackImpl,
    val callback: ICallback
) : Function0<Unit> {
    override fun invoke() {
        connect()
    }

    fun connect() {
        Log.d(
            "BluetoothPlugin",
            "connectDevice start deviceId:" + deviceId + ";autoConnect:false;transport:LE;timeout:" + timeout + "ms;isScanning:" + BluetoothPlugin.isFlagDiscovering(
                plugin
            )
        )
        // If the LE-transport overload throws, the call is retried once with the three-argument
        // overload, which leaves the transport choice to the platform. An exception from that
        // second call propagates.
        val bluetoothGatt: BluetoothGatt = try {
            device.connectGatt(
                plugin.context,
                false,
                gattCallback,
                BluetoothDevice.TRANSPORT_LE
            )
        } catch (e: Exception) {
            Log.w("BluetoothPlugin", "LE transport failed, trying auto transport", e)
            device.connectGatt(plugin.context, false, gattCallback)
        }
        Log.d("BluetoothPlugin", "createBLEConnection new bluetoothGatt:" + bluetoothGatt.hashCode())
        // A timeout of 0 or less arms no watchdog, so the attempt can wait indefinitely for a
        // state change. With 10000 the watchdog runs 10 s later unless the connected state has
        // cancelled it first.
        if (timeout > 0) {
            val timeoutTask = GattTimeoutTask(this, bluetoothGatt)
            BluetoothPlugin.getMainHandler(plugin)
                .postDelayed(timeoutTask, timeout)
            BluetoothPlugin.getTimeoutWatchdogs(plugin)[bluetoothGatt] = timeoutTask
        }
        // Every created gatt is recorded here under deviceId, replacing any earlier entry for that
        // id. Later cleanups remove it only while the entry is still this exact gatt.
        BluetoothPlugin.getStaleGatts(plugin)[deviceId] = bluetoothGatt
        Log.d(
            "BluetoothPlugin",
            "createBLEConnection:" + deviceId + " bluetoothGatts.keys:[" + BluetoothPlugin.getStaleGatts(plugin).keys.joinToString() + "]"
        )
    }
}
