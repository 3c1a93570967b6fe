/*
 * Adapts the generic cluster renderer to the Tencent map SDK by answering its requests for
 * projection, zoom, visible bounds, icons and marker positions. Plugin LatLng values are converted
 * to Tencent coordinates and back at every boundary. The projection and bounds travel through the
 * base class as Any and are cast back to Tencent types here, so getVisibleBounds must receive the
 * object from getProjection and isInBounds the object from getVisibleBounds.
 */
package com.syvonix.mop.plugins.maps.map.cluster.render

import android.content.Context
import android.graphics.Bitmap
import com.syvonix.mop.plugins.maps.map.cluster.Cluster
import com.syvonix.mop.plugins.maps.map.cluster.ClusterManager
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem
import com.syvonix.mop.plugins.maps.map.model.TencentLatLng
import com.tencent.tencentmap.mapsdk.maps.Projection
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds as TencentLatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker as TencentMarker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

class TencentClusterRenderer(
    context: Context, private val tencentMap: TencentMap,
    clusterManager: ClusterManager<MyClusterItem, TencentMarker, MarkerOptions>
) : ClusterRenderer<MyClusterItem, TencentMarker, MarkerOptions, BitmapDescriptor>(
    context, clusterManager
) {

    override fun getProjection(): Any {
        return tencentMap.projection
    }

    override fun getZoomLevel(): Float {
        // A null camera position yields zoom 0, so callers always get a number.
        return tencentMap.cameraPosition?.zoom ?: 0F
    }

    override fun getVisibleBounds(projection: Any): Any {
        // This cast sits outside the try, so a projection from another provider throws
        // ClassCastException to the caller.
        projection as Projection
        return try {
            projection.visibleRegion.latLngBounds
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the bounds hold only the single point (0, 0), so isInBounds then returns
            // true for almost nothing and clusters elsewhere are treated as off screen.
            TencentLatLngBounds.Builder().include(TencentLatLng(0.0, 0.0)).build()
        }
    }

    override fun setupMarkerOptions(cluster: Cluster<MyClusterItem>, markerOptions: MarkerOptions) {
        super.setupMarkerOptions(cluster, markerOptions)
        // Runs after the base setup so this z-index wins, drawing cluster markers above markers
        // with any lower z-index.
        markerOptions.zIndex(Float.MAX_VALUE)
    }

    override fun isInBounds(visibleBounds: Any, point: LatLng): Boolean {
        // The cast only holds for bounds produced by getVisibleBounds above.
        return (visibleBounds as TencentLatLngBounds).contains(TencentLatLng(point.latitude, point.longitude))
    }

    override fun createBitmapDescriptor(bitmap: Bitmap): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun setMarkerIcon(markerOptions: MarkerOptions, bd: BitmapDescriptor) {
        markerOptions.icon(bd)
    }

    override fun getMarkerPosition(marker: TencentMarker): LatLng {
        val tencentLatLng = marker.position
        return LatLng(tencentLatLng.latitude, tencentLatLng.longitude)
    }

    override fun setMarkerPosition(marker: TencentMarker, position: LatLng) {
        marker.position = TencentLatLng(position.latitude, position.longitude)
    }

    override fun createMarkerOptions(position: LatLng): MarkerOptions {
        // The new options carry only the position; icon and z-index come through setMarkerIcon and
        // setupMarkerOptions.
        return MarkerOptions(TencentLatLng(position.latitude, position.longitude))
    }

}
