/*
 * Obtains the device location through the Play services fused provider and reports it to the
 * AbstractLocationClient callback, converting WGS84 coordinates to the requested coordType.
 * startLocation picks one of two paths. A single low-accuracy request first reads the cached last
 * location and falls back to live updates; every other request goes straight to updates. Single
 * requests arm a 5-second timeout. When updates yield no location or the timeout fires, onTimeout
 * reads the last location once more, and the listener classes share one flag so only the first of
 * success, failure, cancel or a 100 ms poll reports.
 */
package com.syvonix.mop.plugins.maps.location.client

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.location.AbstractLocationClient
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.Coordinate
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * 提供地理位置信息
 */
class GoogleLocationClient(
    context: Context,
    singleUpdate: Boolean,
    allowBackground: Boolean,
    highAccuracy: Boolean,
    coordType: CoordType?,
    callback: com.syvonix.lib.applet.sdk.location.LocationCallback
) : AbstractLocationClient(singleUpdate, allowBackground, highAccuracy, coordType, callback) {

    /**
     * Bound to the looper of the thread that builds the client; it only carries timeoutRunnable,
     * which stopLocation removes.
     */
    private val handler = Handler()
    /**
     * Stops updates first, so a late fix cannot also deliver, then falls back to one last-location
     * read.
     */
    private val timeoutRunnable = Runnable {
        stopLocation()
        onTimeout()
    }
    private var fusedClient: FusedLocationProviderClient? = null
    /**
     * True only while the cached read started by startLocation is outstanding; stopLocation clears
     * it so a late completion is dropped.
     */
    private var lastLocationPending = false

    private val locationRequest: LocationRequest
    private val locationCallback: LocationCallback

    init {
        fusedClient = LocationServices.getFusedLocationProviderClient(context.applicationContext)

        val request = LocationRequest.create()
        // Continuous tracking always uses high accuracy. A single high-accuracy fix uses a 2 s
        // interval and continuous updates use 1 s; singleUpdate=true with highAccuracy=false takes
        // the balanced branch.
        if (highAccuracy || !singleUpdate) {
            request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            request.interval = if (singleUpdate) 2 * 1000L else 1_000L
        } else {
            //无需等待GPS定位响应，节省耗时
            request.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            request.interval = 1_000L
        }
        request.fastestInterval = 1_000L
        locationRequest = request
        locationCallback = object : LocationCallback() {

            // For single requests, updates and the timeout are cancelled before delivering, so
            // only this result reports; a result without a location falls back to onTimeout.
            override fun onLocationResult(locationResult: LocationResult) {
                if (singleUpdate) {
                    stopLocation()
                }
                val location: Location? = locationResult.lastLocation
                if (location != null) {
                    location.deliverLocation()
                } else {
                    onTimeout()
                }
            }
        }
    }

    /**
     * After this, the safe calls on fusedClient make later start or stop requests do nothing with
     * the provider.
     */
    override fun destroy() {
        super.destroy()
        fusedClient = null
    }

    @SuppressLint("MissingPermission")
    override fun startLocation() {
        onStartLocation()

        // The 5 s timeout posted after this block also bounds the cached read.
        if (singleUpdate && !highAccuracy) {
            lastLocationPending = true
            fusedClient?.lastLocation?.addOnCompleteListener(object : OnCompleteListener<Location> {
                override fun onComplete(task: Task<Location>) {
                    // Ignores the completion if the timeout or stopLocation already handled this
                    // start.
                    if (!lastLocationPending) return
                    lastLocationPending = false
                    //取消超时处理
                    handler.removeCallbacks(timeoutRunnable)
                    var location: Location? = null
                    if (task.isSuccessful) {
                        // task.result can throw; any failure leaves location null and takes the
                        // live-update path.
                        try {
                            location = task.result
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }

                    }
                    if (location != null) {
                        stopLocation()
                        location.deliverLocation()
                    } else {
                        // No cached fix, so it switches to live updates with a fresh 5 s timeout,
                        // since the earlier one was removed above.
                        fusedClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                        //轮询5秒超时处理
                        handler.postDelayed(timeoutRunnable, 5_000L)
                    }
                }
            })
            //轮询5秒超时处理
            handler.postDelayed(timeoutRunnable, 5_000L)
        } else {
            // Continuous requests get no timeout and run until stopLocation.
            fusedClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            if (singleUpdate) {
                //轮询5秒超时处理
                handler.postDelayed(timeoutRunnable, 5_000L)
            }
        }
    }

    /**
     * Clears everything a start may leave running: the pending cached read, live updates and the
     * timeout.
     */
    override fun stopLocation() {
        super.stopLocation()
        lastLocationPending = false
        fusedClient?.removeLocationUpdates(locationCallback)
        //取消轮询超时处理
        handler.removeCallbacks(timeoutRunnable)
    }

    /**
     * 超时未定位成功处理
     */
    private fun onTimeout() {
        // The handlers report through this client; null results, errors and cancels reach the
        // callback only for single requests.
        val successHandler = SuccessHandler(this)
        val failureHandler = FailureHandler(this)
        val cancelHandler = CancelHandler(this)
        requestLastLocation(successHandler, failureHandler, cancelHandler)
    }

    /**
     * 获取一次最后的位置信息
     */
    @SuppressLint("MissingPermission")
    private fun requestLastLocation(
        successHandler: SuccessHandler,
        failureHandler: FailureHandler,
        cancelHandler: CancelHandler
    ) {
        // Null after destroy; then no listeners are attached, and only the 100 ms task reports, as
        // an error with a null message.
        val task: Task<Location>? = fusedClient?.lastLocation
        // Shared by the three listeners and the timeout task; whichever runs first sets it, and
        // the rest return early.
        val done = Ref.BooleanRef()
        done.element = false
        task?.addOnSuccessListener(SuccessListener(done, successHandler))
        task?.addOnFailureListener(FailureListener(done, failureHandler))
        task?.addOnCanceledListener(CancelListener(done, cancelHandler))
        // After 100 ms this reports the task's current state; a task still incomplete is neither
        // successful nor canceled, so it goes to onError with a null message.
        Handler().postDelayed(TimeoutTask(done, task, successHandler, cancelHandler, failureHandler), 100L)
    }

    /**
     * 向回调返回成功定位信息
     */
    private fun Location.deliverLocation() {
        FLog.d(
            "GoogleLocationClient",
            "locationResult: provider:$provider, latitude:$latitude, longitude:$longitude, accuracy:$accuracy, altitude:$altitude, speed:$speed, verticalAccuracyMeters:$verticalAccuracyMeters"
        )
        // Accuracy, altitude, speed or vertical accuracy that the fix lacks is reported as 0.
        val horizontalAccuracyMeters: Float = if (this.hasAccuracy()) this.accuracy else 0f
        val altitudeMeters: Double = if (this.hasAltitude()) this.altitude else 0.0
        val speedMetersPerSecond: Float = if (this.hasSpeed()) this.speed else 0f
        val verticalAccuracyMeters: Double = if (this.hasVerticalAccuracy()) this.verticalAccuracyMeters.toDouble() else 0.0

        // Fused fixes are taken as WGS84, and they are converted only when a coordType was
        // requested.
        var coordinate = Coordinate(latitude = this.latitude, longitude = this.longitude)
        if (coordType != null) {
            coordinate = convertCoordinate(coordinate, CoordType.WGS84, coordType!!)
        }
        // The type name is lowercased, for example GCJ02 becomes gcj02; horizontal accuracy is
        // passed in both the fourth and the last position.
        callback.onLocationResult(
            com.syvonix.lib.applet.sdk.location.model.Location(
                coordType?.name?.toLowerCase(Locale.getDefault()) ?: CoordType.WGS84.name.toLowerCase(Locale.getDefault()),
                coordinate.latitude,
                coordinate.longitude,
                horizontalAccuracyMeters.toDouble(),
                altitudeMeters,
                speedMetersPerSecond.toDouble(),
                verticalAccuracyMeters,
                horizontalAccuracyMeters.toDouble()
            )
        )
    }

    /**
     * Continuous sessions only log a null location; single requests also report it as a failure.
     */
    private class SuccessHandler(private val owner: GoogleLocationClient) {
        fun onLocation(location: Location?) {
            if (location != null) {
                with(owner) { location.deliverLocation() }
            } else {
                FLog.d("GoogleLocationClient", "located failure! location is null")
                if (owner.singleUpdate) {
                    owner.callback.onFailure("located failure! location is null")
                }
            }
        }
    }

    private class FailureHandler(private val owner: GoogleLocationClient) {
        fun onError(err: String?) {
            val msg = "located failure! exception:$err"
            FLog.d("GoogleLocationClient", msg)
            if (owner.singleUpdate) {
                owner.callback.onFailure(msg)
            }
        }
    }

    private class CancelHandler(private val owner: GoogleLocationClient) {
        fun onCancel() {
            FLog.d("GoogleLocationClient", "located failure! canceled!")
            if (owner.singleUpdate) {
                owner.callback.onFailure("located failure! canceled!")
            }
        }
    }

    /**
     * Reports only if no sibling listener or the timeout task has already taken the shared flag.
     */
    private class SuccessListener(
        private val done: Ref.BooleanRef,
        private val handler: SuccessHandler
    ) : OnSuccessListener<Location> {
        override fun onSuccess(location: Location?) {
            if (done.element) return
            done.element = true
            handler.onLocation(location)
        }
    }

    private class FailureListener(private val done: Ref.BooleanRef, private val handler: FailureHandler) :
        OnFailureListener {
        override fun onFailure(e: Exception) {
            if (done.element) return
            done.element = true
            handler.onError(e.message)
        }
    }

    private class CancelListener(private val done: Ref.BooleanRef, private val handler: CancelHandler) :
        OnCanceledListener {
        override fun onCanceled() {
            if (done.element) return
            done.element = true
            handler.onCancel()
        }
    }

    /**
     * Resolves the fallback read when no listener has fired within 100 ms.
     */
    private class TimeoutTask(
        private val done: Ref.BooleanRef,
        private val task: Task<Location>?,
        private val success: SuccessHandler,
        private val cancel: CancelHandler,
        private val failure: FailureHandler
    ) : Runnable {
        override fun run() {
            if (done.element) return
            done.element = true
            // A null or unreadable result still goes to SuccessHandler, which turns it into a
            // failure for single requests.
            if (task?.isSuccessful == true) {
                var location: Location? = null
                try {
                    location = task.result
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                success.onLocation(location)
            } else if (task != null && task.isCanceled) {
                cancel.onCancel()
            } else {
                failure.onError(task?.exception?.message)
            }
        }
    }
}
