package com.syvonix.mop.bluetooth

import android.Manifest
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.os.Build
import android.os.ParcelUuid
import android.util.Base64
import android.util.Log
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.permission.askForPermissions
import org.json.JSONObject

class BluetoothPlugin {

    private class StartAdvertisingTask(
        private val plugin: BluetoothPlugin,
        private val request: JSONObject,
        private val callback: ICallback
    ) : () -> Unit {

        override fun invoke() {
            // getJSONObject throws JSONException when "advertiseRequest" is absent. That is not an
            // IllegalArgumentException, so AdvertisingErrorHandler reports it as a system error.
            var advertiseRequest = request.getJSONObject("advertiseRequest")
            // powerLevel is read from the outer request, not from advertiseRequest. Any value
            // other than "low" or "high" selects the balanced mode and medium TX power.
            var powerLevel = request.optString("powerLevel", "medium")
            val connectable = advertiseRequest.optBoolean("connectable", true)
            val deviceName = advertiseRequest.optString("deviceName")
            // A missing array gives null and no UUIDs are added. An empty array gives an empty
            // list.
            val serviceUuids = advertiseRequest.optJSONArray("serviceUuids")?.run { List(length()) { getString(it) } }
            val manufacturerData = advertiseRequest.optJSONArray("manufacturerData")?.run { List(length()) { getJSONObject(it) } }

            val adapter = plugin.getAdapter()
            val advertiser = adapter.getBluetoothLeAdvertiser()

            // set device name if input device name is not empty
            if(!deviceName.isNullOrEmpty()) {
                // This renames the local adapter itself. setIncludeDeviceName advertises the
                // adapter's name, so the rename has to happen before start.
                adapter.setName(deviceName)
            }

            val adverCallback = AdvertiseStartCallback()
            val settings: AdvertiseSettings = AdvertiseSettings.Builder()
                .setConnectable(connectable)
                .setAdvertiseMode(when(powerLevel) {
                    "low" -> AdvertiseSettings.ADVERTISE_MODE_LOW_POWER
                    "high" -> AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY
                    else -> AdvertiseSettings.ADVERTISE_MODE_BALANCED
                })
                .setTxPowerLevel(when(powerLevel) {
                    "low" -> AdvertiseSettings.ADVERTISE_TX_POWER_LOW
                    "high" -> AdvertiseSettings.ADVERTISE_TX_POWER_HIGH
                    else -> AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM
                })
                .build()
            // Name, UUIDs and manufacturer data share one legacy advertising payload. Too much
            // data fails asynchronously through onStartFailure, not here.
            val data = AdvertiseData.Builder().apply {
                if(!deviceName.isNullOrEmpty()) {
                    setIncludeDeviceName(true)
                }

                if(serviceUuids != null) {
                    for (serviceUuid in serviceUuids!!) {
                        // ParcelUuid.fromString throws IllegalArgumentException on a malformed
                        // UUID, which is mapped to the invalid-data error.
                        addServiceUuid(ParcelUuid.fromString(UuidConverter.toFullUuid(serviceUuid)))
                    }
                }

                if(manufacturerData != null) {
                    for (data in manufacturerData!!) {
                        val manufacturerId = data.getString("manufacturerId")
                        val manufacturerSpecificData = data.getString("manufacturerSpecificData")
                        // The ID is hex with an optional "0x" prefix, so "0x004C" becomes 76. A
                        // bad hex value or bad Base64 throws an IllegalArgumentException subtype,
                        // which is reported as invalid data.
                        addManufacturerData(Integer.parseInt(manufacturerId.removePrefix("0x"), 16), Base64.decode(manufacturerSpecificData, Base64.DEFAULT))
                    }
                }
            }.build()
            // The result arrives later through adverCallback. The caller's ICallback is answered
            // there, not here.
            advertiser.startAdvertising(settings, data, adverCallback)
            // The callback is recorded whether or not the start later succeeds.
            plugin.getAdvertiseCallbacks().add(adverCallback)

            Log.d("BluetoothPlugin", "startBlePeripheralAdvertising:$advertiseRequest")
        }

        /**
         * This is inner so that it can answer the task's ICallback once the system reports the
         * start result.
         */
        private inner class AdvertiseStartCallback: AdvertiseCallback() {

            override fun onStartFailure(errorCode: Int) {
                super.onStartFailure(errorCode)
                Log.e("BluetoothPlugin", "startBlePeripheralAdvertising failed:$errorCode")
                callback.onFail()
            }

            override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
                super.onStartSuccess(settingsInEffect)
                Log.d("BluetoothPlugin", "startBlePeripheralAdvertising success")
                callback.onSuccess(JSONObject())
            }
        }
    }

    private class PermissionGate(
        private val onGranted: (Boolean) -> Unit,
        private val callback: ICallback?,
    ) {

        fun onPermissionResult(granted: Boolean) {
            if (granted) {
                onGranted(true)
            } else {
                callback?.onFail(BluetoothErrors.getAuthDenyError().toJson())
            }
        }
    }

    private class SuccessCallback(
        private val callback: ICallback?,
    ) : () -> Unit {

        override fun invoke() {
            callback?.onSuccess(BluetoothErrors.getSuccessError().toJson())
        }
    }

    /**
     * Access checks pass before the adapter is marked available. On API 31 and up,
     * BLUETOOTH_CONNECT is also requested at runtime.
     */
    private class BluetoothPermissionCheck(
        private val plugin: BluetoothPlugin,
        private val grantedAction: () -> Unit,
        private val callback: ICallback?,
        private val apiName: String,
    ) {

        fun onPermissionChecked(granted: Boolean) {
            if (granted) {
                if (Build.VERSION.SDK_INT >= 31) {
                    // 检查BLUETOOTH_CONNECT权限
                    val item: AppletScopeBean = AppletScopeBean.getBean("scope.bluetooth")!!
                    val detailDesc = item.getDetailDesc(plugin.getHost())
                    plugin.getActivity().askForPermissions(detailDesc, Manifest.permission.BLUETOOTH_CONNECT)
                            .onGranted {
                                plugin.setAdapterAvailable(true)
                                grantedAction()
                            }.onDenied {
                                // A BLUETOOTH_CONNECT denial is reported through apiFail with
                                // apiName, unlike the auth-deny error used below.
                                if (callback != null) {
                                    callback.onFail(apiFail(apiName, "bluetooth_connect permission fail"))
                                }
                            }.go()
                } else {
                    plugin.setAdapterAvailable(true)
                    grantedAction()
                }
            } else {
                callback?.onFail(BluetoothErrors.getAuthDenyError().toJson())
            }
        }
    }

    private class PermissionDeniedCallback(
        private val callback: ICallback,
    ) {

        /**
         * The denied permission list is ignored. The result is always the location-unavailable
         * error.
         */
        fun onPermissionResult(permissions: Array<String>) {
            callback.onFail(BluetoothErrors.getLocationUnavailableError().toJson())
        }
    }

    private class FailCallback(
        private val callback: ICallback
    ) : () -> Unit {
        override fun invoke() {
            callback.onFail(BluetoothErrors.getLocationUnavailableError().toJson())
        }
    }

    private class AdvertisingErrorHandler(
        private val task: StartAdvertisingTask,
        private val callback: ICallback,
    ) : () -> Unit {

        /**
         * Exceptions thrown synchronously while building and starting are caught here.
         * IllegalArgumentException, including NumberFormatException, means invalid input. Anything
         * else, such as JSONException or SecurityException, is reported as a system error.
         */
        override fun invoke() {
            try {
                task()
            } catch (e: Exception) {
                Log.e("BluetoothPlugin", "invoke", e)
                if (e is IllegalArgumentException) {
                    callback.onFail(BluetoothErrors.getInvalidDataError().toJson())
                } else {
                    callback.onFail(BluetoothErrors.getSystemError().toJson())
                }
            }
        }
    }
}
