/*
 * Marker filter that matches location markers placed at exactly one coordinate.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import com.syvonix.mop.plugins.maps.adapter.MarkerBase
import com.syvonix.mop.plugins.maps.adapter.MarkerAdapter.MarkerFilter
import com.syvonix.mop.plugins.maps.adapter.marker.LocationMarker
import com.syvonix.mop.plugins.maps.map.model.LatLng

internal class LatLngMatchPredicate(
    private val target: LatLng
) : MarkerFilter {
    override fun matches(marker: MarkerBase<*>): Boolean {
        if (marker is LocationMarker) {
            val markerLatLng = marker.location()
            // Exact double equality on both axes: a marker that differs from the target by any
            // rounding does not match.
            return markerLatLng.latitude() == target.latitude && markerLatLng.longitude() == target.longitude
        }
        // Markers of any other kind never match.
        return false
    }
}
