/*
 * Adapts ClusterManager to a Baidu map in BaiduMapFragment. It pairs a BaiduMarkerManager with a
 * BaiduClusterRenderer that is created in init and initialized right after assignment. The camera
 * position is Baidu's MapStatus, passed around as Any and cast back in zoomOf.
 */
package com.syvonix.mop.plugins.maps.map.cluster

import android.content.Context
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.syvonix.mop.plugins.maps.map.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.map.cluster.render.BaiduClusterRenderer
import com.syvonix.mop.plugins.maps.map.marker.BaiduMarkerManager
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem

class BaiduClusterManager(
    context: Context,
    private val mapFragment: BaiduMapFragment
) : ClusterManager<MyClusterItem, Marker, MarkerOptions>(BaiduMarkerManager(context, mapFragment)) {

    init {
        // Takes the application context rather than the context passed in.
        renderer = BaiduClusterRenderer(context.applicationContext, mapFragment.baiduMap, this)
        (renderer as BaiduClusterRenderer).initialize()
    }

    override fun currentCameraPosition(): Any {
        return mapFragment.baiduMap.mapStatus
    }

    // Baidu's zoom level is shifted down by one.
    override fun zoomOf(cameraPosition: Any): Float {
        // For example, a MapStatus zoom of 12 yields 11. BaiduClusterRenderer.currentZoom
        // subtracts the same 1, so both zoom readings agree.
        return (cameraPosition as MapStatus).zoom - 1
    }

}
