/*
 * Runs on the UI thread after a marker's network icon fails to load, and gives the marker the
 * bundled default marker drawable through MarkerFactory.setMarkerIcon instead.
 */
package com.syvonix.mop.plugins.maps.map.marker2

import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import com.syvonix.mop.plugins.maps.R

internal class FallbackIconRunnable(private val callback: MarkerIconCallback, private val activity: FragmentActivity) : Runnable {
    override fun run() {
        BitmapFactory.decodeResource(activity.resources, R.drawable.fin_mop_plugins_map_marker)
                .apply {
                    MarkerFactory.setMarkerIcon(activity, callback.markerOptions, this, callback.marker, callback.mMarker)
                }
    }
}
