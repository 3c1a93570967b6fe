/*
 * Connects Tencent map marker events to the shared cluster marker collection and supplies the
 * Tencent steps for adding, updating and removing markers. The fragment is cast to Tencent's
 * SupportMapFragment to reach the map, on which setupMapListeners registers handlers for
 * info-window clicks and marker clicks plus an adapter that builds info windows from the plugin's
 * marker model. TencentCreator adds a new marker when no plugin marker exists yet, or hands an
 * existing one to MarkerRenderer.addMarker3 with the new options. Either way the marker is bound
 * to the collection before it is returned, and removal simply takes it off the map.
 */
package com.syvonix.mop.plugins.maps.map.marker

import android.content.Context
import android.view.View
import com.syvonix.mop.plugins.maps.map.marker2.MarkerRenderer
import com.syvonix.mop.plugins.maps.map.marker2.MarkerViewFactory
import com.syvonix.mop.plugins.maps.map.model.Marker as PluginMarker
import com.syvonix.mop.plugins.maps.map.navigation.MapProvider
import com.syvonix.mop.plugins.maps.map.navigation.findMarkerModel
import com.syvonix.mop.plugins.maps.map.tencent.TencentMapFragment
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.Marker as TencentMarker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

internal class TencentMarkerManager(
    private val context: Context,
    private val mapFragment: TencentMapFragment
) : ClusterMarkerCollection<TencentMarker, MarkerOptions>() {

    override fun setupMapListeners() {
        (mapFragment as SupportMapFragment).map.run {
            // The listener interface has two callbacks, so a full object is needed rather than a
            // lambda; only the marker callback is forwarded.
            setOnInfoWindowClickListener(object : TencentMap.OnInfoWindowClickListener {
                override fun onInfoWindowClick(marker: TencentMarker) {
                    handleInfoWindowClick(marker)
                }

                // Click location reports are ignored.
                override fun onInfoWindowClickLocation(
                    i1: Int,
                    i2: Int,
                    i3: Int,
                    i4: Int
                ) {
                }
            })
            setOnMarkerClickListener {
                handleMarkerClick(it)
            }
            setInfoWindowAdapter(object : TencentMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: TencentMarker): View {
                    // The !! operators throw if no model matches the marker or the factory returns
                    // no view.
                    val markerModel = findMarkerModel(MapProvider.TENCENT, marker)!!
                    return MarkerViewFactory.createMarkerView(
                        context,
                        mapFragment.getHost(),
                        mapFragment,
                        markerModel
                    )!!
                }

                override fun getInfoContents(marker: TencentMarker): View? {
                    return null
                }
            })
        }
    }

    override fun createMarkerCreator(): ClusterConfig {
        return TencentCreator()
    }

    inner class TencentCreator : ClusterConfig() {
        override fun addOrUpdateMarker(
            opts: MarkerOptions,
            marker: PluginMarker?
        ): TencentMarker {
            // A null plugin marker means a new marker is added to the map; otherwise
            // MarkerRenderer.addMarker3 receives the existing plugin marker and the new options.
            val addMarker: TencentMarker = if (marker == null)
                (mapFragment as SupportMapFragment).map.addMarker(opts)
            else
                MarkerRenderer.addMarker3(
                    mapFragment,
                    marker,
                    opts
                )

            addMarker.also {
                // New and updated markers alike go through bindMarker before being returned.
                super.bindMarker(it)
            }

            return addMarker
        }
    }

    override fun removeMarker(marker: TencentMarker) {
        marker.remove()
    }

}
