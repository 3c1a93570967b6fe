/*
 * Receives the result of an asynchronous marker icon load and moves the work to the activity's UI
 * thread. It hands success to ScaledIconRunnable and failure to FallbackIconRunnable. Both read
 * this object's options, model and current marker.
 */
package com.syvonix.mop.plugins.maps.map.marker2

import android.graphics.Bitmap
import com.baidu.mapapi.map.MarkerOptions
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.mop.plugins.maps.map.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.map.model.Marker
import com.baidu.mapapi.map.Marker as BaiduMarker

internal class MarkerIconCallback(val fragment: BaiduMapFragment,
                                  val densityDpi: Int,
                                  val markerOptions: MarkerOptions,
                                  val marker: Marker,
                                  private val markerProvider: () -> BaiduMarker?) : BitmapCallback {

    // The map marker is added after loading starts, so it is looked up when the load completes
    val mMarker: BaiduMarker?
        get() = markerProvider()

    /**
     * If the fragment is detached and has no activity, the loaded bitmap is dropped and the
     * placeholder icon stays.
     */
    override fun onLoadSuccess(r: Bitmap) {
        fragment.activity?.run {
            runOnUiThread(ScaledIconRunnable(this@MarkerIconCallback, r, this))
        }
    }

    override fun onLoadFailure() {
        fragment.activity?.run {
            runOnUiThread(FallbackIconRunnable(this@MarkerIconCallback, this))
        }
    }
}
