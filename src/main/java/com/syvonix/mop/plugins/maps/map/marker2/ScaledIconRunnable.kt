/*
 * Scales a network-loaded icon, treated as a 480 dpi asset, to the screen density on the UI
 * thread. Example: 96 px at 320 dpi becomes 64 px, which is then passed to setMarkerIcon.
 */
package com.syvonix.mop.plugins.maps.map.marker2

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity

internal class ScaledIconRunnable(private val callback: MarkerIconCallback, private val bitmap: Bitmap, private val activity: FragmentActivity) : Runnable {
    override fun run() {
        val scale = callback.densityDpi / 480F
        val w = (bitmap.width * scale).toInt()
        val h = (bitmap.height * scale).toInt()
        Bitmap.createScaledBitmap(bitmap, w, h, true).apply {
            MarkerFactory.setMarkerIcon(activity, callback.markerOptions, this, callback.marker, callback.mMarker)
        }
    }
}
