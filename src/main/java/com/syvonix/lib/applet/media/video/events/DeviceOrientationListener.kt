/*
 * Reduces the sensor's degree orientation to one of three rotation values and calls
 * onRotationChanged only when that value changes. The last value is seeded from the activity at
 * construction, so an unchanged first reading raises no callback.
 */
package com.syvonix.lib.applet.media.video.events

import android.app.Activity
import android.content.Context
import android.view.OrientationEventListener

abstract class DeviceOrientationListener(context: Context) : OrientationEventListener(context) {

    /**
     * Stays -1 when the context is not an Activity, so any first reading counts as a change.
     */
    private var lastRotation = -1

    init {
        initRotation(context)
    }

    private fun initRotation(context: Context) {
        if (context is Activity) {
            val degree = com.syvonix.lib.applet.externallib.easyphotos.cameralibrary.g.e.a(context)
            lastRotation = mapToRotation(degree)
        }
    }

    private fun mapToRotation(degree: Int): Int {
        return when {
            // Example: 30 or 330 map to 0, 100 maps to -90, 200 maps to 90.
            degree in 0..45 || degree >= 315 -> {
                0
            }
            degree < 180 -> {
                -90
            }
            else -> {
                90
            }
        }
    }

    abstract fun onRotationChanged(rotation: Int)

    final override fun onOrientationChanged(orientation: Int) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, as when the device lies flat;
        // skipping it keeps the last rotation.
        if (orientation == -1) {
            return
        }

        val rotation = mapToRotation(orientation)
        if (lastRotation != rotation) {
            onRotationChanged(rotation)
            lastRotation = rotation
        }
    }
}
