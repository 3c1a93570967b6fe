/*
 * Forwards each map click to the listener as a plain latitude and longitude pair.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.amap

import com.amap.api.maps.AMap

internal class MapClickAdapter(private val listener: (Double, Double) -> Unit): AMap.OnMapClickListener {
    override fun onMapClick(latLng: com.amap.api.maps.model.LatLng) {
        listener(latLng.latitude, latLng.longitude)
    }
}
