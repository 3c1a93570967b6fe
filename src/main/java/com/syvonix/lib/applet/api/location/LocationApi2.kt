/*
 * Exposes foreground and background location updates to applets and pushes each fix or error to
 * the service JS bridge. invoke first obtains the applet scope and the Android runtime location
 * permissions through requestScope. It then starts the shared location manager and watches the
 * scope, so a later revocation stops updates. Before background updates start, a broadcast asks
 * other instances whether they are already locating, and the code waits 200 ms for replies keyed
 * by a per-call number. The receiver must be registered in onCreate before any check, and
 * onDestroy releases the receiver, the scope listener and the location manager.
 */
package com.syvonix.lib.applet.api.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location
import com.syvonix.lib.applet.utils.MainHandler

import java.util.Locale

import org.json.JSONObject

/**
 * Host supplies the activity, lifecycle, app id and JS bridge used throughout, and its activity is
 * also handed to AppletApi.
 */
class LocationApi2(private val host: Host) :
        AppletApi(host.activity) {

    companion object {
        private const val L = "LocationModule"
        /**
         * The scope-change listeners check against these scope names, and the background one is
         * requested only for startLocationUpdateBackground.
         */
        private const val LOCATION_SCOPE = "scope.userLocation"
        private const val LOCATION_BACKGROUND_SCOPE = "scope.userLocationBackground"

        /**
         * These are the actions for the query and reply exchange between instances: CHECK asks who
         * is locating, and IS is the reply.
         */
        private const val ACTION_CHECK_LOCATION = "LocationModule.CHECK_LOCATION_BACKGROUND"
        private const val ACTION_IS_LOCATION = "LocationModule.IS_LOCATION_BACKGROUND"
    }

    private val activity = host.activity

    private var sdkName: String? = null

    /**
     * Identifies this instance in broadcasts; the hash code string is computed once on first use,
     * so queries and replies see the same id.
     */
    private val sender by lazy {
        hashCode().toString()
    }

    // 其他实例询问时，若本实例正在定位则回复；收到给本实例的回复时记录其序号
    private val receiver = object : BroadcastReceiver() {
        // Every registered instance receives both actions, including the one that sent them, so
        // each branch compares the sender extra with this instance's own id.
        override fun onReceive(context: Context, intent: Intent) {
            val sender = intent.getStringExtra("sender")
            when (intent.action) {
                // Only queries from other instances are answered, and only when this instance has
                // created its location manager and that manager reports it has started.
                ACTION_CHECK_LOCATION -> {
                    if (sender != this@LocationApi2.sender) {
                        if (this@LocationApi2::locationManager.isInitialized && locationManager.isStarted()) {
                            val times = intent.getIntExtra("times", 0)
                            val intent2 = Intent(ACTION_IS_LOCATION)
                            // The asker's id is copied back as sender, so only the instance whose
                            // id matches records the reply.
                            intent2.putExtra("sender", sender)
                            intent2.putExtra("times", times)
                            context.sendBroadcast(intent2, broadcastPermission(activity))
                        }
                    }
                }
                // This is a reply meant for this instance; its times value is stored so that the
                // pending check with that tag sees another instance is locating.
                ACTION_IS_LOCATION -> {
                    if (sender == this@LocationApi2.sender) {
                        val times = intent.getIntExtra("times", 0)
                        isLocationBackgroundTimesList.add(times)
                    }
                }
            }
        }
    }

    /**
     * Holds the tags of checks that received at least one reply; checkBackgroundLocation removes
     * its own tag after reading it.
     */
    private val isLocationBackgroundTimesList: MutableList<Int> by lazy { mutableListOf<Int>() }

    /**
     * Chooses the location backend and so decides which events are offered: mapSdk wins when
     * usable, extSdk is the fallback, and with neither the array is empty.
     */
    override fun apis(): Array<String> {
        if (LocationClientFactory.canUseLocationClient(activity)) {
            sdkName = "mapSdk"
        } else if (LocationClientFactory.isLocationClientAvailable()) {
            sdkName = "extSdk"
        }
        // sdkName is set only here, and the start methods dereference it with !!, so they rely on
        // apis() having chosen a backend.
        return if (sdkName != null) {
            arrayOf("startLocationUpdate", "startLocationUpdateBackground", "stopLocationUpdate")
        } else {
            arrayOf()
        }
    }

    private var scopeManager: AppletScopeManager? = null
    /**
     * Counter that gives each background check a distinct tag; the first check sends 1 and the
     * second sends 2.
     */
    private var backgroundTimes = 0

    /**
     * Created on the first invoke, so every other use first checks isInitialized, because
     * lifecycle callbacks, broadcasts and onDestroy can arrive earlier.
     */
    private lateinit var locationManager: LocationApi

    /**
     * Ties the location manager to host visibility: it is resumed on start and paused on stop, but
     * only once it exists.
     */
    init {
        host.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onStart() {
                if (this@LocationApi2::locationManager.isInitialized) {
                    locationManager.resume(activity)
                }
            }

            override fun onStop() {
                if (this@LocationApi2::locationManager.isInitialized) {
                    locationManager.pause(activity)
                }
            }
        })
    }

    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        FLog.d(L, "invoke(event=$event, params=$param)")
        if (!this::locationManager.isInitialized) {
            locationManager = LocationApi()
        }
        when (event) {
            "startLocationUpdate" -> {
                // Success is reported before updates begin, so later failures reach the applet
                // only as onLocationChangeError events.
                requestScope(event, appId, false, callback) {
                    callback.onSuccess(null)
                    startLocationUpdate(parseCoordType(param))
                    // Once the foreground scope changes to anything other than ALLOW, updates stop
                    // with no callback to answer.
                    scopeManager?.registerScopeChange(object :
                            AppletScopeManager.AppletScopeListener {
                        override fun onScopeChanged(scopeBean: AppletScopeBean) {
                            if (scopeBean.scope != LOCATION_SCOPE) return
                            if (scopeBean.status != AppletScopeBean.Status.ALLOW) {
                                stopLocationUpdate(null)
                            }
                        }

                    })
                }
            }

            "startLocationUpdateBackground" -> {
                requestScope(event, appId, true, callback) {

                    // Runs only after permissions are granted; false means another instance
                    // replied to the check within the wait.
                    checkBackgroundLocation { canStart ->
                        if (canStart) {
                            callback.onSuccess(null)
                            startBackgroundUpdate(parseCoordType(param))
                            scopeManager?.registerScopeChange(object :
                                    AppletScopeManager.AppletScopeListener {
                                override fun onScopeChanged(scopeBean: AppletScopeBean) {
                                    if (scopeBean.scope != LOCATION_BACKGROUND_SCOPE) return
                                    if (scopeBean.status != AppletScopeBean.Status.ALLOW) {
                                        stopLocationUpdate(null)
                                    }
                                }
                            })
                        } else {
                            fail(callback, "reach max concurrent background count")
                        }
                    }
                }
            }

            "stopLocationUpdate" -> {
                // Stopping requires no scope or permission step, and the applet's callback is
                // passed on.
                stopLocationUpdate(callback)
            }
        }
    }

    override fun onCreate() {
        val filter = IntentFilter()
        filter.addAction(ACTION_CHECK_LOCATION)
        filter.addAction(ACTION_IS_LOCATION)
        // Queries and replies are sent with the same broadcastPermission, so only receivers
        // holding it take part.
        activity.registerReceiverCompat(receiver, filter, broadcastPermission(activity), null)
    }

    /**
     * Unregistering assumes onCreate ran, because Android throws IllegalArgumentException for a
     * receiver that was never registered.
     */
    override fun onDestroy() {
        activity.unregisterReceiver(receiver)
        scopeManager?.unregisterScopeChange()
        if (this::locationManager.isInitialized) {
            locationManager.release(activity)
        }
    }

    /**
     * Works like startLocationUpdate but goes through startLocationInBackground; fixes and errors
     * reach the same JS events.
     */
    private fun startBackgroundUpdate(coordType: CoordType) {
        locationManager.startLocationInBackground(sdkName!!, activity, coordType, object :
                LocationCallback {
            override fun onLocationResult(location: Location) {
                sendLocationChange(location)
            }

            override fun onStartLocation() {

            }

            override fun onFailure(error: String?) {
                FLog.d(L, "startLocationUpdateBackground failure: $error")
                sendLocationError(error)
            }
        })
    }

    private fun startLocationUpdate(coordType: CoordType) {
        locationManager.startLocation(sdkName!!, activity, coordType, object : LocationCallback {
            override fun onLocationResult(location: Location) {
                sendLocationChange(location)
            }

            override fun onStartLocation() {
            }

            override fun onFailure(error: String?) {
                FLog.d(L, "startLocationUpdate failure: $error")
                sendLocationError(error)
            }
        })
    }

    /**
     * Drops the scope listener, then passes the callback, which may be null, to the manager's
     * updateLocation.
     */
    private fun stopLocationUpdate(callback: ICallback?) {
        scopeManager?.unregisterScopeChange()
        if (this::locationManager.isInitialized) {
            locationManager.updateLocation(activity, callback)
        }
    }

    /**
     * Only the exact lowercase "wgs84" selects WGS84. A missing or different value, such as
     * "WGS84" or "bd09", falls back to gcj02.
     */
    private fun parseCoordType(params: JSONObject): CoordType {
        val typeStr = params.optString("type", "gcj02").let { type ->
            if (type == "wgs84") {
                type
            } else "gcj02"
        }
        // Upper-cases the value to match the enum constant names, so "gcj02" becomes GCJ02.
        return CoordType.valueOf(typeStr.toUpperCase(Locale.getDefault()))
    }

    /**
     * Authorises in two steps: first the applet scope grant, then the Android runtime permissions.
     * function runs only when both succeed, and every outcome reports its result to the scope
     * manager.
     */
    private fun requestScope(
        event: String,
        appId: String,
        background: Boolean,
        callback: ICallback,
        function: () -> Unit,
    ) {
        // The scope manager is created once and reused, and it is keyed by host.appId rather than
        // the appId argument.
        if (this.scopeManager == null) {
            this.scopeManager =
                    AppletScopeManager(context, host.appId)
        }
        val request = ScopeRequest()
        val scopeBean = if (background) {
            AppletScopeBean.getBean(LOCATION_BACKGROUND_SCOPE)
        } else {
            AppletScopeBean.getBean(LOCATION_SCOPE)
        }
        // Exactly one scope is added, which is why the callbacks below read requestScopeList[0].
        request.addScope(scopeBean!!)
        scopeManager?.requestScope(host, request) { isGranted ->
            if (isGranted) {
                val scopeDesc = scopeBean.getDetailDesc(host)
                val permissions = arrayOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
                // Asks for fine and coarse location together and shows the scope's detail text.
                // The three outcomes handle a grant, a denial with its denied list, or a block on
                // runtime requests.
                askForPermissions(activity,
                    scopeDesc,
                    *permissions).onGranted {
                    scopeManager?.authResultCallback(request.requestScopeList[0].scope, true)
                    function.invoke()
                }.onDenied { list ->
                    FLog.d(L, "定位失败，未授予定位权限!")
                    scopeManager?.authResultCallback(request.requestScopeList[0].scope, false)
                    unauthorized(callback, event, list!!)
                }.onDisallowByApplet {
                    FLog.d(L, "定位失败，SDK设置了禁止主动发起运行时权限申请!")
                    scopeManager?.authResultCallback(request.requestScopeList[0].scope, false)
                    disableAuthorized(callback, event)
                }.go()
            } else {
                // When the scope is refused, the denial is reported and the call fails, with the
                // message mentioning background when that scope was requested.
                scopeManager?.authResultCallback(request.requestScopeList[0].scope, false)
                fail(
                    callback,
                    "unauthorized, The user has not granted ${if (background) "background " else ""}location permissions"
                )
            }
        }
    }

    /**
     * Calls back with true only when no other instance answered the query within the wait.
     */
    private fun checkBackgroundLocation(callback: (Boolean) -> Unit) {
        // Pre-increment makes the first tag 1, never the 0 the receiver uses by default when the
        // times extra is missing.
        val tag = ++backgroundTimes
        val intent = Intent(ACTION_CHECK_LOCATION)
        intent.putExtra("sender", sender)
        intent.putExtra("times", tag)
        activity.sendBroadcast(intent, broadcastPermission(activity))
        // 延迟 200 ms作为收集
        MainHandler.get().postDelayed({
            // Example: tag 3 is broadcast, another locating instance replies with times 3, and the
            // list then holds 3, so the callback gets false and the start fails.
            val canStart = isLocationBackgroundTimesList.contains(tag)
            isLocationBackgroundTimesList.remove(tag)
            callback(!canStart)
        }, 200)
    }

    /**
     * Builds the onLocationChange payload from each fix.
     */
    private fun sendLocationChange(location: Location) {
        val jsonObject = JSONObject()
        jsonObject.put("type", location.coordType)
        jsonObject.put("latitude", location.latitude)
        jsonObject.put("longitude", location.longitude)
        jsonObject.put("speed", location.speed)
        jsonObject.put("accuracy", location.accuracy)
        jsonObject.put("altitude", location.altitude)
        jsonObject.put("verticalAccuracy", location.verticalAccuracy)
        // horizontalAccuracy repeats the accuracy value.
        jsonObject.put("horizontalAccuracy", location.accuracy)
        host.sendToServiceJSBridge("onLocationChange", jsonObject.toString(), 0)
    }

    /**
     * Wraps the failure message, which may be null, as errMsg for onLocationChangeError.
     */
    private fun sendLocationError(error: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("errMsg", error)
        host.sendToServiceJSBridge("onLocationChangeError", jsonObject.toString(), 0)
    }
}
