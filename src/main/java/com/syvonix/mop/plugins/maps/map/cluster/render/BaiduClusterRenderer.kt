/*
 * Supplies the Baidu-specific operations of the generic ClusterRenderer. Baidu's MapStatus stands
 * in for the projection: getProjection returns it, and visibleBoundsOf reads its bound.
 * Coordinates are converted both ways between the app's LatLng model and
 * com.baidu.mapapi.model.LatLng, and zoom is shifted by one to match BaiduClusterManager.
 */
package com.syvonix.mop.plugins.maps.map.cluster.render

import android.content.Context
import android.graphics.Bitmap
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLngBounds
import com.syvonix.mop.plugins.maps.map.cluster.Cluster
import com.syvonix.mop.plugins.maps.map.cluster.ClusterManager
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem

class BaiduClusterRenderer(
    context: Context,
    private val map: BaiduMap,
    clusterManager: ClusterManager<MyClusterItem, Marker, MarkerOptions>
) :
    ClusterRenderer<MyClusterItem, Marker, MarkerOptions, BitmapDescriptor>(
        context,
        clusterManager
    ) {

    override fun getProjection(): Any? {
        return map.mapStatus
    }

    override fun visibleBoundsOf(projection: Any): Any {
        // Unlike the AMap and Google renderers, there is no fallback here: the bound is returned
        // as read from the status.
        return (projection as MapStatus).bound
    }

    override fun containsPoint(visibleBounds: Any, point: LatLng): Boolean {
        return (visibleBounds as LatLngBounds).contains(
            com.baidu.mapapi.model.LatLng(point.latitude, point.longitude)
        )
    }

    override fun currentZoom(): Float {
        // For example, a status zoom of 15 gives 14, the same value BaiduClusterManager.zoomOf
        // returns for that status.
        return map.mapStatus.zoom - 1
    }

    override fun configureClusterMarker(
        cluster: Cluster<MyClusterItem>,
        markerOptions: MarkerOptions
    ) {
        super.configureClusterMarker(cluster, markerOptions)
        // Baidu's zIndex takes an Int, so Int.MAX_VALUE is used for the top layer. It is set after
        // super so that it overrides.
        markerOptions.zIndex(Int.MAX_VALUE)
    }

    override fun getMarkerPosition(marker: Marker): LatLng {
        // Copies Baidu coordinates into the app model type.
        return marker.position.run { LatLng(latitude, longitude) }
    }

    override fun setMarkerPosition(marker: Marker, position: LatLng) {
        marker.position = com.baidu.mapapi.model.LatLng(position.latitude, position.longitude)
    }

    override fun createIconDescriptor(bitmap: Bitmap): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun createMarkerOptions(position: LatLng): MarkerOptions {
        // Fresh options carry only the position; setMarkerIcon adds the icon later.
        return MarkerOptions().position(
            com.baidu.mapapi.model.LatLng(
                position.latitude,
                position.longitude
            )
        )
    }

    override fun setMarkerIcon(
        markerOptions: MarkerOptions,
        bd: BitmapDescriptor
    ) {
        markerOptions.icon(bd)
    }

}
