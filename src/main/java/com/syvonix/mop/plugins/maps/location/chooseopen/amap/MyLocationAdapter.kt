/*
 * Forwards location updates to the listener as latitude and longitude. Any fix where either
 * coordinate is exactly 0.0 is dropped, so the listener never receives such a value.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.amap

import android.location.Location
import com.amap.api.maps.AMap

internal class MyLocationAdapter(private val listener: (latitude: Double, longitude: Double) -> Unit):
    AMap.OnMyLocationChangeListener {

    override fun onMyLocationChange(location: Location) {
        if (location.latitude != 0.0 && location.longitude != 0.0) {
            listener(location.latitude, location.longitude)
        }
    }
}
