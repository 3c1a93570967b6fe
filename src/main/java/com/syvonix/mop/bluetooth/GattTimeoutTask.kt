/*
 * Runs when a connection attempt's watchdog delay expires before the connected state cancelled it.
 * It closes the gatt and removes it from the stale and connected maps only where they still hold
 * this exact gatt. It then drops the watchdog entry and answers the caller with connectionTimeout.
 * It runs on the main handler's thread, while map updates from GattCallbackImpl run on the binder
 * thread.
 */
package com.syvonix.mop.bluetooth

import android.bluetooth.BluetoothGatt
import android.util.Log

internal class GattTimeoutTask(
    private val task: ConnectDeviceTask,
    private val gatt: BluetoothGatt
) : Runnable {
    override fun run() {
        Log.e(
            "BluetoothPlugin",
            "createBLEConnection timeout deviceId:" + task.deviceId + ";gatt:" + gatt.hashCode() + ";connected:" + BluetoothPlugin.getGatts(
                task.plugin
            ).containsKey(task.deviceId) + ";timeout:" + task.timeout + "ms"
        )
        // Unlike the cleanup in GattCallbackImpl, these calls are not guarded. An exception here
        // would skip the map cleanup and the timeout answer.
        gatt.disconnect()
        gatt.close()
        // The identity check keeps a newer gatt for the same deviceId in place when this watchdog
        // belongs to an older attempt.
        if (BluetoothPlugin.getStaleGatts(task.plugin).get(task.deviceId) === gatt) {
            BluetoothPlugin.getStaleGatts(task.plugin).remove(task.deviceId)
        }
        if (BluetoothPlugin.getGatts(task.plugin).get(task.deviceId) === gatt) {
            BluetoothPlugin.getGatts(task.plugin).remove(task.deviceId)
        }
        Log.d("BluetoothPlugin", "createBLEConnection bluetoothGatts.REMOVED!!!")
        BluetoothPlugin.getTimeoutWatchdogs(task.plugin).remove(gatt)
        task.callback.onFail(BluetoothPlugin.ERRORS.connectionTimeout().toJson())
    }
}
