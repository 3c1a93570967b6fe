/*
 * Gson target for the service in addBLEPeripheralService: its UUID and characteristics.
 */
package com.syvonix.mop.bluetooth

import androidx.annotation.Keep

@Keep
data class BluetoothService(
    //service uuid
    val uuid: String,
    val characteristics: List<BluetoothCharacteristic>,
)
