/*
 * Adapts ClusterManager to a Tencent map in TencentMapFragment. The base class receives a
 * TencentMarkerManager, and init creates and initializes a TencentClusterRenderer on the
 * fragment's map with this manager. Camera positions are Tencent CameraPosition objects typed as
 * Any, and zoomOf returns their zoom without the Baidu manager's shift.
 */
package com.syvonix.mop.plugins.maps.map.cluster

import android.content.Context
import com.syvonix.mop.plugins.maps.map.cluster.render.TencentClusterRenderer
import com.syvonix.mop.plugins.maps.map.marker.TencentMarkerManager
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem
import com.syvonix.mop.plugins.maps.map.tencent.TencentMapFragment
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

class TencentClusterManager(
    context: Context,
    private val mapFragment: TencentMapFragment
) : ClusterManager<MyClusterItem, Marker, MarkerOptions>(TencentMarkerManager(context, mapFragment)) {

    init {
        // Uses the application context rather than the context passed in, and calls initialize()
        // only after renderer is assigned.
        renderer = TencentClusterRenderer(context.applicationContext, mapFragment.map, this)
        (renderer as TencentClusterRenderer).initialize()
    }

    override fun currentCameraPosition(): Any {
        return mapFragment.map.cameraPosition
    }

    override fun zoomOf(cameraPosition: Any): Float {
        return (cameraPosition as CameraPosition).zoom
    }

}
