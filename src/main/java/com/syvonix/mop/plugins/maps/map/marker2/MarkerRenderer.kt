/*
 * Builds Tencent map markers from Marker models and fills in their icons from a network URL, a
 * local file, a bundled drawable or a rendered callout view. addMarker3 and bindClusterMarker set
 * alpha, rotation, anchor and related styling, then pass loadMarkerIcon both the MarkerOptions and
 * a getter for the live TencentMarker. Every icon write goes to the options and, when the getter
 * returns a marker, to that marker as well, so an icon that is ready either before or after the
 * marker exists is still applied. Network results arrive through IconLoadCallback and are posted
 * to the activity's UI thread before they touch the map.
 */
package com.syvonix.mop.plugins.maps.map.marker2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.util.density.DensityUtils
import com.syvonix.mop.plugins.maps.util.emptyBitmap
import com.syvonix.mop.plugins.maps.util.toBitmap
import com.syvonix.mop.plugins.maps.map.model.Marker
import com.syvonix.mop.plugins.maps.map.model.TencentLatLng
import com.syvonix.mop.plugins.maps.map.navigation.hasCallout
import com.syvonix.mop.plugins.maps.map.tencent.TencentMapFragment
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.Marker as TencentMarker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import java.io.File

fun addMarker3(
    fragment: TencentMapFragment,
    marker: Marker,
    markerOptions: MarkerOptions? = null
): TencentMarker {
    // Starts as null and is captured by the getter given to loadMarkerIcon, so a synchronous load
    // only writes the options, while a later network callback reads the marker assigned below.
    var nMarker: TencentMarker? = null
    val markerOpt = markerOptions ?: MarkerOptions(
        TencentLatLng(
            marker.latitude,
            marker.longitude
        )
    )

    if (null == markerOpt.position) markerOpt.position(
        (TencentLatLng(
            marker.latitude,
            marker.longitude
        ))
    )
    // Alpha is clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0; the empty bitmap stays only
    // until loadMarkerIcon sets the real icon.
    markerOpt.alpha((marker.alpha ?: 1f).coerceAtLeast(0f).coerceAtMost(1f))
        .rotation(marker.rotate)
        .icon(BitmapDescriptorFactory.fromBitmap(emptyBitmap()))
        .zIndex(marker.zIndex ?: 0f)


    // With no anchor on the model, the icon is anchored at its horizontal center and bottom edge
    // (0.5, 1).
    val anchor = marker.anchor
    if (null == anchor || null == markerOpt.anchor(anchor.x, anchor.y))
        markerOpt.anchor(0.5f, 1f)


    // 图标可能异步加载，回调时再取已添加的 Marker
    loadMarkerIcon(fragment, marker, markerOpt) { nMarker }


    // The marker is added after loadMarkerIcon, so options already hold any icon that was loaded
    // synchronously.
    nMarker = fragment.map.addMarker(markerOpt)
    nMarker.tag = marker

    showCalloutIfAlways(marker, nMarker)

    return nMarker
}


/**
 * Restyles an existing cluster marker in place with the same clamping and default anchor as
 * addMarker3; its own options receive the icon and the getter always returns this marker.
 */
fun bindClusterMarker(
    fragment: TencentMapFragment,
    marker: Marker,
    clusterMarker: TencentMarker
) {
    clusterMarker.tag = marker
    clusterMarker.alpha = (marker.alpha ?: 1.0F).coerceAtLeast(0F).coerceAtMost(1F)
    clusterMarker.rotation = marker.rotate
    val anchor = marker.anchor
    if (null != anchor)
        clusterMarker.setAnchor(anchor.x, anchor.y)
    else
        clusterMarker.setAnchor(
            0.5F,
            1F
        )

    loadMarkerIcon(fragment, marker, clusterMarker.options) { clusterMarker }
    showCalloutIfAlways(marker, clusterMarker)
}

/**
 * The model's width and height are used only when both are above zero; the bitmap is rescaled only
 * if the converted pixel size differs, otherwise the original is reused and returned.
 */
private fun applyScaledIcon(
    context: Context,
    options: MarkerOptions,
    bitmap: Bitmap,
    marker: Marker,
    mark: TencentMarker?
): Bitmap {
    var nBitmap = bitmap
    var icon = BitmapDescriptorFactory.fromBitmap(bitmap)
    // 按指定宽高缩放图标
    if ((marker.width ?: 0f) > 0f && (marker.height ?: 0f) > 0f) {
        val width = DensityUtils.dpToPx(context, marker.width!!)
        val height = DensityUtils.dpToPx(context, marker.height!!)
        if (width != bitmap.width || height != bitmap.height) {
            nBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            icon = BitmapDescriptorFactory.fromBitmap(nBitmap)
        }
    }
    options.icon(icon)
    mark?.setIcon(icon)
    return nBitmap
}

/**
 * Offsets are zero without a callout, and customCallout's anchor overrides callout's when both are
 * set.
 */
private fun applyInfoWindowOffset(
    context: Context,
    options: MarkerOptions,
    marker: Marker,
    mark: TencentMarker?
) {
    // 设置气泡偏移
    var infoWindowXOffset = 0
    var infoWindowYOffset = 0
    marker.callout?.let {
        infoWindowXOffset = DensityUtils.dpToPx(context, it.anchorX)
        infoWindowYOffset = DensityUtils.dpToPx(context, it.anchorY)
    }

    marker.customCallout?.let {
        infoWindowXOffset = DensityUtils.dpToPx(context, it.anchorX)
        infoWindowYOffset = DensityUtils.dpToPx(context, it.anchorY)
    }
    options.infoWindowOffset(infoWindowXOffset, infoWindowYOffset)
    mark?.setInfoWindowOffset(infoWindowXOffset, infoWindowYOffset)
}


private fun loadMarkerIcon(
    context: TencentMapFragment,
    marker: Marker,
    markerOpt: MarkerOptions,
    mark: () -> TencentMarker?
) {

    // Without a context nothing is loaded, and the empty placeholder icon remains.
    val ct = context.context ?: return

    val hasCallout = marker.hasCallout()

    if (!hasCallout) {
        // Local and network bitmaps are treated as drawn for 480 dpi and scaled to this
        // densityDpi; at 320 dpi a 90 px wide file decodes 60 px wide.
        val scaleFactor = ct.resources.displayMetrics.densityDpi

        val iconPath = marker.iconPath
        if (URLUtil.isNetworkUrl(iconPath)) {
            ImageLoader.get(ct)
                .load(
                    iconPath,
                    IconLoadCallback(context, scaleFactor, mark, markerOpt, marker)
                )
        } else {
            val icon =
                if (iconPath.isNullOrEmpty()) null else context.host?.appConfig?.getLocalFileAbsolutePath(
                    ct,
                    iconPath
                )
            // A missing or unresolved path, or a file that does not exist, falls back to the
            // bundled marker drawable; the check after the decode covers a file that fails to
            // decode.
            val bitmap = if (icon.isNullOrEmpty() || !File(icon).exists()) {
                BitmapFactory.decodeResource(
                    ct.resources,
                    R.drawable.fin_mop_plugins_map_marker
                )
            } else {
                val options = BitmapFactory.Options()
                options.inDensity = 480
                options.inTargetDensity = scaleFactor

                BitmapFactory.decodeFile(icon, options)
            }
            val bitmapNonnull = bitmap ?: BitmapFactory.decodeResource(
                ct.resources,
                R.drawable.fin_mop_plugins_map_marker
            )
            val mMarker = mark()
            applyScaledIcon(ct, markerOpt, bitmapNonnull, marker, mMarker)
            applyInfoWindowOffset(ct, markerOpt, marker, mMarker)
        }
    } else {

        // Marker icons with a callout come from a rendered view. The lambda passed to createView
        // renders the view again only while the marker still shows the icon assigned below, so a
        // newer icon is not overwritten.
        var icon: BitmapDescriptor? = null
        val view =
            createView(ct, context.host, context, marker, false) {
                val mMark = mark()

                if (null != mMark) {
                    if (mMark.options.icon == icon) {
                        val resv = createView(ct, context.host, context, marker)
                        mMark.setIcon(BitmapDescriptorFactory.fromBitmap(resv!!.toBitmap()))
                    }
                }
            }

        if (null != view) {
            icon = BitmapDescriptorFactory.fromBitmap(view.toBitmap())
            markerOpt.icon(icon)
            mark()?.setIcon(icon)
        }

    }
}

/**
 * Holds everything a network load needs to finish later; if the fragment has no activity when the
 * result arrives, the result is dropped.
 */
class IconLoadCallback(
    private val fragment: TencentMapFragment,
    private val scaleFactor: Int,
    private val mark: () -> TencentMarker?,
    private val markerOpt: MarkerOptions,
    private val marker: Marker
) :
    BitmapCallback {
    override fun onLoadSuccess(r: Bitmap) {
        val value = fragment.activity ?: return

        value.runOnUiThread(IconSuccessRunnable(this, r, value))
    }

    override fun onLoadFailure() {
        val value = fragment.activity ?: return

        value.runOnUiThread(IconFailureRunnable(this, value))
    }

    /**
     * On a failed download the bundled drawable is used, still scaled to the model size and given
     * the callout offset.
     */
    class IconFailureRunnable(
        private val callback: IconLoadCallback,
        private val activity: FragmentActivity
    ) :
        Runnable {
        override fun run() {
            val bitmap =
                BitmapFactory.decodeResource(
                    activity.resources,
                    R.drawable.fin_mop_plugins_map_marker
                )

            val mMarker = callback.mark()
            applyScaledIcon(activity, callback.markerOpt, bitmap, callback.marker, mMarker)
            applyInfoWindowOffset(activity, callback.markerOpt, callback.marker, mMarker)
        }

    }

    class IconSuccessRunnable(
        private val callback: IconLoadCallback,
        private val bitmap: Bitmap,
        private val activity: FragmentActivity
    ) : Runnable {
        override fun run() {
            // Same 480 dpi baseline as local files: at 240 dpi the scale is 0.5, so a 200x100
            // bitmap becomes 100x50 before applyScaledIcon applies the model's size.
            val scale = callback.scaleFactor.toFloat() / 480
            val width = (bitmap.width * scale).toInt()
            val height = (bitmap.height * scale).toInt()
            val bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)

            val mMarker = callback.mark()
            applyScaledIcon(activity, callback.markerOpt, bitmap, callback.marker, mMarker)
            applyInfoWindowOffset(activity, callback.markerOpt, callback.marker, mMarker)
        }

    }
}


/**
 * Markers for which hasCallout is true never open the info window here; otherwise customCallout's
 * display overrides callout's when set, and only the exact value "ALWAYS" opens it.
 */
private fun showCalloutIfAlways(marker: Marker, nMarker: TencentMarker) {
    val isAlways = if (marker.hasCallout()) {
        false
    } else {
        var always = marker.callout?.display == "ALWAYS"
        marker.customCallout?.display?.let { always = it == "ALWAYS" }
        always
    }
    if (isAlways) {
        nMarker.showInfoWindow()
    }
}

/**
 * 只刷新 MarkerView 内容，不重建 Marker
 */
fun refreshMarkerView(
    fragment: TencentMapFragment,
    model: Marker,
    marker: TencentMarker
) {
    val ct = fragment.context ?: return
    // Captured by the lambda below: a second render replaces the icon only while the marker's
    // options still hold the icon set here.
    var icon: BitmapDescriptor? = null
    val view = createView(ct, fragment.host, fragment, model, false) {
        if (marker.options.icon == icon) {
            val resv = createView(ct, fragment.host, fragment, model)
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(resv!!.toBitmap()))
        }
    }
    if (null != view) {
        icon = BitmapDescriptorFactory.fromBitmap(view.toBitmap())
        marker.setIcon(icon)
    }
}
