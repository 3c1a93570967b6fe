/*
 * Immutable record of one characteristic's UUID, properties, permission, optional value with its
 * Base64 flag, and descriptors.
 */
package com.syvonix.mop.bluetooth

import androidx.annotation.Keep

@Keep
data class BluetoothCharacteristic(
    val uuid: String,
    val properties: CharacteristicProperties?,
    val permission: CharacteristicPermission?,
    val value: String?,
    val isBase64: Boolean?,
    val descriptors: List<CharacteristicDescriptor>?
)
