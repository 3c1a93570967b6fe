/*
 * Implements MapMarkerAnimator's map operations on Google Maps through GoogleMapFragment's
 * GoogleMap. The queries (screen point, bounds, zoom, tilt, center, screen to coordinate) read
 * mapController.googleMap directly, without runOnMapReady, and answer through the callback with
 * JSON helper conversions. Camera moves (includePoints and moveToLocation) run inside
 * runOnMapReady, animate over 400 ms and report success as soon as the animation starts. setPivot
 * and showPage always fail with "unsupported", and setUserLocationIcon does nothing. Throughout, x
 * means longitude and y means latitude.
 */
package com.syvonix.mop.plugins.maps.map.google

import android.graphics.Bitmap
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.mop.plugins.maps.map.MapMarkerAnimator
import com.syvonix.mop.plugins.maps.map.navigation.MapProvider
import com.syvonix.mop.plugins.maps.util.display.dpToPx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class GoogleMapView(
    override val activity: FragmentActivity,
    mapId: String,
    private val mapFragment: GoogleMapFragment,
    apiName: String?,
    callback: ICallback?
) : MapMarkerAnimator() {

    override val apiName: String? = apiName

    override val mapController: GoogleMapFragment
        get() = mapFragment

    override val mapContext: MapProvider
        get() = MapProvider.GOOGLE

    override fun setUserLocationIcon(bitmap: Bitmap) {

    }

    override fun toScreenPoint(x: Double?, y: Double?, callback: ICallback) {
        val gmap = mapController.googleMap
        // When either coordinate is missing, the bottom-right corner of the visible region
        // (nearRight) is converted instead.
        val latLng: LatLng = if (x != null && y != null) {
            LatLng(y, x)
        } else {
            gmap.projection.visibleRegion.nearRight
        }
        val screenPoint = gmap.projection.toScreenLocation(latLng)
        callback.onSuccess(screenPoint.toPointJson())
    }

    override fun getBounds(callback: ICallback) {
        val gmap = mapController.googleMap
        gmap.projection.visibleRegion.latLngBounds.let {
            val sw = it.southwest
            val ne = it.northeast
            // The bounds come from the visible region's south-west and north-east corners, each
            // passed as longitude then latitude.
            val bounds = toBoundsJson(
                sw.longitude,
                sw.latitude,
                ne.longitude,
                ne.latitude
            )
            callback.onSuccess(bounds)
        }
    }

    override fun getZoom(callback: ICallback) {
        val gmap = mapController.googleMap
        val zoom = gmap.cameraPosition.zoom
        callback.onSuccess(zoom.toScaleJson())
    }

    override fun screenToLatLng(x: Int?, y: Int?, callback: ICallback) {
        // When either coordinate is missing, the screen origin (0, 0) is converted, which is the
        // top-left of the map view.
        val point = if (x != null && y != null) {
            Point(x, y)
        } else {
            Point(0, 0)
        }
        mapController.googleMap.projection.fromScreenLocation(point).let {
            callback.onSuccess(toLatLngJson(it.longitude, it.latitude))
        }
    }

    override fun getCenter(id: String?, callback: ICallback) {
        val gmap = mapController.googleMap
        val target = gmap.cameraPosition.target
        callback.onSuccess(toLatLngJson(target.longitude, target.latitude))
    }

    override fun getTilt(callback: ICallback) {
        val tilt = mapController.googleMap.cameraPosition.tilt
        callback.onSuccess(tilt.toSkewJson())
    }

    override fun includePoints(
        points: List<com.syvonix.mop.plugins.maps.map.model.LatLng?>,
        padding: Array<Int>?,
        callback: ICallback?
    ) {
        // The camera is moved only if at least one point is non-null, since LatLngBounds.Builder
        // cannot build from zero points. An empty list or an all-null list just reports success.
        if (points.any { it != null }) {
            mapController.runOnMapReady {
                val builder = LatLngBounds.Builder()
                points.forEach {
                    if (it == null) {
                        return@forEach
                    }
                    builder.include(
                        com.google.android.gms.maps.model.LatLng(
                            it.latitude,
                            it.longitude
                        )
                    )
                }
                val rectBounds = builder.build()
                // The default padding is 20 dp on each side. Only the first entry is used, as
                // uniform padding, so [10, 30, 10, 30] gives 10 px on every side.
                val then = padding ?: let {
                    val padding = activity.dpToPx(20)
                    arrayOf(padding, padding, padding, padding)
                }
                mapController.googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        rectBounds, then[0]
                    ), 400, null
                )
                // Success is reported once the animation has started; the null animation callback
                // means its completion is not awaited.
                callback?.onSuccess(null)
            }
        } else {
            callback?.onSuccess(null)
        }
    }

    override fun moveToLocation(x: Double?, y: Double?, callback: ICallback) {
        val gmap = mapController.googleMap
        // The last known location is used only when both coordinates are null. If just one is
        // given, the other becomes 0.0; for example x = 120, y = null moves to latitude 0.0,
        // longitude 120.0.
        if (x == null && y == null) {
            val lastLocation = mapController.lastLocation
            if (lastLocation != null) {
                mapController.runOnMapReady {
                    gmap.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            com.google.android.gms.maps.model.LatLng(
                                lastLocation.latitude,
                                lastLocation.longitude
                            )
                        ), 400, null
                    )
                    callback.onSuccess(null)
                }
            } else {
                // With no last location, the error text depends on whether the my-location layer
                // is on: if it is on, no fix has arrived yet; if it is off, the user location is
                // not shown.
                callback.onFail(
                    apiFail(
                        apiName!!,
                        if (gmap.isMyLocationEnabled) {
                            "failed to get user location"
                        } else {
                            "not show user location"
                        }
                    )
                )
            }
        } else {
            mapController.runOnMapReady {
                gmap.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            y ?: 0.0,
                            x ?: 0.0
                        )
                    ), 400, null
                )
                callback.onSuccess(null)
            }
        }
    }

    override fun setPivot(offset: Array<Double>, callback: ICallback) {
        callback.onFail(apiFail(apiName!!, "unsupported"))
    }

    override fun showPage(host: Host, iconPath: String, callback: ICallback) {
        callback.onFail(apiFail(apiName!!, "unsupported"))
    }

}
