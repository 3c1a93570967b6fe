/*
 * Implements the map API on the AMap SDK by reading and driving the map held by an AMapFragment,
 * turning results into JSON and reporting them through ICallback. Queries for zoom, center, tilt,
 * bounds and projections answer at once from the map's projection and camera position. Camera
 * moves run inside mapFragment.runOnChanged and animate over 400 ms. Success is reported right
 * after each animation starts, not when it ends.
 */
package com.syvonix.mop.plugins.maps.map.amap

import android.graphics.Bitmap
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.mop.plugins.maps.common.utils.DensityUtils
import com.syvonix.mop.plugins.maps.map.MapMarkerAnimator
import com.syvonix.mop.plugins.maps.map.navigation.MapProvider
import kotlin.math.max
import kotlin.math.min

class AMapView(
    override val activity: FragmentActivity,
    mapId: String,
    override val mapFragment: AMapFragment,
    override val apiName: String?,
    callback: ICallback?
) : MapMarkerAnimator() {

    override fun getMapContext(): MapProvider = MapProvider.AMAP

    override fun screenToLatLng(latitude: Int?, longitude: Int?, callback: ICallback) {
        // The Int parameters serve as screen x and y; if either is null, the top-left corner (0,
        // 0) is converted instead.
        val point = if (latitude != null && longitude != null) {
            Point(latitude, longitude)
        } else {
            Point(0, 0)
        }
        val latLng = mapFragment.map.projection.fromScreenLocation(point)
        // toLatLngJson takes longitude first, the reverse of LatLng's field order.
        callback.onSuccess(toLatLngJson(latLng.longitude, latLng.latitude))
    }

    override fun toScreenPoint(latitude: Double?, longitude: Double?, callback: ICallback) {
        val map = mapFragment.map
        val coord = if (latitude != null && longitude != null) {
            LatLng(longitude, latitude)
        } else {
            // When either coordinate is missing, the near-right corner of the visible region is
            // projected instead.
            map.projection.visibleRegion.nearRight
        }
        val point = map.projection.toScreenLocation(coord)
        callback.onSuccess(toPointJson(point))
    }

    override fun getBounds(callback: ICallback) {
        val map = mapFragment.map
        val region = map.projection.visibleRegion.latLngBounds
        val southWest = region.southwest
        val northEast = region.northeast
        // Reported as southwest then northeast, with each longitude before its latitude.
        callback.onSuccess(
            toBoundsJson(
                southWest.longitude, southWest.latitude,
                northEast.longitude, northEast.latitude
            )
        )
    }

    override fun getZoom(callback: ICallback) {
        val map = mapFragment.map
        callback.onSuccess(toScaleJson(map.cameraPosition.zoom))
    }

    override fun getCenter(mapId: String?, callback: ICallback) {
        val coord = mapFragment.map.cameraPosition.target
        callback.onSuccess(toLatLngJson(coord.longitude, coord.latitude))
    }

    override fun getTilt(callback: ICallback) {
        val tile = mapFragment.map.cameraPosition.tilt
        callback.onSuccess(toSkewJson(tile))
    }

    override fun includePoints(
        points: MutableList<com.syvonix.mop.plugins.maps.map.model.LatLng?>,
        pivots: Array<Int>?,
        callback: ICallback?
    ) {
        // An empty list skips the camera move but still reports success.
        if (points.isNotEmpty()) {
            mapFragment.runOnChanged {
                val boundsBuilder = LatLngBounds.Builder()
                // Null entries are dropped, and each model LatLng is converted to an AMap LatLng.
                points.filterNotNull()
                    .forEach {
                        boundsBuilder.include(
                            LatLng(
                                it.latitude, it.longitude
                            )
                        )
                    }
                val bounds = boundsBuilder.build()
                // The default padding is 20 dp on each side, converted to pixels for the current
                // screen density.
                val dp = DensityUtils.dp2px(activity, 20)
                // Custom pivots need at least four entries, read as top, right, bottom, left.
                // newLatLngBoundsRect expects left, right, top, bottom, hence indices 3, 1, 0, 2.
                // For example, [10, 20, 30, 40] gives left 40, right 20, top 10, bottom 30.
                val pivot = pivots ?: arrayOf(dp, dp, dp, dp)
                mapFragment.map.animateCamera(
                    CameraUpdateFactory.newLatLngBoundsRect(
                        bounds,
                        pivot[3], pivot[1], pivot[0], pivot[2]
                    ), 400, null
                )
                callback?.onSuccess(null)
            }
        } else {
            callback?.onSuccess(null)
        }
    }

    override fun moveToLocation(longitude: Double?, latitude: Double?, callback: ICallback) {
        val map = mapFragment.map
        // The map centers on the user only when both values are null; a single null is treated as
        // 0.0 below.
        if (longitude == null && latitude == null) {
            val center = mapFragment.getCenter()
            if (center == null) {
                // The failure message depends on whether the my-location layer is enabled.
                val status = if (map.isMyLocationEnabled) {
                    "failed to get user location"
                } else {
                    "not show user location"
                }
                // apiName must be non-null on this path, or the !! throws.
                callback.onFail(apiFail(apiName!!, status))
            } else {
                mapFragment.runOnChanged {
                    map.animateCamera(
                        CameraUpdateFactory.changeLatLng(
                            LatLng(
                                center.latitude,
                                center.longitude
                            )
                        ), 400, null
                    )

                    callback.onSuccess(null)
                }
            }
        } else {
            mapFragment.runOnChanged {
                map.animateCamera(
                    CameraUpdateFactory.changeLatLng(
                        LatLng(
                            latitude ?: 0.0,
                            longitude ?: 0.0
                        )
                    ), 400, null
                )
                callback.onSuccess(null)
            }
        }
    }

    override fun setPivot(pivot: Array<Double>, callback: ICallback) {
        // Map size comes from the style's width and height in dp, taken as 0 when unset, which
        // puts the center point at (0, 0).
        val width = DensityUtils.dp2px(activity, mapFragment.mapParams.style?.width ?: 0f)
        val height = DensityUtils.dp2px(activity, mapFragment.mapParams.style?.height ?: 0f)
        // Each ratio is clamped to 0.25..0.75. For example, pivot [0.1, 0.5] on a 400x600 px map
        // becomes center point (100, 300).
        val widthWeight = min(0.75, max(0.25, pivot[0]))
        val heightWeight = min(0.75, max(0.25, pivot[1]))
        val map = mapFragment.map
        map.setPointToCenter((width * widthWeight).toInt(), (height * heightWeight).toInt())
        // After one second, the camera is re-applied at its current target and the fragment is
        // notified, so the new center point takes effect. Nothing is scheduled if the fragment has
        // no view.
        mapFragment.view?.postDelayed(
            {
                val cameraPosition = map.cameraPosition
                map.moveCamera(CameraUpdateFactory.changeLatLng(cameraPosition.target))
                mapFragment.onCameraChanged(cameraPosition)
            }, 1000
        )
        // Success is reported immediately, before the delayed refresh runs.
        callback.onSuccess(null)
    }

    override fun setUserLocationIcon(bitmap: Bitmap) {
        // The fragment's style object is modified and then assigned back to the map, so the new
        // icon is applied.
        val style = mapFragment.myLocationStyle
        style.myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        val map = mapFragment.map
        map.myLocationStyle = style
    }
}
