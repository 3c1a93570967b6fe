/*
 * Declares the map operations a provider-specific map view exposes. Each of them reports its
 * result asynchronously through an ICallback rather than a return value, except
 * setUserLocationIcon, which takes no callback. AMapView is one implementation, backed by an
 * AMapFragment.
 */
package com.syvonix.mop.plugins.maps.map

import android.graphics.Bitmap
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.Marker

interface MapApi {

    fun addMarker(latitude: Double, longitude: Double, title: String, callback: ICallback)

    fun setUserLocationIcon(bitmap: Bitmap)

    fun getTilt(callback: ICallback)

    fun showPage(host: Host, path: String, callback: ICallback)

    /**
     * Longitude comes before latitude here, unlike addMarker; AMapView treats both being null as a
     * request to center on the user's location.
     */
    fun moveToLocation(longitude: Double?, latitude: Double?, callback: ICallback)

    /**
     * AMapView uses these Int values as the screen point's x and y, falling back to (0, 0) when
     * either is null.
     */
    fun screenToLatLng(latitude: Int?, longitude: Int?, callback: ICallback)

    fun addPolygon(
        id: Long?,
        latLng: LatLng,
        visible: Boolean,
        radius: Double,
        clickable: Boolean,
        zIndex: Int,
        callback: ICallback
    )

    fun addPolyline(
        id: Long?,
        points: MutableList<LatLng>,
        visible: Boolean,
        zIndex: Int,
        callback: ICallback
    )

    fun getCenter(mapId: String?, callback: ICallback)

    fun updateMarkers(markers: List<Marker?>?, clear: Boolean, callback: ICallback)

    /**
     * pivots and callback may be omitted. AMapView then pads 20 dp on every side and reports
     * nothing.
     */
    fun includePoints(points: MutableList<LatLng?>, pivots: Array<Int>? = null, callback: ICallback? = null)

    fun setShowLocation(show: Boolean, follow: Boolean, type: Int, callback: ICallback)

    fun setPivot(pivot: Array<Double>, callback: ICallback)

    fun removeOverlays(ids: Array<Long>, callback: ICallback?)

    fun getVisibleRegion(callback: ICallback)

    fun toScreenPoint(latitude: Double?, longitude: Double?, callback: ICallback)

    fun getBounds(callback: ICallback)

    fun getZoom(callback: ICallback)
}
