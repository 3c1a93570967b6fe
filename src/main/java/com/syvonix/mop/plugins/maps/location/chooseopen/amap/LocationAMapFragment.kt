/*
 * Hosts the AMap map used by the location chooser and implements ChooserPanel<Marker> on top of
 * it. newInstance passes the stored privacy states to the map SDK and packs the map options into
 * the fragment's arguments. The listener setters wrap the caller's lambdas in small adapter
 * classes before registering them on the map. The current choice is drawn as selectedMarker, and
 * earlier choices become history markers in historyMarkers. The marker-click listener uses both to
 * tell the caller whether a tapped point was already chosen.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.amap

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.SupportMapFragment
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.help.Inputtips
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.common.utils.DensityUtils
import com.syvonix.mop.plugins.maps.common.utils.ScreenUtils
import com.syvonix.mop.plugins.maps.location.chooseopen.ChooserPanel
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.navigation.PrivacyUtils
import java.util.LinkedList

internal class LocationAMapFragment : SupportMapFragment(), ChooserPanel<Marker> {

    companion object {

        /**
         * The privacy calls run before the fragment exists, and any Throwable from them is
         * swallowed so creation still goes on. The options hide the zoom buttons, disable rotation
         * and switch to the night map type in dark mode.
         */
        fun newInstance(context: Context): LocationAMapFragment {
            // privacy flags: contains, show, agree
            val (isContains, isShow, isAgree) = PrivacyUtils.getPrivacyStates(context)
            try {
                MapsInitializer.updatePrivacyShow(context, isContains, isShow)
            } catch (ignore: Throwable) {
            }

            try {
                MapsInitializer.updatePrivacyAgree(context, isAgree)
            } catch (ignore: Throwable) {
            }

            val fragment = LocationAMapFragment()
            val options = AMapOptions()
            options.zoomControlsEnabled(false) //是否显示缩放按钮
            options.rotateGesturesEnabled(false)
            if (ScreenUtils.isDarkMode(context)) {
                options.mapType(AMap.MAP_TYPE_NIGHT)
            }
            // Only the arguments of the fragment built by the SDK are copied, so this subclass
            // starts with those options.
            fragment.arguments = SupportMapFragment.newInstance(options).arguments
            return fragment
        }
    }

    /**
     * Public and never assigned in this class; onDestroyView detaches its listener whenever it is
     * set.
     */
    var inputTips: Inputtips? = null
    /**
     * Collects each marker added by addMarker2. clearMarkers never touches this list, so these
     * markers stay on the map after it runs.
     */
    val markers: MutableList<Marker> by lazy { ArrayList<Marker>() }

    private var cache: HashMap<Any, Any?>? = null

    override val locationActivity: LocationActivity?
        get() = activity as? LocationActivity

    override fun applyDefaults() {
        super.applyDefaults()
    }

    override fun setCallbacks(
            showMyLocation: Boolean,
            onMapLoaded: (() -> Unit)?,
            onLocationChanged: (() -> Unit)?,
            onLocationButtonTapped: (() -> Unit)?,
    ) {
        super.setCallbacks(showMyLocation, onMapLoaded, onLocationChanged,
                onLocationButtonTapped)
    }

    /**
     * Fixes with a latitude or longitude of exactly 0.0 are filtered out by MyLocationAdapter
     * before they reach the listener.
     */
    override fun setMyLocationListener(listener: (latitude: Double, longitude: Double) -> Unit) {
        map.setOnMyLocationChangeListener(MyLocationAdapter(listener))
    }

    /**
     * Defaults are applied only after the SDK has finished its own view setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyDefaults()
    }

    /**
     * Turns off the location layer and drops the input-tips listener when the view goes away, then
     * empties the cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setMyLocationEnabled(false)
        inputTips?.setInputtipsListener(null)
        clearCache()
    }

    /**
     * The single marker for the current choice. It is null before the first selectMarker call and
     * after clearMarkers.
     */
    private var selectedMarker: Marker? = null
    /**
     * Markers of earlier choices, appended in the order they were replaced. A point leaves this
     * list when it is chosen again.
     */
    private val historyMarkers = LinkedList<Marker>()

    /**
     * Compares the tapped marker's coordinates exactly with the selected marker and every history
     * marker. The Boolean is true for any point chosen before, so a plain addMarker2 pin gives
     * false. Returning true tells the SDK the click was handled.
     */
    override fun setMarkerClickListener(listener: (LatLng, Boolean) -> Unit) {
        map.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                val markerLatLng = marker.position
                val containsPoint = when {
                    selectedMarker?.let {
                        it.position.latitude == markerLatLng.latitude && it.position.longitude == markerLatLng.longitude
                    } == true -> {
                        true
                    }
                    historyMarkers.any {
                        it.position.latitude == markerLatLng.latitude && it.position.longitude == markerLatLng.longitude
                    } -> {
                        true
                    }
                    else -> {
                        false
                    }
                }

                listener(
                    LatLng(
                        markerLatLng.latitude,
                        markerLatLng.longitude
                    ), containsPoint
                )
                return true
            }
        })
    }


    override fun setLogoMargin(bottomMargin: Int) {
        getActivity()?.let {
            // Adds 3 dp to the requested margin; for example, where dp2px returns 6 for 3 dp, a
            // margin of 20 becomes 26. Nothing happens while the fragment has no activity.
            map.uiSettings.setLogoBottomMargin(bottomMargin + DensityUtils.dp2px(it, 3))
        }
    }

    override fun getMyLocationLatLng(): LatLng? {
        // A missing fix, or one with either coordinate exactly 0.0, is logged and returned as
        // null.
        val myLocation = map.myLocation
        if (myLocation != null && myLocation.latitude != 0.0 && myLocation.longitude != 0.0) {
            return LatLng(myLocation.latitude, myLocation.longitude)
        }
        FLog.e("LocationAMapFragment", "getMyLocation:$myLocation")
        return null
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        map.isMyLocationEnabled = enabled
    }

    /**
     * Each null argument keeps the current camera's value, and tilt and bearing are always kept.
     * For example, moveCamera(null, null, 16f) animates to zoom 16 around the current target.
     */
    override fun moveCamera(latitude: Double?, longitude: Double?, zoom: Float?) = this.map.run {

        val camera = cameraPosition
        animateCamera(
                CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                                com.amap.api.maps.model.LatLng(
                                        latitude ?: camera.target.latitude,
                                        longitude ?: camera.target.longitude
                                ),
                                zoom ?: camera.zoom,
                                camera.tilt,
                                camera.bearing
                        )
                )
        )
    }

    /**
     * Draws a plain pin and records it only in markers. The selection bookkeeping never sees it.
     */
    override fun addMarker2(latitude: Double, longitude: Double) {
        val bitmapResource = BitmapFactory.decodeResource(
                resources,
                R.drawable.fin_mop_plugins_map_marker
        )

        val markerOptions = MarkerOptions()
                .position(com.amap.api.maps.model.LatLng(latitude, longitude))
                .icon(
                        BitmapDescriptorFactory
                                .fromBitmap(bitmapResource)
                )

        markers.add(map.addMarker(markerOptions))
    }

    /**
     * Makes the given point the selection, drawn with resId. The previous selection, if it was a
     * different point, is turned into a history marker.
     */
    override fun selectMarker(latitude: Double, longitude: Double, resId: Int) {
        val historyMarker =
                { latLng: com.amap.api.maps.model.LatLng ->
                    val pin = BitmapFactory.decodeResource(
                            resources,
                            R.drawable.fin_mop_plugins_map_poi_history_item
                    )
                    MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromBitmap(pin))
                            .anchor(0.5f, 0.5f)
                }

        // A history icon is anchored at its centre and any other icon at its bottom centre (0.5,
        // 1), so a pin's tip sits exactly on the point.
        val selectMarker =
                { latLng: com.amap.api.maps.model.LatLng, res: Int ->
                    val pin =
                            BitmapFactory.decodeResource(resources, res)
                    MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromBitmap(pin))
                            .anchor(0.5f, if (res == R.drawable.fin_mop_plugins_map_poi_history_item) 0.5f else 1f)
                }

        // Removes at most one history marker at exactly this point, both from the map and from the
        // list.
        val clearPOIHistoryMarker: (latitude: Double, longitude: Double) -> Unit = { latitude, longitude ->
            if (historyMarkers.isNotEmpty()) {
                historyMarkers.firstOrNull {
                    it.position.latitude == latitude && it.position.longitude == longitude
                }?.let {
                    it.remove()
                    historyMarkers.remove(it)
                }
            }
        }

        selectedMarker?.let {
            val oldSelectedPosition = it.position
            // Choosing the same point again only redraws it with the new icon and returns early,
            // leaving the history list unchanged.
            if (oldSelectedPosition.latitude == latitude && oldSelectedPosition.longitude == longitude) {
                selectedMarker?.remove()
                selectedMarker = map.addMarker(selectMarker(com.amap.api.maps.model.LatLng(latitude, longitude), resId))
                return
            }
            // The old selection is replaced on the map by a history marker at its position, which
            // is appended to historyMarkers.
            selectedMarker!!.remove()
            val old = map.addMarker(historyMarker(oldSelectedPosition))
            historyMarkers.add(old)
        }
        // If the new point was chosen before, its history marker is removed so the point is not
        // drawn twice.
        clearPOIHistoryMarker(latitude, longitude)
        selectedMarker = map.addMarker(selectMarker(com.amap.api.maps.model.LatLng(latitude, longitude), resId))
    }

    /**
     * Removes the history and selected markers from the map and resets both; pins from addMarker2
     * stay on the map.
     */
    override fun clearMarkers() {
        for (historyMarker in historyMarkers) {
            historyMarker.remove()
        }
        historyMarkers.clear()
        selectedMarker?.remove()
        selectedMarker = null
    }

    override fun setMapClickListener(listener: (Double, Double) -> Unit) {
        map.setOnMapClickListener(MapClickAdapter(listener))
    }

    override fun setMapTouchListener(listener: () -> Unit) {
        map.setOnMapTouchListener(MapTouchAdapter(listener))
    }

    override fun setCameraChangeListener(listener: ChooserPanel.CameraListener) {
        map.setOnCameraChangeListener(CameraChangeAdapter(listener))
    }

    /**
     * Does nothing unless the fragment has a context and its activity is a LocationActivity.
     * Location updates are requested every 2000 ms, and the icon depends on useBaseLocationIcon.
     * The accuracy circle has no stroke and a fill taken from a colour resource.
     */
    override fun setupLocationStyle() {
        context?.let { context ->
            locationActivity?.let { activity ->
                val map = map

                val locationStyle = MyLocationStyle()
                locationStyle.interval(2 * 1000) // 2s
                val iconResId = if (activity.useBaseLocationIcon()) R.drawable.fin_mop_plugins_map_base
                else R.drawable.fin_mop_plugins_map_location_marker
                locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(resources, iconResId)
                ))
                // The icon rotates with the device, and the map is not re-centred on each fix.
                locationStyle.myLocationType(com.amap.api.maps.model.MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)

                locationStyle.strokeWidth(0f)
                locationStyle.strokeColor(Color.TRANSPARENT)
                locationStyle.radiusFillColor(
                        ContextCompat.getColor(
                                context,
                                R.color.fin_mop_plugins_color_location_radius_fill
                        )
                )

                map.myLocationStyle = locationStyle
            }
        }
    }

    fun clearCache() {
        this.cache?.clear()
    }
}
