/*
 * Connects AMap marker events to the shared cluster marker collection and supplies the AMap steps
 * for adding, updating and removing markers. setupMapListeners sends info-window and marker clicks
 * to the base handlers and installs an adapter that builds each info window from the plugin's
 * marker model. AMapCreator either adds a fresh marker or updates an existing overlay, then binds
 * the result to the collection before returning it.
 */
package com.syvonix.mop.plugins.maps.map.marker

import android.content.Context
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.syvonix.mop.plugins.maps.map.amap.AMapFragment
import com.syvonix.mop.plugins.maps.map.marker2.MarkerViewFactory
import com.syvonix.mop.plugins.maps.map.marker2.updateMarkerOverlay
import com.syvonix.mop.plugins.maps.map.model.Marker as PluginMarker
import com.syvonix.mop.plugins.maps.map.navigation.MapProvider
import com.syvonix.mop.plugins.maps.map.navigation.findMarkerModel

internal class AMapMarkerManager(
    private val context: Context,
    private val mapFragment: AMapFragment
) : ClusterMarkerCollection<Marker, MarkerOptions>() {

    override fun setupMapListeners() {
        mapFragment.map.run {
            setOnInfoWindowClickListener { handleInfoWindowClick(it) }
            setOnMarkerClickListener { handleMarkerClick(it) }
            setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: Marker): View {
                    // A marker with no attached object gets an empty View, so the model lookup
                    // below runs only for markers carrying an object.
                    marker.getObject() ?: return View(context)

                    // Both !! operators throw if no model matches the marker or the factory
                    // returns no view.
                    val markerModel = findMarkerModel(MapProvider.AMAP, marker)!!

                    return MarkerViewFactory.createMarkerView(
                        context,
                        mapFragment.getHost(),
                        mapFragment,
                        markerModel
                    )!!
                }

                override fun getInfoContents(marker: Marker): View? {
                    return null
                }
            })
        }
    }

    override fun createMarkerCreator(): ClusterConfig {
        return AMapCreator()
    }

    inner class AMapCreator : ClusterConfig() {
        override fun addOrUpdateMarker(opts: MarkerOptions, marker: PluginMarker?): Marker {
            // A null plugin marker means nothing exists yet, so a new map marker is added;
            // otherwise updateMarkerOverlay applies the new options to the existing one.
            val addMarker = if (marker == null)
                mapFragment.map.addMarker(opts)
            else
                updateMarkerOverlay(mapFragment, marker, opts)

            addMarker.also {
                // New and updated markers alike go through bindMarker before being returned.
                super.bindMarker(it)
            }

            return addMarker
        }
    }

    override fun removeMarker(marker: Marker) {
        marker.remove()
    }

}
