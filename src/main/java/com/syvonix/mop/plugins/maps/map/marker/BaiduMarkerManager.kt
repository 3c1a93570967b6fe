/*
 * Connects Baidu map marker clicks to the shared cluster marker collection and supplies the Baidu
 * steps for adding, updating and removing markers. The fragment is cast to Baidu's
 * SupportMapFragment to reach the map, and only a marker click listener is registered, with no
 * info-window adapter.
 */
package com.syvonix.mop.plugins.maps.map.marker

import android.content.Context
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.SupportMapFragment
import com.syvonix.mop.plugins.maps.map.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.map.marker2.MarkerFactory
import com.syvonix.mop.plugins.maps.map.model.Marker as PluginMarker

internal class BaiduMarkerManager(
    private val context: Context,
    private val mapFragment: BaiduMapFragment
) : ClusterMarkerCollection<com.baidu.mapapi.map.Marker, com.baidu.mapapi.map.MarkerOptions>() {

    override fun setupMapListeners() {
        (mapFragment as SupportMapFragment).baiduMap.setOnMarkerClickListener { handleMarkerClick(it) }
    }

    override fun createMarkerCreator(): ClusterConfig {
        return BaiduCreator()
    }

    inner class BaiduCreator : ClusterConfig() {
        override fun addOrUpdateMarker(
            opts: MarkerOptions,
            marker: PluginMarker?
        ): com.baidu.mapapi.map.Marker {
            // addOverlay is typed to return an Overlay, hence the cast to Marker on return; an
            // existing plugin marker goes to MarkerFactory.addMarker with the new options.
            val addMarker = if (marker == null)
                (mapFragment as SupportMapFragment).baiduMap.addOverlay(opts)
            else
                MarkerFactory.addMarker(context, mapFragment, marker, opts)

            addMarker.also {
                super.bindMarker(it)
            }

            return addMarker as com.baidu.mapapi.map.Marker
        }
    }

    override fun removeMarker(marker: com.baidu.mapapi.map.Marker) {
        marker.run {
            // The info window is hidden while the marker still exists, before remove() takes it
            // off the map.
            hideInfoWindow()
            remove()
        }
    }

}
