/*
 * Connects Google map marker events to the shared cluster marker collection and supplies the
 * Google steps for adding, updating and removing markers. setupMapListeners sends info-window and
 * marker clicks to the base handlers and installs an adapter that draws each info window from the
 * plugin's marker model. GoogleCreator adds a fresh marker or has GoogleMarkerUpdater update an
 * existing one, then binds the result to the collection.
 */
package com.syvonix.mop.plugins.maps.map.marker

import android.content.Context
import android.view.View
import com.syvonix.mop.plugins.maps.map.google.GoogleMapFragment
import com.syvonix.mop.plugins.maps.map.marker2.GoogleMarkerUpdater
import com.syvonix.mop.plugins.maps.map.marker2.MarkerViewFactory
import com.syvonix.mop.plugins.maps.map.model.Marker as PluginMarker
import com.syvonix.mop.plugins.maps.map.navigation.MapProvider
import com.syvonix.mop.plugins.maps.map.navigation.findMarkerModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions

internal class GoogleMarkerManager(
    private val context: Context,
    private val mapFragment: GoogleMapFragment
) : ClusterMarkerCollection<com.google.android.gms.maps.model.Marker, MarkerOptions>() {

    override fun setupMapListeners() {
        mapFragment.googleMap.run {
            setOnInfoWindowClickListener { handleInfoWindowClick(it) }
            setOnMarkerClickListener { handleMarkerClick(it) }
            setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: com.google.android.gms.maps.model.Marker): View {
                    // Unlike the AMap adapter there is no check for an attached object, so any
                    // marker shown with an info window needs a matching model or this !! throws;
                    // the second !! throws when the factory returns no view.
                    val instruction = findMarkerModel(MapProvider.GOOGLE, marker)!!
                    return MarkerViewFactory.createMarkerView(
                        context,
                        mapFragment.getHost(),
                        mapFragment,
                        instruction
                    )!!
                }

                override fun getInfoContents(marker: com.google.android.gms.maps.model.Marker): View? {
                    return null
                }
            })
        }
    }

    override fun createMarkerCreator(): ClusterConfig {
        return GoogleCreator()
    }

    inner class GoogleCreator : ClusterConfig() {
        override fun addOrUpdateMarker(
            opts: MarkerOptions,
            marker: PluginMarker?
        ): com.google.android.gms.maps.model.Marker {
            // The declared non-null type means both branches must produce a marker for this value.
            val addMarker: com.google.android.gms.maps.model.Marker = if (marker == null)
                mapFragment.googleMap.addMarker(opts)
            else
                GoogleMarkerUpdater.updateMarker(context, mapFragment, marker, opts)

            addMarker.also {
                // Every returned marker, new or updated, is bound to the collection first.
                super.bindMarker(it)
            }

            return addMarker
        }
    }

    override fun removeMarker(marker: com.google.android.gms.maps.model.Marker) {
        marker.remove()
    }

}
