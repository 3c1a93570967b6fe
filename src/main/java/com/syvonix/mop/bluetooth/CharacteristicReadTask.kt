/*
 * Runnable that reports a finished characteristic read on the main handler. It answers the
 * plugin's single stored read callback. On success it also sends an onBLECharacteristicValueChange
 * event with the device address, converted service and characteristic UUIDs, and the value in
 * Base64. It then clears the stored callback, so the next read must install its own.
 */
package com.syvonix.mop.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Base64
import org.json.JSONObject

internal class CharacteristicReadTask(
    private val gattCallback: GattCallbackImpl,
    private val status: Int,
    private val gatt: BluetoothGatt,
    private val characteristic: BluetoothGattCharacteristic
) : Runnable {
    override fun run() {
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> {
                // The read callback may be null; then nothing is answered, but the value event
                // below is still sent.
                BluetoothPlugin.getReadCallback(gattCallback.plugin)?.onSuccess(BluetoothPlugin.ERRORS.success().toJson())
                gattCallback.plugin.sendEvent(
                    "onBLECharacteristicValueChange",
                    JSONObject()
                        .put("deviceId", gatt.device.address)
                        .put("serviceId", UuidConverter.convert(characteristic.service.uuid.toString()))
                        .put(
                            "characteristicId",
                            UuidConverter.convert(characteristic.uuid.toString())
                        )
                        .put(
                            "value",
                            Base64.encodeToString(characteristic.value, Base64.NO_WRAP)
                        )
                )
            }

            BluetoothGatt.GATT_FAILURE -> {
                BluetoothPlugin.getReadCallback(gattCallback.plugin)?.onFail(BluetoothPlugin.ERRORS.operationFailed().toJson())
            }

            else -> {
                // Every status other than GATT_SUCCESS reports operationFailed, the same as
                // GATT_FAILURE.
                BluetoothPlugin.getReadCallback(gattCallback.plugin)?.onFail(BluetoothPlugin.ERRORS.operationFailed().toJson())
            }
        }
        // Runs after every outcome, so a later completion cannot answer a caller that has already
        // been served.
        BluetoothPlugin.setReadCallback(gattCallback.plugin, null)
    }
}
