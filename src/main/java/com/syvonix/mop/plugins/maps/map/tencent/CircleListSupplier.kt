/*
 * Function object that returns a new, empty, mutable Circle list on each call.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import com.tencent.tencentmap.mapsdk.maps.model.Circle

internal object CircleListSupplier : () -> List<Circle> {

    override fun invoke(): List<Circle> {
        return ArrayList<Circle>()
    }
}
