/*
 * Obtains the location from the Tencent location SDK, which calls back onLocationChanged, and
 * converts each fix into the callback's Location model. The constructor passes privacy consent to
 * the SDK, sets the output coordinate type, and builds a request whose mode and interval depend on
 * singleUpdate and highAccuracy. startLocation registers this object as the listener and reports a
 * fixed message on any non-zero result. Single requests stop after the first callback, whether it
 * is a fix or an error, while continuous ones run until stopLocation and only log errors.
 */
package com.syvonix.mop.plugins.maps.location.client

import android.content.Context
import android.util.Log
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.location.AbstractLocationClient
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.Coordinate
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location
import com.syvonix.mop.plugins.maps.map.navigation.PrivacyUtils
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import java.util.Locale

/**
 * 提供地理位置信息
 */
class TencentLocationClient(
    context: Context,
    singleUpdate: Boolean,
    allowBackground: Boolean,
    highAccuracy: Boolean,
    coordType: CoordType?,
    callback: LocationCallback
) : AbstractLocationClient(singleUpdate, allowBackground, highAccuracy, coordType, callback), TencentLocationListener {

    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null

    init {
        // Consent is handed to the SDK before the manager is created; a throw here is swallowed,
        // so construction continues.
        PrivacyUtils.isUserAgreePrivacy(context).let {
            try {
                TencentLocationManager.setUserAgreePrivacy(it)
            } catch (t: Throwable) {

            }
        }
        locationManager = TencentLocationManager(context.applicationContext)
        locationManager?.apply {
            // Only GCJ02 and WGS84 set the SDK's output type; for null or any other type the SDK
            // keeps its own, and onLocationChanged converts.
            if (coordType == CoordType.GCJ02) {
                setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02)
            } else if (coordType == CoordType.WGS84) {
                setCoordinateType(TencentLocationManager.COORDINATE_TYPE_WGS84)
            }
            setMockEnable(false)
            setSystemCacheEnable(true)
        }
        locationRequest = TencentLocationRequest.create().apply {
            // Same split as the Google client. Continuous or high-accuracy requests share one
            // mode, and single ones add GPS-first capped at 5 s. The interval is 2 s for a single
            // request and 1 s for continuous updates.
            if (highAccuracy || !singleUpdate) {
                setLocMode(10)
                if (singleUpdate) {
                    setGpsFirst(true)
                    setGpsFirstTimeOut(5_000)
                }
                interval = if (singleUpdate) 2 * 1000L else 1_000L
            } else {
                setLocMode(11)
                interval = 1_000L
            }
            requestLevel = TencentLocationRequest.REQUEST_LEVEL_GEO
            isAllowCache = true
            isAllowDirection = false
        }
    }

    /**
     * After this, startLocation gets a null result and reports the fallback error message;
     * stopLocation does nothing with the SDK.
     */
    override fun destroy() {
        super.destroy()
        locationManager = null
        locationRequest = null
    }

    override fun startLocation() {
        // A result of 0 is the only case treated as started.
        val result = locationManager?.requestLocationUpdates(locationRequest, this)
        if (result != null && result == 0) {
            onStartLocation()
        } else {
            stopLocation()
            // Codes 1 to 4 each map to a fixed message, and null or any other code gets the last
            // one. The prefixed message goes to callback.onFailure even for continuous requests.
            val err = if (result != null && result == 1) {
                "设备缺少使用腾讯定位服务需要的基本条件"
            } else if (result != null && result == 2) {
                "manifest 中配置的 key 不正确"
            } else if (result != null && result == 3) {
                "自动加载libtencentloc.so失败"
            } else if (result != null && result == 4) {
                "未设置或未同意用户隐私"
            } else {
                "未知错误"
            }
            val msg = "腾讯定位SDK：${err}"
            Log.e("TencentLocationClient", msg)
            callback.onFailure(msg)
        }
    }

    override fun stopLocation() {
        super.stopLocation()
        locationManager?.removeUpdates(this)
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        // Stopping first makes a single request report once, whether the callback carries a fix or
        // an error.
        if (singleUpdate) {
            stopLocation()
        }
        if (error == TencentLocation.ERROR_OK && location != null) {
            FLog.d(
                "TencentLocationClient",
                "locationResult: provider:${location.provider}, latitude:${location.latitude}, longitude:${location.longitude}, accuracy:${location.accuracy}, altitude:${location.altitude}, speed:${location.speed}"
            )
            val horizontalAccuracyMeters: Float = location.accuracy
            val altitudeMeters: Double = location.altitude
            val speedMetersPerSecond: Float = location.speed
            // No vertical accuracy is read from the Tencent fix, so 0 is sent.
            val verticalAccuracyMeters = 0.0
            // Any SDK type other than GCJ02 is converted as WGS84. If the manager was set to GCJ02
            // and GCJ02 is requested, convertCoordinate gets the same source and target.
            val coordType = if (location.coordinateType == TencentLocationManager.COORDINATE_TYPE_GCJ02) {
                CoordType.GCJ02
            } else {
                CoordType.WGS84
            }
            var coordinate = Coordinate(latitude = location.latitude, longitude = location.longitude)
            if (this.coordType != null) {
                coordinate = convertCoordinate(coordinate, coordType, this.coordType!!)
            }
            callback.onLocationResult(
                Location(
                    this.coordType?.name?.toLowerCase(Locale.getDefault())?: coordType.name.toLowerCase(Locale.getDefault()),
                    coordinate.latitude,
                    coordinate.longitude,
                    horizontalAccuracyMeters.toDouble(),
                    altitudeMeters,
                    speedMetersPerSecond.toDouble(),
                    verticalAccuracyMeters,
                    horizontalAccuracyMeters.toDouble()
                )
            )
        } else {
            val msg = "located failure! tencent error:$error reason:$reason"
            FLog.d("TencentLocationClient", msg)
            // Continuous sessions only log the error and keep listening.
            if (singleUpdate) {
                callback.onFailure(msg)
            }
        }
    }

    /**
     * Status changes are ignored.
     */
    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

    }
}
