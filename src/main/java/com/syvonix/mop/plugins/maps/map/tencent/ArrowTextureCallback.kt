/*
 * Sets an arrow texture on a polyline once an image load finishes: a loaded bitmap becomes the
 * texture, and a failed load falls back to a bundled footprint drawable. Either outcome posts a
 * Runnable to the fragment's activity UI thread. That Runnable writes the texture into the shared
 * PolylineOptions and pushes those options to the polyline held in the reference.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import android.graphics.Bitmap
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.mop.plugins.maps.R
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import kotlin.jvm.internal.Ref

internal class ArrowTextureCallback(
    private val fragment: TencentMapFragment,
    private val options: PolylineOptions,
    private val polyline: Ref.ObjectRef<Polyline?>
) : BitmapCallback {

    override fun onLoadSuccess(bitmap: Bitmap) {
        (fragment as SupportMapFragment).activity?.runOnUiThread(BitmapArrowTask(bitmap))
    }

    override fun onLoadFailure() {
        (fragment as SupportMapFragment).activity?.runOnUiThread(FootprintArrowTask())
    }

    private inner class BitmapArrowTask(private val bitmap: Bitmap) : Runnable {

        override fun run() {
            options.arrowTexture(BitmapDescriptorFactory.fromBitmap(bitmap))
            // The reference can still be empty when this runs; then the options change but no
            // polyline is updated.
            polyline.element?.setPolylineOptions(options)
        }
    }

    private inner class FootprintArrowTask : Runnable {

        override fun run() {
            options.arrowTexture(BitmapDescriptorFactory.fromResource(R.drawable.fin_mop_plugins_map_line_foot_print_tencent))
            polyline.element?.setPolylineOptions(options)
        }
    }
}
