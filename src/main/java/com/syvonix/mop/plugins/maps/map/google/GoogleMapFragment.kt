/*
 * Hosts a Google Maps view as a fragment and implements MapController on top of it. It turns the
 * shared map model (markers, circles, polygons, polylines, callouts and camera requests) into
 * Google map objects, and it forwards map gestures to MapEventNotifier. createFragment packs the
 * GoogleMapOptions and the MapParams into the arguments. onCreateView requests the map, and
 * onMapReady stores it in map and runs initMap, which applies the settings, draws the initial
 * overlays and registers the map listeners. Until map is set, isMapReady is false, and members
 * that check it skip their work. Camera changes go through postUpdateCamera, and requests held in
 * pendingUpdates are replayed by the map-loaded callback.
 */
package com.syvonix.mop.plugins.maps.map.google

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.findHostFromParent
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.map.model.CustomCalloutCoverParams
import com.syvonix.mop.plugins.maps.common.util.DensityUtils
import com.syvonix.mop.plugins.maps.map.MapController
import com.syvonix.mop.plugins.maps.map.cluster.Cluster
import com.syvonix.mop.plugins.maps.map.cluster.ClusterManager
import com.syvonix.mop.plugins.maps.map.cluster.GoogleClusterManager
import com.syvonix.mop.plugins.maps.map.events.MapEventNotifier
import com.syvonix.mop.plugins.maps.map.marker2.GoogleMarkerUpdater
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.MapParams
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem
import com.syvonix.mop.plugins.maps.map.navigation.MapProvider
import com.syvonix.mop.plugins.maps.map.navigation.findMarkerModel
import com.syvonix.mop.plugins.maps.map.navigation.getMarkerId
import com.syvonix.mop.plugins.maps.map.navigation.hasCallout
import com.syvonix.mop.plugins.maps.map.navigation.invertRotation
import com.syvonix.mop.plugins.maps.map.navigation.parseColor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap

private const val TAG = "GoogleMapFragment"

/**
 * 谷歌地图
 */
class GoogleMapFragment : SupportMapFragment(), MapController, OnMapReadyCallback {

    companion object Factory {

        /**
         * 创建GoogleMapFragment
         * @param context 上下文
         * @param mapParams 地图参数
         */
        fun createFragment(context: Context, mapParams: MapParams): GoogleMapFragment {
            // buildMapOptions is an instance method, so it runs inside apply on the new fragment.
            // A throwaway SupportMapFragment from newInstance supplies an arguments bundle that
            // already holds those options. The MapParams are added to it under "params", and the
            // bundle becomes this fragment's arguments, so one bundle carries both the options and
            // the params that mapParams later reads.
            val fragment = GoogleMapFragment().apply {
                val options = buildMapOptions(context, mapParams)
                val mapFragment = SupportMapFragment.newInstance(options)
                val mapArguments = mapFragment.arguments!!
                mapArguments.putParcelable("params", mapParams)
                arguments = mapArguments
            }

            return fragment
        }
    }


    /**
     * Cached host: setHost fills it explicitly, or getHost fills it lazily from the view
     * hierarchy.
     */
    private var host: Host? = null

    /**
     * Built on first use and needs the fragment to be attached, since activity!! throws otherwise.
     */
    override val mapContext: GoogleMapContext by lazy {
        return@lazy GoogleMapContext(activity!!, mapParams.mapId, this, null, null)
    }
    /**
     * Reads the MapParams stored by createFragment. A fragment built any other way has no "params"
     * entry, and the !! throws on first access.
     */
    override val mapParams: MapParams by lazy {
        return@lazy arguments!!.getParcelable<MapParams>("params")!!
    }
    override val logTag: String = TAG
    /**
     * Google markers drawn directly by addMarker, outside the cluster manager. setMarkers with
     * clear removes them from the map and empties the list.
     */
    override val markers by lazy { mutableListOf<Marker>() }

    override var clusterManager: ClusterManager<MyClusterItem, Marker, MarkerOptions>? = null

    /**
     * Latest fix recorded by the my-location listener. It is null while that layer is off.
     */
    var lastLocation: LatLng? = null

    /**
     * Assigned in onMapReady. isMapReady checks whether it is initialized, and reading it before
     * then throws.
     */
    lateinit var map: GoogleMap

    private var calloutParams: List<CustomCalloutCoverParams>? = null

    override val customCallouts: List<CustomCalloutCoverParams>?
        get() = calloutParams

    /**
     * Becomes true in the map-loaded callback that initMap registers, which fires after
     * onMapReady.
     */
    private var mapLoaded = false

    override val isMapLoaded: Boolean
        get() = mapLoaded

    /**
     * Camera requests held here are replayed in order by the map-loaded callback, which then sets
     * this to null.
     */
    override var pendingUpdates: MutableList<MapController.CameraUpdateRequest>? = null

    override var cameraRequestTime: Long = 0L

    override fun isMapVisible() = mVisible

    private var mVisible = false

    override fun setMapVisible(visible: Boolean) {
        mVisible = visible
    }

    /**
     * Kept as a Lazy object so release can ask isInitialized and avoid creating a Handler just to
     * clear it. Handler() binds to the looper of the thread that first reads handler.
     */
    private val handlerDelegate = lazy { Handler() }

    override val handler: Handler by handlerDelegate

    /**
     * In this class it only decides whether a cluster tap spreads the cluster; the cluster tap
     * event is sent either way.
     */
    private var mInteractive = true

    override val isInteractive: Boolean
        get() = mInteractive

    // true 时使用默认地图样式，false 时隐藏文字标注和图标
    private var darkMode = true

    override val usingMap: MapProvider
        get() = MapProvider.GOOGLE

    /**
     * Google overlay objects created by setCircles, setPolygons and setPolylines. They are kept so
     * that a clearing call can remove them from the map.
     */
    override val circles by lazy { mutableListOf<Circle>() }
    override val polygons by lazy { mutableListOf<Polygon>() }
    override val polylines by lazy { mutableListOf<Polyline>() }
    /**
     * Markers added, and ids removed, through the API before initMap has drawn the initial
     * mapParams.markers. initMap merges both lists and then empties them.
     */
    override val waitingAddMarkersFromApi by lazy { mutableListOf<com.syvonix.mop.plugins.maps.map.model.Marker?>() }
    override val waitingRemoveMarkersFromApi by lazy { mutableListOf<Long>() }

    fun buildMapOptions(context: Context, params: MapParams): GoogleMapOptions {
        val options = GoogleMapOptions()
        // Each value prefers mapParams.setting and falls back to the top-level field. The rotation
        // goes through invertRotation, the same conversion that the bearing getter applies when
        // reading the value back.
        val rotate = params.setting?.rotate ?: params.rotate
        val bearing = (rotate ?: 0f).invertRotation()
        val skew = params.setting?.skew ?: params.skew ?: 0f
        // latitude and longitude must be set, or the !! throws. The zoom falls back to 16.
        options.camera(
            CameraPosition.Builder()
                .target(com.google.android.gms.maps.model.LatLng(params.latitude!!, params.longitude!!))
                .zoom(params.scale ?: 16f)
                .bearing(bearing)
                .tilt(skew)
                .build()
        )
        // When both sources are null, tilt gestures default to off, zoom to on, scroll to on and
        // rotate to off. The zoom buttons are always hidden.
        val enableOverlooking = params.setting?.enableOverlooking ?: params.enableOverlooking ?: false
        val enableZoom = params.setting?.enableZoom ?: params.enableZoom ?: true
        val enableScroll = params.setting?.enableScroll ?: params.enableScroll ?: true
        val enableRotate = params.setting?.enableRotate ?: params.enableRotate ?: false
        options.tiltGesturesEnabled(enableOverlooking)
            .zoomGesturesEnabled(enableZoom)
            .zoomControlsEnabled(false)
            .scrollGesturesEnabled(enableScroll)
            .rotateGesturesEnabled(enableRotate)
        return options
    }

    override fun initClusterManager(context: Context) {
        // Stored in the property before super.initClusterManager runs, so clusterManager is
        // already non-null during the shared setup.
        val clusterManager = GoogleClusterManager(context, this)
        this.clusterManager = clusterManager
        super.initClusterManager(context)
        // Both single-marker listeners route to showMarkerInfo and return true to mark the tap as
        // handled, whether or not the marker takes part in clustering.
        clusterManager.setOnUnclusteredMarkerClickListener(object : ClusterManager.OnUnclusteredMarkerClickListener<Marker> {
            override fun onClick(marker: Marker): Boolean {
                FLog.d(TAG, "点击不参与聚合的marker")
                showMarkerInfo(marker)
                return true
            }

        })
        clusterManager.setOnClusteredMarkerClickListener(object : ClusterManager.OnClusteredMarkerClickListener<Marker> {
            override fun onClick(marker: Marker): Boolean {
                FLog.d(TAG, "点击参与聚合的单个marker")
                showMarkerInfo(marker)
                return true
            }
        })
        // When the map is interactive, the camera fits the cluster's items. The cluster tap event
        // is sent in every case, with the Google marker's hashCode as its id and the model ids of
        // all the items.
        clusterManager.setOnClusterClickListener(object : ClusterManager.OnClusterClickListener<Marker, MyClusterItem> {
            override fun onClick(marker: Marker, cluster: Cluster<MyClusterItem>): Boolean {
                FLog.d(TAG, "点击聚合族marker")
                if (isInteractive) {
                    spreadCluster(cluster)
                }
                MapEventNotifier.notifyOnMarkerClusterClick(
                    getHost(),
                    mapParams.mapId,
                    marker.hashCode().toLong(),
                    cluster.position,
                    cluster.items.map { it.model.id }
                )
                return true
            }
        })

    }

    override fun spreadCluster(cluster: Cluster<MyClusterItem>) {
        // Fits the camera to the bounds of every item in the cluster, with 20 dp padding, animated
        // over 400 ms. The block runs through postUpdateCamera and does nothing if the fragment
        // has no context when it runs.
        postUpdateCamera {
            context?.let {
                FLog.d(TAG, "聚合族marker散开")
                val latLngBounds = LatLngBounds.Builder()
                cluster.items.forEach {
                    latLngBounds.include(com.google.android.gms.maps.model.LatLng(it.position.latitude, it.position.longitude))
                }
                map.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), DensityUtils.dpToPx(it, 20)),
                    400,
                    null
                )
            }
        }
    }

    override fun addMarkers(markers: List<com.syvonix.mop.plugins.maps.map.model.Marker>) {
        super.addMarkers(markers)
    }

    override fun addClusterMarkers(markers: List<com.syvonix.mop.plugins.maps.map.model.Marker>) {
        super.addClusterMarkers(markers)
    }

    private fun showMarkerInfo(marker: Marker) {
        val provider = MapProvider.GOOGLE
        // A marker without a model is ignored, and no event is sent. The native info window opens
        // only when hasCallout is false, the window is not already shown, and the model has a
        // customCallout, a callout or a title. The flag stops a second tap from reopening the
        // window; the close listener in initMap clears it. The tap event is sent for every tap
        // that resolves to a model.
        findMarkerModel(provider, marker)?.let {
            val isHaveCallout = hasCallout(it)
            if (!isHaveCallout && !it.isInfoWindowShown && (it.customCallout != null || it.callout != null || it.title != null)) {
                marker.showInfoWindow()
                it.isInfoWindowShown = true
            }
            MapEventNotifier.notifyOnMarkerTap(getHost(), mapParams.mapId, getMarkerId(provider, marker))
        }
    }

    override fun updateCustomCallouts(params: List<CustomCalloutCoverParams>) {
        // super runs before the readiness check, so it is called even when the map is not ready
        // yet.
        super.updateCustomCallouts(params)
        if (!isMapReady()) return
        // Covers both the directly drawn markers and those held by the cluster manager. Models
        // with a callout view are rebuilt by GoogleMarkerUpdater. Otherwise, a shown native window
        // with customCallout set is hidden and shown again so that it is drawn with the new
        // content.
        val googleMarkers = markers + (clusterManager?.getClusterConfig()?.markers ?: listOf())
        googleMarkers.forEach {
            val provider = MapProvider.GOOGLE
            val modelMarker = findMarkerModel(provider, it)
            if (modelMarker != null) {
                if (hasCallout(modelMarker)) {
                    GoogleMarkerUpdater.updateMarker(this, modelMarker, it)
                } else {
                    if (it.isInfoWindowShown && modelMarker.customCallout != null) {
                        it.hideInfoWindow()
                        it.showInfoWindow()
                    }
                }
            }
        }
    }


    override val bearing: Float
        get() {
            // Returns 0 before the map is ready. Otherwise it returns the camera bearing through
            // invertRotation, matching the conversion that buildMapOptions and moveCamera apply on
            // the way in.
            if (!isMapReady()) {
                return 0f
            }
            return map.cameraPosition.bearing.invertRotation()
        }

    override fun setWatermarkGravity(gravity: Int) {
        // Works only if a view tagged "GoogleWatermark" exists with RelativeLayout params;
        // otherwise nothing changes.
        val svGravity = view?.findViewWithTag<View>("GoogleWatermark")
        val params = svGravity?.layoutParams as? RelativeLayout.LayoutParams
        params?.let { p ->
            p.apply {
                // A value of 0 removes a rule, so all six parent alignments are cleared first and
                // only the new ones take effect.
                addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                addRule(RelativeLayout.ALIGN_PARENT_START, 0)
                addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                addRule(RelativeLayout.ALIGN_PARENT_END, 0)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
            }
            // -1 is RelativeLayout.TRUE. Gravity 0 places the watermark at bottom start, 1 at
            // bottom centre and 2 at bottom end. Any other value leaves only the cleared rules.
            when (gravity) {
                0 -> {
                    p.addRule(RelativeLayout.ALIGN_PARENT_START, -1)
                    p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
                }
                1 -> {
                    p.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
                    p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
                }
                2 -> {
                    p.addRule(RelativeLayout.ALIGN_PARENT_END, -1)
                    p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
                }
            }

            // The params are changed in place, so a layout pass has to be requested for the move
            // to show.
            svGravity?.requestLayout()
        }
    }

    fun setMapLoaded(mapLoaded: Boolean) {
        this.mapLoaded = mapLoaded
    }

    override fun postUpdateCamera(isFull: Boolean, run: () -> Unit) {
        super.postUpdateCamera(isFull, run)
    }

    override fun initMap(context: Context) {
        super.initMap(context)
        map.uiSettings.isMyLocationButtonEnabled = false

        val setting = mapParams.setting

        // Both limits are clamped to 3..20, with defaults of 3 and 20. For example, a minScale of
        // 1 becomes 3 and a maxScale of 25 becomes 20.
        map.setMinZoomPreference((mapParams.minScale ?: 3f).coerceIn(3f, 20f))
        map.setMaxZoomPreference((mapParams.maxScale ?: 20f).coerceIn(3f, 20f))

        val enableTraffic = setting?.enableTraffic ?: mapParams.enableTraffic
        map.isTrafficEnabled = enableTraffic ?: false

        // Unlike the neighbouring flags, buildings read only the top-level field and never check
        // setting; the default is on.
        val enableBuilding = mapParams.enableBuilding
        setBuildingsEnabled(enableBuilding ?: true)

        val showCompass = setting?.showCompass ?: mapParams.showCompass
        map.uiSettings.isCompassEnabled = showCompass ?: false

        val showLocation = setting?.showLocation ?: mapParams.showLocation
        setLocationEnabled(showLocation ?: false)

        // The initial overlays are drawn with clear set to true, replacing anything drawn earlier.
        mapParams.circles?.let { setCircles(it, true) }
        mapParams.polygons?.let { setPolygons(it, true) }
        mapParams.polyline?.let { setPolylines(it, true) }
        // mapParams.markers is nulled before drawing, because setMarkers only caches while it is
        // non-null. Example: initial A (id 1) and B (id 2), API-added C (id 3) and API-removed id
        // 2; the result is that A and C are drawn and both queues are emptied.
        mapParams.markers?.let {
            mapParams.markers = null
            val markers = it + waitingAddMarkersFromApi
            val waiting = mutableListOf<com.syvonix.mop.plugins.maps.map.model.Marker>()
            markers.forEach {
                if (it != null && !waitingRemoveMarkersFromApi.contains(it.id)) {
                    waiting.add(it)
                }
            }
            waitingAddMarkersFromApi.clear()
            waitingRemoveMarkersFromApi.clear()
            setMarkers(waiting, true)
        }

        val enableSatellite = setting?.enableSatellite ?: mapParams.enableSatellite
        val enablePoi = mapParams.enablePoi ?: true

        // Order matters. With satellite on and darkMode still true, setMapType picks type 4. A
        // false enablePoi then calls setDarkMode(false), which swaps the type to 2 and applies the
        // label-hiding style.
        if (enableSatellite == true) {
            setMapType(true)
        }
        if (enablePoi == false) {
            setDarkMode(false)
        }

        // Skipped if the activity is finishing or destroyed. Otherwise it marks the map loaded and
        // applies includePoints from the params. It then replays each pending request through
        // moveCamera, which takes longitude before latitude, along with that request's own
        // includePoints. Finally it drops the queue and sends the updated event.
        map.setOnMapLoadedCallback {
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    setMapLoaded(true)
                    mapParams.includePoints?.let {
                        mapContext.includePoints(it)
                    }
                    pendingUpdates?.let {
                        it.forEach {
                            moveCamera(it.longitude, it.latitude, it.zoom, it.bearing, it.tilt)
                            it.includePoints?.let { mapContext.includePoints(it) }
                        }
                    }
                    pendingUpdates = null
                    MapEventNotifier.notifyOnUpdated(getHost(), mapParams.mapId)
                }
            }
        }

        map.setOnMapClickListener {
            MapEventNotifier.notifyOnTap(getHost(), mapParams.mapId, it.longitude, it.latitude)
        }

        // The start of a move is reported with true and no camera data. Cancel and idle report the
        // full state through cameraStateReporter.
        map.setOnCameraMoveStartedListener {
            MapEventNotifier.notifyOnRegionChange(getHost(), mapParams.mapId, true)
        }

        // Reports the rotation through invertRotation, plus tilt, zoom and centre. It also sends
        // the southwest and northeast corners of the visible region, passed in that order as
        // leftTop and rightBottom.
        val cameraStateReporter = {
            val cp = map.cameraPosition
            val rotate = cp.bearing.invertRotation()
            val googleLatLng = cp.target
            val latLngBounds = map.projection.getVisibleRegion().latLngBounds
            val leftTop = latLngBounds.southwest
            val rightBottom = latLngBounds.northeast

            MapEventNotifier.notifyOnRegionChange(
                getHost(),
                mapParams.mapId,
                false,
                null, rotate, cp.tilt, cp.zoom,
                googleLatLng.longitude, googleLatLng.latitude,
                leftTop.longitude, leftTop.latitude,
                rightBottom.longitude, rightBottom.latitude
            )
        }

        map.setOnCameraMoveCanceledListener {
            cameraStateReporter()
        }

        map.setOnCameraIdleListener {
            // The cluster manager's onCameraIdle runs before the region report.
            clusterManager?.onCameraIdle()
            cameraStateReporter()
        }

        map.setOnMyLocationClickListener {
            MapEventNotifier.notifyOnAnchorPointTap(
                getHost(),
                mapParams.mapId,
                it.longitude,
                it.latitude
            )
        }

        map.setOnPoiClickListener {
            val latitude = it.latLng.latitude
            val longitude = it.latLng.longitude
            MapEventNotifier.notifyOnPOITap(getHost(), mapParams.mapId, it.name, longitude, latitude)
        }

        map.setOnInfoWindowCloseListener {
            val provider = MapProvider.GOOGLE
            findMarkerModel(provider, it)?.let { m ->
                handler.post {
                    m.isInfoWindowShown = false
                }
            }
        }
    }

    /**
     * The annotation only silences lint; no permission is checked here. The caller must hold
     * location permission before enabling, because the Google map throws SecurityException
     * otherwise. Nothing happens while the fragment has no context.
     */
    @SuppressLint("MissingPermission")
    override fun setMyLocationEnabled(enabled: Boolean) {
        context?.let {
            if (enabled) {
                // Fixes with a latitude or longitude of exactly 0.0 are skipped, so lastLocation
                // keeps its previous value.
                map.setOnMyLocationChangeListener { location ->
                    if (location.latitude != 0.0 && location.longitude != 0.0) {
                        lastLocation = LatLng(location.latitude, location.longitude)
                    }
                }
                map.isMyLocationEnabled = true
            } else {
                // Disabling also clears the recorded fix and detaches the listener, so no stale
                // location survives.
                lastLocation = null
                map.setOnMyLocationChangeListener(null)
                map.isMyLocationEnabled = false
            }
        }
    }

    override fun setCompassEnabled(enabled: Boolean) {
        // This setter and the similar ones below write to map only when the value differs from
        // what the map reports. They read map directly, so calling them before onMapReady throws.
        if (map.uiSettings.isCompassEnabled != enabled) {
            map.uiSettings.isCompassEnabled = enabled
        }
    }

    override fun setMapType(enabled: Boolean) {
        // When enabled, the type is 4 while darkMode is true and 2 while it is false. When
        // disabled, the type is 1. setDarkMode later keeps 2 and 4 in step with the flag.
        val type = if (enabled) {
            if (darkMode) 4 else 2
        } else {
            1
        }
        if (map.mapType != type) {
            map.mapType = type
        }
    }

    override fun setTrafficEnabled(enabled: Boolean) {
        if (map.isTrafficEnabled != enabled) {
            map.isTrafficEnabled = enabled
        }
    }

    override fun setRotateGesturesEnabled(enabled: Boolean) {
        if (map.uiSettings.isRotateGesturesEnabled != enabled) {
            map.uiSettings.isRotateGesturesEnabled = enabled
        }
    }

    override fun setDarkMode(enabled: Boolean) {
        // Acts only on a change. true clears any custom style and turns type 2 into 4. false
        // applies a style that hides all text labels and the POI, road and transit icons, and
        // turns 4 into 2. Other types stay as they are.
        if (enabled != darkMode) {
            darkMode = enabled

            if (enabled) {
                map.setMapStyle(null)
                if (map.mapType == 2) {
                    map.mapType = 4
                }
            } else {
                map.setMapStyle(
                    MapStyleOptions("[{\"elementType\":\"labels.text\",\"stylers\":[{\"visibility\":\"off\"}]},{\"featureType\":\"poi\",\"elementType\":\"labels.icon\",\"stylers\":[{\"visibility\":\"off\"}]},{\"featureType\":\"road\",\"elementType\":\"labels.icon\",\"stylers\":[{\"visibility\":\"off\"}]},{\"featureType\":\"transit\",\"elementType\":\"labels.icon\",\"stylers\":[{\"visibility\":\"off\"}]}]")
                )
                if (map.mapType == 4) {
                    map.mapType = 2
                }
            }
        }
    }

    override fun setZoomGesturesEnabled(enabled: Boolean) {
        if (map.uiSettings.isZoomGesturesEnabled != enabled) {
            map.uiSettings.isZoomGesturesEnabled = enabled
        }
    }

    override fun setScrollGesturesEnabled(enabled: Boolean) {
        if (map.uiSettings.isScrollGesturesEnabled != enabled) {
            map.uiSettings.isScrollGesturesEnabled = enabled
        }
    }

    override fun setBuildingsEnabled(enabled: Boolean) {
        map.isBuildingsEnabled = enabled
    }

    override fun setMaxZoom(zoom: Float) {
        // Clamped to 3..20 as in initMap; for example, 25 becomes 20. The call is skipped when the
        // map's maxZoomLevel already equals the clamped value.
        val newZoom = zoom.coerceIn(3f, 20f)
        if (map.maxZoomLevel != newZoom) {
            map.setMaxZoomPreference(newZoom)
        }
    }

    override fun setMinZoom(zoom: Float) {
        // Clamped to 3..20; for example, 1 becomes 3. It is compared against the map's current
        // minZoomLevel before being set.
        val newZoom = zoom.coerceIn(3f, 20f)
        if (map.minZoomLevel != newZoom) {
            map.setMinZoomPreference(newZoom)
        }
    }

    override fun setTiltGesturesEnabled(enabled: Boolean) {
        if (map.uiSettings.isTiltGesturesEnabled != enabled) {
            map.uiSettings.isTiltGesturesEnabled = enabled
        }
    }

    override fun setInteractive(interactive: Boolean) {
        mInteractive = interactive
    }

    override fun refresh() {
        super.refresh()
    }

    override fun onIndoorChanged(enabled: Boolean) {

    }

    override fun setCustomCallouts(callouts: List<CustomCalloutCoverParams>?) {
        // Only stores the list that customCallouts returns. Nothing on the map is redrawn here,
        // unlike in updateCustomCallouts.
        calloutParams = callouts
    }

    override fun setMarkers(markers: List<com.syvonix.mop.plugins.maps.map.model.Marker?>?, clear: Boolean) {
        // Clearing removes drawn markers and cluster items. Reclustering runs only if items
        // existed. Before the map is ready, pending markers are dropped and the list is left empty,
        // not null, so new markers are still cached until initMap.
        if (clear) {
            mapParams.markers = mapParams.markers?.let { emptyList() }
            waitingAddMarkersFromApi.clear()
            waitingRemoveMarkersFromApi.clear()
            this.markers.forEach { it.remove() }
            this.markers.clear()
            clusterManager?.let {
                if (it.algorithm.items.isNotEmpty()) {
                    it.clearItems()
                    it.cluster()
                }
            }
        }
        if (!markers.isNullOrEmpty()) {
            // 初始标记尚未添加时，先缓存通过接口添加的标记
            if (mapParams.markers != null) {
                waitingAddMarkersFromApi.addAll(markers)
                // Returning here also skips drawing, so cached markers appear only when initMap
                // merges them.
                return
            }
            val clusterMarkers = mutableListOf<com.syvonix.mop.plugins.maps.map.model.Marker>()
            // Example: [A (joinCluster), null, B] gives clusterMarkers [A] and normalMarkers
            // [null, B]. B is drawn directly, the null is skipped, and A goes to the cluster
            // manager.
            markers.forEach {
                if (it != null && it.joinCluster) {
                    clusterMarkers.add(it)
                }
            }
            val normalMarkers = markers.toMutableList()
            normalMarkers.removeAll(clusterMarkers)
            // Without a context, the direct markers are dropped while the cluster markers are
            // still passed on.
            context?.let { context ->
                normalMarkers.forEach {
                    if (it != null) {
                        addMarker(context, it)
                    }
                }
            }
            if (clusterMarkers.isNotEmpty()) {
                addClusterMarkers(clusterMarkers)
            }
        }
    }

    private fun addMarker(context: Context, marker: com.syvonix.mop.plugins.maps.map.model.Marker): Marker {
        // The shared addMarkers runs first. The Google marker is then created and recorded in
        // markers, so that a later clear can remove it from the map.
        addMarkers(listOf(marker))
        val newMarker = GoogleMarkerUpdater.createMarker(context, this, marker)
        markers.add(newMarker)
        return newMarker
    }

    private fun addPolyline(polyline: com.syvonix.mop.plugins.maps.map.model.Polyline?) {
        // Skips a null polyline or one without points, and draws nothing without a context. Width
        // is in dp with a default of 3, negatives are clamped to 0, and the result is converted to
        // pixels. The colour falls back to 0xff333333 and zIndex to 0.
        if (polyline?.points == null) return
        context?.let { context ->
            val width = polyline.width?.coerceAtLeast(0f) ?: 3f
            val options = PolylineOptions()
                .addAll(polyline.points.map { com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude) })
                .jointType(JointType.ROUND)
                .startCap(RoundCap())
                .endCap(RoundCap())
                .color(parseColor(polyline.color, 0xff333333))
                .width(DensityUtils.dpToPx(context, width))
                .zIndex(polyline.zIndex ?: 0f)

            val added = map.addPolyline(options)
            polylines.add(added)
        }
    }

    override fun setPolylines(polylines: List<com.syvonix.mop.plugins.maps.map.model.Polyline?>, clear: Boolean) {
        // With clear, existing lines are removed from the map and the list first; without it, new
        // lines are added alongside the old ones.
        if (clear) {
            this.polylines.forEach { it.remove() }
            this.polylines.clear()
        }
        polylines.forEach { addPolyline(it) }
    }

    override fun setCircles(circles: List<com.syvonix.mop.plugins.maps.map.model.Circle?>, clear: Boolean) {
        // Null items are skipped. Stroke width is handled like polyline width, and the radius is
        // converted to Double. Without a context no circle is added, although the clear still
        // takes place.
        if (clear) {
            this.circles.forEach { it.remove() }
            this.circles.clear()
        }
        context?.let { context ->
            circles.forEach { item ->
                item ?: return@forEach
                val width = item.strokeWidth?.coerceAtLeast(0f) ?: 3f
                this.circles.add(map.addCircle(
                    CircleOptions()
                        .center(com.google.android.gms.maps.model.LatLng(item.latitude, item.longitude))
                        .strokeColor(parseColor(item.color, 0xff333333))
                        .fillColor(parseColor(item.fillColor, 0L))
                        .radius(item.radius.toDouble())
                        .strokeWidth(DensityUtils.dpToPx(context, width))
                        .zIndex(item.zIndex ?: 0f)
                ))
            }
        }
    }

    override fun setPolygons(polygons: List<com.syvonix.mop.plugins.maps.map.model.Polygon?>, clear: Boolean) {
        // Same flow as setCircles, except that items whose points are null are skipped.
        if (clear) {
            this.polygons.forEach { it.remove() }
            this.polygons.clear()
        }
        context?.let { context ->
            polygons.forEach { item ->
                if (item?.points == null) return@forEach
                val width = item.strokeWidth?.coerceAtLeast(0f) ?: 3f
                this.polygons.add(map.addPolygon(
                    PolygonOptions()
                        .addAll(item.points.map { com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude) })
                        .strokeJointType(JointType.ROUND)
                        .strokeWidth(DensityUtils.dpToPx(context, width))
                        .strokeColor(parseColor(item.strokeColor, 0xff333333))
                        .fillColor(parseColor(item.fillColor, 0L))
                        .zIndex(item.zIndex ?: 0f)
                ))
            }
        }
    }

    /**
     * 释放资源
     */
    override fun release() {
        // Clears every pending callback on the handler, including unrun info-window resets, before
        // the cluster manager and the shared state are released.
        if (handlerDelegate.isInitialized()) {
            handler.removeCallbacksAndMessages(null)
        }
        clusterManager?.release()
        super.release()
    }

    override fun moveCamera(longitude: Double?, latitude: Double?, zoom: Float?, rotate: Float?, skew: Float?) {
        // Treated as a position change if either coordinate is given.
        val hasLatitude = longitude != null || latitude != null
        val hasScale = zoom != null
        val hasRotate = rotate != null
        val hasSkew = skew != null

        if (!hasLatitude && !hasScale && !hasRotate && !hasSkew) {
            return
        }

        // The rotation goes through invertRotation, and the zoom is clamped to 3..20; for example,
        // 1.5 becomes 3 and 22 becomes 20.
        val rotateTmp = rotate?.invertRotation()
        val scaleTmp = zoom?.let {
            val scale = if (it < 3f) 3f else it
            if (scale > 20f) 20f else scale
        }

        // A lone latitude or longitude is only logged. The branches below fill in the missing one
        // from the current camera target.
        if ((latitude != null && longitude == null) || (latitude == null && longitude != null)) {
            Log.e(
                TAG,
                "trySetSync latitude/longitude should not be null! latitude:$latitude longitude:$longitude"
            )
        }

        // The target is lazy, so the camera is read only when a coordinate is missing, and only
        // when the posted block runs. Example: lon 116.4, lat 39.9 and zoom 25, with no rotate or
        // skew, animates to that point at zoom 20 over 400 ms.
        if (hasLatitude && hasScale && !hasRotate && !hasSkew) {
            postUpdateCamera {
                val target by lazy { map.cameraPosition.target }
                val latTmp = latitude ?: target.latitude
                val lonTmp = longitude ?: target.longitude
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        com.google.android.gms.maps.model.LatLng(latTmp, lonTmp),
                        scaleTmp!!
                    ),
                    400,
                    null
                )
            }
        } else if (hasLatitude && !hasScale && !hasRotate && !hasSkew) {
            // A position-only move is instant rather than animated, and passes false to
            // postUpdateCamera instead of using the default.
            postUpdateCamera(false) {
                val target by lazy { map.cameraPosition.target }
                val latTemp = latitude ?: target.latitude
                val lonTemp = longitude ?: target.longitude
                map.moveCamera(CameraUpdateFactory.newLatLng(com.google.android.gms.maps.model.LatLng(latTemp, lonTemp)))
            }
        } else if (!hasLatitude && hasScale && !hasRotate && !hasSkew) {
            postUpdateCamera {
                map.animateCamera(
                    CameraUpdateFactory.zoomTo(scaleTmp!!),
                    400,
                    null
                )
            }
        } else {
            // Any request that includes rotate or skew builds a full CameraPosition, and each
            // missing part takes the current camera value. The constructor order is target, zoom,
            // tilt, bearing, so skew maps to tilt and the inverted rotation maps to bearing.
            postUpdateCamera {
                val cameraPosition by lazy { map.cameraPosition }
                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            com.google.android.gms.maps.model.LatLng(
                                latitude ?: cameraPosition.target.latitude,
                                longitude ?: cameraPosition.target.longitude
                            ),
                            scaleTmp ?: cameraPosition.zoom,
                            skew ?: cameraPosition.tilt,
                            rotateTmp ?: cameraPosition.bearing
                        )
                    ),
                    400,
                    null
                )
            }
        }
    }

    override fun isMapReady() = this::map.isInitialized

    fun setHost(host: Host?) {
        this.host = host
    }

    /**
     * A host set through setHost is used as is. Otherwise the host is looked up from the view's
     * parents and cached. Before the view exists it stays null, and the event calls receive a null
     * host.
     */
    override fun getHost(): Host? {
        if (host == null) {
            host = view?.findHostFromParent()
        }
        return host
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registers this fragment as the ready callback; onMapReady arrives later, not during this
        // call.
        getMapAsync(this)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // release runs after the platform teardown, clearing the handler and the cluster manager.
        release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only if the map exists, this turns off the location layer and its listener and clears
        // lastLocation.
        if (isMapReady()) {
            setMyLocationEnabled(false)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // map is assigned before initMap so that isMapReady and initMap can use it. If the
        // fragment has no context, initMap is skipped.
        this.map = googleMap
        context?.let { initMap(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called with no argument, so the default gravity declared for this method applies.
        setWatermarkGravity()
    }
}
