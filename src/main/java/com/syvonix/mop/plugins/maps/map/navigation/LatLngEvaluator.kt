/*
 * Linearly interpolates latitude and longitude separately for property animations; for example,
 * fraction 0.25 from (0, 0) to (4, 8) gives (1, 2).
 */
package com.syvonix.mop.plugins.maps.map.navigation

import android.animation.TypeEvaluator
import com.syvonix.mop.plugins.maps.map.model.LatLng

class LatLngEvaluator: TypeEvaluator<LatLng> {

    override fun evaluate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
        val lng = startValue.longitude + (endValue.longitude - startValue.longitude) * fraction
        val lat = startValue.latitude + fraction * (endValue.latitude - startValue.latitude)
        return LatLng(lat, lng)
    }
}
