/*
 * Hosts an AMap SDK map inside a texture-backed fragment and carries out the shared MapController
 * calls on it: camera moves, gesture and layer switches, and markers, polylines, circles and
 * polygons drawn from plain map models. create() builds the map options and argument bundle, and
 * initMap() applies MapParams in a set order and registers the load, click, camera and POI
 * listeners. Each listener forwards what happened through MapEventNotifier. Until the map-loaded
 * callback fires, markers that arrive through the API are queued in the waiting lists rather than
 * drawn. Markers drawn on the map are tracked in markers and, when clustering is set up, in the
 * cluster manager's collections, and setMarkers and setCoverParams walk both.
 */
package com.syvonix.mop.plugins.maps.map.amap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.TextureSupportMapFragment
import com.amap.api.maps.model.AMapPara
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.findHostFromParent
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.map.model.CustomCalloutCoverParams
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.common.utils.DensityUtils
import com.syvonix.mop.plugins.maps.common.utils.isDarkMode
import com.syvonix.mop.plugins.maps.map.MapController
import com.syvonix.mop.plugins.maps.map.amap.overlay.utils.applyLevel
import com.syvonix.mop.plugins.maps.map.cluster.AMapClusterManager
import com.syvonix.mop.plugins.maps.map.cluster.Cluster
import com.syvonix.mop.plugins.maps.map.cluster.ClusterManager
import com.syvonix.mop.plugins.maps.map.events.MapEventNotifier
import com.syvonix.mop.plugins.maps.map.marker.createMarker
import com.syvonix.mop.plugins.maps.map.marker.updateClusterMarker
import com.syvonix.mop.plugins.maps.map.marker.updateCoverMarker
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.MapParams
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem
import com.syvonix.mop.plugins.maps.map.navigation.MapProvider
import com.syvonix.mop.plugins.maps.map.navigation.PrivacyUtils
import com.syvonix.mop.plugins.maps.map.navigation.colorCompat
import com.syvonix.mop.plugins.maps.map.navigation.findMarkerModel
import com.syvonix.mop.plugins.maps.map.navigation.getMarkerId
import com.syvonix.mop.plugins.maps.map.navigation.hasCustomCalloutCover
import com.syvonix.mop.plugins.maps.map.navigation.invertRotation
import kotlin.math.max
import com.syvonix.mop.plugins.maps.map.model.Circle as MapCircle
import com.syvonix.mop.plugins.maps.map.model.Marker as MapMarker
import com.syvonix.mop.plugins.maps.map.model.Polygon as MapPolygon
import com.syvonix.mop.plugins.maps.map.model.Polyline as MapPolyline

class AMapFragment : TextureSupportMapFragment(), MapController {

    private val logTag = "AMapFragment"
    /**
     * Read once from the "params" entry that create() puts into the arguments bundle; the first
     * read throws if the fragment was built some other way.
     */
    override val mapParams: MapParams by lazy { arguments!!.getParcelable<MapParams>("params")!! }
    private var host: Host? = null
    /**
     * Created on first use and needs the fragment to be attached, because it dereferences activity
     * with !!.
     */
    override val mapContext: AMapContext by lazy { AMapContext(activity!!, mapParams.mapId, this, null, null) }
    private var clusterManager: ClusterManager<MyClusterItem, Marker, MarkerOptions>? = null
    private var enableClusterZoom = true
    override val markers: MutableList<Marker> by lazy { mutableListOf<Marker>() }
    override val polylines: MutableList<Polyline> by lazy { mutableListOf<Polyline>() }
    override val circles: MutableList<Circle> by lazy { mutableListOf<Circle>() }
    override val polygons: MutableList<Polygon> by lazy { mutableListOf<Polygon>() }
    /**
     * Markers passed to setMarkers while mapParams.markers is still non-null; the map-loaded
     * listener merges them with the initial markers and then clears this list.
     */
    override val waitingAddMarkersFromApi: MutableList<MapMarker?> by lazy { mutableListOf<MapMarker?>() }
    /**
     * Ids filtered out of the initial and queued markers when the map-loaded listener builds the
     * first marker set; cleared in the same step.
     */
    override val waitingRemoveMarkersFromApi: MutableList<Long> by lazy { mutableListOf<Long>() }
    /**
     * Last position reported by the my-location listener, or set through setCenter; set to null
     * when location display is turned off.
     */
    private var center: LatLng? = null
    private var cameraCoverParams: List<CustomCalloutCoverParams>? = null
    private var mapLoaded = false
    private var coverItems: List<MapController.CameraUpdateRequest>? = null
    /**
     * Kept as a Lazy so releaseResources can test isInitialized() and avoid creating a Handler
     * only to clear it.
     */
    private val handlerInterop = lazy { Handler() }
    override val handler: Handler by handlerInterop
    private var cameraTag: Long = 0
    private var updatePending = false

    /**
     * Built on first read: location updates every 2000 ms, no radius outline, and the plugin's
     * fill color and marker icon, each applied only if context or activity is present at that
     * moment.
     */
    val myLocationStyle: MyLocationStyle by lazy {
        MyLocationStyle().apply {
            interval(2000)
            myLocationType(5)
            strokeWidth(0f)
            strokeColor(0)
            context?.let {
                radiusFillColor(ContextCompat.getColor(it, R.color.fin_mop_plugins_color_location_radius_fill))
            }
            activity?.let {
                myLocationIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            it.resources,
                            R.drawable.fin_mop_plugins_map_location_marker
                        )
                    )
                )
            }
        }
    }

    override fun getApiName(): String = logTag

    override fun getMapProvider() = MapProvider.AMAP

    override fun runOnDraw() {
        getMap().runOnDrawFrame()
    }

    /**
     * Calls removeMarkers with this model before creating the map marker, then records the result
     * in markers, the list that setMarkers clears and setCoverParams walks.
     */
    fun addMarker(marker: MapMarker): Marker {
        removeMarkers(listOf(marker))
        val added = createMarker(this, marker)
        markers.add(added)
        return added
    }

    override fun setCompassVisible(visible: Boolean) {
        getMap().apply {
            if (uiSettings.isCompassEnabled != visible) {
                uiSettings.isCompassEnabled = visible
            }
        }
    }

    /**
     * Either coordinate counts as a center; a missing one falls back to the current camera target.
     * For example, longitude 116.0, latitude null and scale 25 logs an error, clamps the zoom to
     * 20 and animates with the current target latitude.
     */
    override fun moveToLocation(
        longitude: Double?,
        latitude: Double?,
        scale: Float?,
        rotate: Float?,
        skew: Float?
    ) {
        val hasCenter = latitude != null || longitude != null
        val hasScale = scale != null
        val hasRotate = rotate != null
        val hasSkew = skew != null
        // Returns without touching the camera when no argument is given.
        if (!hasCenter && !hasScale && !hasRotate && !hasSkew) {
            return
        }
        // Converted with invertRotation here, and converted back by getBearing and
        // notifyCameraChanged, so callers always work in the same rotation convention.
        val fixedRotate = rotate?.invertRotation()
        // Zoom is kept within 3..20
        val fixedScale = scale?.let { if (it < 3f) 3f else if (it > 20f) 20f else it }

        if (latitude != null && longitude == null || latitude == null && longitude != null) {
            Log.e(
                logTag,
                "trySetSync latitude/longitude should not be null! latitude:$latitude longitude:$longitude"
            )
        }

        // With all four values present, the camera change is issued as one 400 ms animation
        // instead of several that would overlap.
        if (hasCenter && hasScale && hasRotate && hasSkew) {
            trySetAsync {
                // Lazy, so cameraPosition is read only when one of the coordinates is missing.
                val target by lazy { map.cameraPosition.target }
                val camPos = CameraPosition(
                    com.amap.api.maps.model.LatLng(
                        latitude ?: target.latitude,
                        longitude ?: target.longitude
                    ),
                    fixedScale!!, skew!!, fixedRotate!!
                )
                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(camPos),
                    400, null
                )
            }
        } else {
            // Marks that center and zoom have already gone out together in newLatLngZoom, so
            // neither is sent again by the separate steps below.
            var centerChanged = false
            if (hasCenter && hasScale) {
                trySetAsync {
                    val target by lazy { map.cameraPosition.target }
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            com.amap.api.maps.model.LatLng(
                                latitude ?: target.latitude,
                                longitude ?: target.longitude
                            ),
                            fixedScale!!
                        ), 400, null
                    )
                }
                centerChanged = true
            }
            if (hasCenter && !centerChanged) {
                // A center change without a zoom change moves the camera at once instead of
                // animating.
                trySetAsync(false) {
                    val target by lazy { map.cameraPosition.target }
                    map.moveCamera(
                        CameraUpdateFactory.changeLatLng(
                            com.amap.api.maps.model.LatLng(
                                latitude ?: target.latitude,
                                longitude ?: target.longitude
                            )
                        )
                    )
                }
            }
            if (hasScale && !centerChanged) {
                trySetAsync {
                    map.animateCamera(CameraUpdateFactory.zoomTo(fixedScale!!), 400, null)
                }
            }
            if (hasRotate) {
                trySetAsync {
                    map.animateCamera(CameraUpdateFactory.changeBearing(fixedRotate!!), 400, null)
                }
            }
            if (hasSkew) {
                trySetAsync {
                    map.animateCamera(CameraUpdateFactory.changeTilt(skew!!), 400, null)
                }
            }
        }
    }

    fun getCenter(): LatLng? {
        return center
    }

    /**
     * Returns 0 until getMap() is non-null, so callers can ask before the map exists.
     */
    override fun getBearing(): Float = if (isMapReady()) {
        map.cameraPosition.bearing.invertRotation()
    } else {
        0f
    }

    override fun setTilt(tilt: Boolean) {
        getMap().apply {
            if (uiSettings.isTiltGesturesEnabled != tilt) {
                uiSettings.isTiltGesturesEnabled = tilt
            }
        }
    }

    override fun setShowMapText(showMapText: Boolean) {
        getMap().showMapText(showMapText)
    }

    override fun setShowBuildings(showBuildings: Boolean) {
        getMap().showBuildings(showBuildings)
    }

    /**
     * Clamped to the same 3..20 range as camera zooms: 1.5 becomes 3 and 25 becomes 20. The level
     * is written only when it differs.
     */
    override fun setMinZoom(minZoom: Float) {
        val validZoom = if (minZoom < 3f) 3f else if (minZoom > 20f) 20f else minZoom
        getMap().apply {
            if (minZoomLevel != validZoom) {
                setMinZoomLevel(validZoom)
            }
        }
    }

    override fun setLogoPosition(logoPosition: Int) {
        when (logoPosition) {
            0 -> {
                getMap().uiSettings.setLogoPosition(0)
            }
            1 -> {
                getMap().uiSettings.setLogoPosition(1)
            }
            2 -> {
                getMap().uiSettings.setLogoPosition(2)
            }
        }
    }

    override fun setScrollEnabled(enabled: Boolean) {
        getMap().apply {
            if (uiSettings.isScrollGesturesEnabled != enabled) {
                uiSettings.isScrollGesturesEnabled = enabled
            }
        }
    }

    override fun setRotateEnabled(enabled: Boolean) {
        getMap().apply {
            if (uiSettings.isRotateGesturesEnabled != enabled) {
                uiSettings.isRotateGesturesEnabled = enabled
            }
        }
    }

    override fun setZoomEnabled(enabled: Boolean) {
        getMap().apply {
            if (uiSettings.isZoomGesturesEnabled != enabled) {
                uiSettings.isZoomGesturesEnabled = enabled
            }
        }
    }

    override fun setSatellite(enabled: Boolean) {
        val type = if (enabled) AMap.MAP_TYPE_SATELLITE else AMap.MAP_TYPE_NORMAL
        getMap().apply {
            if (mapType != type) {
                mapType = type
            }
        }
    }

    /**
     * Does nothing while detached from a context. Turning location off also removes the listener
     * and clears center.
     */
    override fun setMyLocationEnabled(enabled: Boolean) {
        if (context == null) return
        if (enabled) {
            getMap().setOnMyLocationChangeListener { location ->
                if (location.latitude != 0.0 && location.longitude != 0.0) {
                    center = LatLng(location.latitude, location.longitude)
                }
            }
            getMap().apply {
                setMyLocationStyle(this@AMapFragment.myLocationStyle)
                isMyLocationEnabled = true
            }

        } else {
            center = null
            getMap().apply {
                setOnMyLocationChangeListener(null)
                isMyLocationEnabled = false
            }
        }
    }

    override fun setScaleControls(enabled: Boolean) {
        getMap().apply {
            if (uiSettings.isScaleControlsEnabled != enabled) {
                uiSettings.isScaleControlsEnabled = enabled
            }
        }
    }

    override fun setTraffic(enabled: Boolean) {
        getMap().apply {
            if (isTrafficEnabled != enabled) {
                isTrafficEnabled = enabled
            }
        }
    }

    /**
     * With clear set, every polyline already drawn is removed from the map before the new ones are
     * added; otherwise the new ones are added on top of the existing ones.
     */
    override fun setPolylines(polylines: List<MapPolyline?>, clear: Boolean) {
        if (clear) {
            this.polylines.forEach {
                it.remove()
            }
            this.polylines.clear()
        }
        polylines.forEach {
            addPolyline(it)
        }
    }

    fun setHost(host: Host?) {
        this.host = host
    }

    /**
     * Looks up the host from the view hierarchy on first use and caches it; returns null while
     * both the stored host and the view are null.
     */
    override fun getHost(): Host? {
        if (host == null) {
            host =
                view?.findHostFromParent()
        }
        return host
    }

    fun setClusterManager(clusterManager: ClusterManager<MyClusterItem, Marker, MarkerOptions>?) {
        this.clusterManager = clusterManager
    }

    override fun getClusterManager(): ClusterManager<MyClusterItem, Marker, MarkerOptions>? {
        return clusterManager
    }

    fun setCenter(center: LatLng?) {
        this.center = center
    }

    override fun getCoverItems(): List<MapController.CameraUpdateRequest>? {
        return coverItems
    }

    override fun setCoverItems(items: List<MapController.CameraUpdateRequest>?) {
        this.coverItems = items
    }

    override fun getCameraCoverParams(): List<CustomCalloutCoverParams>? {
        return cameraCoverParams
    }

    override fun setCameraCoverParams(params: List<CustomCalloutCoverParams>?) {
        this.cameraCoverParams = params
    }

    fun setMapLoaded(loaded: Boolean) {
        this.mapLoaded = loaded
    }

    override fun isMapLoaded(): Boolean {
        return this.mapLoaded
    }

    override fun setCameraTag(cameraTag: Long) {
        this.cameraTag = cameraTag
    }

    override fun getCameraTag(): Long {
        return cameraTag
    }

    override fun isUpdatePending(): Boolean {
        return updatePending
    }

    override fun setUpdatePending(pending: Boolean) {
        this.updatePending = pending
    }

    override fun isClusterZoomEnabled(): Boolean {
        return enableClusterZoom
    }

    override fun setClusterZoomEnabled(enabled: Boolean) {
        this.enableClusterZoom = enabled
    }

    /**
     * Clearing also sets mapParams.markers to null, so a call with clear set never lands in the
     * waiting queue below.
     */
    override fun setMarkers(markers: List<MapMarker?>?, clear: Boolean) {
        if (clear) {
            mapParams.markers = null
            this.markers.forEach {
                it.remove()
            }
            this.markers.clear()
            val clusterManager = clusterManager
            if (clusterManager != null) {
                // Re-clusters only if the manager holds items, which avoids a cluster pass on an
                // empty set.
                if (clusterManager.algorithm.items.isNotEmpty()) {
                    clusterManager.clearItems()
                    clusterManager.cluster()
                }
            }
        }

        // An empty or null list after clearing just leaves the map empty.
        if (markers.isNullOrEmpty()) {
            return
        }

        // Non-null only before the map-loaded listener has run.
        if (mapParams.markers != null) {
            // The map has not loaded the markers from the params yet; these are merged in once it has
            waitingAddMarkersFromApi.addAll(markers)
            return
        }

        var needCluster: MutableList<MapMarker?>? = null

        val clusterManager = this.clusterManager
        // Models with a clusterId are only used to update the cluster marker they match; they are
        // not drawn as separate markers here. If the manager is missing or cancelled, they are
        // drawn like plain markers.
        if (clusterManager != null && !clusterManager.isCancelled) {
            val clusterIdMarkers = mutableListOf<MapMarker?>()
            markers.forEach {
                if (it?.clusterId != null) {
                    clusterIdMarkers.add(it)
                }
            }
            needCluster = clusterIdMarkers

            clusterIdMarkers.forEach {
                val marker =
                    clusterManager.clusterMarkerCollection.markers.find { row ->
                        it?.clusterId == row.hashCode().toLong()
                    }
                if (marker != null) {
                    updateClusterMarker(this, it!!, marker)
                }
            }
        }

        val joinClusterMarkers = mutableListOf<MapMarker?>()
        markers.forEach {
            if (it?.joinCluster == true) {
                joinClusterMarkers.add(it)
            }
        }

        // Whatever is left after taking out clusterId and joinCluster models is drawn directly;
        // null entries are skipped.
        val addMarkers = markers.toMutableList()
        needCluster?.let {
            addMarkers.removeAll(it)
        }
        addMarkers.removeAll(joinClusterMarkers)
        addMarkers.forEach {
            if (it == null) {
                return@forEach
            }
            addMarker(it)
        }
        if (joinClusterMarkers.isNotEmpty()) {
            // Models with joinCluster set go to the cluster manager instead of being drawn one by
            // one.
            addClusterMarkers(joinClusterMarkers)
        }
    }

    /**
     * A value in setting takes precedence over the top-level field of the same name, and the
     * fallback defaults are used only when both are null. Latitude and longitude must be non-null,
     * and the zoom defaults to 16.
     */
    fun buildMapOptions(context: Context, mapParams: MapParams): AMapOptions {
        val rotation = (mapParams.setting?.rotate ?: mapParams.rotate ?: 0f).invertRotation()
        val skew = mapParams.setting?.skew ?: mapParams.skew ?: 0f
        val enableOverlooking = mapParams.setting?.enableOverlooking ?: mapParams.enableOverlooking ?: false
        val enableZoom = mapParams.setting?.enableZoom ?: mapParams.enableZoom ?: true
        val enableScroll = mapParams.setting?.enableScroll ?: mapParams.enableScroll ?: true
        val enableRotate = mapParams.setting?.enableRotate ?: mapParams.enableRotate ?: false

        return AMapOptions().apply {
            camera(
                CameraPosition.Builder()
                    .target(com.amap.api.maps.model.LatLng(mapParams.latitude!!, mapParams.longitude!!))
                    .zoom(mapParams.scale ?: 16f)
                    .bearing(rotation)
                    .tilt(skew)
                    .build()
            )
            tiltGesturesEnabled(enableOverlooking)
            zoomGesturesEnabled(enableZoom)
            // The built-in zoom buttons are always off; zooming happens by gesture or through the
            // API.
            zoomControlsEnabled(false)
            scrollGesturesEnabled(enableScroll)
            rotateGesturesEnabled(enableRotate)
        }
    }

    /**
     * Collects the plain markers, the cluster manager's standalone markers, and its cluster
     * markers when it is not cancelled, then refreshes the callout of each marker that has a
     * model.
     */
    override fun setCoverParams(coverParams: List<CustomCalloutCoverParams>) {
        super.setCoverParams(coverParams)
        var allMarkers: List<Marker> = markers
        clusterManager?.let { manager ->
            allMarkers = allMarkers + manager.markerCollection.markers
            if (!manager.isCancelled) {
                allMarkers = allMarkers + manager.clusterMarkerCollection.markers
            }
        }
        for (marker in allMarkers) {
            val model = findMarkerModel(MapProvider.AMAP, marker) ?: continue
            if (!hasCustomCalloutCover(model)) {
                // A marker without a custom cover but with an open custom callout is hidden and
                // shown again, so its info window is drawn again for the new parameters.
                if (marker.isInfoWindowShown && model.customCallout != null) {
                    marker.hideInfoWindow()
                    marker.showInfoWindow()
                }
                continue
            }
            updateCoverMarker(this, model, marker)
        }
    }

    /**
     * Sends the finished camera state: the rotation converted back with invertRotation, tilt,
     * zoom, target, and the corners of the visible bounds.
     */
    fun notifyCameraChanged(camPos: CameraPosition) {
        val rotation = camPos.bearing.invertRotation()
        val target = camPos.target
        val visibleBounds = map.projection.visibleRegion.latLngBounds
        MapEventNotifier.notifyCameraChanged(
            getHost(),
            mapParams.mapId,
            false,
            null,
            rotation,
            camPos.tilt,
            camPos.zoom,
            target.longitude,
            target.latitude,
            visibleBounds.southwest.longitude,
            visibleBounds.southwest.latitude,
            visibleBounds.northeast.longitude,
            visibleBounds.northeast.latitude
        )
    }

    /**
     * The manager is assigned before the super call, so any getClusterManager call made during it
     * returns this manager.
     */
    override fun setUpClusterListeners(context: Context) {
        val clusterManager = AMapClusterManager(context, this)
        this.clusterManager = clusterManager
        super.setUpClusterListeners(context)

        clusterManager.setOnClusterItemClickListener {
            val myLocationIcon = map.myLocationStyle?.myLocationIcon
            // An item whose first icon is the my-location icon reports a location-marker touch
            // instead of toggling a callout.
            if (myLocationIcon != null && it.icons.firstOrNull() == myLocationIcon) {
                val position = it.options.position
                MapEventNotifier.notifyLocationMarkerTouchEvent(
                    getHost(),
                    mapParams.mapId,
                    position.longitude,
                    position.latitude
                )
                FLog.d(logTag, "点击我的位置marker")
                return@setOnClusterItemClickListener true
            }
            FLog.d(logTag, "点击不参与聚合的marker")
            hideInfoWindow(it)

            return@setOnClusterItemClickListener true
        }

        clusterManager.setOnClusterMarkerClickListener {
            FLog.d(logTag, "点击参与聚合的单个marker")
            hideInfoWindow(it)

            return@setOnClusterMarkerClickListener true
        }

        // Cluster taps either zoom to fit the cluster or toggle the tapped marker's callout
        // without a marker touch event. In both cases a cluster touch event follows, with the ids
        // of every item in the cluster.
        clusterManager.setOnClusterClickListener { marker, cluster ->
            FLog.d(logTag, "点击聚合族marker")
            if (isClusterZoomEnabled()) {
                animateToCluster(cluster)
            } else {
                hideInfoWindow(marker, false)
            }

            MapEventNotifier.notifyClusterTouchEvent(
                getHost(),
                mapParams.mapId,
                marker.hashCode().toLong(),
                cluster.position,
                cluster.items.map { row ->
                    row.model.id
                }
            )

            return@setOnClusterClickListener true
        }
    }

    override fun setMaxZoom(maxZoom: Float) {
        val validZoom = if (maxZoom < 3f) 3f else if (maxZoom > 20f) 20f else maxZoom
        getMap().apply {
            if (maxZoomLevel != validZoom) {
                setMaxZoomLevel(validZoom)
            }
        }
    }

    /**
     * Null entries are skipped. A missing stroke width defaults to 3 and a negative one becomes 0;
     * unlike polygons and polylines, this value is passed on without a dp conversion. Stroke color
     * defaults to 0xFF333333 and fill to transparent.
     */
    override fun setCircles(circles: List<MapCircle?>, clear: Boolean) {
        if (clear) {
            this.circles.forEach {
                it.remove()
            }
            this.circles.clear()
        }
        circles.forEach {
            if (it == null) {
                return@forEach
            }
            val strokeWidth = max(it.strokeWidth ?: 3f, 0f)
            val options = CircleOptions()
                .center(com.amap.api.maps.model.LatLng(it.latitude, it.longitude))
                .strokeColor(it.color.colorCompat(defaultValue = 0xFF333333L))
                .fillColor(it.fillColor.colorCompat(defaultValue = 0x00000000L))
                .radius(it.radius)
                .strokeWidth(strokeWidth)
            this.circles.add(map.addCircle(applyLevel(options, null, it.level)))
        }
    }

    /**
     * The old polygons are cleared even when the fragment has no context; the new ones are added
     * only if it has one. Entries with null points are skipped, and the stroke width is converted
     * from dp.
     */
    override fun setPolygons(polygons: List<MapPolygon?>, clear: Boolean) {
        if (clear) {
            this.polygons.forEach {
                it.remove()
            }
            this.polygons.clear()
        }
        val context = context ?: return
        polygons.forEach {
            if (it?.points == null) {
                return@forEach
            }
            val strokeWidth = max(it.strokeWidth ?: 3f, 0f)
            val options = PolygonOptions()
                .addAll(it.points!!.map { point ->
                    com.amap.api.maps.model.LatLng(point.latitude, point.longitude)
                })
                .lineJoinType(AMapPara.LineJoinType.LineJoinRound)
                .strokeWidth(DensityUtils.dp2px(context, strokeWidth))
                .strokeColor(it.strokeColor.colorCompat(defaultValue = 0xFF333333L))
                .fillColor(it.fillColor.colorCompat(defaultValue = 0x00000000L))
            this.polygons.add(map.addPolygon(applyLevel(options, it.zIndex, it.level)))
        }
    }

    /**
     * Toggles the info window of a tapped marker and, if [notify] is set, reports the tap.
     */
    private fun hideInfoWindow(marker: Marker, notify: Boolean = true) {
        // Markers with a custom callout cover are not toggled here, but the touch is still
        // reported when notify is set.
        val mapProvider = MapProvider.AMAP
        val model = findMarkerModel(mapProvider, marker) ?: return
        if (!hasCustomCalloutCover(model)) {
            val infoWindowShown = marker.isInfoWindowShown
            // The custom callout's display value overrides the plain callout's. For example,
            // callout "ALWAYS" with customCallout "BYCLICK" gives false, so a tap hides an open
            // window.
            var alwaysDisplay = model.callout?.display?.let { it == "ALWAYS" } ?: false
            model.customCallout?.display?.let {
                alwaysDisplay = it == "ALWAYS"
            }
            if (infoWindowShown && !alwaysDisplay) {
                marker.hideInfoWindow()
            } else if (!infoWindowShown && (model.customCallout != null || model.callout != null
                        || model.title != null)
            ) {
                marker.showInfoWindow()
            }
        }
        if (notify) {
            MapEventNotifier.notifyMarkerTouchEvent(
                getHost(),
                mapParams.mapId,
                getMarkerId(mapProvider, marker)
            )
        }
    }

    override fun isMapReady(): Boolean {
        return getMap() != null
    }

    /**
     * Fits the camera to the bounds of every item in the cluster with 20 dp padding over 400 ms;
     * skips the move if the fragment has no context by the time the block runs.
     */
    override fun animateToCluster(cluster: Cluster<MyClusterItem>) {
        trySetAsync {
            val context = this.context ?: return@trySetAsync
            FLog.d(logTag, "聚合族marker散开")
            val boundsBuilder = LatLngBounds.Builder()
            for (clusterItem in cluster.items) {
                boundsBuilder.include(
                    com.amap.api.maps.model.LatLng(
                        clusterItem.position.latitude,
                        clusterItem.position.longitude
                    )
                )
            }
            val bounds = boundsBuilder.build()
            map.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, DensityUtils.dp2px(context, 20)),
                400,
                null
            )
        }
    }

    /**
     * Clears pending handler work before releasing the cluster manager and then the superclass's
     * resources.
     */
    override fun releaseResources() {
        if (handlerInterop.isInitialized()) {
            handler.removeCallbacksAndMessages(null)
        }
        clusterManager?.release()

        super.releaseResources()
    }

    override fun onDestroy() {
        super.onDestroy()

        releaseResources()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Turns location display off as the view goes away, which also removes the location
        // listener and clears center.
        setMyLocationEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setLogoPosition()
        initMap(view.context)
    }

    /**
     * MapParams are applied in the order below, so later settings win. Satellite mode is set after
     * the night map type, so satellite replaces night mode when both apply.
     */
    override fun initMap(context: Context) {
        super.initMap(context)

        val map = getMap()

        val appConfig = getHost()?.appConfig
        // The night map is used only when the app config enables dark mode and the system is in
        // dark mode.
        if (appConfig?.darkMode == true && context.isDarkMode()) {
            map.mapType = AMap.MAP_TYPE_NIGHT
        }

        // Missing limits default to the full 3..20 range, and values outside it are clamped.
        val minScale = (mapParams.minScale ?: 3f).let { if (it < 3f) 3f else if (it > 20f) 20f else it }
        map.minZoomLevel = minScale
        val maxScale = (mapParams.maxScale ?: 20f).let { if (it < 3f) 3f else if (it > 20f) 20f else it }
        map.maxZoomLevel = maxScale

        val enableTraffic = mapParams.setting?.enableTraffic ?: mapParams.enableTraffic ?: false
        map.isTrafficEnabled = enableTraffic

        val enableBuilding = mapParams.enableBuilding ?: true
        map.showBuildings(enableBuilding)

        val showCompass = mapParams.setting?.showCompass ?: mapParams.showCompass ?: false
        map.uiSettings.isCompassEnabled = showCompass

        val showScale = mapParams.setting?.showScale ?: mapParams.showScale ?: false
        map.uiSettings.isScaleControlsEnabled = showScale

        val showLocation = mapParams.setting?.showLocation ?: mapParams.showLocation ?: false
        setShowLocation(showLocation)

        mapParams.circles?.let {
            setCircles(it, true)
        }

        mapParams.polygons?.let {
            setPolygons(it, true)
        }

        mapParams.polyline
            ?.let { setPolylines(it, true) }

        val enableSatellite = mapParams.setting?.enableSatellite ?: mapParams.enableSatellite ?: false
        val showMapText = mapParams.enablePoi ?: true
        if (enableSatellite) {
            map.mapType = AMap.MAP_TYPE_SATELLITE
        }
        if (!showMapText) {
            map.showMapText(false)
        }

        mapParams.includePoints?.let {
            mapContext.includePoints(it)
        }

        // The first load sets mapLoaded, merges the initial markers with the queued ones and drops
        // removed ids and nulls. For example, initial ids [1, 2], queued [3] and removed [2] give
        // [1, 3], which are drawn with clear set. The ready event is sent afterwards.
        map.setOnMapLoadedListener {
            setMapLoaded(true)
            val markers = mapParams.markers
            if (markers != null) {
                mapParams.markers = null
                val pendingMarkers = (markers + waitingAddMarkersFromApi).filter {
                    it != null && !waitingRemoveMarkersFromApi.contains(it.id)
                }
                waitingAddMarkersFromApi.clear()
                waitingRemoveMarkersFromApi.clear()
                setMarkers(pendingMarkers, true)
            }
            MapEventNotifier.notifyMapReadyEvent(getHost(), mapParams.mapId)
        }

        map.setOnMapClickListener { p0 ->
            MapEventNotifier.notifyMapTouchEvent(
                getHost(),
                mapParams.mapId,
                p0.longitude,
                p0.latitude
            )
        }

        // The first onCameraChange after each finished move sends a single "started" event;
        // onCameraChangeFinish resets the flag, sends the full camera state and lets the cluster
        // manager re-cluster.
        map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            var first = true
            override fun onCameraChangeFinish(camPos: CameraPosition) {
                first = true
                notifyCameraChanged(camPos)
                clusterManager?.onCameraIdle()

            }

            override fun onCameraChange(p0: CameraPosition?) {
                if (first) {
                    first = false
                    MapEventNotifier.notifyCameraChanged(
                        getHost(),
                        mapParams.mapId,
                        true
                    )
                }
            }
        })

        map.setOnPOIClickListener { p0 ->
            val coordinate = p0.coordinate
            MapEventNotifier.notifyPoiTouchEvent(
                getHost(),
                mapParams.mapId,
                p0.name,
                coordinate.longitude,
                coordinate.latitude
            )
        }
    }

    /**
     * Returns without drawing if the model has no points or the fragment has no context. Widths
     * are converted from dp, with a missing width defaulting to 3 and a negative one becoming 0.
     */
    private fun addPolyline(polyline: MapPolyline?) {
        if (polyline?.points == null) {
            return
        }
        val context = context ?: return
        // Captured by the image callbacks so that an icon loaded later can be applied to the
        // polyline that was already added. If a callback runs before the add, the reference is
        // still null and only the options object gets the texture.
        var mPolylineRef: Polyline? = null

        val validWidth = max(polyline.width ?: 3f, 0f)
        val mPolyline = PolylineOptions()
        mPolyline.setPoints(polyline.points!!.map {
            com.amap.api.maps.model.LatLng(
                it.latitude,
                it.longitude
            )
        })
        mPolyline.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
            .lineCapType(PolylineOptions.LineCapType.LineCapRound)
            .color(polyline.color.colorCompat(defaultValue = 0xFF333333L))
            .width(DensityUtils.dp2px(context, validWidth))
            .setDottedLine(polyline.dottedLine)
        // Applies the level to the options, then spaces the arrow footprints 90 dp apart.
        applyLevel(mPolyline, null, polyline.level)
            .setFootPrintGap(DensityUtils.dp2px(context, 90))
        mPolyline.apply {
            polyline.colorList?.let {
                colorValues(it.map { color ->
                    color.colorCompat(defaultValue = 0xFF333333L)
                })
            }

            // A color list with one entry is used as the solid line color.
            if (this.colorValues != null && this.colorValues.size == 1) {
                color(this.colorValues.first())
            }

            if (polyline.arrowLine) {
                val arrowIconPath = polyline.arrowIconPath
                // A network URL is loaded asynchronously and the texture is applied on the UI
                // thread; if the load fails, the bundled footprint drawable is used instead.
                if (URLUtil.isNetworkUrl(arrowIconPath)) {
                    val callback = object : BitmapCallback {
                        override fun onLoadSuccess(realBitmap: Bitmap) {
                            activity?.runOnUiThread {
                                setFootPrintTexture(BitmapDescriptorFactory.fromBitmap(realBitmap))
                                mPolylineRef?.options = this@apply
                            }
                        }

                        override fun onLoadFailure() {
                            activity?.runOnUiThread {
                                setFootPrintTexture(
                                    BitmapDescriptorFactory.fromResource(R.drawable.fin_mop_plugins_map_line_foot_print)
                                )
                                mPolylineRef?.options = this@apply
                            }
                        }
                    }
                    ImageLoader.get(context).load(arrowIconPath, callback)
                } else {
                    // A local path is resolved through the host's app config; an empty path, or
                    // one that cannot be resolved, falls back to the bundled drawable.
                    val realPath = if (!arrowIconPath.isNullOrEmpty()) {
                        getHost()?.appConfig?.getLocalFileAbsolutePath(context, arrowIconPath)
                    } else {
                        null
                    }
                    if (!realPath.isNullOrEmpty()) {
                        setFootPrintTexture(BitmapDescriptorFactory.fromPath(realPath))
                    } else {
                        setFootPrintTexture(
                            BitmapDescriptorFactory.fromResource(R.drawable.fin_mop_plugins_map_line_foot_print)
                        )
                    }
                }
            }
        }

        mPolylineRef = map.addPolyline(mPolyline)
        this.polylines.add(mPolylineRef!!)
    }

    companion object {
        /**
         * Reports the three stored privacy flags to the SDK before any map is created, ignoring
         * any error from those calls.
         */
        fun create(context: Context, mapParams: MapParams): AMapFragment {
            val pps = PrivacyUtils.getPrivacyStates(context)
            val isContains = pps[0]
            val isShow = pps[1]
            val isAgree = pps[2]
            try {
                MapsInitializer.updatePrivacyShow(context, isContains, isShow)
            } catch (e: Throwable) {
            }
            try {
                MapsInitializer.updatePrivacyAgree(context, isAgree)
            } catch (e: Throwable) {
            }
            val fragment = AMapFragment()
            // newInstance creates a separate fragment only so its argument bundle, which holds the
            // built map options, can be taken; the params are added to that bundle and it is moved
            // onto the returned fragment.
            val f = TextureSupportMapFragment.newInstance(fragment.buildMapOptions(context, mapParams))
            val arguments = f.arguments!!
            arguments.putParcelable("params", mapParams)
            fragment.arguments = arguments
            return fragment
        }
    }

}
