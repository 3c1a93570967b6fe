/*
 * Supplies the AMap-specific operations of the generic ClusterRenderer: reading the projection and
 * visible bounds, testing whether a point is on screen, reading zoom, and converting between the
 * app's LatLng model and AMap's LatLng for marker positions, options and icons. The base class
 * passes projection and bounds as Any, so each method casts them back to AMap types. Objects from
 * another SDK fail with ClassCastException.
 */
package com.syvonix.mop.plugins.maps.map.cluster.render

import android.content.Context
import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.amap.api.maps.Projection
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.syvonix.mop.plugins.maps.map.cluster.Cluster
import com.syvonix.mop.plugins.maps.map.cluster.ClusterManager
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem

class AMapClusterRenderer(
    context: Context,
    private val map: AMap,
    clusterManager: ClusterManager<MyClusterItem, Marker, MarkerOptions>
) : ClusterRenderer<MyClusterItem, Marker, MarkerOptions, BitmapDescriptor>(context, clusterManager) {

    override fun getProjection(): Any {
        return map.projection
    }

    override fun visibleBoundsOf(projection: Any): Any {
        val mapProjection = projection as Projection
        // Any exception from reading the visible region is logged instead of propagated. The
        // fallback bounds cover only the point (0, 0), so containsPoint is false for every item
        // not exactly there.
        return try {
            mapProjection.visibleRegion.latLngBounds
        } catch (e: Exception) {
            e.printStackTrace()
            // Fall back to bounds around (0, 0) when the visible region is unavailable.
            LatLngBounds.Builder().include(LatLng(0.0, 0.0)).build()
        }
    }

    override fun containsPoint(
        visibleBounds: Any,
        point: com.syvonix.mop.plugins.maps.map.model.LatLng
    ): Boolean {
        // Builds a new AMap LatLng from the model's latitude and longitude just for the contains
        // test.
        return (visibleBounds as LatLngBounds).contains(LatLng(point.latitude, point.longitude))
    }

    override fun currentZoom(): Float {
        // Reads zoom straight from the map's camera, with no offset.
        return map.cameraPosition.zoom
    }

    override fun configureClusterMarker(
        cluster: Cluster<MyClusterItem>,
        markerOptions: MarkerOptions
    ) {
        // super runs first, so the z-index set next is the last one applied. Float.MAX_VALUE
        // places cluster markers above markers with any lower z-index.
        super.configureClusterMarker(cluster, markerOptions)
        markerOptions.zIndex(Float.MAX_VALUE)
    }

    override fun getMarkerPosition(marker: Marker): com.syvonix.mop.plugins.maps.map.model.LatLng {
        // Copies the marker's coordinates into the app model, so the base class never handles AMap
        // LatLng.
        return marker.position.run {
            com.syvonix.mop.plugins.maps.map.model.LatLng(latitude, longitude)
        }
    }

    override fun setMarkerPosition(
        marker: Marker,
        position: com.syvonix.mop.plugins.maps.map.model.LatLng
    ) {
        // Moves the existing marker in place instead of creating a new one.
        marker.position = LatLng(position.latitude, position.longitude)
    }

    override fun createIconDescriptor(bitmap: Bitmap): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun createMarkerOptions(position: com.syvonix.mop.plugins.maps.map.model.LatLng): MarkerOptions {
        // Returns fresh options that hold only the position; the icon is added afterwards through
        // setMarkerIcon.
        return MarkerOptions().position(LatLng(position.latitude, position.longitude))
    }

    override fun setMarkerIcon(
        markerOptions: MarkerOptions,
        bd: BitmapDescriptor
    ) {
        markerOptions.icon(bd)
    }

}
