/*
 * Function object that returns a new, empty list of Tencent SDK Polygon objects on each call.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import com.tencent.tencentmap.mapsdk.maps.model.Polygon

internal object PolygonListSupplier : () -> List<Polygon> {

    override fun invoke(): List<Polygon> {
        return ArrayList<Polygon>()
    }
}
