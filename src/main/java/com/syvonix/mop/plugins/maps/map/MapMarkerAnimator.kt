/*
 * Animates and manages map markers for a map API. It moves a marker along a multi-point path or to
 * a single destination with optional turning, removes markers and cluster items, sets the
 * user-location icon, and forwards marker, location and navigation calls to the map controller.
 * Subclasses supply the map provider, activity, controller and API name, and every operation reads
 * them through the abstract getters. Running animations are kept per marker id in two companion
 * maps shared by all instances, so starting a new animation of one kind for a marker cancels the
 * previous one of that kind. Each map is created on first use and dropped once it becomes empty.
 */
package com.syvonix.mop.plugins.maps.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.animation.LinearInterpolator
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.Marker
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem
import com.syvonix.mop.plugins.maps.map.navigation.GeoUtils
import com.syvonix.mop.plugins.maps.map.navigation.InitializerUtils
import com.syvonix.mop.plugins.maps.map.navigation.LatLngEvaluator
import com.syvonix.mop.plugins.maps.map.navigation.MapNavigator
import com.syvonix.mop.plugins.maps.map.navigation.MapProvider
import com.syvonix.mop.plugins.maps.map.navigation.computeBearing
import com.syvonix.mop.plugins.maps.map.navigation.getMarkerId
import com.syvonix.mop.plugins.maps.map.navigation.getMarkerPosition
import com.syvonix.mop.plugins.maps.map.navigation.getMarkerRotation
import com.syvonix.mop.plugins.maps.map.navigation.isTencentFragment
import com.syvonix.mop.plugins.maps.map.navigation.setMarkerPosition
import com.syvonix.mop.plugins.maps.map.navigation.setMarkerRotation

import java.io.File
import java.util.Locale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

import org.json.JSONObject

/**
 * Base class that implements the marker-related MapApi calls on top of four abstract hooks and
 * holds no instance state of its own.
 */
abstract class MapMarkerAnimator : MapApi {

    /**
     * Moves a marker through every point of path in order, one linear segment at a time, and
     * splits the total duration across segments by their length. The marker is looked up first
     * among plain markers, then among cluster items. A missing marker or a path with fewer than
     * two points fails.
     */
    override fun addPolyline(markerId: Long?, path: List<LatLng>, rotate: Boolean, duration: Int, callback: ICallback) {
        val mapContext = getMapContext()
        var provider: Any? = getMapController().getMarkerList().find { markerId == mapContext.getMarkerId(it) }
        if (provider == null) {
            provider = getMapController().getClusterManager()?.clusterConfig()?.items()?.find {
                markerId == mapContext.getMarkerId(it)
            }
        }
        if (provider == null) {
            callback.onFail(apiFail(getApiName()!!, "marker with markerId($markerId) dose not exist"))
            return
        }

        if (path.size < 2) {
            callback.onFail(apiFail(getApiName()!!, "invalid path"))
            return
        }

        // Listeners are removed before cancelling so the old end listener neither advances its
        // path nor clears the map entry that is about to be replaced.
        animators?.get(markerId)?.let { anims ->
            anims.removeAllListeners()
            anims.cancel()
        }

        // Sums the length of each consecutive pair, e.g. points A, B, C give distance(A,B) +
        // distance(B,C).
        val totalDistance = path.dropLast(1).foldIndexed(0.0) { i, acc, latLng ->
            acc + GeoUtils.distance(latLng, path[i + 1])
        }

        // Running sum of the planned durations of all segments prepared so far; it is compared
        // against real elapsed time to find how far behind schedule playback is.
        var totalAnimatorDuration = 0L
        // Each segment gets a share of the duration proportional to its length (equal shares when
        // the path has no length), shortened by the time already played past the planned schedule.
        val prepareAnimator = { animator: ValueAnimator, p1: LatLng, p2: LatLng, playTime: Long ->
            val share = if (totalDistance > 0) GeoUtils.distance(p1, p2) / totalDistance else 1.0 / (path.size - 1)
            val animatorDuration = (share * duration).roundToLong()
            totalAnimatorDuration += animatorDuration
            val toDuration = animatorDuration - playTime
            animator.apply {
                setObjectValues(p1, p2)
                // Example: segments of 100 m and 300 m with duration 2000 give 500 ms and 1500 ms;
                // if the first really took 520 ms, playTime is 20 and the second runs 1480 ms. A
                // lag larger than the segment collapses it to zero.
                setDuration(if (toDuration < 0) 0 else toDuration)
            }
        }

        var startPoint = path.first()
        var endPoint = path[1]
        if (rotate) {
            // The heading is set once per segment, not animated: it is the segment's bearing plus
            // the current map rotation.
            mapContext.setMarkerRotation(provider, startPoint.bearingBetween(endPoint) + getMapController().getRotation())
        }
        // Snaps the marker to the first point so the walk starts on the path rather than wherever
        // the marker was.
        mapContext.setMarkerPosition(provider, startPoint)

        // A single animator is reused for all segments; its end listener re-targets it and
        // restarts it.
        val animator = ValueAnimator.ofObject(LatLngEvaluator(), startPoint, endPoint)
        animator.interpolator = LinearInterpolator()
        val anims = animators ?: run {
            val a = mutableMapOf<Long?, ValueAnimator>()
            animators = a
            a
        }
        anims[markerId] = animator
        prepareAnimator(animator, startPoint, endPoint, 0L)
        animator.addListener(object : AnimatorListenerAdapter() {
            // Index of the next segment's start point; segment 0 is already prepared before the
            // first start.
            private var count = 1
            private var startTime = System.currentTimeMillis()

            override fun onAnimationEnd(animation: Animator) {
                val endTime = System.currentTimeMillis()
                // Another segment remains while its end point, path[count + 1], is still inside
                // the path.
                if (count <= path.count() - 2) {
                    startPoint = path[count]
                    endPoint = path[count + 1]
                    count++
                    if (rotate) {
                        mapContext.setMarkerRotation(provider, startPoint.bearingBetween(endPoint) + getMapController().getRotation())
                    }
                    // Real time elapsed since the walk began minus the planned time of the
                    // finished segments, which is the lag to remove from the next segment.
                    val playTime = endTime - startTime - totalAnimatorDuration
                    prepareAnimator(animator, startPoint, endPoint, playTime)
                    animator.start()
                } else {
                    // Last segment done: this marker's entry is dropped, and the whole map as well
                    // when no other marker is animating.
                    animators?.remove(markerId)
                    animators?.let { ai ->
                        if (ai.isEmpty()) {
                            animators = null
                        }
                    }
                }
            }

        })
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as LatLng
                mapContext.setMarkerPosition(provider, value)
            }
        })
        animator.start()
        // Success is reported as soon as the first segment starts, not when the walk finishes.
        callback.onSuccess(null)
    }

    /**
     * Compass bearing from this point to latLng, folded into [0, 360).
     */
    private fun LatLng.bearingBetween(latLng: LatLng): Float {
        return computeBearing(this, latLng).toFloat().normalizeDegrees()
    }

    /**
     * Kotlin % keeps the sign of the dividend, so negative results need +360: -90 becomes 270, and
     * 450 becomes 90.
     */
    private fun Float.normalizeDegrees(): Float {
        val rotation = this % 360
        return if (rotation < 0) {
            rotation + 360
        } else {
            rotation
        }
    }

    /**
     * When the map settings carry a marker list, only the ids are dropped from the controller's
     * overlay id collection. Otherwise each id is removed from the plain markers or, failing that,
     * from the cluster algorithm. Unknown ids are skipped without error.
     */
    override fun removeOverlays(markerIds: Array<Long>, callback: ICallback?) {
        val mapSettings = getMapController().getMapSettings()
        if (mapSettings.getMarkers() != null) {
            getMapController().getOverlayIds().removeAll(markerIds)
            callback?.onSuccess(null)

        } else {
            val mapContext = getMapContext()
            var refreshNormal = false
            var refreshCluster = false
            markerIds.forEach {
                var mapMarker = getMapController().getMarkerList().find { marker ->
                    it == mapContext.getMarkerId(marker)
                }
                if (mapMarker != null) {
                    getMapController().removeMarker(mapContext, mapMarker)
                    getMapController().getMarkerList().remove(mapMarker)
                    refreshNormal = true
                } else {
                    val clusterManager = getMapController().getClusterManager()
                    if (clusterManager != null) {
                        // Cluster items are matched by their model's id rather than through the
                        // map provider.
                        val myclusterItem = clusterManager.getAlgorithm().getItems().find { item ->
                            val clusterItem: MyClusterItem = item as MyClusterItem
                            it == clusterItem.getModel()?.id
                        }
                        myclusterItem?.let {
                            clusterManager.getAlgorithm().removeItem(it)
                            refreshCluster = true
                        }
                    }
                }
            }
            // Each kind is refreshed once after the loop instead of once per removed id.
            if (refreshNormal) {
                getMapController().refreshMarkers()
            }
            if (refreshCluster) {
                getMapController().getClusterManager()?.refreshClusters()
            }
            callback?.onSuccess(null)
        }
    }

    /**
     * Clamps both offset values in place into [0.25, 0.75], e.g. 0.1 becomes 0.25 and 0.9 becomes
     * 0.75, so the caller's array is changed directly.
     */
    override fun setPivot(offset: Array<Double>, callback: ICallback) {
        val pivotX = offset[0]
        val pivotY = offset[1]
        offset[0] = min(0.75, max(0.25, pivotX))
        offset[1] = min(0.75, max(0.25, pivotY))
    }

    /**
     * Sets the user-location icon from a network URL, a local app path, or the bundled default
     * when the path is empty. The network branch loads asynchronously and applies the icon on the
     * UI thread, so onSuccess is reached before the image arrives. A failed download falls back to
     * the default icon instead of failing.
     */
    override fun showPage(host: Host, iconPath: String, callback: ICallback) {
        val resources = getActivity().resources
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val densityDpi: Int = displayMetrics.densityDpi
        // Icons are treated as 480 dpi images and scaled to the screen density.
        if (URLUtil.isNetworkUrl(iconPath)) {
            ImageLoader.get(getActivity()).load(iconPath, object : BitmapCallback {
                override fun onLoadSuccess(r: Bitmap) {
                    getActivity().runOnUiThread {
                        // Example: at 320 dpi a 96×96 image becomes 64×64; at 480 dpi it is
                        // unchanged.
                        val wr = r.width * (densityDpi.toFloat() / 480)
                        val hr = r.height * (densityDpi.toFloat() / 480)
                        val targetBitmap = Bitmap.createScaledBitmap(r, wr.toInt(), hr.toInt(), true)
                        setUserLocationIcon(targetBitmap)
                    }
                }

                override fun onLoadFailure() {
                    getActivity().runOnUiThread {
                        val bitmap = BitmapFactory.decodeResource(getActivity().resources, R.drawable.fin_mop_plugins_map_location_marker)
                        setUserLocationIcon(bitmap)
                    }
                }
            });
        } else {
            val iconFilePath: String = if (iconPath.isNotEmpty()) {
                // Resolves the app-relative path to an absolute file path through the host's app
                // config.
                host.appConfig.getLocalFileAbsolutePath(getActivity(), iconPath)
            } else {
                ""
            }
            if (iconFilePath.isEmpty()) {
                val bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.fin_mop_plugins_map_location_marker)
                setUserLocationIcon(bitmap)
            } else {
                val file = File(iconFilePath)
                if (!file.exists()) {
                    callback.onFail(JSONObject().put("errMsg", "setLocMarkerIcon: fail file not found"))
                    return
                }

                // inDensity and inTargetDensity make the decoder scale the image the same way as
                // the network branch.
                val options = BitmapFactory.Options()
                options.inDensity = 480
                options.inTargetDensity = densityDpi
                val ray = BitmapFactory.decodeFile(iconFilePath, options)
                // decodeFile returns null for a file it cannot decode, and that case is reported
                // as a failure.
                if (ray == null) {
                    callback.onFail()
                    return
                } else {
                    setUserLocationIcon(ray)
                }
            }
        }

        callback.onSuccess(null)

    }

    /**
     * Passes the list and keepOthers straight to the controller, which decides whether existing
     * markers remain.
     */
    override fun updateMarkers(markers: List<Marker>?, keepOthers: Boolean, callback: ICallback) {
        val mapController = getMapController()
        mapController.setMarkers(markers, keepOthers)
        callback.onSuccess(null)
    }

    /**
     * followUser drives setMyLocationEnabled, while showLocation and mode go to the location mode.
     */
    override fun setShowLocation(showLocation: Boolean, followUser: Boolean, mode: Int, callback: ICallback) {
        getMapController().setMyLocationEnabled(followUser)
        getMapController().setLocationMode(showLocation, mode)
        callback.onSuccess(null)
    }

    /**
     * Opens MapNavigator's chooser toward the given coordinates and destination rather than
     * placing a marker on this map. The coordinate type comes from the initializer settings for
     * Tencent fragments and is fixed to gcj02 otherwise.
     */
    override fun addMarker(latitude: Double, longitude: Double, destination: String, callback: ICallback) {
        val coordType = if (getMapController().isTencentFragment()) InitializerUtils.getCoordType(getActivity()).lowercase(Locale.getDefault()) else "gcj02"
        MapNavigator.showMapChooser(getActivity(), coordType, latitude, longitude, destination, callback)
    }

    /**
     * Reports only the map's current rotation, under the key rotate.
     */
    override fun getVisibleRegion(callback: ICallback) {
        val json = toRotateJson(getMapController().getRotation())
        callback.onSuccess(json)
    }

    /**
     * Moves a marker in a straight line to destination over duration ms, optionally turning it
     * first or while it moves. The target heading is the travel bearing plus map rotation when
     * useBearing is set, and rotation as given otherwise. Unlike addPolyline, success is reported
     * when the whole AnimatorSet ends.
     */
    override fun addPolygon(markerId: Long?, destination: LatLng, useBearing: Boolean, rotation: Double, rotateWithMove: Boolean, duration: Int, callback: ICallback) {
        val mapContext = getMapContext()
        var marker: Any? = getMapController().getMarkerList().find { markerId == mapContext.getMarkerId(it) }
        if (marker == null) {
            marker = getMapController().getClusterManager()?.clusterConfig()?.items()?.find {
                markerId == mapContext.getMarkerId(it)
            }
        }
        if (marker == null) {
            callback.onFail(apiFail(getApiName()!!, "marker with markerId($markerId) dose not exist"))
            return
        }
        // A running set for this marker is cancelled without its listeners, so its end callback
        // does not fire and its entry is overwritten below.
        animatorSets?.get(markerId)?.let { sets ->
            sets.removeAllListeners()
            sets.cancel()
        }
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback.onSuccess(null)
                animatorSets?.remove(markerId)
                animatorSets?.let {
                    if (it.isEmpty()) {
                        animatorSets = null
                    }
                }
            }
        })
        animatorSets?.let { sets ->
            sets[markerId] = animatorSet
        } ?: run {
            val sets = mutableMapOf<Long?, AnimatorSet>()
            sets[markerId] = animatorSet
            animatorSets = sets
        }
        // Starts from the marker's current position, so a move that was cancelled continues from
        // where it stopped.
        val start = mapContext.getMarkerPosition(marker)
        val latLngAnim = ValueAnimator.ofObject(LatLngEvaluator(), start, destination)
        latLngAnim.interpolator = LinearInterpolator()
        latLngAnim.setDuration(duration.toLong())
        latLngAnim.addUpdateListener { animation ->
            val value = animation.animatedValue as LatLng
            mapContext.setMarkerPosition(marker, value)
        }
        var from: Float = mapContext.getMarkerRotation(marker).normalizeDegrees()
        val to = if (useBearing) {
            (start.bearingBetween(destination) + getMapController().getRotation()).normalizeDegrees()
        } else {
            rotation.toFloat()
        }
        var fromAngle = from
        var toAngle = to
        // Rotate along the shorter way round.
        if (abs(toAngle - fromAngle) > 180) {
            // Example: going from 350 to 10 differs by 340, so 10 becomes 370 and the marker turns
            // 20°; going from 10 to 350 turns 10 into 370 and animates from 370 to 350.
            if (toAngle > fromAngle) {
                fromAngle += 360f
            } else {
                toAngle += 360f
            }
        }
        from = fromAngle
        // No rotation animator is built when the angles already match modulo 360. Otherwise the
        // turn takes 500 ms unless it runs alongside the move.
        val rotateDuration = if (from % 360 == toAngle % 360) 0L else 500L
        val angleAnim = if (rotateDuration == 0L) {
            null
        } else {
            ValueAnimator.ofObject(FloatEvaluator(), fromAngle, toAngle).apply {
                interpolator = LinearInterpolator()
                if (rotateWithMove) {
                    setDuration(latLngAnim.duration)
                } else {
                    setDuration(rotateDuration)
                }
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    mapContext.setMarkerRotation(marker, value)
                }
            }
        }
        // with plays the turn alongside the move; after makes the move start only once the turn
        // has ended.
        animatorSet.play(latLngAnim).apply {
            if (angleAnim != null) {
                if (rotateWithMove) {
                    with(angleAnim)
                } else {
                    after(angleAnim)
                }
            }
        }
        animatorSet.start()
    }

    /**
     * Supplies the provider used to read and write marker id, position and rotation.
     */
    abstract fun getMapContext(): MapProvider

    abstract fun getActivity(): FragmentActivity

    /**
     * Gives access to the marker list, cluster manager, settings and map rotation used throughout.
     */
    abstract fun getMapController(): MapController

    /**
     * Used in failure messages; the marker lookups assert that it is non-null.
     */
    abstract fun getApiName(): String?

    fun toSkewJson(skew: Float): JSONObject = JSONObject().put("skew", skew)
    fun toScaleJson(scale: Float): JSONObject = JSONObject().put("scale", scale)
    fun toLatLngJson(longitude: Double, latitude: Double): JSONObject = JSONObject().put("longitude", longitude).put("latitude", latitude)
    /**
     * Nests each corner as its own longitude/latitude object under southwest and northeast.
     */
    fun toBoundsJson(swlongitude: Double, swlatitude: Double, nelongitude: Double, nelatitude: Double) = JSONObject().apply {
        put("southwest", JSONObject().put("longitude", swlongitude).put("latitude", swlatitude))
        put("northeast", JSONObject().put("longitude", nelongitude).put("latitude", nelatitude))
    }

    fun toRotateJson(rotate: Float): JSONObject = JSONObject().put("rotate", rotate)
    fun toPointJson(point: Point): JSONObject = JSONObject().put("x", point.x).put("y", point.y)

    companion object {
        // Shared by every instance and keyed by marker id. The map is created on first use and set
        // back to null when its last entry is removed.
        private var animators: MutableMap<Long?, ValueAnimator>? = null
        // Has the same lifecycle for addPolygon's sets. It is kept separate, so a path walk and a
        // single move on the same marker do not cancel each other.
        private var animatorSets: MutableMap<Long?, AnimatorSet>? = null
    }
}
