/*
 * Creates and updates map markers from the Marker model. addMarker fills MarkerOptions with
 * position, alpha, inverted rotation, a placeholder icon and z-index, starts icon loading, adds
 * the marker and may open its info window. loadMarkerIcon takes the icon from one of three
 * sources: a custom view rendered to a bitmap when hasCallout is true, a network image through
 * ImageLoader and IconLoadCallback, or a local file or the default drawable decoded synchronously.
 * The icon must be set before applyCalloutOffset, which reads the icon's size. A getMarker lambda
 * lets later callbacks reach a map marker that exists only after the map has added it.
 */
package com.syvonix.mop.plugins.maps.map.marker2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.map.amap.AMapFragment
import com.syvonix.mop.plugins.maps.map.model.Marker
import com.syvonix.mop.plugins.maps.map.navigation.hasCallout
import com.syvonix.mop.plugins.maps.map.navigation.invertRotation
import com.syvonix.mop.plugins.maps.util.BitmapUtils
import com.syvonix.mop.plugins.maps.util.display.DensityUtils
import java.io.File
import com.amap.api.maps.model.Marker as AMapMarker

/**
 * Uses the bitmap at its own size unless the model has both a positive width and a positive height
 * in dp. If only one is set, or either is zero, the native size is kept.
 */
internal fun applyBitmapIcon(context: Context, options: MarkerOptions, bitmap: Bitmap, marker: Marker) {
    var icon = BitmapDescriptorFactory.fromBitmap(bitmap)
    if ((marker.width ?: 0f) > 0f && (marker.height ?: 0f) > 0f) {
        val iconWidth = DensityUtils.dpToPx(context, marker.width!!)
        val iconHeight = DensityUtils.dpToPx(context, marker.height!!)
        if (iconWidth != bitmap.width || iconHeight != bitmap.height) {
            icon = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, iconWidth, iconHeight, true))
        }
    }
    options.icon(icon)
}

/**
 * Renders the model's custom view into the icon of an existing marker; does nothing if the
 * fragment has no context.
 */
internal fun refreshMarkerView(fragment: AMapFragment, model: Marker, marker: AMapMarker) {
    val ctx = fragment.context ?: return
    var bitmapDescriptor: BitmapDescriptor? = null
    // The redraw callback is created before the descriptor exists, so it reads bitmapDescriptor
    // through a var assigned afterwards. It re-renders only while the marker still shows this
    // descriptor, so an icon set later elsewhere is not overwritten.
    val customView = MarkerViewFactory.createView(ctx, fragment.host, fragment, model, false) {
        if (marker.icons.contains(bitmapDescriptor)) {
            marker.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapUtils.viewToBitmap(MarkerViewFactory.createView(ctx, fragment.host, fragment, model)!!)
                )
            )
        }
    }
    if (customView != null) {
        val descriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtils.viewToBitmap(customView))
        bitmapDescriptor = descriptor
        marker.setIcon(descriptor)
    }
}

/**
 * The offset is the callout anchor in px, plus a shift from the icon's anchor point to its bottom
 * centre. customCallout overrides callout when both exist.
 */
internal fun applyCalloutOffset(context: Context, options: MarkerOptions, marker: Marker) {
    var offsetX = 0
    var offsetY = 0
    marker.callout?.let { callout ->
        offsetX = DensityUtils.dpToPx(context, callout.anchorX)
        offsetY = DensityUtils.dpToPx(context, callout.anchorY)
    }
    marker.customCallout?.let { customCallout ->
        offsetX = DensityUtils.dpToPx(context, customCallout.anchorX)
        offsetY = DensityUtils.dpToPx(context, customCallout.anchorY)
    }
    // Example: anchorU 0 and anchorV 0 on a 100×80 icon give dx 50 and dy 80; the bottom-centre
    // anchor (0.5, 1) gives 0 and 0.
    val dx = ((0.5f - options.anchorU) * options.icon.width).toInt()
    val dy = ((1.0f - options.anchorV) * options.icon.height).toInt()
    options.setInfoWindowOffset(offsetX + dx, offsetY + dy)
}

internal fun addMarker(
    fragment: AMapFragment,
    marker: Marker,
    options: MarkerOptions? = null
): AMapMarker {
    var added: AMapMarker? = null
    val markerOptions = options ?: MarkerOptions()
    // A position already set in the passed options is kept.
    if (markerOptions.position == null) {
        markerOptions.position(LatLng(marker.latitude, marker.longitude))
    }
    markerOptions
        .alpha(marker.alpha ?: 1f)
        .rotateAngle(invertRotation(marker.rotate))
        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.defaultBitmap()))
        .zIndex(marker.zIndex ?: 0f)
    marker.anchor?.also { anchor -> markerOptions.anchor(anchor.x, anchor.y) }

    // A local-file load runs synchronously here while added is still null, so its icon lands in
    // markerOptions and is included when the marker is created. Network and redraw callbacks fire
    // later and reach the added marker.
    loadMarkerIcon(fragment, marker, markerOptions) { added }

    return fragment.map.addMarker(markerOptions).also {
        added = it
        it.setObject(marker)
        showCalloutIfAlways(fragment, marker, it)
    }
}

private fun loadMarkerIcon(
    fragment: AMapFragment,
    marker: Marker,
    markerOptions: MarkerOptions,
    getMarker: () -> AMapMarker?
) {
    // Without a context, nothing is loaded and the placeholder icon stays.
    val ctx = fragment.context ?: return
    // 有callout时标记图标由自定义View生成，不设置InfoWindowOffset
    if (!hasCallout(marker)) {
        val displayDensity = ctx.resources.displayMetrics.densityDpi
        val iconPath = marker.iconPath
        // isNetworkUrl is false for null, so a missing path goes to the local branch.
        if (URLUtil.isNetworkUrl(iconPath)) {
            ImageLoader.get(ctx).load(
                iconPath,
                IconLoadCallback(fragment, displayDensity, markerOptions, marker, getMarker)
            )
        } else {
            var absoluteFilename: String? = null
            if (!iconPath.isNullOrEmpty()) {
                // A null host or config leaves the filename null, which selects the default
                // drawable.
                absoluteFilename = fragment.host?.appConfig?.getLocalFileAbsolutePath(ctx, iconPath)
            }
            // Decoding treats the file as 480-dpi art; on a 320-dpi screen a 300-px-wide file
            // decodes to 200 px.
            var decoded = if (!absoluteFilename.isNullOrEmpty() && File(absoluteFilename).exists()) {
                BitmapFactory.decodeFile(absoluteFilename, BitmapFactory.Options().apply {
                    inDensity = 480
                    inTargetDensity = displayDensity
                })
            } else {
                BitmapFactory.decodeResource(ctx.resources, R.drawable.fin_mop_plugins_map_marker)
            }
            // decodeFile returns null for an unreadable or undecodable file, so the default
            // drawable is used instead.
            if (decoded == null) {
                decoded = BitmapFactory.decodeResource(ctx.resources, R.drawable.fin_mop_plugins_map_marker)
            }
            applyBitmapIcon(ctx, markerOptions, decoded, marker)
            applyCalloutOffset(ctx, markerOptions, marker)
            getMarker()?.setMarkerOptions(markerOptions)
        }
    } else {
        var bitmapDescriptor: BitmapDescriptor? = null
        val customView = MarkerViewFactory.createView(ctx, fragment.host, fragment, marker, false) {
            val current = getMarker()
            // getMarker is null before the marker is added, and the descriptor check skips a
            // redraw once the icon has been replaced.
            if (current != null && current.icons.contains(bitmapDescriptor)) {
                current.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapUtils.viewToBitmap(MarkerViewFactory.createView(ctx, fragment.host, fragment, marker)!!)
                    )
                )
            }
        }
        if (customView != null) {
            val descriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtils.viewToBitmap(customView))
            bitmapDescriptor = descriptor
            markerOptions.icon(descriptor)
            // During addMarker, getMarker is still null here, so the rendered icon reaches the map
            // through the options.
            getMarker()?.setMarkerOptions(markerOptions)
        }
    }
}

/**
 * Applies only to markers without hasCallout. A customCallout display value overrides the
 * callout's value. post defers showInfoWindow until after the current UI work, and nothing is
 * shown if the fragment has no view.
 */
private fun showCalloutIfAlways(fragment: AMapFragment, marker: Marker, amapMarker: AMapMarker) {
    if (!hasCallout(marker)) {
        var alwaysShown = marker.callout?.display?.let { it == "ALWAYS" } ?: false
        marker.customCallout?.display?.let { alwaysShown = it == "ALWAYS" }
        if (alwaysShown) {
            fragment.view?.post { amapMarker.showInfoWindow() }
        }
    }
}

/**
 * Reuses the cluster marker's own options object, so position and z-index stay as they are. Since
 * getMarker returns clusterMarker, the synchronous icon paths push the new options to it at once.
 */
internal fun updateClusterMarker(fragment: AMapFragment, marker: Marker, clusterMarker: AMapMarker) {
    clusterMarker.setObject(marker)
    clusterMarker.setAlpha(marker.alpha ?: 1f)
    clusterMarker.setRotateAngle(invertRotation(marker.rotate))
    marker.anchor?.let { anchor -> clusterMarker.setAnchor(anchor.x, anchor.y) }
    val options = clusterMarker.options
    loadMarkerIcon(fragment, marker, options) { clusterMarker }
    showCalloutIfAlways(fragment, marker, clusterMarker)
}
