/*
 * Adapts the generic ClusterManager to an AMap map hosted by AMapFragment. The base class receives
 * an AMapMarkerManager built on the same fragment, and the init block installs an
 * AMapClusterRenderer bound to this manager. Camera reads go to the fragment's map, which is also
 * read during construction.
 */
package com.syvonix.mop.plugins.maps.map.cluster

import android.content.Context
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.syvonix.mop.plugins.maps.map.amap.AMapFragment
import com.syvonix.mop.plugins.maps.map.cluster.render.AMapClusterRenderer
import com.syvonix.mop.plugins.maps.map.marker.AMapMarkerManager
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem

class AMapClusterManager(
    context: Context,
    private val mapFragment: AMapFragment
) : ClusterManager<MyClusterItem, Marker, MarkerOptions>(
    AMapMarkerManager(context, mapFragment)
) {

    /**
     * Returns AMap's CameraPosition typed as Any, and zoomOf casts it back to read the zoom.
     */
    override fun currentCameraPosition(): Any {
        return mapFragment.map.cameraPosition
    }

    override fun zoomOf(cameraPosition: Any): Float {
        return (cameraPosition as CameraPosition).zoom
    }

    /**
     * Runs after the superclass constructor, so renderer is assigned once the base manager exists,
     * and initialize() is called only after that assignment.
     */
    init {
        renderer =
            AMapClusterRenderer(context.applicationContext, mapFragment.map, this)
        (renderer as AMapClusterRenderer).initialize()
    }

}
