/*
 * Gson target for one descriptor of a peripheral characteristic. addPeripheralService reads its
 * uuid, permission flags and value, decoding value as Base64 only when isBase64 is true.
 */
package com.syvonix.mop.bluetooth

import androidx.annotation.Keep

@Keep
data class CharacteristicDescriptor(
    /**
     * Descriptor UUID
     */
    val uuid: String,
    /**
     * Descriptor 的权限
     */
    val permission: DescriptorPermission?,
    /**
     * Descriptor value
     */
    val value: String?,
    /**
     * value是否是base64格式字符串
     */
    val isBase64: Boolean?,
)
