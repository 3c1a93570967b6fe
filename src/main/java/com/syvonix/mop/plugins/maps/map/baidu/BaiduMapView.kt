/*
 * Exposes a Baidu map, reached through the fragment's baiduMap, through the MapMarkerAnimator
 * contract. Query methods read the map's projection or mapStatus and answer at once through the
 * ICallback, using the shared JSON helpers. Camera moves are built inside actions passed to the
 * fragment's runOnInitFun and animate over 400 ms, so their callbacks fire only when that action
 * runs. setPivot always fails as unsupported.
 */
package com.syvonix.mop.plugins.maps.map.baidu

import android.graphics.Bitmap
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.mop.plugins.maps.util.display.DensityUtils
import com.syvonix.mop.plugins.maps.map.MapMarkerAnimator
import com.syvonix.mop.plugins.maps.map.navigation.MapProvider

class BaiduMapView internal constructor(
    override val activity: FragmentActivity,
    mapId: String,
    private val mapHolder: BaiduMapFragment,
    override val apiName: String?,
    callback: ICallback?
) : MapMarkerAnimator() {

    override fun getMapContext(): MapProvider {
        return MapProvider.BAIDU
    }

    override val mapController: BaiduMapFragment
        get() = mapHolder

    override fun screenToLatLng(x: Int?, y: Int?, callback: ICallback) {
        // If either coordinate is missing, the screen origin is used instead of failing. For
        // example, x=10 with y=null converts Point(0, 0).
        val point = if (x == null || y == null) {
            Point(0, 0)
        } else {
            Point(x, y)
        }
        mapController.baiduMap.projection.fromScreenLocation(point).let {
            val latLlng = it
            // toLatLngJson takes longitude first, while Baidu's LatLng stores latitude first.
            callback.onSuccess(toLatLngJson(latLlng.longitude, latLlng.latitude))
        }
    }

    override fun toScreenPoint(longitude: Double?, latitude: Double?, callback: ICallback) {
        val map = mapController.baiduMap
        // If either coordinate is missing, the result is the bottom-right corner of the map's
        // winRound rectangle rather than a projected point.
        val point = if (longitude == null || latitude == null) {
            val rect = map.mapStatus.winRound
            Point(rect.right, rect.bottom)
        } else {
            val latLng = LatLng(latitude, longitude)
            map.projection.toScreenLocation(latLng)
        }
        callback.onSuccess(toPointJson(point))
    }

    override fun getBounds(callback: ICallback) {
        // The bound is the visible region, reported as its southwest and northeast corners.
        mapController.baiduMap.mapStatus.bound.let { bounds ->
            val southwest = bounds.southwest
            val northeast = bounds.northeast
            callback.onSuccess(
                toBoundsJson(
                    southwest.longitude,
                    southwest.latitude,
                    northeast.longitude,
                    northeast.latitude
                )
            )
        }
    }

    override fun getZoom(callback: ICallback) {
        // The Baidu zoom is reduced by one before it is reported, so a map zoom of 15 is returned
        // as 14.
        callback.onSuccess(toScaleJson(mapController.baiduMap.mapStatus.zoom - 1))
    }

    override fun getCenter(name: String?, callback: ICallback) {
        mapController.baiduMap.mapStatus.target.let {
            callback.onSuccess(toLatLngJson(it.longitude, it.latitude))
        }
    }

    override fun getTilt(callback: ICallback) {
        mapController.baiduMap.mapStatus.overlook.let {
            // The overlook value is negated, so an overlook of -30 is reported as a tilt of 30.
            callback.onSuccess(toSkewJson(-it))
        }
    }

    override fun includePoints(
        points: List<com.syvonix.mop.plugins.maps.map.model.LatLng?>,
        padding: Array<Int>?,
        callback: ICallback?
    ) {
        // If the list is empty or every entry is null, the call succeeds at once and the camera
        // does not move.
        if (points.any { it != null }) {
            // Padding is read as top, right, bottom, left (indices 0 to 3) and reordered into
            // Baidu's left, top, right, bottom. A given array needs at least four entries. Without
            // one, every side defaults to 20 dp converted to pixels.
            mapController.runOnInitFun(action = {
                val builder = LatLngBounds.Builder()
                for (point in points) {
                    // Null entries are skipped and add nothing to the bounds.
                    point ?: continue
                    builder.include(com.baidu.mapapi.model.LatLng(point.latitude, point.longitude))
                }
                val latLngBounds = builder.build()
                val edgePadding =
                    padding ?: DensityUtils.dp2px(activity, 20).let { arrayOf(it, it, it, it) }
                val left = edgePadding[3]
                val top = edgePadding[0]
                val right = edgePadding[1]
                val bottom = edgePadding[2]
                mapController.baiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newLatLngBounds(
                        latLngBounds,
                        left,
                        top,
                        right,
                        bottom
                    ), 400
                )
                callback?.onSuccess(null)
            })
        } else {
            callback?.onSuccess(null)
        }
    }

    override fun moveToLocation(longitude: Double?, latitude: Double?, callback: ICallback) {
        val baiduMap = mapController.baiduMap
        // The map centres on the user's location only when both coordinates are missing. If just
        // one is missing, the else branch runs.
        if (longitude == null && latitude == null) {
            mapController.location?.let { location ->
                mapController.runOnInitFun(action = {
                    baiduMap.animateMapStatus(
                        MapStatusUpdateFactory.newLatLng(
                            com.baidu.mapapi.model.LatLng(
                                location.latitude,
                                location.longitude
                            )
                        ), 400
                    )
                    callback.onSuccess(null)
                })
            } ?: run {
                // The error text depends on whether the my-location layer is enabled. apiName must
                // be non-null here, because of the !! operator.
                callback.onFail(
                    apiFail(
                        apiName!!,
                        if (baiduMap.isMyLocationEnabled) "failed to get user location" else "not show user location"
                    )
                )
            }
        } else {
            // A single missing coordinate is replaced with 0.0. For example, longitude 116.4 with
            // a null latitude animates to LatLng(0.0, 116.4).
            mapController.runOnInitFun(action = {
                baiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newLatLng(
                        com.baidu.mapapi.model.LatLng(
                            latitude ?: 0.0,
                            longitude ?: 0.0
                        )
                    ), 400
                )
                callback.onSuccess(null)
            })
        }
    }

    override fun setPivot(offset: Array<Double>, callback: ICallback) {
        callback.onFail(apiFail(apiName!!, "unsupported"))
    }

    override fun setUserLocationIcon(bitmap: Bitmap) {
        val map = mapController.baiduMap
        // The my-location layer is switched on around the two setLocationIcon calls, then returned
        // to its earlier state, so a layer that was off stays off. The icon is first set to null,
        // then to the new bitmap.
        val hasEnable = map.isMyLocationEnabled
        if (!hasEnable) {
            map.isMyLocationEnabled = true
        }
        mapController.setLocationIcon(null)
        mapController.setLocationIcon(bitmap)
        if (!hasEnable) {
            map.isMyLocationEnabled = false
        }
    }
}
