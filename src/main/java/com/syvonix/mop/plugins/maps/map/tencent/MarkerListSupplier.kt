/*
 * Function object that returns a new, empty list of the plugin's own Marker model on each call.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import com.syvonix.mop.plugins.maps.map.model.Marker

internal object MarkerListSupplier : () -> List<Marker> {

    override fun invoke(): List<Marker> {
        return ArrayList<Marker>()
    }
}
