/*
 * Finishes an asynchronous network icon load for one marker. It does its work on the UI thread
 * through the fragment's activity, and does nothing if the fragment has no activity. On success
 * the image is scaled to the screen density. On failure the bundled default marker drawable is
 * used. Both paths then set the icon and the info-window offset on the shared options and push the
 * options to the map marker, if that marker exists yet.
 */
package com.syvonix.mop.plugins.maps.map.marker2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.amap.api.maps.model.MarkerOptions
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.map.amap.AMapFragment
import com.syvonix.mop.plugins.maps.map.model.Marker
import com.amap.api.maps.model.Marker as AMapMarker

internal class IconLoadCallback(
    private val fragment: AMapFragment,
    private val displayDensity: Int,
    private val markerOptions: MarkerOptions,
    private val marker: Marker,
    private val getMarker: () -> AMapMarker?
) : BitmapCallback {

    override fun onLoadSuccess(bitmap: Bitmap) {
        fragment.activity?.also { ctx ->
            ctx.runOnUiThread {
                // network icons are treated as 480 dpi images
                val scaleFactor = displayDensity.toFloat() / 480
                // Worked example: with displayDensity 320, the factor is 0.667, so a 300×300 image
                // becomes 200×200; toInt truncates any fraction.
                val width = (bitmap.width * scaleFactor).toInt()
                val height = (bitmap.height * scaleFactor).toInt()
                Bitmap.createScaledBitmap(bitmap, width, height, true).also { scaledBitmap ->
                    applyBitmapIcon(ctx, markerOptions, scaledBitmap, marker)
                    applyCalloutOffset(ctx, markerOptions, marker)
                    // getMarker returns null until the map marker has been added; in that case the
                    // changes stay only in markerOptions.
                    getMarker()?.setMarkerOptions(markerOptions)
                }
            }
        }
    }

    override fun onLoadFailure() {
        fragment.activity?.also { ctx ->
            ctx.runOnUiThread {
                // The default drawable is decoded at resource density without the 480-dpi scaling,
                // but applyBitmapIcon can still resize it to the model's width and height.
                applyBitmapIcon(
                    ctx,
                    markerOptions,
                    BitmapFactory.decodeResource(ctx.resources, R.drawable.fin_mop_plugins_map_marker),
                    marker
                )
                applyCalloutOffset(ctx, markerOptions, marker)
                getMarker()?.setMarkerOptions(markerOptions)
            }
        }
    }
}
