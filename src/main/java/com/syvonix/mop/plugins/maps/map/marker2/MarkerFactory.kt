/*
 * Builds Baidu map overlays from model markers and keeps their icons and info windows current.
 * addMarker fills a MarkerOptions and picks an icon source: a network image loaded later through
 * MarkerIconCallback, a local file decoded as a 480 dpi asset, the bundled drawable, or a rendered
 * view when the marker has a callout. It then adds the overlay and may open an info window.
 * Network loads finish on the UI thread through ScaledIconRunnable or FallbackIconRunnable, which
 * call setMarkerIcon so bindMarkerIcon can resize the bitmap and apply it to both the options and
 * the added marker. View-based icons and info windows hand MarkerViewFactory.createView a callback
 * that re-renders them, but only while the marker still shows what this code set.
 */
package com.syvonix.mop.plugins.maps.map.marker2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.FrameLayout
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.map.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.map.events.MapEventNotifier
import com.syvonix.mop.plugins.maps.map.model.Marker
import com.syvonix.mop.plugins.maps.map.navigation.MapProvider
import com.syvonix.mop.plugins.maps.map.navigation.getMarkerId2
import com.syvonix.mop.plugins.maps.map.navigation.hasCallout
import com.syvonix.mop.plugins.maps.map.navigation.invertRotation
import com.syvonix.mop.plugins.maps.utils.BitmapUtils2
import com.syvonix.mop.plugins.maps.utils.density.DensityUtils
import java.io.File
import com.baidu.mapapi.map.Marker as BaiduMarker

object MarkerFactory {
    /**
     * Entry point for the icon runnables; when mMarker is null, because the overlay is not added
     * yet, only the options receive the icon.
     */
    fun setMarkerIcon(
        context: Context,
        markerOptions: MarkerOptions,
            bitmap: Bitmap,
            marker: Marker,
            mMarker: BaiduMarker?) {
        bindMarkerIcon(context, markerOptions, bitmap, marker, mMarker)
    }

    /**
     * Returns the added overlay; when markerOptions is given, it is changed in place and its
     * existing position is kept.
     */
    fun addMarker(
            context: Context,
        fragment: BaiduMapFragment,
            marker: Marker,
        markerOptions: MarkerOptions? = null
    ): BaiduMarker {
        // Declared before the icon is chosen so that the provider lambda passed to
        // MarkerIconCallback captures this variable and sees the overlay once it is assigned
        // below.
        var mMarker: BaiduMarker? = null
        val options = markerOptions ?: MarkerOptions()
        if (options.position == null) {
            options.position(LatLng(marker.latitude, marker.longitude))
        }
        // The markerDefault placeholder is set first, so the overlay always has an icon while a
        // network load is pending or when no callout view is created.
        options.alpha(marker.alpha ?: 1f)
                .rotate(invertRotation(marker.rotate))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils2.markerDefault))
                .zIndex(marker.zIndex?.toInt() ?: 0)
        marker.anchor?.let {
            options.anchor(it.x, it.y)
        }

        val hasCallout = marker.hasCallout

        if (!hasCallout) {
            val resources = context.resources
            val densityDpi = resources.displayMetrics.densityDpi
            val iconPath = marker.iconPath

            var bitmap: Bitmap?
            if (URLUtil.isNetworkUrl(iconPath)) {
                // The options keep the placeholder for addOverlay; the callback replaces the icon
                // later, on the UI thread.
                ImageLoader.get(context).load(iconPath, MarkerIconCallback(fragment, densityDpi, options, marker) { mMarker })
            } else {
                // Stays null when the host or its appConfig is missing or iconPath is empty, which
                // leads to the bundled drawable.
                val lfilePath = fragment.host?.appConfig?.let {
                    if (!iconPath.isNullOrEmpty())
                        it.getLocalFileAbsolutePath(context, iconPath)
                    else
                        null
                }
                bitmap = if (!lfilePath.isNullOrEmpty() && File(lfilePath).exists()) {
                    // Local icons are treated as 480 dpi assets and scaled to the screen density
                    BitmapFactory.Options().run {
                        // Example: a 96 px file on a 320 dpi screen is decoded at 96 × 320 / 480 =
                        // 64 px.
                        inDensity = 480
                        inTargetDensity = densityDpi
                        BitmapFactory.decodeFile(lfilePath, this)
                    }
                } else {
                    BitmapFactory.decodeResource(context.resources, R.drawable.fin_mop_plugins_map_marker)
                }
                // decodeFile returns null for an unreadable or non-image file, so the drawable is
                // used in that case too.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.fin_mop_plugins_map_marker)
                }
                // Passes null because the overlay does not exist yet; the sized bitmap only goes
                // into options.
                bindMarkerIcon(context, options, bitmap!!, marker, null)
            }
        } else {
            var bitmapDescriptor: BitmapDescriptor? = null
            // The callback re-renders the view and swaps the icon only while the marker still
            // shows bitmapDescriptor, so an icon set later elsewhere is not overwritten.
            val markerView = MarkerViewFactory.createView(context, fragment.host, fragment, marker, false) {
                mMarker?.run {
                    if (icon == bitmapDescriptor) {
                        icon = BitmapDescriptorFactory.fromBitmap(BitmapUtils2.viewToBitmap(MarkerViewFactory.createView(context, fragment.host, fragment, marker)!!))
                    }
                }
            }
            // If no view is created, the placeholder icon stays.
            markerView?.let {
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtils2.viewToBitmap(it))
                options.icon(bitmapDescriptor)
            }
        }

        mMarker = fragment.baiduMap.addOverlay(options) as BaiduMarker

        // Stores the model on the overlay under the key "marker" so it can be read back from the
        // Baidu marker.
        mMarker.extraInfo = Bundle().apply {
            putParcelable("marker", marker)
        }
        // Example: a callout with display "ALWAYS" and a customCallout with "BYCLICK" gives false,
        // because the custom callout is checked last.
        if (!hasCallout) {
            // The custom callout's setting, when present, takes precedence
            var showInfoWindow = false
            marker.callout?.display?.let {
                showInfoWindow = it == "ALWAYS"
            }
            marker.customCallout?.display?.let {
                showInfoWindow = it == "ALWAYS"
            }
            if (showInfoWindow) {
                addInfoWindow(fragment, fragment.mapParams3.mapId, marker, mMarker)
            }
        }
        return mMarker
    }

    /**
     * Does nothing if the fragment has no context or no view is created; otherwise it replaces the
     * marker's icon with a fresh rendering of the model's view.
     */
    fun refreshMarkerView(fragment: BaiduMapFragment,
                          model: Marker,
                          marker: BaiduMarker) {
        fragment.context?.let { context ->
            var oldBitmapDescriptor: BitmapDescriptor? = null
            val bitmapDescriptor = MarkerViewFactory.createView(context, fragment.host, fragment, model, false) {
                marker.run {
                    if (icon == oldBitmapDescriptor) {
                        icon = BitmapDescriptorFactory.fromBitmap(BitmapUtils2.viewToBitmap(MarkerViewFactory.createView(context, fragment.host, fragment, model)!!))
                    }
                }
            }?.let {
                BitmapDescriptorFactory.fromBitmap(BitmapUtils2.viewToBitmap(it))
            }
            if (bitmapDescriptor != null) {
                // The callback above captures this variable, so its identity check compares
                // against the descriptor assigned here.
                oldBitmapDescriptor = bitmapDescriptor
                marker.icon = bitmapDescriptor
            }
        }
    }

    fun addInfoWindow(fragment: BaiduMapFragment,
            mapId: String,
            marker: Marker,
            addedMarker: com.baidu.mapapi.map.Marker) {
        // A marker with no title and no callouts gets no info window.
        if (marker.title == null && marker.customCallout == null && marker.callout == null) {
            return
        }
        fragment.context?.let { context ->
            var yOffsetByCallout = 0
            marker.callout?.let {
                yOffsetByCallout = DensityUtils.dpToPx(context, it.anchorY)
            }
            // customCallout's anchorY wins, then callout's, else 0 px.
            var yOffsetByCustomCallout = yOffsetByCallout
            marker.customCallout?.let {
                yOffsetByCustomCallout = DensityUtils.dpToPx(context, it.anchorY)
            }
            val bitmap = addedMarker.icon.bitmap
            val height = bitmap.height
            // Pixel distance from the anchor to the icon's bottom; example: height 100 and anchorY
            // 0.25 give 75, so the window offset is -100 + 75 = -25 plus the callout offset.
            val anchorY = (height * (1 - addedMarker.anchorY)).toInt()

            var infoWindow: InfoWindow? = null
            var viewInfoWindow: BitmapDescriptor? = null
            // Later re-renders update the descriptor only if the marker's current info window is
            // still the one created here.
            val windowView = MarkerViewFactory.createView(context, fragment.host, fragment, marker) {
                val oldWindow = addedMarker.infoWindow
                if (oldWindow != null && oldWindow == infoWindow) {
                    val bitmapDescriptor = BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(context, fragment.host, fragment, marker))
                    if (bitmapDescriptor != null) {
                        oldWindow.setBitmapDescriptor(bitmapDescriptor)
                    }
                }
            }
            viewInfoWindow = BitmapDescriptorFactory.fromView(windowView)
            // A custom callout with no view still gets a 1×1 empty window, so the window and its
            // tap listener exist.
            if (marker.customCallout != null && viewInfoWindow == null) {
                viewInfoWindow = BitmapDescriptorFactory.fromView(FrameLayout(context).apply {
                    minimumWidth = 1
                    minimumHeight = 1
                })
            }
            viewInfoWindow?.let {
                infoWindow = InfoWindow(it, LatLng(marker.latitude, marker.longitude),
                        -height + yOffsetByCustomCallout + anchorY,
                        object : InfoWindow.OnInfoWindowClickListener {
                            override fun onInfoWindowClick() {
                                // Reports the tap with the Baidu marker's id under the map id
                                // passed in.
                                MapEventNotifier.instance.notifyOnCalloutTap(fragment.host, mapId, MapProvider.BAIDU.getMarkerId2(addedMarker))
                            }
                        })
                addedMarker.showInfoWindow(infoWindow)
            }
        }
    }

    /**
     * Scales only when width and height are both positive and their pixel sizes differ from the
     * bitmap; example: 32×32 dp at density 2 becomes 64×64 px.
     */
    private fun bindMarkerIcon(
            context: Context,
            markerOptions: MarkerOptions,
            bitmap: Bitmap,
            marker: Marker,
            baiduMarker: BaiduMarker?) {
        var bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        val width = marker.width ?: 0f
        if (width > 0) {
            val height = marker.height ?: 0f
            if (height > 0) {
                val realWidth = DensityUtils.dpToPx(context, marker.width!!)
                val realHeight = DensityUtils.dpToPx(context, marker.height!!)
                if (realWidth != bitmap.width || realHeight != bitmap.height) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                            Bitmap.createScaledBitmap(bitmap, realWidth, realHeight, true))
                }
            }
        }
        markerOptions.icon(bitmapDescriptor)
        // Reads the descriptor back from the options, so the options and the live marker end up
        // with the same icon.
        baiduMarker?.icon = markerOptions.icon
    }
}
