/*
 * Function object that returns a new, empty list of Long values on each call.
 */
package com.syvonix.mop.plugins.maps.map.tencent

internal object LongListSupplier : () -> List<Long> {

    override fun invoke(): List<Long> {
        return ArrayList<Long>()
    }
}
