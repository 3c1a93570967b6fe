/*
 * Subclasses the Tencent map SDK's LatLng, passing every constructor straight to the superclass
 * and changing only how setLatitude stores its value.
 */
package com.syvonix.mop.plugins.maps.map.model

import android.location.Location
import android.os.Parcel

class TencentLatLng : com.tencent.tencentmap.mapsdk.maps.model.LatLng {

    constructor() : super()

    constructor(latitude: Double, longitude: Double, altitude: Double) : super(
        latitude,
        longitude,
        altitude
    )

    constructor(latitude: Double, longitude: Double) : super(latitude, longitude)

    constructor(latLng: com.tencent.tencentmap.mapsdk.maps.model.LatLng) : super(latLng)

    constructor(parcel: Parcel) : super(parcel)

    constructor(location: Location) : super(location)

    // Clamps the latitude to the range [-90, 90].
    override fun setLatitude(latitude: Double) {
        // Example: 95.0 is stored as 90.0 and -120.0 as -90.0; NaN is compared false against both
        // bounds and passes through unchanged.
        super.setLatitude(latitude.coerceAtLeast(-90.0).coerceAtMost(90.0))
    }
}
