/*
 * Turns a GATT service into its UUID string passed through UuidConverter.convert. GattCallbackImpl
 * uses it as the joinToString transform when logging discovered services.
 */
package com.syvonix.mop.bluetooth

import android.bluetooth.BluetoothGattService

internal data object ServiceUuidMapper : Function1<BluetoothGattService, String> {
    override fun invoke(service: BluetoothGattService): String {
        return UuidConverter.convert(service.uuid.toString())
    }
}
