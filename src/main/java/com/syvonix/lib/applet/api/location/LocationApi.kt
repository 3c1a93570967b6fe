/*
 * Manages at most one location client per instance. It starts the client in foreground or
 * background mode, forwards its callbacks, and tells the host that location is in use, keyed by
 * this instance's hash code. Every start first releases any previous client, so a new session
 * replaces the old one. resume and pause follow the activity lifecycle. stop and updateLocation
 * both tear down through release.
 */
package com.syvonix.lib.applet.api.location

import android.app.Activity

import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.FinAppLocationForegroundService
import com.syvonix.lib.applet.sdk.location.ILocationClient
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location

internal class LocationApi {

    private var locationClient: ILocationClient? = null
    private var started = false
    /**
     * Computed once so that notifyUsingLocation and cancelUsing always use the same key for this
     * instance.
     */
    private val hashId = hashCode()

    fun startLocation(
        locationClientFrom: String,
        activity: Activity,
        coordType: CoordType,
        callback: LocationCallback
    ) {
        // Releasing first destroys any earlier client and cancels its host registration before the
        // field is overwritten.
        release(activity)
        // The wrapper notifies the host before forwarding start. The host is notified only when
        // the activity is a FinAppHomeActivity.
        val listener = object : LocationCallback {
            override fun onStartLocation() {
                (activity as? FinAppHomeActivity)?.getAppHost()?.notifyUsingLocation(hashId)
                callback.onStartLocation()
            }

            override fun onFailure(msg: String?) {
                callback.onFailure(msg)
            }

            override fun onLocationResult(location: Location) {
                callback.onLocationResult(location)
            }
        }
        // "mapSdk" builds the client through LocationUtils. Any other value loads the plugin
        // LocationClient class by reflection. Exceptions from either factory call are not caught
        // here.
        locationClient = if (locationClientFrom == "mapSdk") {
            LocationClientFactory.createLocationClient(
                context = activity,
                backgroundLocation = false,
                backgroundWarningEnable = false,
                backgroundOpenSetting = true,
                coordType = coordType,
                callback = listener
            )
        } else {
            LocationClientFactory.newLocationClient(
                context = activity,
                backgroundLocation = false,
                backgroundWarningEnable = false,
                backgroundOpenSetting = true,
                coordType = coordType,
                callback = listener
            )
        }
        locationClient?.startLocation()
    }

    fun startLocationInBackground(
        locationClientFrom: String,
        activity: Activity,
        coordType: CoordType,
        callback: LocationCallback
    ) {
        release(activity)
        // Set after release, because release resets started to false.
        started = true
        val listener = object : LocationCallback {
            override fun onStartLocation() {
                (activity as? FinAppHomeActivity)?.getAppHost()?.notifyUsingLocation(hashId)
                callback.onStartLocation()
                // The foreground service is started only once the client reports that location has
                // started, not when the client is created.
                FinAppLocationForegroundService.start(activity)
            }

            override fun onFailure(msg: String?) {
                callback.onFailure(msg)
            }

            override fun onLocationResult(location: Location) {
                callback.onLocationResult(location)
            }

        }
        // Same as the foreground path, except that backgroundWarningEnable is true.
        locationClient = if (locationClientFrom == "mapSdk") {
            LocationClientFactory.createLocationClient(
                context = activity,
                backgroundLocation = false,
                backgroundWarningEnable = true,
                backgroundOpenSetting = true,
                coordType = coordType,
                callback = listener
            )
        } else {
            LocationClientFactory.newLocationClient(
                context = activity,
                backgroundLocation = false,
                backgroundWarningEnable = true,
                backgroundOpenSetting = true,
                coordType = coordType,
                callback = listener
            )
        }
        locationClient?.startLocation()
    }

    fun isStarted() = started

    fun resume(activity: Activity) {
        locationClient?.let {
            // If the client reports it resumed, the host is notified again. If the client allows
            // background use and is still started, the host is notified and the foreground service
            // is restarted. Both branches can run on one call.
            val hasResume = it.resume()
            if (hasResume) {
                (activity as? FinAppHomeActivity)?.getAppHost()?.notifyUsingLocation(hashId)
            }
            if (it.allowBackground && it.isStarted()) {
                (activity as? FinAppHomeActivity)?.getAppHost()?.notifyUsingLocation(hashId)
                FinAppLocationForegroundService.start(activity)
            }
        }
    }

    fun pause(activity: Activity) {
        locationClient?.let {
            it.pause()
            (activity as? FinAppHomeActivity)?.getAppHost()?.cancelUsing(hashId)
        }
    }

    /**
     * Even with an active client, this releases the client and reports success. Without a client
     * it fails.
     */
    fun updateLocation(activity: Activity, callback: ICallback?) {
        if (locationClient == null) {
            callback?.fail("location update not enabled")
            return
        }
        release(activity)
        callback?.onSuccess(null)
    }

    fun stop(activity: Activity) {
        release(activity)
    }

    private fun release(activity: Activity) {
        started = false
        locationClient?.let {
            it.destroy()
            (activity as? FinAppHomeActivity)?.getAppHost()?.cancelUsing(hashId)
            // The foreground service is stopped only for clients that report allowBackground.
            if (it.allowBackground) {
                FinAppLocationForegroundService.stop(activity)
            }
        }
        // Cleared so that later resume, pause and updateLocation calls see no client.
        locationClient = null
    }
}
