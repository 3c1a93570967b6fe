/*
 * Answers map queries and runs camera commands for the Tencent map backend by reading and driving
 * the map inside a TencentMapFragment. Each method casts mapController, the fragment from
 * getMapController, to SupportMapFragment to reach the map. It converts Tencent coordinates and
 * screen points with the base class's JSON helpers and reports through the given ICallback.
 * Read-only queries answer at once. Camera moves are deferred with runOnMapLoaded, so their
 * success callback fires only after the map is ready and the animation has started.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import android.graphics.Bitmap
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.mop.plugins.maps.common.utils.DensityUtils
import com.syvonix.mop.plugins.maps.map.MapMarkerAnimator
import com.syvonix.mop.plugins.maps.map.model.TencentLatLng
import com.syvonix.mop.plugins.maps.map.navigation.MapProvider
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds

class TencentMapController(
    private val activity: FragmentActivity,
    mapId: String,
    private val mapFragment: TencentMapFragment,
    private val apiName: String?,
    callback: ICallback?
) : MapMarkerAnimator() {

    override fun getActivity(): FragmentActivity {
        return this.activity
    }

    override fun getMapContext(): MapProvider {
        return MapProvider.TENCENT
    }

    override fun getApiName(): String? {
        return this.apiName
    }

    override fun screenToLatLng(x: Int?, y: Int?, callback: ICallback) {
        // If either coordinate is missing, the top-left view corner (0, 0) is converted instead.
        val point = if (x != null && y != null) {
            Point(x, y)
        } else {
            Point(0, 0)
        }
        val map = (mapController as SupportMapFragment).map
        val latLng = map.projection.fromScreenLocation(point)
        // The JSON helper takes longitude before latitude, the reverse of the Tencent LatLng
        // constructor.
        callback.onSuccess(toLatLngJson(latLng.longitude, latLng.latitude))
    }

    override fun toScreenPoint(longitude: Double?, latitude: Double?, callback: ICallback) {
        val map = (mapController as SupportMapFragment).map
        // If either coordinate is missing, the visible region's nearRight corner is used, so the
        // result is that corner's screen position.
        val latLng = if (longitude != null && latitude != null) {
            LatLng(latitude, longitude)
        } else {
            map.projection.visibleRegion.nearRight
        }
        val point = map.projection.toScreenLocation(latLng)
        callback.onSuccess(toPointJson(point))
    }

    override fun getBounds(callback: ICallback) {
        val map = (mapController as SupportMapFragment).map
        val bounds = map.projection.visibleRegion.latLngBounds
        // Southwest holds the smallest longitude and latitude and northeast the largest, and each
        // is passed as a longitude, latitude pair.
        val left = bounds.southwest
        val right = bounds.northeast
        callback.onSuccess(toBoundsJson(left.longitude, left.latitude, right.longitude, right.latitude))
    }

    /**
     * Backs the mapController property that the other methods cast to SupportMapFragment to reach
     * the map.
     */
    override fun getMapController(): TencentMapFragment {
        return this.mapFragment
    }

    override fun getZoom(callback: ICallback) {
        val map = (mapController as SupportMapFragment).map
        val zoom = map.cameraPosition.zoom
        callback.onSuccess(toScaleJson(zoom))
    }

    override fun getCenter(param: String?, callback: ICallback) {
        val map = (mapController as SupportMapFragment).map
        val latLng = map.cameraPosition.target
        callback.onSuccess(toLatLngJson(latLng.longitude, latLng.latitude))
    }

    override fun getTilt(callback: ICallback) {
        val map = (mapController as SupportMapFragment).map
        callback.onSuccess(toSkewJson(map.cameraPosition.tilt))
    }

    override fun includePoints(
        points: List<com.syvonix.mop.plugins.maps.map.model.LatLng?>,
        padding: Array<Int?>?,
        callback: ICallback?
    ) {
        // An empty or all-null list has nothing to fit, so success is reported at once and the
        // camera does not move.
        if (points.any { it != null }) {
            mapController.runOnMapLoaded {
                val builder = LatLngBounds.Builder()
                // Null entries are skipped, so only real points widen the bounds.
                points.forEach { it ->
                    it ?: return@forEach
                    builder.include(TencentLatLng(it.latitude, it.longitude))
                }
                val latLngBounds = builder.build()
                // The default is 20 dp on every side, converted to pixels for the screen density.
                // A supplied array needs four non-null entries, or the !! calls throw.
                val paddingRet = if (padding == null) {
                    val paddingDP = DensityUtils.dp2px(activity, 20)
                    arrayOf(paddingDP, paddingDP, paddingDP, paddingDP)
                } else {
                    padding
                }
                // padding is ordered top, right, bottom, left
                val cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(
                    latLngBounds,
                    paddingRet[3]!!, paddingRet[1]!!, paddingRet[0]!!, paddingRet[2]!!
                )
                (mapController as SupportMapFragment).map.animateCamera(
                    cameraUpdate,
                    400,
                    null
                )
                // Success is reported once the 400 ms animation has started, not when it ends.
                callback?.onSuccess(null)
            }
        } else {
            callback?.onSuccess(null)
        }
    }

    override fun moveToLocation(longitude: Double?, latitude: Double?, callback: ICallback) {
        val map = (mapController as SupportMapFragment).map
        // A single missing coordinate becomes 0.0. For example, longitude 120 with no latitude
        // moves the camera to latitude 0.0, longitude 120.
        if (longitude != null || latitude != null) {
            mapController.runOnMapLoaded {
                val latLng = TencentLatLng(
                    latitude ?: 0.0,
                    longitude ?: 0.0
                )
                map.animateCamera(
                    CameraUpdateFactory.newLatLng(latLng), 400, null
                )
                callback.onSuccess(null)
            }
        } else {
            // With no coordinates given, the camera targets the user location kept by the
            // fragment.
            val latLng = mapController.getUserLocation()
            if (latLng == null) {
                // The message tells apart a location layer that is on but returned no location
                // from one that is switched off.
                val msg = if (map.isMyLocationEnabled) {
                    "failed to get user location"
                } else {
                    "not show user location"
                }
                // apiName must be non-null here, or the !! throws before the callback is reached.
                callback.onFail(apiFail(apiName!!, msg))
            } else {
                mapController.runOnMapLoaded {
                    map.animateCamera(
                        CameraUpdateFactory.newLatLng(TencentLatLng(latLng.latitude, latLng.longitude)),
                        400,
                        null
                    )
                    callback.onSuccess(null)
                }
            }
        }
    }

    override fun setPivot(offset: Array<Double>, callback: ICallback) {
        // The base implementation runs first. offset must hold at least two values, which become
        // the two proportions given to setCameraCenterProportion.
        super.setPivot(offset, callback)
        (mapController as SupportMapFragment).map.setCameraCenterProportion(
            offset[0].toFloat(),
            offset[1].toFloat()
        )
        callback.onSuccess(null)
    }

    override fun setUserLocationIcon(bitmap: Bitmap) {
        // The fragment's current style gets the new bitmap icon and is then set back on the map,
        // so the location marker shows that bitmap.
        val myLocationStyle = mapController.getMyLocationStyle()
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        myLocationStyle.icon(bitmapDescriptor)
        (mapController as SupportMapFragment).map.setMyLocationStyle(myLocationStyle)
    }
}
