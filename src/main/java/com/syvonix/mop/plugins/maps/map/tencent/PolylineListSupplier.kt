/*
 * Function object that returns a new, empty list of Tencent SDK Polyline objects on each call.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import com.tencent.tencentmap.mapsdk.maps.model.Polyline

internal object PolylineListSupplier : () -> List<Polyline> {

    override fun invoke(): List<Polyline> {
        return ArrayList<Polyline>()
    }
}
