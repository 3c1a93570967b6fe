/*
 * Runnable that answers the plugin's single stored write callback with success or operationFailed
 * for a write status, then clears that callback. No event is sent.
 */
package com.syvonix.mop.bluetooth

import android.bluetooth.BluetoothGatt

internal class CharacteristicWriteTask(
    private val gattCallback: GattCallbackImpl,
    private val status: Int
) : Runnable {
    override fun run() {
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> {
                BluetoothPlugin.getWriteCallback(gattCallback.plugin)?.onSuccess(BluetoothPlugin.ERRORS.success().toJson())
            }

            BluetoothGatt.GATT_FAILURE -> {
                BluetoothPlugin.getWriteCallback(gattCallback.plugin)?.onFail(BluetoothPlugin.ERRORS.operationFailed().toJson())
            }

            else -> {
                // Every status that is not GATT_SUCCESS ends here with the same result as
                // GATT_FAILURE.
                BluetoothPlugin.getWriteCallback(gattCallback.plugin)?.onFail(BluetoothPlugin.ERRORS.operationFailed().toJson())
            }
        }
        BluetoothPlugin.setWriteCallback(gattCallback.plugin, null)
    }
}
