/*
 * Hosts the Tencent map used by the location chooser: it draws the user's position, keeps a
 * selected marker plus history markers, and passes map clicks, touches, camera moves and marker
 * taps on to callers. When the view is created, the fragment registers itself as the map's
 * location source. The map then calls activate, which starts a TencentLocationManager, and
 * onLocationChanged pushes each fix back to the map until deactivate tears the manager down.
 * replaceMarker, clearMarkers and the marker-click listener share the markers list and
 * selectedMarker. Build instances through Factory.create so the privacy flags reach both SDKs
 * before the fragment exists.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.amap

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.common.util.DensityUtils
import com.syvonix.mop.plugins.maps.common.util.ScreenUtils2
import com.syvonix.mop.plugins.maps.location.chooseopen.ChooserPanel
import com.syvonix.mop.plugins.maps.location.chooseopen.ChooserPanel.CameraListener
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.TencentLatLng
import com.syvonix.mop.plugins.maps.map.navigation.PrivacyUtils
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.LocationSource.OnLocationChangedListener
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import android.graphics.BitmapFactory
import java.util.LinkedList

/**
 * Serves the chooser as a ChooserPanel of map markers, and supplies the map's own location by
 * being both its LocationSource and the listener of the location SDK.
 */
class TencentMapFragment : SupportMapFragment(), ChooserPanel<Marker>, LocationSource, TencentLocationListener {

    companion object Factory {
        /**
         * Copies the map-privacy flag into the map SDK and the location-privacy flag into the
         * location SDK; a throw from either call is swallowed, so a fragment is still returned.
         */
        fun create(context: Context): TencentMapFragment {
            val agreePrivacy = PrivacyUtils.isMapPrivacyAgreed(context)
            val userAgreePrivacy = PrivacyUtils.isLocationPrivacyAgreed(context)
            try {
                TencentMapInitializer.setAgreePrivacy(agreePrivacy)
            } catch (ignored: Throwable) {
            }
            try {
                TencentLocationManager.setUserAgreePrivacy(userAgreePrivacy)
            } catch (ignored: Throwable) {
            }
            return TencentMapFragment()
        }
    }

    /**
     * History markers: positions that were selected earlier. replaceMarker adds and removes them,
     * clearMarkers empties the list, and the click listener checks it.
     */
    private val markers = LinkedList<Marker>()
    /**
     * addMarker appends here through getMarkers; this list is separate from markers.
     */
    private val markersDelegate = lazy { LinkedList<Marker>() }
    /**
     * The single current selection; replaceMarker swaps it and clearMarkers sets it to null.
     */
    private var selectedMarker: Marker? = null
    /**
     * Set by activate and cleared by deactivate; onLocationChanged forwards fixes to it when
     * present.
     */
    private var locationListener : OnLocationChangedListener? = null
    private var cache: HashMap<Any, Any>? = null
    /**
     * This and locationRequest exist only between activate and deactivate.
     */
    private var locationManager : TencentLocationManager? = null
    private var locationRequest : TencentLocationRequest? = null

    override fun getLocationActivity(): LocationActivity? {
        return activity as? LocationActivity
    }

    fun getMarkers(): MutableList<Marker> = markersDelegate.value

    override fun onDestroy() {
        // The base class expects a map view to exist when it is destroyed
        if (mapV == null) {
            val context = context
            if (context != null) {
                // With no context no view is created, and the base destroy still runs.
                mapV = MapView(context)
            }
        }
        super.onDestroy()
    }

    override fun checkLocationPermission() {
        super.checkLocationPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Turns the location layer off once the view is gone, then empties the cache map if one
        // was set.
        setMyLocationEnabled(false)
        clearCache()
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun setCallbacks(
        horizontal: Boolean,
        moveListener: (()->Unit)?,
        scaleListener : (()->Unit)?,
        scrollListener: (()->Unit)?
    ) {
        super.setCallbacks(horizontal, moveListener, scaleListener, scrollListener)

    }

    override fun setMyLocationListener(listener: (latitude: Double, longitude: Double) -> Unit) {
        map?.setOnMyLocationChangeListener(MyLocationChangeListener(listener))
    }

    override fun setMarkerClickListener(listener: (LatLng?, Boolean) -> Unit) {
        map?.setOnMarkerClickListener(object : TencentMap.OnMarkerClickListener{
            // isPoi is true when the tapped marker's position exactly equals the selected marker's
            // or any history marker's position; the doubles are compared with ==, so only
            // identical coordinates match. Returning true consumes the tap.
            override fun onMarkerClick(marker: Marker): Boolean {
                val position = marker.position

                var isPoi = false
                if (selectedMarker != null && selectedMarker?.position?.latitude == position.latitude
                    && selectedMarker?.position?.longitude == position.longitude) {
                    isPoi = true
                }else if (markers.any { it.position.latitude == position.latitude && it.position.longitude == position.longitude }){
                    isPoi = true
                }
                listener.invoke(LatLng(position.latitude, position.longitude), isPoi)
                return true
            }
        })
    }

    override fun setLogoOffset(offset: Int) {
        val context = activity ?: return
        // The horizontal margin is 3dp plus the raw pixel offset, and the vertical margin is 6dp;
        // at density 2 with an offset of 10 that gives 16 and 12 pixels.
        map?.uiSettings?.setLogoPosition(1, intArrayOf(
            DensityUtils.dp2px(context, 3) + offset, DensityUtils.dp2px(context, 6))
        )
    }

    override fun setLocationStyle() {
        val context = context ?: return
        val activity = getLocationActivity() ?: return
        map ?: return
        val myLocationStyle = MyLocationStyle()
        // The activity decides which icon represents the user.
        val icon = if (activity.useBaseLocationIcon()) R.drawable.fin_mop_plugins_map_base else R.drawable.fin_mop_plugins_map_location_marker
        myLocationStyle.icon(BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(resources, icon)))
        myLocationStyle.myLocationType(1)
        // A zero stroke width and colour leave only the resource fill colour drawn around the
        // position.
        myLocationStyle.strokeWidth(0)
        myLocationStyle.strokeColor(0)
        myLocationStyle.fillColor(ContextCompat.getColor(context, R.color.fin_mop_plugins_color_location_radius_fill))
        map.setMyLocationStyle(myLocationStyle)
    }

    override fun getMyLocation(): LatLng? {
        val location : Location? = map?.myLocation

        // A zero latitude or longitude counts as no fix. For example (0.0, 113.9) is logged and
        // returns null.
        if (location != null && location.latitude != 0.0 && location.longitude != 0.0){
            return LatLng(location.latitude, location.longitude)
        }
        FLog.e("LocationTencentMapFragment","getMyLocation:$location")
        return null
    }

    override fun setMyLocationEnabled(enable: Boolean) {
        map?.setMyLocationEnabled(enable)
    }

    override fun moveCamera(latitude: Double?, longitude: Double?, zoom: Float?) {
        // The current camera is read before posting. Inside the post, each null argument falls
        // back to that target or zoom, and tilt and bearing are kept, so moveCamera(null, null,
        // 15f) zooms to 15 around the current centre. Nothing happens when the map or view is
        // null.
        map?.let { map ->
            val c = map.cameraPosition
            view?.post {
                this.map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(CameraPosition(
                        TencentLatLng(latitude ?: c.target.latitude, longitude ?: c.target.longitude),
                        zoom ?: c.zoom, c.tilt, c.bearing)
                    )
                )
            }
        }
    }

    override fun addMarker(latitude: Double, longitude: Double) {
        map?.let { map ->
            val image3 = BitmapFactory.decodeResource(resources, R.drawable.fin_mop_plugins_map_marker)
            val marker : Marker = map.addMarker(
                MarkerOptions(
                    TencentLatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(image3)).anchor(0.5f, 1f)
            )
            getMarkers().add(marker)
        }
    }

    override fun replaceMarker(latitude: Double, longitude: Double, iconResId: Int) {

        // Builds a history marker, whose icon is centred on the point with anchor (0.5, 0.5).
        val markerOptions : (latLng: com.tencent.tencentmap.mapsdk.maps.model.LatLng) -> MarkerOptions = { latLng ->
            val poiHistoryMarker = BitmapFactory.decodeResource(resources, R.drawable.fin_mop_plugins_map_poi_history_item)
            MarkerOptions(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(poiHistoryMarker)).anchor(0.5f, 0.5f)
        }

        val createMarker : (latLng: com.tencent.tencentmap.mapsdk.maps.model.LatLng, resId: Int) -> MarkerOptions = { latLng, resId ->
            val bitmap = BitmapFactory.decodeResource(resources, resId)
            val dy = if (resId == R.drawable.fin_mop_plugins_map_poi_history_item) 0.5f else 1f
            MarkerOptions(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, dy)
        }

        // Removes the first history marker at exactly these coordinates from both the map and the
        // list, so a re-selected history point is not drawn twice.
        val removeMarker : (latitude: Double, longitude: Double) -> Unit = { lat, lng ->
            if (markers.isNotEmpty()){
                val okMarker = markers.firstOrNull { (it.position.latitude == lat && it.position.longitude == lng) }
                if (okMarker != null){
                    okMarker.remove()
                    markers.remove(okMarker)
                }
            }
        }

        map?.let {
            selectedMarker?.let {selectedMarker->
                val position = selectedMarker.position
                // Re-selecting the current position only swaps its icon and returns early, without
                // adding a history marker.
                if (position.latitude == latitude && position.longitude == longitude) {
                    this.selectedMarker?.remove()
                    val options = createMarker(TencentLatLng(latitude, longitude), iconResId)
                    this.selectedMarker = it.addMarker(options)
                    return
                }

                // The previously selected marker becomes a history marker
                selectedMarker.remove()
                // The old selection reappears as a history marker and is recorded in markers.
                val addPoi = it.addMarker(markerOptions(position))
                markers.add(addPoi)
            }
            // Example: with A selected, replacing with B removes A, adds a history marker at A,
            // drops any history marker at B, and selects B.
            removeMarker(latitude, longitude)

            val options = createMarker(TencentLatLng(latitude, longitude), iconResId)
            this.selectedMarker = it.addMarker(options)
        }
    }

    override fun clearMarkers() {
        // Removes both the history markers and the selection from the map, not just from the
        // lists.
        for (marker in markers) {
            marker.remove()
        }
        markers.clear()
        selectedMarker?.remove()
        selectedMarker = null
    }

    override fun setOnMapClickListener(listener: (Double, Double)->Unit) {
        map?.setOnMapClickListener(MapClickListener(listener))
    }

    override fun setGestureListener(listener: () -> Unit) {
        map?.setTencentMapGestureListener(GestureListener(listener))
    }

    override fun setCameraChangeListener(listener: CameraListener) {
        map?.setOnCameraChangeListener(CameraChangeListener(listener))
    }

    override fun onStatusUpdate(p0: String?, p1: Int, p2: String?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The permission check runs before the map is configured.
        checkLocationPermission()
        map?.let {
            context?.run {
                if (ScreenUtils2.isDarkMode(this)) {
                    // In dark mode the map type is switched; rotation gestures are turned off in
                    // every mode.
                    it.mapType = 1008
                }
            }
            it.uiSettings.isRotateGesturesEnabled = false
            // Makes the map call activate and deactivate on this fragment to get position updates.
            it.setLocationSource(this)
        }
    }

    override fun activate(listener: OnLocationChangedListener) {
        this.locationListener = listener
        // Each activation builds a new manager and request.
        startLocationUpdates()
    }

    override fun deactivate() {
        locationListener = null
        // Unregisters this listener, then drops the references so the next activate starts fresh.
        locationManager?.removeUpdates(this)
        locationManager = null
        locationRequest = null
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        // Only error code 0 with non-zero coordinates is forwarded; every other report is just
        // logged.
        if (error == 0 && location != null && location.latitude != 0.0 && location.longitude != 0.0){
            val newLocation = Location(location.provider)
            newLocation.latitude = location.latitude
            newLocation.longitude = location.longitude
            newLocation.accuracy = location.accuracy
            val direction = location.direction
            // A NaN direction is skipped, so bearing is set only when the SDK supplies one.
            if (!direction.isNaN()) {
                newLocation.bearing = direction.toFloat()
            }
            locationListener?.onLocationChanged(newLocation)
        }else{
            FLog.d("LocationTencentMapFragment","located failure! tencent error:$error reason:$reason")
        }
    }

    private fun startLocationUpdates() {
        val context = context
        // If the fragment has no context, no updates are requested while locationListener stays
        // set.
        if (context != null) {
            // Uses the application context, so the manager holds no reference to the activity.
            val locationManager = TencentLocationManager(context.applicationContext)
            locationManager.setCoordinateType(1)
            this.locationManager = locationManager
            val locationRequest = TencentLocationRequest.create()
            // Asks for updates at an interval of 2000 and includes direction, which feeds the
            // bearing in onLocationChanged.
            locationRequest.setInterval(2000)
            locationRequest.setAllowDirection(true)
            this.locationRequest = locationRequest
            this.locationManager?.requestLocationUpdates(locationRequest, this)
        }
    }

    /**
     * Reacts only to onDown, calling the listener at the start of every touch. Every callback
     * returns false, so the map still handles the gesture itself.
     */
    class GestureListener(val listener : ()->Unit) : TencentMapGestureListener{
        override fun onDoubleTap(p0: Float, p1: Float): Boolean {
            return false
        }

        override fun onMapStable() {
        }

        override fun onUp(p0: Float, p1: Float): Boolean {
            return false
        }

        override fun onSingleTap(p0: Float, p1: Float): Boolean {
            return false
        }

        override fun onFling(p0: Float, p1: Float): Boolean {
            return false
        }

        override fun onScroll(p0: Float, p1: Float): Boolean {
            return false
        }

        override fun onDown(p0: Float, p1: Float): Boolean {
            this.listener.invoke()
            return false
        }

        override fun onLongPress(p0: Float, p1: Float): Boolean {
            return false
        }

    }

    /**
     * Unpacks the tapped SDK coordinate into plain latitude and longitude.
     */
    class MapClickListener(val listener: (Double, Double)->Unit) : TencentMap.OnMapClickListener{
        override fun onMapClick(p0: com.tencent.tencentmap.mapsdk.maps.model.LatLng) {
            this.listener.invoke(p0.latitude, p0.longitude)
        }
    }

    class CameraChangeListener(val listener : CameraListener) : TencentMap.OnCameraChangeListener{
        /**
         * Makes onCameraMoveStarted fire once per movement; onCameraChangeFinished resets it. A
         * sequence of change, change, finished yields one start, two moves and one finish. Null
         * positions are ignored entirely.
         */
        private var isCameraMoving = false
        override fun onCameraChange(p0: CameraPosition?) {
            p0?.let {
                if (!isCameraMoving) {
                    listener.onCameraMoveStarted()
                    isCameraMoving = true
                }
                val location = LatLng(it.target.latitude, it.target.longitude)
                listener.onCameraMove(location)
            }
        }

        override fun onCameraChangeFinished(p0: CameraPosition?) {
            p0?.let {
                isCameraMoving = false
                val location = LatLng(it.target.latitude, it.target.longitude)
                listener.onCameraMoveFinished(location)
            }
        }

    }

    /**
     * Passes on only latitude and longitude, dropping the rest of the Location.
     */
    class MyLocationChangeListener(val listener: (latitude: Double, longitude: Double) -> Unit) : TencentMap.OnMyLocationChangeListener{
        override fun onMyLocationChange(location: Location) {
            listener.invoke(location.latitude, location.longitude)
        }
    }
}
