/*
 * Function object that returns a new, empty list of Tencent SDK Marker objects on each call; this
 * is the SDK type, not the plugin's Marker model.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import com.tencent.tencentmap.mapsdk.maps.model.Marker

internal object TencentMarkerListSupplier : () -> List<Marker> {

    override fun invoke(): List<Marker> {
        return ArrayList<Marker>()
    }
}
