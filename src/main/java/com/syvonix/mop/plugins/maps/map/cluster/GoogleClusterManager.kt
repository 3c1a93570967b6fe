/*
 * Adapts ClusterManager to a GoogleMap held by GoogleMapFragment. The base class gets a
 * GoogleMarkerManager over the same fragment, and init installs a GoogleClusterRenderer bound to
 * this manager before calling its initialize(). currentCameraPosition hands out the map's
 * CameraPosition as Any.
 */
package com.syvonix.mop.plugins.maps.map.cluster

import android.content.Context
import com.syvonix.mop.plugins.maps.map.cluster.render.GoogleClusterRenderer
import com.syvonix.mop.plugins.maps.map.google.GoogleMapFragment
import com.syvonix.mop.plugins.maps.map.marker.GoogleMarkerManager
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleClusterManager(
    context: Context,
    private val mapFragment: GoogleMapFragment
) : ClusterManager<MyClusterItem, Marker, MarkerOptions>(
    GoogleMarkerManager(context, mapFragment)
) {

    override fun currentCameraPosition(): Any {
        return mapFragment.googleMap.cameraPosition
    }

    override fun zoomOf(cameraPosition: Any): Float {
        // Accepts only a Google CameraPosition; any other object throws ClassCastException. The
        // zoom is returned unchanged.
        return (cameraPosition as CameraPosition).zoom
    }

    init {
        renderer =
            GoogleClusterRenderer(context.applicationContext, mapFragment.googleMap, this)
        (renderer as GoogleClusterRenderer).initialize()
    }

}
