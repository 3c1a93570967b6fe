/*
 * Descriptor read and write flags; addPeripheralService turns each true flag into the matching
 * permission bit and treats null as false.
 */
package com.syvonix.mop.bluetooth

import androidx.annotation.Keep

@Keep
data class DescriptorPermission(
    /**
     * Descriptor 可写
     */
    val write: Boolean?,
    /**
     * Descriptor 可读
     */
    val read: Boolean?,
)
