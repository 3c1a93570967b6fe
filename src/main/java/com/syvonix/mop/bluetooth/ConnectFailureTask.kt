/*
 * Maps a failed connection or discovery status to a failure answer on the connection's caller
 * callback. Status 133 and GATT_FAILURE both give connectionFailed; 133 also logs an error. Every
 * other status logs the code and gives unknownError.
 */
package com.syvonix.mop.bluetooth

import android.bluetooth.BluetoothGatt
import android.util.Log

internal class ConnectFailureTask(
    private val gattCallback: GattCallbackImpl,
    private val status: Int
) : Runnable {
    override fun run() {
        when (status) {
            133 -> {
                Log.e(
                    "BluetoothPlugin",
                    "Connection failed with status 133 - possible device not in range or busy"
                )
                gattCallback.callback.onFail(BluetoothPlugin.ERRORS.connectionFailed().toJson())
            }

            BluetoothGatt.GATT_FAILURE -> {
                gattCallback.callback.onFail(BluetoothPlugin.ERRORS.connectionFailed().toJson())
            }

            else -> {
                Log.e(
                    "BluetoothPlugin",
                    "Connection failed with unknown status: $status"
                )
                gattCallback.callback.onFail(BluetoothPlugin.ERRORS.unknownError().toJson())
            }
        }
    }
}
