/*
 * Connects applet JavaScript calls to Android Bluetooth in both central and peripheral roles.
 * invoke() first runs checkAdapterReady, which answers the callback itself when it refuses.
 * Otherwise dispatchMethod sends the event name to a handler, and each handler replies through
 * ICallback with an errCode/errMsg JSON. Results that arrive later, such as scan hits, connection
 * changes, characteristic values, beacon lists and peripheral read or write requests, go out as
 * named events through sendEvent. Most APIs work only after openBluetoothAdapter has set
 * adapterAvailable. GATT client callbacks are re-posted onto mainHandler, so the gatt maps, the
 * single read and write callback slots and the retry queues are changed from one thread; broadcast
 * receivers registered in init feed adapter and beacon state until onDestroy unregisters them.
 */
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
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import com.syvonix.mop.externallib.altbeacon.beacon.Beacon
import com.syvonix.mop.externallib.altbeacon.beacon.Identifier
import com.syvonix.mop.externallib.altbeacon.beacon.Region
import com.google.gson.Gson
import org.json.JSONArray
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedList
import java.util.UUID

/**
 * NewApi is suppressed for the whole class; the code branches on SDK_INT itself before calling
 * BLUETOOTH_CONNECT, BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE and the LE transport overload of
 * connectGatt.
 */
@SuppressLint("NewApi")
class BluetoothPlugin(host: Host) : AppletApi(host.activity) {

    /**
     * Builds and starts a BLE advertisement from request.advertiseRequest when invoked. The
     * outcome reaches callback only through AdvertiseStartCallback. The callback object is also
     * stored in the plugin's advertise list so that stopPeripheralAdvertising can cancel it.
     */
    private class StartAdvertisingTask(
        private val plugin: BluetoothPlugin,
        private val request: JSONObject,
        private val callback: ICallback
    ) : () -> Unit {

        override fun invoke() {
            var advertiseRequest = request.getJSONObject("advertiseRequest")
            // powerLevel is read from the top-level request, not from advertiseRequest. It sets
            // both values below: "low" gives low-power mode with low TX, "high" gives low-latency
            // mode with high TX, and any other value gives balanced mode with medium TX.
            var powerLevel = request.optString("powerLevel", "medium")
            val connectable = advertiseRequest.optBoolean("connectable", true)
            val deviceName = advertiseRequest.optString("deviceName")
            // An absent array stays null and skips its section of AdvertiseData; an empty array
            // gives an empty list and adds nothing.
            val serviceUuids = advertiseRequest.optJSONArray("serviceUuids")?.run { List(length()) { getString(it) } }
            val manufacturerData = advertiseRequest.optJSONArray("manufacturerData")?.run { List(length()) { getJSONObject(it) } }

            // getAdapter() dereferences with !!, so this throws when the device has no adapter;
            // AdvertisingErrorHandler reports that as a system error.
            val adapter = plugin.getAdapter()
            val advertiser = adapter.getBluetoothLeAdvertiser()

            // set device name if input device name is not empty
            if(!deviceName.isNullOrEmpty()) {
                // setName changes the local adapter's name, not only this advertisement's. The
                // same non-empty check below decides whether that name goes into the payload.
                adapter.setName(deviceName)
            }

            // Created before the start call so that the same instance can be passed to
            // startAdvertising and stored for a later stopAdvertising.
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
            val data = AdvertiseData.Builder().apply {
                if(!deviceName.isNullOrEmpty()) {
                    setIncludeDeviceName(true)
                }

                if(serviceUuids != null) {
                    for (serviceUuid in serviceUuids!!) {
                        // Short ids are expanded by UuidConverter.toFullUuid before
                        // ParcelUuid.fromString. An id that is still malformed throws
                        // IllegalArgumentException, which AdvertisingErrorHandler maps to invalid
                        // data.
                        addServiceUuid(ParcelUuid.fromString(UuidConverter.toFullUuid(serviceUuid)))
                    }
                }

                if(manufacturerData != null) {
                    for (data in manufacturerData!!) {
                        val manufacturerId = data.getString("manufacturerId")
                        val manufacturerSpecificData = data.getString("manufacturerSpecificData")
                        // manufacturerId is hex with an optional 0x prefix: "0x004C" becomes
                        // "004C" and parses to 76. A non-hex id throws NumberFormatException,
                        // which is an IllegalArgumentException, so it is reported as invalid data.
                        // The specific data is Base64.
                        addManufacturerData(Integer.parseInt(manufacturerId.removePrefix("0x"), 16), Base64.decode(manufacturerSpecificData, Base64.DEFAULT))
                    }
                }
            }.build()
            // Success or failure arrives later on AdvertiseStartCallback; this method itself
            // reports nothing to callback.
            advertiser.startAdvertising(settings, data, adverCallback)
            // Stored after startAdvertising returns. onStartFailure does not take it out again, so
            // a later stopPeripheralAdvertising still passes it to stopAdvertising.
            plugin.getAdvertiseCallbacks().add(adverCallback)

            Log.d("BluetoothPlugin", "startBlePeripheralAdvertising:$advertiseRequest")
        }

        /**
         * An inner class so it can reach the task's callback. Failure calls onFail() with no
         * payload, and success passes an empty object.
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

    /**
     * Turns a permission answer into either onGranted(true) or a failure with the auth-deny error
     * from BluetoothErrors; a null callback makes the denial silent.
     */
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

    /**
     * Sends the success payload from BluetoothErrors when invoked and does nothing if callback is
     * null.
     */
    private class SuccessCallback(
        private val callback: ICallback?,
    ) : () -> Unit {

        override fun invoke() {
            callback?.onSuccess(BluetoothErrors.getSuccessError().toJson())
        }
    }

    /**
     * A second stage after an earlier grant. On API 31 and above, BLUETOOTH_CONNECT must also be
     * granted before the adapter is marked available and grantedAction runs; older platforms run
     * it at once.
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
                                // adapterAvailable is set before grantedAction, so work started
                                // there passes the not-init test in checkAdapterReady.
                                plugin.setAdapterAvailable(true)
                                grantedAction()
                            }.onDenied {
                                if (callback != null) {
                                    // A refused BLUETOOTH_CONNECT is reported through apiFail with
                                    // apiName, while a refusal in the earlier stage uses the
                                    // auth-deny error.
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

    /**
     * Ignores which permissions were refused and always reports the location-unavailable error.
     */
    private class PermissionDeniedCallback(
        private val callback: ICallback,
    ) {

        fun onPermissionResult(permissions: Array<String>) {
            callback.onFail(BluetoothErrors.getLocationUnavailableError().toJson())
        }
    }

    /**
     * The same location-unavailable failure as PermissionDeniedCallback, in a no-argument form for
     * places that expect () -> Unit.
     */
    private class FailCallback(
        private val callback: ICallback
    ) : () -> Unit {
        override fun invoke() {
            callback.onFail(BluetoothErrors.getLocationUnavailableError().toJson())
        }
    }

    /**
     * Runs a StartAdvertisingTask and maps exceptions thrown while it builds the request.
     * IllegalArgumentException (bad UUID, bad hex id, bad Base64) becomes invalid data and
     * anything else a system error. Failures the advertiser reports later never pass through here.
     */
    private class AdvertisingErrorHandler(
        private val task: StartAdvertisingTask,
        private val callback: ICallback,
    ) : () -> Unit {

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

    // Accessors used by the helper classes above
    fun getAdapter(): BluetoothAdapter = bluetoothAdapter!!

    /**
     * Returns the field itself, so helpers add to the same list that stopPeripheralAdvertising
     * clears.
     */
    fun getAdvertiseCallbacks(): LinkedList<AdvertiseCallback> = advertiseCallbacks

    fun getHost(): Host = host

    fun getActivity(): FragmentActivity = activity

    /**
     * Lets helpers set the flag that checkAdapterReady uses to reject most APIs before
     * openBluetoothAdapter.
     */
    fun setAdapterAvailable(available: Boolean) {
        adapterAvailable = available
    }

    private val host: Host = host
    private val activity: FragmentActivity = host.activity


    private val gson = Gson()
    /**
     * Null on hardware without Bluetooth. checkAdapterReady and createBleConnection test for null;
     * many other uses dereference it with !!.
     */
    private val bluetoothAdapter: BluetoothAdapter? =
        BluetoothAdapter.getDefaultAdapter()


    /**
     * Used to open GATT servers in createPeripheralServerInternal.
     */
    private val bluetoothManager: BluetoothManager =
        activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager


    /**
     * Peripheral servers, keyed by the serverId that createBLEPeripheralServer returned. Incoming
     * serverIds go through UuidConverter.convert before the lookup so that the forms match.
     */
    private val bluetoothGattServers: MutableMap<String, BluetoothGattServer> = mutableMapOf()
    /**
     * Holds every client gatt from connect() until it is closed, including ones still connecting.
     * createBleConnection looks here for an earlier gatt to close before reconnecting, and
     * closeBluetoothAdapter disconnects through this map.
     */
    private val staleBluetoothGatts: MutableMap<String, BluetoothGatt> = mutableMapOf()
    /**
     * Holds only gatts whose connection reported GATT_SUCCESS with STATE_CONNECTED. Client APIs
     * look devices up here, so a gatt that is still connecting answers NO_CONNECTION.
     */
    private val bluetoothGatts: MutableMap<String, BluetoothGatt> = mutableMapOf()


    /**
     * Set when openBluetoothAdapter arrives while the adapter is off. updateAdapterState replays
     * openAdapter for first, the appId, once the adapter reports on.
     */
    private var pendingAdapterOpen: Pair<String, Boolean>? = null
    /**
     * Non-null exactly while beacon discovery runs. It is both the started flag for start and
     * stopBeaconDiscovery and the discovering value sent with beacon service changes.
     */
    private var beaconRegion: Region? = null


    /**
     * True once the scope request of openBluetoothAdapter is granted, false again after
     * closeBluetoothAdapter. It gates most APIs and decides whether adapter state events are sent.
     */
    private var adapterAvailable = false
    private var discovering = false
    /**
     * One waiting RSSI callback per deviceId; a second request for the same device before the
     * first result replaces the stored callback.
     */
    private val deviceRssiCallbacks = mutableMapOf<String, ICallback>()


    /**
     * The last state passed through updateAdapterState; starting at null makes the first call
     * count as a change.
     */
    private var lastAvailable: Boolean? = null
    private var lastDiscovering: Boolean? = null

    /**
     * Single slots shared by all devices: the most recent read or write the stack accepted owns
     * the next completion, whichever gatt reports it. pendingReadTask and pendingWriteTask hold
     * the retry most recently posted from a queue so closeBluetoothAdapter can cancel it.
     */
    private var readCallback: ICallback? = null
    private var pendingReadTask: Runnable? = null
    private var writeCallback: ICallback? = null
    private var pendingWriteTask: Runnable? = null

    /**
     * Adapter broadcasts registered in init; each power change refreshes the adapter state event
     * and re-sends the beacon service state.
     */
    private val adapterStateReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra falls back to 0, which is not STATE_ON. Intermediate states
                    // such as turning on also count as unavailable.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    updateAdapterState(state == BluetoothAdapter.STATE_ON, discovering)
                    // For beacons, discovering comes from whether a region is set, not from the
                    // device scan flag.
                    sendBeaconServiceChange(state == BluetoothAdapter.STATE_ON, beaconRegion != null)
                }
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    device?.bondState
                }
            }
        }
    }


    /**
     * Labels a device type for log lines; unlisted values print UNKNOWN.
     */
    private fun getDeviceTypeName(type: Int): String {
        return when (type) {
            BluetoothDevice.DEVICE_TYPE_CLASSIC -> "CLASSIC"
            BluetoothDevice.DEVICE_TYPE_LE -> "LE"
            BluetoothDevice.DEVICE_TYPE_DUAL -> "DUAL"
            else -> "UNKNOWN"
        }
    }

    /**
     * Labels a bond state for log lines.
     */
    private fun getBondStateName(state: Int): String {
        return when (state) {
            BluetoothDevice.BOND_BONDED -> "BOND_BONDED"
            BluetoothDevice.BOND_BONDING -> "BOND_BONDING"
            BluetoothDevice.BOND_NONE -> "BOND_NONE"
            else -> "UNKNOWN"
        }
    }

    /**
     * Labels a connection state for log lines.
     */
    private fun getConnectionStateName(state: Int): String {
        return when (state) {
            BluetoothProfile.STATE_CONNECTED -> "STATE_CONNECTED"
            BluetoothProfile.STATE_CONNECTING -> "STATE_CONNECTING"
            BluetoothProfile.STATE_DISCONNECTED -> "STATE_DISCONNECTED"
            BluetoothProfile.STATE_DISCONNECTING -> "STATE_DISCONNECTING"
            else -> "UNKNOWN"
        }
    }

    /**
     * Labels a GATT status for log lines. Codes without a platform constant are matched by their
     * literal number, and anything unlisted prints UNKNOWN.
     */
    private fun getGattStatusName(status: Int): String {
        return when (status) {
            BluetoothGatt.GATT_SUCCESS -> "GATT_SUCCESS"
            8 -> "GATT_CONN_TIMEOUT"
            19 -> "GATT_CONN_TERMINATE_PEER_USER"
            22 -> "GATT_CONN_TERMINATE_LOCAL_HOST"
            34 -> "GATT_CONN_LMP_TIMEOUT"
            62 -> "GATT_CONN_FAIL_ESTABLISH"
            133 -> "GATT_ERROR"
            BluetoothGatt.GATT_FAILURE -> "GATT_FAILURE"
            else -> "UNKNOWN"
        }
    }


    /**
     * Sets the Base64-decoded pin on the device and starts bonding. Success is reported as soon as
     * createBond has been called, not when bonding ends. getDevice2 has already answered cb when
     * it returns null, so the let block is skipped.
     */
    private fun pairDevice(param: JSONObject, cb: ICallback) {
        val deviceId = param.optString("deviceId")
        val pin = param.optString("pin")
        val timeoutMillis = param.optLong("timeout", 20000)

        getDevice2(deviceId, cb)?.let { device ->

            device.setPin(Base64.decode(pin, Base64.DEFAULT))

            device.createBond()

            cb.onSuccess(SUCCESS.toJson2())
        }
    }


    /**
     * Main-thread handler that takes GATT client callbacks, retries and connection watchdogs, so
     * the maps and queues below change on one thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Connection timeout runnables keyed by the gatt being connected. An entry is removed when any
     * connection state arrives or when the timeout fires.
     */
    private val timeoutWatchdogs = HashMap<BluetoothGatt, Runnable>()
    /**
     * Read and write retries waiting for the current operation to finish. A completion callback
     * posts the head entry at once, and every entry also has its own 200 ms timer; whichever comes
     * first runs it.
     */
    private val readRetryQueue = LinkedList<Runnable>()
    private val writeRetryQueue = LinkedList<Runnable>()


    /**
     * Turns notifications on or off locally, then writes the configuration descriptor so the
     * peripheral starts or stops sending. type chooses between indication and notification when
     * the characteristic offers both.
     */
    @SuppressLint("MissingPermission")
    private fun notifyCharacteristicChange(param: JSONObject, cb: ICallback) {
        val deviceId = param.getString("deviceId")
        val bluetoothGatt = bluetoothGatts[deviceId]
        if (bluetoothGatt == null) {
            cb.onFail(NO_CONNECTION.toJson2())
            return
        }


        // Ids are converted before UUID.fromString. A malformed id throws
        // IllegalArgumentException, which dispatchMethod reports as INVALID_DATA.
        val serviceId = UuidConverter.convert(param.getString("serviceId"))
        val characteristicId = UuidConverter.convert(param.getString("characteristicId"))


        // getBoolean throws JSONException if state is missing. That is not an
        // IllegalArgumentException, so dispatchMethod reports SYSTEM_ERROR.
        val state = param.getBoolean("state")
        val type = param.optString("type", "indication")

        val service = bluetoothGatt.getService(UUID.fromString(serviceId))
        if (service == null) {
            cb.onFail(NO_SERVICE.toJson2())
            return
        }


        val c = service.getCharacteristic(UUID.fromString(characteristicId))
        if (c == null) {
            cb.onFail(NO_CHARACTERISTIC.toJson2())
            return
        }


        // This sets only the local flag; the descriptor write below is what makes the remote side
        // send.
        val set = bluetoothGatt.setCharacteristicNotification(c, state)
        Log.d(TAG, "notifyBLECharacteristicValueChange $deviceId $state res:$set")
        if (set) {
            if (!c.descriptors.isNullOrEmpty()) {
                // 00002902-0000-1000-8000-00805f9b34fb is the Client Characteristic Configuration
                // descriptor UUID from the Bluetooth specification. A characteristic without that
                // descriptor gets only the local flag.
                c.descriptors.filter { it.uuid == UUID.fromString("00002902-0000-1000-8000-00805f9b34fb") }.forEach {
                    it.value = if (state) {
                        // Indication is chosen when the characteristic can indicate and either
                        // indication was asked for or notify is unsupported. Example:
                        // NOTIFY|INDICATE with type "notification" gives notification, INDICATE
                        // alone with "notification" still gives indication, and NOTIFY alone gives
                        // notification for any type.
                        if (canIndicate(c) && (type == "indication" || !canNotify(c))) {
                            BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        } else {
                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        }
                    } else {
                        BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    }
                    // Retries until the stack accepts the descriptor write
                    var count = 0
                    // The count caps the loop at one million attempts. The descriptor result does
                    // not feed into the reply below, which depends only on set.
                    while (!bluetoothGatt.writeDescriptor(it) && count < 1000000) {
                        count++
                    }
                }
            }
        }
        if (set) {
            cb.onSuccess(SUCCESS.toJson2())
        } else {
            // This failure carries no error payload, unlike the other failures in this method.
            cb.onFail()
        }
    }


    @SuppressLint("MissingPermission")
    private fun removePeripheralService(param: JSONObject, cb: ICallback) {
        val serverId = UuidConverter.convert(param.optString("serverId"))
        val bluetoothGattServer = bluetoothGattServers[serverId]
        if (bluetoothGattServer == null) {
            cb.onFail(NO_SERVICE.toJson2())
            return
        }


        val serviceId = UuidConverter.convert(param.getString("serviceId"))


        // The service is looked up on the server named by serverId; a missing server or service
        // both give NO_SERVICE.
        val service = bluetoothGattServer.getService(UUID.fromString(serviceId))
        if (service == null) {
            cb.onFail(NO_SERVICE.toJson2())
            return
        }
        bluetoothGattServer.removeService(service)

        // Removing a service also closes and drops the whole server entry. Later calls with this
        // serverId get NO_SERVICE.
        bluetoothGattServers.remove(serverId)?.close()


        Log.d(TAG, "removeBlePeripheralService:$serverId,$serviceId")
        cb.onSuccess(SUCCESS.toJson2())
    }


    @SuppressLint("MissingPermission")
    private fun setMtu(param: JSONObject, cb: ICallback) {
        // The range is checked before the connection, so out-of-range values fail even with no
        // device. Example: mtu 20 fails with errMsg "invalid_data,DEFAULT_MIN_MTU=22", 600 fails
        // with the 512 message, and 185 goes on to requestMtu.
        val deviceId = param.getString("deviceId")
        val mtu = param.getInt("mtu")
        val bluetoothGatt = bluetoothGatts[deviceId]
        if (mtu < DEFAULT_MIN_MTU) {
            cb.onFail(INVALID_DATA.toJsonWithMessage("DEFAULT_MIN_MTU=22"))
            return
        }
        if (mtu > DEFAULT_MAX_MTU) {
            cb.onFail(INVALID_DATA.toJsonWithMessage("DEFAULT_MAX_MTU=512"))
            return
        }
        if (bluetoothGatt == null) {
            cb.onFail(NO_CONNECTION.toJson2())
            return
        }

        // true only means the request was queued. The reply carries the requested mtu, not a
        // negotiated one, because the gatt callback in createBleConnection does not handle MTU
        // changes.
        if (bluetoothGatt.requestMtu(mtu)) {
            Log.d(TAG, "setBLEMTU $deviceId success")
            cb.onSuccess(JSONObject().put("mtu", mtu))
        } else {


            Log.e(TAG, "setBLEMTU $deviceId fail")
            cb.onFail(SYSTEM_ERROR.toJson2())
        }
    }

    /**
     * Validates uuids into a Region, starts BeaconService with it and announces discovering.
     * Results arrive later through beaconReceiver. While a region is set, the call fails with
     * ALREADY_STARTED.
     */
    private fun startBeaconDiscovery(param: JSONObject, cb: ICallback) {
        if (beaconRegion != null) {
            cb.onFail(ALREADY_STARTED.toJson2())
            return
        }
        // A missing or empty uuids array and any bad entry all give INVALID_PARAM. beaconRegion is
        // assigned only after every uuid has parsed, so a failure leaves discovery not started.
        var uuids: List<String>? = null
        try {
            uuids = param.optJSONArray("uuids")?.let { array ->
                val length = array.length()
                ArrayList<String>(length).apply {
                    for (i in 0 until length) {
                        add(array.getString(i))
                    }
                }
            }
            if (uuids.isNullOrEmpty()) {
                cb.onFail(INVALID_PARAM.toJson2())
                return
            }
            val listUuid = uuids.map {
                Identifier.fromUuid(UUID.fromString(UuidConverter.convert(it)))
            }
            // The region name is fixed, which fits the single beaconRegion field: only one region
            // runs at a time.
            beaconRegion = Region("myRegion", listUuid)
        } catch (e: Exception) {
            cb.onFail(INVALID_PARAM.toJson2())
            return
        }
        val intent = Intent(context, BeaconService::class.java)
        intent.action = "startBeaconDiscovery"
        // The Region travels as a Parcelable extra; the action string selects start here and stop
        // in stopBeaconDiscovery.
        intent.putExtra("region", beaconRegion as Parcelable)
        context.startService(intent)
        // available is sent as true without another check because checkAdapterReady has already
        // rejected beacon APIs while the adapter is off.
        sendBeaconServiceChange(true, true)

        Log.d(TAG, "startBeaconDiscovery:$uuids")
        cb.onSuccess(SUCCESS.toJson2())
    }

    /**
     * The API names this plugin declares. Each one has a branch in the when of dispatchMethod, and
     * any other event name falls through that when without an answer.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            "openBluetoothAdapter",
            "closeBluetoothAdapter",
            "startBluetoothDevicesDiscovery",
            "stopBluetoothDevicesDiscovery",
            "getConnectedBluetoothDevices",
            "getBluetoothDevices",
            "getBluetoothAdapterState",
            "makeBluetoothPair",
            "writeBLECharacteristicValue",
            "setBLEMTU",
            "readBLECharacteristicValue",
            "notifyBLECharacteristicValueChange",
            "getBLEDeviceServices",
            "getBLEDeviceRSSI",
            "getBLEDeviceCharacteristics",
            "createBLEConnection",
            "closeBLEConnection",
            "createBLEPeripheralServer",
            "closeBLEPeripheralServer",
            "addBLEPeripheralService",
            "removeBLEPeripheralService",
            "startBLEPeripheralAdvertising",
            "stopBLEPeripheralAdvertising",
            "writeBLEPeripheralCharacteristicValue",
            "startBeaconDiscovery",
            "stopBeaconDiscovery",
            "getBeacons"
        )
    }

    /**
     * Every call passes checkAdapterReady first, which answers the callback itself when it returns
     * false; only then does dispatchMethod run.
     */
    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke (event:$event params:$param)")

        if (checkAdapterReady(appId, event, callback)) {
            dispatchMethod(appId, event, param, callback)
        }
    }

    /**
     * Routes by event name. The try covers only work done before a handler returns. Scope and
     * permission lambdas that run after this method has returned fall outside it, so their
     * exceptions are not mapped here.
     */
    @SuppressLint("MissingPermission")
    private fun dispatchMethod(appId: String, event: String, p: JSONObject, cb: ICallback) {
        try {
            // openBluetoothAdapter and createBLEPeripheralServer both request the bluetooth scope
            // first. Only the former sets adapterAvailable.
            when (event) {
                "openBluetoothAdapter" -> openAdapter(appId, event, cb)
                "createBLEPeripheralServer" -> ensureAdapterEnabled(appId, event, cb)
                "closeBLEPeripheralServer" -> closeBlePeripheralServer(p, cb)
                "startBLEPeripheralAdvertising" -> startPeripheralAdvertising(appId, p, cb)
                "stopBLEPeripheralAdvertising" -> stopPeripheralAdvertising(cb)
                "stopBluetoothDevicesDiscovery" -> stopScan(cb)
                "removeBLEPeripheralService" -> removePeripheralService(p, cb)
                "addBLEPeripheralService" -> addPeripheralService(p, cb)
                "writeBLEPeripheralCharacteristicValue" -> writePeripheralCharacteristic(
                    p,
                    cb
                )
                "getBluetoothAdapterState" -> getAdapterState(cb)
                "getBluetoothDevices" -> getBluetoothDevices(cb)
                "getBLEDeviceServices" -> getBleDeviceServices(p, cb)
                "getBLEDeviceCharacteristics" -> getBleDeviceCharacteristics(p, cb)
                "readBLECharacteristicValue" -> readCharacteristicWithRetry(p, cb)
                "writeBLECharacteristicValue" -> writeCharacteristic(p, cb)
                "createBLEConnection" -> createBleConnection(p, cb)
                "closeBLEConnection" -> closeBleConnection(p, cb)
                "getConnectedBluetoothDevices" -> getConnectedDevices(p, cb)
                "closeBluetoothAdapter" -> closeBluetoothAdapter(cb)
                "makeBluetoothPair" -> pairDevice(p, cb)
                "setBLEMTU" -> setMtu(p, cb)
                "getBLEDeviceRSSI" -> getDeviceRssi(p, cb)
                "notifyBLECharacteristicValueChange" -> notifyCharacteristicChange(p, cb)
                "startBeaconDiscovery" -> {
                    // Beacon scanning needs location permission. If it is already granted the
                    // start runs at once. Otherwise the user is asked: a denial gives
                    // LOCATION_UNAVAILABLE and a refusal by the applet gives AUTH_DENIED.
                    if (isPermissionGranted(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {

                        startBeaconDiscovery(p, cb)
                    } else {
                        // The !! assumes a scope.userLocation bean exists; its description is
                        // shown with the permission prompt.
                        val scope = AppletScopeBean.getBean("scope.userLocation")!!
                        val scopeDesc = scope.getDetailDesc(host)
                        val permissions = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                        activity.askForPermissions(scopeDesc, *permissions)
                            .onGranted {

                                startBeaconDiscovery(p, cb)
                            }
                            .onDenied { cb.onFail(LOCATION_UNAVAILABLE.toJson2()) }
                            .onDisallowByApplet { cb.onFail(AUTH_DENIED.toJson2()) }
                            .go()
                    }
                }
                "startBluetoothDevicesDiscovery" -> {
                    // Device discovery uses the same location gate, but both kinds of refusal
                    // answer through unauthorized(event) rather than Bluetooth error codes.
                    if (isPermissionGranted(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {

                        startScanAction(appId, p, cb)
                    } else {
                        val scope = AppletScopeBean.getBean("scope.userLocation")!!
                        val scopeDesc = scope.getDetailDesc(host)
                        val permissions = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                        activity.askForPermissions(scopeDesc, *permissions)
                            .onGranted {

                                startScanAction(appId, p, cb)
                            }
                            .onDenied { cb.unauthorized(event) }
                            .onDisallowByApplet { cb.unauthorized(event) }
                            .go()
                    }
                }
                "stopBeaconDiscovery" -> stopBeaconDiscovery(cb)
                "getBeacons" -> getBeacons(p, cb)
            }
        } catch (e: Exception) {
            Log.e(TAG, "invoke", e)
            // IllegalArgumentException, for example from UUID.fromString or Base64.decode on bad
            // input, becomes INVALID_DATA. A JSONException from a missing required key, and
            // anything else, becomes SYSTEM_ERROR.
            if (e is IllegalArgumentException) {
                cb.onFail(INVALID_DATA.toJson2())
            } else {
                cb.onFail(SYSTEM_ERROR.toJson2())
            }
        }
    }

    
    /**
     * The latest result per address. stopScan does not clear it, so getBluetoothDevices keeps
     * listing devices until closeBluetoothAdapter.
     */
    private val scannedDevices: MutableMap<String, Device> = mutableMapOf()
    
    /**
     * Addresses already reported in this scan session; stopScan clears it so the next scan reports
     * every device again.
     */
    private val seenAddresses: MutableSet<String> = mutableSetOf()
    /**
     * Copied from allowDuplicatesKey when a scan starts and read by scanCallback.
     */
    private var allowDuplicates = false

    
    /**
     * One callback shared by start and stop, so stopScan can cancel the scan that startScan began.
     * Single results and batches both go through processResults.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            Log.d(TAG, "onScanResult:$result")
            processResults(listOf(result))
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            Log.d(TAG, "onBatchScanResults:$results")
            processResults(results)
        }

        // A failed scan is only logged; the caller already got success when startScan was issued.
        override fun onScanFailed(errorCode: Int) {
            Log.e(TAG, "onScanFailed:$errorCode")
        }

        @SuppressLint("MissingPermission")
        private fun processResults(newResults: List<ScanResult>) {
            // Results are keyed by address through toMap, so within one batch the last result for
            // a device wins.
            val newDevices = newResults.map {
                // The name falls back from the device's cached name to the advertised name, then
                // to an empty string.
                it.device.address to Device(
                    it.device.name ?: it.scanRecord?.deviceName ?: "",
                    it.device.address,
                    it.rssi,
                    it.isConnectable,
                    it.scanRecord?.manufacturerSpecificData?.let { data ->
                        if (data.size() > 0) {
                            // Each manufacturer entry becomes two id bytes followed by its data,
                            // and all entries are joined into one Base64 string. Example: entries
                            // with 3 and 1 data bytes give 5 + 3 = 8 bytes.
                            val chunks = mutableListOf<ByteArray>()
                            for (i in 0 until data.size()) {
                                val manufacturerId = data.keyAt(i)
                                val manufacturerData = data.valueAt(i)

                                // Manufacturer id as two bytes in native order
                                val manufacturerIdBytes = ByteArray(2)
                                val byteBuffer = ByteBuffer.wrap(manufacturerIdBytes)
                                byteBuffer.order(ByteOrder.nativeOrder())
                                // nativeOrder makes the id byte order follow the CPU: on a
                                // little-endian device, id 0x0059 becomes bytes 0x59, 0x00.
                                byteBuffer.asShortBuffer().put(manufacturerId.toShort())

                                // Id bytes followed by the manufacturer data
                                val combined = ByteArray(2 + manufacturerData.size)
                                System.arraycopy(manufacturerIdBytes, 0, combined, 0, 2)
                                System.arraycopy(manufacturerData, 0, combined, 2, manufacturerData.size)

                                chunks.add(combined)
                            }

                            // Concatenate all entries into one buffer
                            val totalLength = chunks.sumOf { it.size }
                            val finalData = ByteArray(totalLength)
                            var destPos = 0
                            for (chunk in chunks) {
                                System.arraycopy(chunk, 0, finalData, destPos, chunk.size)
                                destPos += chunk.size
                            }

                            // NO_WRAP keeps line breaks out of the JSON value; an empty
                            // SparseArray or a missing scan record gives an empty string instead.
                            Base64.encodeToString(finalData, Base64.NO_WRAP)
                        } else {
                            ""
                        }
                    } ?: "",
                    it.scanRecord?.serviceUuids?.map {
                        // Advertised service UUIDs go through the same converter the other APIs
                        // use for the ids they return.
                        UuidConverter.convert(it.toString())
                    } ?: listOf(),
                    it.scanRecord?.deviceName ?: "",
                    it.scanRecord?.serviceData?.mapKeys { it.key.toString() } ?: mapOf()

                ) }.toMap()


            // Without allowDuplicatesKey each device is reported only once
            val filteredDevices = if (allowDuplicates) {
                newDevices
            } else {
                newDevices.filter { it.key !in seenAddresses }
            }

            if (filteredDevices.isNotEmpty()) {
                
                // Reported addresses are marked seen in both modes, and the stored result for each
                // one is replaced with the newest.
                seenAddresses.addAll(filteredDevices.keys)
                scannedDevices.putAll(filteredDevices)

                // Gson serializes the Device values, and JSONArray parses that text back so the
                // event is one JSON tree.
                val devicesJson = JSONArray(gson.toJson(filteredDevices.values))
                val event = JSONObject().put("devices", devicesJson)

                sendEvent("onBluetoothDeviceFound", event)
            }
        }
    }


    /**
     * First the applet scope, then BLUETOOTH_SCAN on API 31 and above, then scan(); each refusal
     * reports SYSTEM_ERROR. scan() reads the options only when it finally runs.
     */
    @SuppressLint("MissingPermission")
    private fun startScanAction(appId: String, p: JSONObject, cb: ICallback) {
        fun scan() {
            val services = p.optJSONArray("services")?.let { array ->
                val length = array.length()
                ArrayList<String>(length).apply {
                    for (i in 0 until length) {
                        add(array.optString(i))
                    }
                }
            }
            // interval becomes the report delay. With 0, each hit arrives through onScanResult;
            // with a positive value, batches arrive through onBatchScanResults after that many
            // milliseconds.
            val allowDuplicatesKey = p.optBoolean("allowDuplicatesKey", false)
            val interval = p.optLong("interval", 0)
            // The scan mode comes from powerLevel: low, medium and high give low-power, balanced
            // and low-latency, and any other value gives balanced.
            val requestRawdata = p.optString("powerLevel", "medium")


            allowDuplicates = allowDuplicatesKey


            Log.d(TAG, "start scan")
            val bluetoothLeScanner: BluetoothLeScanner? = bluetoothAdapter!!.bluetoothLeScanner
            if (bluetoothLeScanner != null) {
                // A missing services array gives null filters, so nothing is filtered.
                val scanFilters = services?.map {
                    try {
                        ScanFilter.Builder()
                            .setServiceUuid(ParcelUuid(UUID.fromString(UuidConverter.convert(it))))
                            .build()
                    } catch (e: Exception) {
                        cb.onFail(INVALID_DATA.toJson2())
                        // map is inline, so this return leaves scan() itself: one bad service id
                        // fails the call and no scan starts.
                        return
                    }
                }



                // Passing the shared scanCallback is what lets stopScan cancel this scan.
                bluetoothLeScanner.startScan(
                    scanFilters,
                    ScanSettings.Builder().setScanMode(
                        when (requestRawdata) {
                            "low" -> ScanSettings.SCAN_MODE_LOW_POWER
                            "medium" -> ScanSettings.SCAN_MODE_BALANCED
                            "high" -> ScanSettings.SCAN_MODE_LOW_LATENCY
                            else -> ScanSettings.SCAN_MODE_BALANCED
                        }
                    )
                        .setReportDelay(interval)
                        .build(),
                    scanCallback
                )
            } else {
                cb.onFail(NOT_AVAILABLE.toJson2())
                return
            }

            // Success is reported as soon as startScan returns. available is sent as true because
            // checkAdapterReady already required an enabled adapter.
            discovering = true
            updateAdapterState(true, discovering)

            cb.onSuccess(SUCCESS.toJson2())
        }

        val appletScopeManager = AppletScopeManager(activity, appId)
        val scopeRequest = ScopeRequest().apply {
            addScope("scope.bluetooth")
        }
        appletScopeManager.requestScope(host, scopeRequest) { allow ->
            if (!allow) {
                cb.onFail(SYSTEM_ERROR.toJson2())
                return@requestScope
            }

            if (Build.VERSION.SDK_INT >= 31) {
                val scopeBean = AppletScopeBean.getBean("scope.bluetooth")!!
                val description = scopeBean.getDetailDesc(host)
                activity.askForPermissions(
                    description,
                    Manifest.permission.BLUETOOTH_SCAN
                )
                    .onGranted {
                        scan()
                    }
                    .onDenied { cb.onFail(SYSTEM_ERROR.toJson2()) }
                    .go()
            } else {
                scan()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun stopScan(cb: ICallback?) {
        Log.d(TAG, "stop scan")
        // bluetoothLeScanner is null while the adapter is off; local state is still reset.
        val bluetoothLeScanner: BluetoothLeScanner? = bluetoothAdapter!!.bluetoothLeScanner
        bluetoothLeScanner?.stopScan(scanCallback)


        // Clearing seenAddresses makes the next scan report known devices again; scannedDevices is
        // kept.
        seenAddresses.clear()
        discovering = false

        // A change event goes out only if discovering actually changed and the adapter was opened.
        updateAdapterState(true, discovering)

        cb?.onSuccess(JSONObject())
    }

    private fun getBeacons(param: JSONObject, cb: ICallback) {
        // Built from the latest list delivered by beaconReceiver.
        val data = buildBeaconsJson()
        Log.d(TAG, "getBeacons:$data")
        cb.onSuccess(data)
    }

    @SuppressLint("MissingPermission")
    private fun getConnectedDevices(p: JSONObject, cb: ICallback) {
        val serviceArray = p.optJSONArray("services")
        val services: ArrayList<String>? = if (serviceArray != null) {
            val length = serviceArray.length()
            ArrayList<String>(length).apply {
                for (i in 0 until length) {
                    add(serviceArray.optString(i))
                }
            }
        } else {
            null
        }
        val bondedDevices = bluetoothGatts.values
            .filter { gatt ->
                if (services == null) {
                    return@filter true
                }
                // A device matches when any requested id equals any discovered service id, with
                // both sides passed through UuidConverter.convert. gatt.services stays empty until
                // discovery finishes, so a device that has just connected can fail the filter.
                return@filter services.any {
                    gatt.services?.map { gattService ->
                        UuidConverter.convert(gattService.uuid.toString())
                    }?.contains(UuidConverter.convert(it)) ?: false
                }
            }

        Log.d(TAG, "getConnectedBluetoothDevices ${bondedDevices.map { it.device }}")

        val resp = JSONObject()

        // Each entry carries name and deviceId; a device without a cached name is listed as
        // "unknown device".
        resp.put("devices", JSONArray().apply {
            bondedDevices.forEach { gatt ->
                put(JSONObject().put(
                    "name",
                    if (gatt.device?.name.isNullOrEmpty()) "unknown device" else gatt.device?.name
                )
                    .put("deviceId", gatt.device?.address))
            }
        })

        cb.onSuccess(resp)
    }

    @SuppressLint("MissingPermission")
    private fun closeBluetoothAdapter(cb: ICallback?) {
        stopScan(null)
        // With null callbacks these helpers answer no one; with no region set, stopBeaconDiscovery
        // returns quietly.
        stopBeaconDiscovery(null)
        stopPeripheralAdvertising(null)
        bluetoothGattServers.forEach {
            it.value.close()
        }
        bluetoothGattServers.clear()
        staleBluetoothGatts.forEach {
            it.value.disconnect()
            it.value.close()
        }
        staleBluetoothGatts.clear()
        bluetoothGatts.clear()
        deviceRssiCallbacks.clear()
        scannedDevices.clear()
        // Completion callbacks and queued retries are dropped, and the task held in
        // pendingReadTask or pendingWriteTask is removed from the handler.
        readCallback = null
        readRetryQueue.clear()
        pendingReadTask?.let { mainHandler.removeCallbacks(it) }
        writeCallback = null
        writeRetryQueue.clear()
        pendingWriteTask?.let { mainHandler.removeCallbacks(it) }
        adapterAvailable = false

        Log.d(TAG, "closeBluetoothAdapter")
        cb?.onSuccess(SUCCESS.toJson2())
    }

    private fun getAdapterState(cb: ICallback) {
        // Reads the live adapter state rather than lastAvailable, so the answer is current even
        // when no change event was sent.
        val state = bluetoothAdapter!!.state
        val eventData = JSONObject()
                .put("discovering", discovering)
                .put("available", BluetoothAdapter.STATE_ON == state)
        Log.d(TAG, "getBluetoothAdapterState:$eventData")
        cb.onSuccess(eventData)
    }

    /**
     * Receives ACTION_BEACON_UPDATE broadcasts registered in init with the broadcast permission.
     * Each one replaces beacons entirely and pushes the whole list as onBeaconUpdate.
     */
    private val beaconReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "ACTION_BEACON_UPDATE" -> {
                    val beacons = intent.getParcelableArrayListExtra<Beacon>("beacons")
                    Log.d(TAG, "ACTION_BEACON_UPDATE:$beacons")
                    this@BluetoothPlugin.beacons = beacons!!

                    sendEvent("onBeaconUpdate", buildBeaconsJson())
                }
            }
        }
    }
    // APIs that may be called before openBluetoothAdapter
    private val beaconAllowedApis = listOf(
        "onBLEPeripheralConnectionStateChanged",
        "createBLEPeripheralServer",
        "addBLEPeripheralService",
        "stopBLEPeripheralAdvertising",
        "onCharacteristicReadRequest",
        "onCharacteristicSubscribed",
        "onCharacteristicUnsubscribed",
        "startBeaconDiscovery",
        "stopBeaconDiscovery",
        "onBeaconUpdate",
        "onBeaconServiceChange",
        "getBeacons"
    )
    /**
     * Replaced by each beacon broadcast and reset to empty by stopBeaconDiscovery.
     */
    private var beacons: List<Beacon> = listOf()


    @SuppressLint("MissingPermission")
    private fun getBleDeviceServices(p: JSONObject, cb: ICallback) {
        val deviceId = p.getString("deviceId")
        val gatt = bluetoothGatts[deviceId]
        if (gatt == null) {
            cb.onFail(NO_CONNECTION.toJson2())
            return
        }


        val services = gatt.services.map {
            JSONObject().put("uuid", UuidConverter.convert(it.uuid.toString()))
                .put("isPrimary", it.type == BluetoothGattService.SERVICE_TYPE_PRIMARY)
        }

        Log.d(TAG, "getBLEDeviceServices:$services")

        val resp = JSONObject()
        resp.put("services", JSONArray().apply {
            services.forEach {
                put(it)
            }
        })

        cb.onSuccess(resp)
    }

    
    /**
     * Serializes the current beacons list in order; proximity is always 0.
     */
    private fun buildBeaconsJson(): JSONObject {
        return JSONObject().apply {
            put("beacons", JSONArray().apply {
                beacons.forEach {
                    put(
                        JSONObject()
                            .put("uuid", it.e().toString())
                            .put("major", it.f().b())
                            .put("minor", it.g().b())
                            .put("accuracy", it.c())
                            .put("proximity", 0)
                            .put("rssi", it.h())
                    )
                }
            })
        }
    }


    /**
     * Drops repeated reports: nothing happens unless available or discovering differs from the
     * last call. Example: (true,false) twice sends once, and a following (true,true) sends again.
     */
    fun updateAdapterState(available: Boolean, discovering: Boolean) {
        if (lastAvailable != available || lastDiscovering != discovering) {
            if (available) {
                // A deferred openBluetoothAdapter replays with a null callback, because the
                // original call already failed with NOT_AVAILABLE. Its result shows only through
                // adapterAvailable and later events.
                pendingAdapterOpen?.apply {
                    openAdapter(first, "openBluetoothAdapter", null)
                }
                pendingAdapterOpen = null
            }

            // Events go out only after openBluetoothAdapter, but the last-state fields update
            // either way, so a change seen before opening is not sent again afterwards.
            if (adapterAvailable) {
                val eventData = JSONObject()
                    .put("available", available)
                    .put("discovering", discovering)
                sendEvent("onBluetoothAdapterStateChange", eventData)
            }

            lastAvailable = available
            lastDiscovering = discovering
        }
    }

    /**
     * Lists a service's characteristics with their capability flags, read from the property
     * bitmask of each characteristic.
     */
    @SuppressLint("MissingPermission")
    private fun getBleDeviceCharacteristics(p: JSONObject, cb: ICallback) {
        val deviceId = p.getString("deviceId")
        val bluetoothGatt = bluetoothGatts[deviceId]
        if (bluetoothGatt == null) {
            cb.onFail(NO_CONNECTION.toJson2())
            return
        }
        val uuid = UuidConverter.convert(p.getString("serviceId"))

        val service: BluetoothGattService? = bluetoothGatt.getService(UUID.fromString(uuid))
        if (service == null) {
            cb.onFail(NO_SERVICE.toJson2())
            return
        }


        val characteristics = service.characteristics?.map {
            JSONObject().put("uuid", UuidConverter.convert(it.uuid.toString()))
                .put("properties", JSONObject().apply {
                    put("read", canRead(it))
                    put("write", canWriteAny(it))
                    put("notify", canNotify(it))
                    put("indicate", canIndicate(it))
                    put("writeNoResponse", canWriteNoResponse(it))
                    // writeDefault reflects PROPERTY_WRITE alone, while write is true for either
                    // write property. Example: a characteristic with only WRITE_NO_RESPONSE
                    // reports write=true, writeNoResponse=true and writeDefault=false.
                    put("writeDefault", canWrite(it))
                }
                )
        }

        Log.d(TAG, "getBLEDeviceCharacteristics $deviceId $characteristics")


        cb.onSuccess(JSONObject().apply {
            put("characteristics", JSONArray().apply {
                characteristics?.forEach {
                    put(it)
                }
            })
        })
    }

    /**
     * Tells BeaconService to stop, empties the cached list and announces discovering=false before
     * clearing beaconRegion. With no region it fails NOT_STARTED, or stays silent when cb is null.
     */
    private fun stopBeaconDiscovery(cb: ICallback?) {
        if (beaconRegion == null) {
            cb?.onFail(NOT_STARTED.toJson2())
            return
        }
        val intent = Intent(context, BeaconService::class.java)
        intent.action = "stopBeaconDiscovery"
        context.startService(intent)
        beacons = listOf()
        sendBeaconServiceChange(true, false)
        beaconRegion = null
        Log.d(TAG, "stopBeaconDiscovery")
        cb?.onSuccess(SUCCESS.toJson2())
    }

    /**
     * Sent whether or not the adapter was opened, unlike onBluetoothAdapterStateChange.
     */
    fun sendBeaconServiceChange(available: Boolean, discovering: Boolean) {
        val eventData = JSONObject()
            .put("available", available)
            .put("discovering", discovering)
        sendEvent("onBeaconServiceChange", eventData)
    }

    /**
     * Every event goes to the host's service JS bridge as a JSON string.
     */
    fun sendEvent(event: String, params: JSONObject) {
        Log.d(TAG, "onEvent:$event,$params")
        host.sendToServiceJSBridge(event, params.toString())
    }

    
    /**
     * Decides whether an event may reach dispatchMethod, and answers cb itself when it may not.
     * The checks run in order: openBluetoothAdapter needs only an enabled adapter and
     * createBLEPeripheralServer always passes. Other events need adapterAvailable unless listed in
     * beaconAllowedApis, then an enabled adapter, then a bluetooth scope that is already granted.
     */
    private fun checkAdapterReady(appId: String, event: String, cb: ICallback): Boolean {
        if ("openBluetoothAdapter" == event) {
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
                // The scope request starts anyway, and pendingAdapterOpen lets updateAdapterState
                // finish opening once the adapter turns on; this call still fails with
                // NOT_AVAILABLE.
                requestBluetoothScope(appId, event, null) { }
                pendingAdapterOpen = Pair(appId, true)
                cb.onFail(NOT_AVAILABLE.toJson2())
                return false
            }
        } else if ("createBLEPeripheralServer" == event) {


            return true
        } else if (!adapterAvailable && !beaconAllowedApis.contains(event)) {
            cb.onFail(NOT_INIT.toJson2())
            return false
        } else if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            // With the adapter off, beacon APIs get BLUETOOTH_UNAVAILABLE, a state query succeeds
            // with both flags false, and everything else gets NOT_AVAILABLE.
            if (listOf("startBeaconDiscovery",
                    "stopBeaconDiscovery",
                    "getBeacons").contains(event)) {
                cb.onFail(BLUETOOTH_UNAVAILABLE.toJson2())
            } else if ("getBluetoothAdapterState" == event) {
                cb.onSuccess(SUCCESS.toJson2().put("available", false).put("discovering", false))
            } else {
                cb.onFail(NOT_AVAILABLE.toJson2())
            }
            return false
        } else if (!checkBluetoothScope(appId)) {
            if ("startBluetoothDevicesDiscovery" == event) {
                cb.onFail(SYSTEM_ERROR.toJson2())
                return false
            } else if ("getBluetoothAdapterState" == event) {
                cb.onSuccess(SUCCESS.toJson2().put("available", false))
                return false
            } else {
                cb.unauthorized(event)
                return false
            }
        }
        return true
    }

    /**
     * Checks the stored scope decision synchronously; a missing bean counts as not allowed. allow
     * or deny runs before the result is returned.
     */
    private fun checkBluetoothScope(appId: String, allow: (() -> Unit)? = null, deny: (() -> Unit)? = null): Boolean {
        val appletScopeManager = AppletScopeManager(context, appId)
        val scopeBean = AppletScopeBean.getBean("scope.bluetooth")
        val result = if (scopeBean != null) appletScopeManager.isAllowed(scopeBean) else false
        if (result) {
            allow?.invoke()
        } else {
            deny?.invoke()
        }
        return result
    }

    @SuppressLint("MissingPermission")
    private fun closeBlePeripheralServer(p: JSONObject, cb: ICallback) {
        val serverId = UuidConverter.convert(p.optString("serverId"))
        val bluetoothGattServer = bluetoothGattServers[serverId]
        if (bluetoothGattServer == null) {
            cb.onFail(NO_SERVICE.toJson2())
            return
        }
        bluetoothGattServer.close()
        bluetoothGattServers.remove(serverId)
        stopPeripheralAdvertising(cb)
        Log.d(TAG, "closeBlePeripheralServer:$serverId")
    }

    @SuppressLint("MissingPermission")
    private fun stopPeripheralAdvertising(cb: ICallback?) {
        // Each stored callback is stopped and the list emptied, so a later start begins with a
        // clean list.
        val advertiser = bluetoothAdapter!!.bluetoothLeAdvertiser
        advertiseCallbacks.forEach { callback ->
            advertiser.stopAdvertising(callback)
        }
        advertiseCallbacks.clear()
        cb?.onSuccess(JSONObject())
        Log.d(TAG, "stopBlePeripheralAdvertising")
    }


    @SuppressLint("MissingPermission")
    private fun getDeviceRssi(p: JSONObject, cb: ICallback) {
        val deviceId = p.getString("deviceId")
        val bluetoothGatt = bluetoothGatts[deviceId]
        if (bluetoothGatt == null) {
            cb.onFail(NO_CONNECTION.toJson2())
            return
        }
        val readRemoteRssi = bluetoothGatt.readRemoteRssi()
        Log.d(TAG, "getBLEDeviceRSSI")
        deviceRssiCallbacks[deviceId] = cb
        if (!readRemoteRssi) {
            cb.onFail(SYSTEM_ERROR.toJson2())
        }
    }


    private val advertiseCallbacks = LinkedList<AdvertiseCallback>()


    /**
     * Infix and binds tighter than !=, so each test reads (properties and FLAG) != 0.
     */
    private fun canRead(characteristic: BluetoothGattCharacteristic) = characteristic.properties and BluetoothGattCharacteristic.PROPERTY_READ != 0
    private fun canWriteNoResponse(characteristic: BluetoothGattCharacteristic) = characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0
    private fun canWrite(characteristic: BluetoothGattCharacteristic) = characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0
    private fun canWriteAny(characteristic: BluetoothGattCharacteristic): Boolean {
        return canWrite(characteristic) || canWriteNoResponse(characteristic)
    }

    private fun canNotify(characteristic: BluetoothGattCharacteristic) = characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0
    private fun canIndicate(characteristic: BluetoothGattCharacteristic) = characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0


    /**
     * Requests the scope. When it is granted, checkAdapterThen sets adapterAvailable and cb gets
     * success; a refusal answers unauthorized through requestBluetoothScope.
     */
    private fun openAdapter(appId: String, event: String, cb: ICallback?) {
        Log.d(TAG, "openBluetoothAdapter")
        checkAdapterThen(appId, event, cb) {
            cb?.onSuccess(SUCCESS.toJson2())
        }
    }


    /**
     * Checks the adapter again after the scope grant, because checkAdapterReady lets
     * createBLEPeripheralServer through without testing the adapter.
     */
    private fun ensureAdapterEnabled(appId: String, event: String, cb: ICallback) {
        checkAdapterThen(appId, event, cb) {
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
                cb.onFail(NOT_AVAILABLE.toJson2())
                return@checkAdapterThen
            }
            createPeripheralServerInternal(cb)
        }
    }

    /**
     * Requests the bluetooth scope and runs [block] once it is granted.
     */
    private fun checkAdapterThen(appId: String, operation: String, cb: ICallback?, block: () -> Unit) {
        requestBluetoothScope(appId, operation, cb) {
            if ("openBluetoothAdapter" == operation) {
                // Only openBluetoothAdapter marks the adapter as opened; other operations routed
                // here leave the flag as it is.
                adapterAvailable = true
            }
            block()
        }
    }


    @SuppressLint("MissingPermission")
    private fun addPeripheralService(param: JSONObject, cb: ICallback) {
        val serverId = UuidConverter.convert(param.optString("serverId"))
        val gattServer = bluetoothGattServers[serverId]
        if (gattServer == null) {
            cb.onFail(NO_SERVICE.toJson2())
            return
        }

        val paramService = param.optJSONObject("service")
        if (paramService == null) {
            cb.onFail(INVALID_DATA.toJson2())
            return
        }
        // Gson ignores Kotlin's non-null declarations, so a missing characteristics list arrives
        // as null, which the ?. below allows.
        val serviceVo = gson.fromJson<BluetoothService>(paramService.toString(),
            BluetoothService::class.java)

        val service = BluetoothGattService(UUID.fromString(UuidConverter.convert(serviceVo.uuid)),
            BluetoothGattService.SERVICE_TYPE_PRIMARY)
        serviceVo.characteristics?.forEach {
            // Flags are OR-ed from the boolean map, and absent or false flags add nothing.
            // Example: read=true and notify=true give PROPERTY_READ | PROPERTY_NOTIFY.
            val property = (permissionBit(it.properties?.read, BluetoothGattCharacteristic.PROPERTY_READ)
                    or permissionBit(it.properties?.write, BluetoothGattCharacteristic.PROPERTY_WRITE)
                    or permissionBit(it.properties?.writeNoResponse, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)
                    or permissionBit(it.properties?.notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                    or permissionBit(it.properties?.indicate, BluetoothGattCharacteristic.PROPERTY_INDICATE))

            // Permission bits are built the same way; a characteristic with no flags set gets 0.
            val permission = permissionBit(it.permission?.readable, BluetoothGattCharacteristic.PERMISSION_READ) or
                    permissionBit(it.permission?.readEncryptionRequired, BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED) or
                    permissionBit(it.permission?.writeable, BluetoothGattCharacteristic.PERMISSION_WRITE) or
                    permissionBit(it.permission?.writeEncryptionRequired, BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED)

            val characteristic = BluetoothGattCharacteristic(
                UUID.fromString(UuidConverter.convert(it.uuid)),
                property,
                permission
            )
            if (it.value != null) {
                // With isBase64 true the value is decoded; otherwise its UTF-8 bytes are used.
                // Example: "AQI=" gives bytes 1 and 2 when Base64, or four ASCII bytes when not.
                val bytes = if(it.isBase64==true) {
                    Base64.decode(it.value,Base64.DEFAULT)
                } else {
                    it.value!!.toByteArray()
                }
                characteristic.value = bytes
            }


            // Descriptor values follow the same isBase64 rule, and each descriptor is attached
            // before its characteristic joins the service.
            it.descriptors?.forEach {
                val descriptorPermission =
                    permissionBit(it.permission?.read, BluetoothGattDescriptor.PERMISSION_READ) or
                            permissionBit(it.permission?.write, BluetoothGattDescriptor.PERMISSION_WRITE)
                val descriptor = BluetoothGattDescriptor(UUID.fromString(UuidConverter.convert(it.uuid)), descriptorPermission)
                Log.d(TAG,"addBLEPeripheralService it.value:${it.value}")
                if (it.value != null) {
                    Log.d(TAG,"addBLEPeripheralService it.value.decode:${Base64.decode(it.value,
                        Base64.DEFAULT)}")
                    val bytes = if(it.isBase64==true) {
                        Base64.decode(it.value,Base64.DEFAULT)
                    } else {
                        it.value!!.toByteArray()
                    }
                    descriptor.value = bytes
                }
                characteristic.addDescriptor(descriptor)
            }
            service.addCharacteristic(characteristic)

        }
        gattServer.addService(service)

        Log.d(TAG, "addBlePeripheralService:$serverId,$paramService")
        cb.onSuccess(SUCCESS.toJson2())
    }

    /**
     * Returns bit when bool is true and 0 otherwise, so null and false both leave the flag clear.
     */
    private fun permissionBit(bool: Boolean?, bit: Int): Int {
        var permissionBit = 0
        if(bool ==true) {
            permissionBit = bit
        }
        return permissionBit
    }

    /**
     * Opens a GATT client connection guarded by a timeout watchdog. cb is answered once, with
     * success, CONNECTION_FAIL or TIMEOUT. After that, connection changes, reads, writes,
     * notifications and RSSI for this device flow through the callback object below.
     */
    @SuppressLint("MissingPermission")
    private fun createBleConnection(p: JSONObject, cb: ICallback) {

        val deviceId = p.optString("deviceId")
        Log.d(TAG, "createBLEConnection called with deviceId: $deviceId")
        Log.d(TAG, "createBLEConnection bluetoothAdapter enabled: ${bluetoothAdapter?.isEnabled}")

        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            Log.e(TAG, "createBLEConnection bluetooth adapter not available or disabled")
            cb.onFail(NOT_AVAILABLE.toJson2())
            return
        }
        // The timeout is capped at 32 s. Example: 50000 becomes 32000, 5000 stays 5000, and a
        // missing value uses 32000.
        val timeout = Math.min(p.optLong("timeout", 32000L), 32000L)

        // getDevice2 has already answered cb when it returns null.
        val device = getDevice2(deviceId, cb) ?: return
        Log.d(
            TAG,
            "createBLEConnection: device found, attempting to connect, name:${device.name}, address:${device.address}, type:${getDeviceTypeName(device.type)}, bondState:${getBondStateName(device.bondState)}, timeout:${timeout}ms"
        )

        val gattCallback = object : BluetoothGattCallback() {

            // Called on a binder thread; the work is posted to mainHandler so the maps and the
            // watchdog table change only on the main thread.
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                mainHandler.post {
                    Log.d(
                        TAG,
                        "createBLEConnection.gattCallback onConnectionStateChange deviceId:$deviceId status:${getGattStatusName(status)} newState:${getConnectionStateName(newState)}"
                    )
                    // Any state report cancels the timeout, so the watchdog fires only when no
                    // report arrives at all.
                    timeoutWatchdogs.remove(gatt)?.let { mainHandler.removeCallbacks(it) }
                    if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        bluetoothGatts[deviceId] = gatt
                        // cb is answered before service discovery. A getBLEDeviceServices call
                        // made right away can see an empty list, and onServicesDiscovered only
                        // logs.
                        cb.onSuccess(SUCCESS.toJson2())
                        gatt.discoverServices()

                        val event = JSONObject()
                            .put("deviceId", deviceId)
                            .put("connected", true)
                        sendEvent("onBLEConnectionStateChange", event)
                    } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                        val wasConnected = bluetoothGatts.remove(deviceId) != null
                        staleBluetoothGatts.remove(deviceId)
                        gatt.close()
                        if (wasConnected) {
                            val event = JSONObject()
                                .put("deviceId", deviceId)
                                .put("connected", false)
                            sendEvent("onBLEConnectionStateChange", event)
                        } else {
                            cb.onFail(CONNECTION_FAIL.toJson2())
                        }
                    }
                }
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                Log.d(
                    TAG,
                    "createBLEConnection.onServicesDiscovered status:${
                        getGattStatusName(
                            status
                        )
                    } $deviceId"
                )
            }

            override fun onCharacteristicRead(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int
            ) {
                Log.d(
                    TAG,
                    "createBLEConnection.gattCallback.onCharacteristicRead deviceId:$deviceId characteristic:${characteristic} status:${getGattStatusName(status)}"
                )
                // The event is built before posting so it carries the bytes as read; a later read
                // could replace characteristic.value before the post runs.
                val event = characteristicValueEvent(characteristic)
                mainHandler.post {
                    // The slot is taken and cleared first, so one completion answers one caller.
                    // The value goes out as an onBLECharacteristicValueChange event, not in the
                    // callback reply.
                    val callback = readCallback
                    readCallback = null
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback?.onSuccess(SUCCESS.toJson2())
                        sendEvent("onBLECharacteristicValueChange", event)
                    } else {
                        callback?.onFail(SYSTEM_ERROR.toJson2())
                    }
                    // Run the next queued read
                    readRetryQueue.poll()?.let {
                        // The task's 200 ms timer is cancelled before it is posted here, so it
                        // runs once through this path.
                        mainHandler.removeCallbacks(it)
                        pendingReadTask = it
                        mainHandler.post(it)
                    }
                }
            }

            override fun onCharacteristicWrite(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int
            ) {
                mainHandler.post {
                    // Same slot handling as for reads: the stored write callback is cleared before
                    // it is answered.
                    val callback = writeCallback
                    writeCallback = null
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback?.onSuccess(SUCCESS.toJson2())
                    } else {
                        callback?.onFail(SYSTEM_ERROR.toJson2())
                    }
                    // Run the next queued write
                    writeRetryQueue.poll()?.let {
                        mainHandler.removeCallbacks(it)
                        pendingWriteTask = it
                        mainHandler.post(it)
                    }
                }
            }

            override fun onCharacteristicChanged(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic
            ) {
                val event = characteristicValueEvent(characteristic)
                // Notifications and indications are forwarded with the same event shape as read
                // results.
                mainHandler.post {
                    sendEvent("onBLECharacteristicValueChange", event)
                }
            }

            override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
                mainHandler.post {
                    // remove() pairs this result with the request stored by getDeviceRssi; a
                    // result with no waiting caller is dropped.
                    val callback = deviceRssiCallbacks.remove(deviceId)
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback?.onSuccess(SUCCESS.toJson2().put("RSSI", rssi))
                    } else {
                        callback?.onFail(SYSTEM_ERROR.toJson2())
                    }
                }
            }

            // The event shape shared by reads and notifications; a null value becomes an empty
            // Base64 string.
            private fun characteristicValueEvent(characteristic: BluetoothGattCharacteristic): JSONObject {
                return JSONObject()
                    .put("deviceId", deviceId)
                    .put("serviceId", UuidConverter.convert(characteristic.service.uuid.toString()))
                    .put("characteristicId", UuidConverter.convert(characteristic.uuid.toString()))
                    .put("value", Base64.encodeToString(characteristic.value ?: ByteArray(0), Base64.NO_WRAP))
            }
        }

        // Connects and fails with a timeout if no connection state arrives in time
        fun connect() {
            // From API 23 the LE transport is requested explicitly, so dual-mode devices are
            // reached over LE. autoConnect is false, so this is a direct connection attempt.
            val gatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
            } else {
                device.connectGatt(context, false, gattCallback)
            }
            // connectGatt can return null; the call then fails at once, without a watchdog.
            if (gatt == null) {
                cb.onFail(CONNECTION_FAIL.toJson2())
                return
            }
            // Stored before the connection finishes so that a repeated createBLEConnection or
            // closeBluetoothAdapter can find and close it.
            staleBluetoothGatts[deviceId] = gatt
            // Fires only if no connection state arrived within timeout. It closes the gatt itself
            // and reports TIMEOUT.
            val watchdog = Runnable {
                Log.w(TAG, "createBLEConnection: Timeout reached for $deviceId")
                timeoutWatchdogs.remove(gatt)
                staleBluetoothGatts.remove(deviceId)
                gatt.disconnect()
                gatt.close()
                cb.onFail(TIMEOUT.toJson2())
            }
            timeoutWatchdogs[gatt] = watchdog
            mainHandler.postDelayed(watchdog, timeout)
        }

        // A gatt left from an earlier attempt has its watchdog cancelled and is disconnected and
        // closed; the new connect then waits 1 s.
        val oldGatt = staleBluetoothGatts.remove(deviceId)
        Log.d(TAG, "createBLEConnection old bluetoothGatt:${oldGatt?.hashCode()}")
        if (oldGatt != null) {
            timeoutWatchdogs.remove(oldGatt)?.let { mainHandler.removeCallbacks(it) }
            Log.d(
                TAG,
                "createBLEConnection closing previous gatt before reconnect;deviceId:$deviceId;gatt:${oldGatt.hashCode()}"
            )
            oldGatt.disconnect()
            oldGatt.close()
            mainHandler.postDelayed({ connect() }, 1000L)
        } else {
            connect()
        }
    }

    

    /**
     * Validates the address before asking the adapter, and answers cb on every failure so callers
     * can simply return on null. checkBluetoothAddress expects upper-case hex with colons:
     * "00:11:22:AA:BB:CC" passes and "00:11:22:aa:bb:cc" fails with INVALID_DATA.
     */
    private fun getDevice2(deviceId: String?, cb: ICallback): BluetoothDevice? {
        Log.d(TAG, "getDevice called with address: $deviceId")

        if (deviceId.isNullOrEmpty()) {
            Log.e(TAG, "getDevice: address is null or empty")
            cb.onFail(INVALID_DATA.toJson2())
            return null
        }

        if (!BluetoothAdapter.checkBluetoothAddress(deviceId)) {
            Log.e(TAG, "getDevice: invalid bluetooth address format: $deviceId")
            cb.onFail(INVALID_DATA.toJson2())
            return null
        }

        return try {
            val getBLEDeviceRemoteDevice = bluetoothAdapter!!.getRemoteDevice(deviceId)
            Log.d(TAG, "getDevice: successfully created remote device for $deviceId")
            getBLEDeviceRemoteDevice
        } catch (x: Exception) {
            Log.e(TAG, "getDevice exception for address: $deviceId", x)
            cb.onFail(SYSTEM_ERROR.toJson2())
            null
        }
    }

    /**
     * First the applet scope, then BLUETOOTH_ADVERTISE on API 31 and above, then
     * startPeripheralAdvertisingNow. The try inside startAdvertising reports SYSTEM_ERROR for
     * exceptions when this runs after dispatchMethod's try has returned.
     */
    @SuppressLint("MissingPermission")
    private fun startPeripheralAdvertising(appId: String, param: JSONObject, cb: ICallback) {
        val startAdvertising = {
            try {
                startPeripheralAdvertisingNow(param, cb)
            } catch (e: Exception) {
                cb.onFail(SYSTEM_ERROR.toJson2())
            }
        }
        val appletScopeManager = AppletScopeManager(activity, appId)
        val scopeRequest = ScopeRequest().apply {
            addScope("scope.bluetooth")
        }
        appletScopeManager.requestScope(host, scopeRequest) { allow ->
            if (!allow) {
                cb.onFail(SYSTEM_ERROR.toJson2())
                return@requestScope
            }

            if (Build.VERSION.SDK_INT >= 31) {
                val legacyScopeBean = AppletScopeBean.getBean("scope.bluetooth")!!
                val description = legacyScopeBean.getDetailDesc(host)
                activity.askForPermissions(
                    description,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                )
                    .onGranted {
                        startAdvertising()
                    }
                    .onDenied { cb.onFail(SYSTEM_ERROR.toJson2()) }
                    .go()
            } else {
                startAdvertising()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startPeripheralAdvertisingNow(param: JSONObject, cb: ICallback) {
        // advertiseRequest is optional here; without it the advertisement is connectable and
        // carries no service UUIDs. powerLevel sets only TX power, and the advertise mode stays at
        // the builder default.
        val advertiseSettings = param.optJSONObject("advertiseRequest")
        val powerLevel = param.optString("powerLevel", "medium")

        val serverId = UuidConverter.convert(param.getString("serverId"))

        // A server must exist first, although the payload does not refer to it.
        val bluetoothGattServer: BluetoothGattServer? = bluetoothGattServers[serverId]
        if (bluetoothGattServer == null) {
            cb.onFail(NO_SERVICE.toJson2())
            return
        }

        val advertiser = bluetoothAdapter!!.bluetoothLeAdvertiser
        if (advertiser == null) {
            cb.onFail(NOT_AVAILABLE.toJson2())
            return
        }
        val settings = AdvertiseSettings.Builder()
            .setConnectable(advertiseSettings?.optBoolean("connectable", true) ?: true)
            .setTxPowerLevel(
                when (powerLevel) {
                    "low" -> AdvertiseSettings.ADVERTISE_TX_POWER_LOW
                    "high" -> AdvertiseSettings.ADVERTISE_TX_POWER_HIGH
                    else -> AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM
                }
            )
            .build()
        val dataBuilder = AdvertiseData.Builder()
        advertiseSettings?.optJSONArray("serviceUuids")?.let { array ->
            for (i in 0 until array.length()) {
                // Each service id is converted and parsed; a bad one throws
                // IllegalArgumentException, which becomes SYSTEM_ERROR in
                // startPeripheralAdvertising.
                dataBuilder.addServiceUuid(ParcelUuid(UUID.fromString(UuidConverter.convert(array.optString(i)))))
            }
        }
        val advertiseCallback = object : AdvertiseCallback() {
            override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
                cb.onSuccess(SUCCESS.toJson2())
            }

            override fun onStartFailure(errorCode: Int) {
                // A failed start removes its own callback, so stopPeripheralAdvertising does not
                // try to stop it.
                advertiseCallbacks.remove(this)
                cb.onFail(SYSTEM_ERROR.toJson2())
            }
        }
        // Added before startAdvertising so a failure callback, even an immediate one, finds it in
        // the list to remove.
        advertiseCallbacks.add(advertiseCallback)
        advertiser.startAdvertising(settings, dataBuilder.build(), advertiseCallback)
    }

    /**
     * Validates the ids, finds the characteristic and issues a read. The value comes back only as
     * an event from onCharacteristicRead. retryCount counts the attempts after the first and is
     * passed only by the retry task.
     */
    @SuppressLint("MissingPermission")
    private fun readCharacteristicWithRetry(p: JSONObject, cb: ICallback, retryCount: Int = 0) {
        Log.d(TAG, "readBLECharacteristicValue param:$p")

        val deviceId = p.optString("deviceId")
        if (deviceId.isNullOrEmpty()) {
            cb.onFail(INVALID_PARAM.toJson2())
            return
        }

        Log.d(TAG, "readBLECharacteristicValue bluetoothGatts:[${bluetoothGatts.keys.joinToString()}] deviceId:$deviceId")

        val gatt = bluetoothGatts[deviceId]
        if (gatt == null) {
            cb.onFail(NO_CONNECTION.toJson2())
            return
        }


        // Emptiness is checked after conversion. A non-empty id that is still malformed reaches
        // UUID.fromString and throws IllegalArgumentException.
        val serviceId = UuidConverter.convert(p.optString("serviceId"))
        if (serviceId.isNullOrEmpty()) {
            cb.onFail(INVALID_PARAM.toJson2())
            return
        }

        val characteristicId = UuidConverter.convert(p.optString("characteristicId"))
        if (characteristicId.isNullOrEmpty()) {
            cb.onFail(INVALID_PARAM.toJson2())
            return
        }


        val service = gatt.getService(UUID.fromString(serviceId))
        if (service == null) {
            cb.onFail(NO_SERVICE.toJson2())
            return
        }
        val characteristic = service.getCharacteristic(UUID.fromString(characteristicId))
        if (characteristic == null) {
            cb.onFail(NO_CHARACTERISTIC.toJson2())
            return
        }
        if (!canRead(characteristic)) {
            cb.onFail(PROPERTY_NOT_SUPPORT.toJson2())
            return
        }

        if (gatt.readCharacteristic(characteristic)) {
            // The callback is stored only once the stack has accepted the read; a refused attempt
            // is answered through the retry path instead.
            readCallback = cb
        } else {

            val retryTask = object : Runnable {
                override fun run() {
                    readRetryQueue.remove(this)
                    mainHandler.removeCallbacks(this)
                    // A retry reruns every lookup, so a device that disconnected in the meantime
                    // fails with NO_CONNECTION.
                    readCharacteristicWithRetry(p, cb, retryCount + 1)

                    pendingReadTask = null
                }
            }


            // The first failed attempt queues the retry to run once a pending read finishes in
            // onCharacteristicRead, and also posts it after 200 ms. Retries 1 to 3 go to the head
            // of the queue and are also posted after 200 ms. A retry that runs is taken off both.
            // The fourth retry failing gives TIMEOUT, so at most five attempts are made in all.
            if (retryCount == 0) {
                readRetryQueue.add(retryTask)
                mainHandler.postDelayed(retryTask, 200)
            } else if (retryCount <= 3) {
                readRetryQueue.add(0, retryTask)
                mainHandler.postDelayed(retryTask, 200)
            } else {
                cb.onFail(TIMEOUT.toJson2())
            }
        }
    }


    /**
     * Disconnects and closes at once and sends connected=false itself, because close() unregisters
     * the gatt callback. Both maps drop the device, so a later createBLEConnection starts fresh.
     */
    @SuppressLint("MissingPermission")
    private fun closeBleConnection(p: JSONObject, cb: ICallback) {
        val deviceId = p.getString("deviceId")
        Log.d(TAG, "closeBLEConnection:$deviceId , start")
        val bluetoothGatt = bluetoothGatts[deviceId]
        if (bluetoothGatt == null) {
            cb.onFail(NO_CONNECTION.toJson2())
            return
        }

        bluetoothGatt.disconnect()
        bluetoothGatt.close()
        val event = JSONObject()
            .put("deviceId", deviceId)
            .put("connected", false)
        sendEvent("onBLEConnectionStateChange", event)
        staleBluetoothGatts.remove(deviceId)
        bluetoothGatts.remove(deviceId)
        Log.d(TAG, "closeBLEConnection bluetoothGatts.REMOVED!!!")


        Log.d(TAG, "closeBLEConnection:$deviceId , end")
        cb.onSuccess(SUCCESS.toJson2())
    }

    
    /**
     * Returns every device seen since discovery began, including earlier scans, serialized with
     * Gson the same way as found events.
     */
    private fun getBluetoothDevices(cb: ICallback) {
        val resp = JSONObject().put("devices", JSONArray(gson.toJson(scannedDevices.values)))
        Log.d(TAG, "getBluetoothDevices:$resp")
        cb.onSuccess(resp)
    }


    /**
     * Sets the server-side value that onCharacteristicReadRequest will serve and can push it to
     * connected devices. If the service lacks the characteristic, one is created with no
     * properties and no permissions.
     */
    @SuppressLint("MissingPermission")
    private fun writePeripheralCharacteristic(p: JSONObject, cb: ICallback) {
        val serverId = UuidConverter.convert(p.optString("serverId"))
        val bluetoothGattServer = bluetoothGattServers[serverId]
        if (bluetoothGattServer == null) {
            cb.onFail(NO_SERVICE.toJson2())
            return
        }

        val serviceId = UuidConverter.convert(p.getString("serviceId"))
        val service = bluetoothGattServer.getService(UUID.fromString(serviceId))
        if (service == null) {
            cb.onFail(NO_SERVICE.toJson2())
            return
        }


        val characteristicId = UuidConverter.convert(p.getString("characteristicId"))
        val value = p.getString("value")
        val needNotify = p.optBoolean("needNotify")
        val callbackId = p.optInt("callbackId")

        var characteristic = service.getCharacteristic(UUID.fromString(characteristicId))
        if (characteristic != null) {
            // value is Base64; bad input throws IllegalArgumentException, which dispatchMethod
            // reports as INVALID_DATA.
            characteristic.value = Base64.decode(value, Base64.DEFAULT)
        } else {

            characteristic = BluetoothGattCharacteristic(UUID.fromString(characteristicId),
                0,
                0)
            characteristic.value = Base64.decode(value, Base64.DEFAULT)
            service.addCharacteristic(characteristic)
        }

        if (needNotify) {
            val devices = bluetoothGattServer.connectedDevices
            devices?.forEach {
                // confirm=true sends an indication rather than a notification to each device.
                bluetoothGattServer.notifyCharacteristicChanged(it, characteristic, true)
            }
        }

        Log.d(TAG, "writeBLEPeripheralCharacteristicValue:$serverId,$serviceId")
        cb.onSuccess(SUCCESS.toJson2())
    }

    /**
     * serverId is a fresh random UUID in converted form, captured by the callbacks so their events
     * name the server. The callbacks look the server up by that id each time, so they stop sending
     * responses once it leaves the map.
     */
    @SuppressLint("MissingPermission")
    private fun createPeripheralServerInternal(cb: ICallback) {
        val serverId = UuidConverter.convert(UUID.randomUUID().toString())
        val bluetoothGattServer = bluetoothManager.openGattServer(activity, object : BluetoothGattServerCallback() {
            override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
                val event = JSONObject()
                        .put("deviceId", device.address)
                        .put("serverId", serverId)
                        .put("connected", when (newState) {
                            BluetoothProfile.STATE_CONNECTED -> true
                            BluetoothProfile.STATE_DISCONNECTED -> false
                            else -> false
                        })
                sendEvent("onBLEPeripheralConnectionStateChanged", event)

            }

            override fun onCharacteristicReadRequest(device: BluetoothDevice, requestId: Int, offset: Int, characteristic: BluetoothGattCharacteristic) {
                // Read requests are answered with the part of the characteristic's current value
                // from the requested offset. The app is only notified afterwards.
                val fullValue = characteristic.value ?: ByteArray(0)
                // Example: a 10-byte value read at offset 4 sends bytes 4 to 9; at offset 12 the
                // start is clamped to 10 and an empty array is sent.
                val partValue = fullValue.copyOfRange(minOf(offset, fullValue.size), fullValue.size)
                bluetoothGattServers[serverId]?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, partValue)
                val event = JSONObject()
                        .put("serverId", serverId)
                        .put("serviceId", UuidConverter.convert(characteristic.service.uuid.toString()))
                        .put("characteristicId", UuidConverter.convert(characteristic.uuid.toString()))
                sendEvent("onCharacteristicReadRequest", event)
            }

            override fun onCharacteristicWriteRequest(
                    device: BluetoothDevice,
                    requestId: Int,
                    characteristic: BluetoothGattCharacteristic,
                    preparedWrite: Boolean,
                    responseNeeded: Boolean,
                    offset: Int,
                    value: ByteArray
            ) {
                if (responseNeeded) {
                    // The response echoes the received bytes. The characteristic's stored value is
                    // not changed here, so the written bytes reach the app only through the event.
                    bluetoothGattServers[serverId]?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
                }
                val event = JSONObject()
                        .put("serverId", serverId)
                        .put("serviceId", UuidConverter.convert(characteristic.service.uuid.toString()))
                        .put("characteristicId", UuidConverter.convert(characteristic.uuid.toString()))
                        .put("value", Base64.encodeToString(value, Base64.NO_WRAP))
                sendEvent("onCharacteristicWriteRequest", event)
            }
        })
        bluetoothGattServers[serverId] = bluetoothGattServer

        Log.d(TAG, "createBlePeripheralServer:$serverId")
        cb.onSuccess(JSONObject().put("serverId", serverId))
    }


    /**
     * Validates the request, checks that the characteristic supports the chosen write kind, and
     * issues the write. Completion is reported from onCharacteristicWrite; a refused write goes
     * through the same retry scheme as reads.
     */
    @SuppressLint("MissingPermission")
    private fun writeCharacteristic(p: JSONObject, cb: ICallback, retryCount: Int = 0) {
        Log.d(TAG, "writeBLECharacteristicValue param:$p")
        try {
            // Presence checks come first and fail with INVALID_DATA, whereas reads use
            // INVALID_PARAM.
            if (!p.has("deviceId") || p.isNull("deviceId")) {
                cb.onFail(INVALID_DATA.toJson2())
                return
            }
            val deviceId = p.optString("deviceId")
            if (deviceId.isEmpty()) {
                cb.onFail(INVALID_DATA.toJson2())
                return
            }


            if (!p.has("serviceId") || p.isNull("serviceId")) {
                cb.onFail(INVALID_DATA.toJson2())
                return
            }
            if (!p.has("characteristicId") || p.isNull("characteristicId")) {
                cb.onFail(INVALID_DATA.toJson2())
                return
            }
            if (!p.has("value") || p.isNull("value")) {
                cb.onFail(INVALID_DATA.toJson2())
                return
            }
            val bluetoothGatt = bluetoothGatts[deviceId]
            if (bluetoothGatt == null) {
                cb.onFail(NO_CONNECTION.toJson2())
                return
            }


            val serviceId = UuidConverter.convert(p.getString("serviceId"))
            val characteristicId = UuidConverter.convert(p.getString("characteristicId"))
            val writeType = p.optString("writeType")
            val value = p.getString("value")
            // The ids are parsed once only to validate them, so a bad id fails here as
            // INVALID_DATA.
            try {
                UUID.fromString(serviceId)
                UUID.fromString(characteristicId)
            } catch (e: IllegalArgumentException) {
                cb.onFail(INVALID_DATA.toJson2())
                return
            }
            val service = bluetoothGatt.getService(UUID.fromString(serviceId))
            if (service == null) {
                cb.onFail(NO_SERVICE.toJson2())
                return
            }
            val characteristic = service.getCharacteristic(UUID.fromString(characteristicId))


            if (characteristic == null) {
                cb.onFail(NO_CHARACTERISTIC.toJson2())
                return
            }

            val data: ByteArray = try {
                Base64.decode(value, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                cb.onFail(INVALID_DATA.toJson2())
                return
            }

            // An empty writeType keeps the characteristic's current write type; any non-empty
            // value other than writeNoResponse selects a write with response.
            if (!TextUtils.isEmpty(writeType)) {
                characteristic.writeType = when (writeType) {
                    "writeNoResponse" -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                    else -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                }
            }

            // Checked in order. Example: writeType "write" on a characteristic with only
            // WRITE_NO_RESPONSE fails, while an empty writeType on the same characteristic passes
            // through canWriteAny.
            if (writeType == "writeNoResponse" && !canWriteNoResponse(characteristic)) {
                cb.onFail(PROPERTY_NOT_SUPPORT.toJson2())
                return
            } else if (writeType == "write" && !canWrite(characteristic)) {
                cb.onFail(PROPERTY_NOT_SUPPORT.toJson2())
                return
            } else if (!canWriteAny(characteristic)) {
                cb.onFail(PROPERTY_NOT_SUPPORT.toJson2())
                return
            }


            characteristic.value = data


            // As with reads, the callback is stored only once the stack has accepted the write.
            if (bluetoothGatt.writeCharacteristic(characteristic)) {
                writeCallback = cb
            } else {
                val retryTask = object : Runnable {
                    override fun run() {
                        writeRetryQueue.remove(this)
                        mainHandler.removeCallbacks(this)
                        writeCharacteristic(p, cb, retryCount + 1)
                        pendingWriteTask = null
                    }
                }
                // Same retry scheme as reads. Attempt 0 is queued for the next write completion
                // and posted after 200 ms, retries 1 to 3 are queued at the head and posted after
                // 200 ms, and retry 4 failing reports TIMEOUT.
                if (retryCount == 0) {
                    writeRetryQueue.add(retryTask)
                    mainHandler.postDelayed(retryTask, 200)
                } else if (retryCount <= 3) {
                    writeRetryQueue.add(0, retryTask)
                    mainHandler.postDelayed(retryTask, 200)
                } else {
                    cb.onFail(TIMEOUT.toJson2())
                }
            }
        } catch (e: Exception) {
            cb.onFail(SYSTEM_ERROR.toJson2())
        }
    }


    /**
     * function only ever receives true. A refusal answers cb through unauthorized with an empty
     * name, and with a null cb the refusal is silent.
     */
    private fun requestBluetoothScope(appId: String, event: String, cb: ICallback?, function: (Boolean) -> Unit) {
        val appletScopeManager = AppletScopeManager(context, appId)
        val scopeRequest = ScopeRequest().apply {
            addScope("scope.bluetooth")
        }
        appletScopeManager.requestScope(host, scopeRequest) { allow ->
            if (allow) {
                function(true)
            } else {
                cb?.unauthorized("")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
    }

    /**
     * Tears down Bluetooth state only if the adapter was opened, then unregisters both receivers
     * from init and cancels the remaining connection watchdogs so none fires after destruction.
     */
    override fun onDestroy() {
        if (adapterAvailable) {
            closeBluetoothAdapter(null)
        }
        context.unregisterReceiver(adapterStateReceiver)
        context.unregisterReceiver(beaconReceiver)
        timeoutWatchdogs.forEach { (_, runnable) ->
            mainHandler.removeCallbacks(runnable)
        }
        timeoutWatchdogs.clear()
        Log.d(TAG, "onDestroy")
        super.onDestroy()
    }

    /**
     * Only REQUEST_ENABLE_BT is handled: RESULT_OK succeeds and any other result answers
     * unauthorized.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(SUCCESS.toJson2())
            } else {
                callback.unauthorized("")
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, and this block comes
     * after both receivers, so they exist when registered. The beacon receiver is registered with
     * the permission from context.broadcastPermission().
     */
    init {
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        }
        context.registerReceiverCompat(adapterStateReceiver, filter, null, null)


        val beaconFilter = IntentFilter().apply {
            addAction("ACTION_BEACON_UPDATE")
        }
        context.registerReceiverCompat(beaconReceiver, beaconFilter,
            context.broadcastPermission(), null)


    }

    companion object {
        private const val TAG = "BluetoothPlugin"
        /**
         * Bounds that setMtu checks before looking up any connection.
         */
        private const val DEFAULT_MIN_MTU = 22
        private const val DEFAULT_MAX_MTU = 512
        private const val REQUEST_ENABLE_BT = 1002

        /**
         * Reply codes; only errCode and errMsg are sent, and desc never leaves this class.
         */
        val SUCCESS = Err(0, "", "正常")
        private val ALREADY_CONNECTED = Err(-1, "already connet", "已连接")
        val AUTH_DENIED = Err(103, "auth deny", "无蓝牙权限")
        private val NOT_INIT = Err(10000, "not init", "未初始化蓝牙适配器")
        val NOT_AVAILABLE = Err(10001, "not available", "当前蓝牙适配器不可用")
        private val NO_DEVICE = Err(10002, "no device", "没有找到指定设备")
        val CONNECTION_FAIL = Err(10003, "connection fail", "连接失败")
        private val NO_SERVICE = Err(10004, "no service ", "没有找到指定服务")
        private val NO_CHARACTERISTIC = Err(10005, "no characteristic", "没有找到指定特征")
        private val NO_CONNECTION = Err(10006, "no connection", "当前连接已断开")
        private val PROPERTY_NOT_SUPPORT = Err(10007, "property not support", "当前特征不支持此操作")
        val SYSTEM_ERROR = Err(10008, "system error", "其余所有系统上报的异常")
        private val SYSTEM_NOT_SUPPORT = Err(10009, "system not support", "Android 系统特有，系统版本低于 4.3 不支持 BLE")
        val TIMEOUT = Err(10012, "operate time out", "连接超时")
        val INVALID_DATA = Err(10013, "invalid_data", "连接 deviceId 为空或者是格式不正确")
        private val UNSUPPORT = Err(11000, "unsupport", "系统或设备不支持")
        private val BLUETOOTH_UNAVAILABLE = Err(11001, "bluetooth service unavailable", "蓝牙服务不可用")
        val LOCATION_UNAVAILABLE = Err(11002, "location service unavailable", "位置服务不可用")
        private val ALREADY_STARTED = Err(11003, "already start", "已经开始搜索")
        private val NOT_STARTED = Err(11004, "not startBeaconDiscovery", "还未开始搜索")
        val SCAN_SYSTEM_ERROR = Err(11005, "system error", "系统错误")
        private val INVALID_PARAM = Err(11006, "invalid data", "参数不正确")


        /**
         * toJson2 gives {errCode, errMsg}, and toJsonWithMessage adds a comma and extra text.
         * Example: INVALID_DATA.toJsonWithMessage("x") has errMsg "invalid_data,x".
         */
        data class Err(
            private val errCode: Int,
            private val errMsg: String,
            private val desc: String
        ) {
            fun toJson2(): JSONObject {
                return JSONObject()
                    .put("errCode", errCode)
                    .put("errMsg", errMsg)
            }

            fun toJsonWithMessage(extraErrMessage: String): JSONObject {
                return JSONObject()
                    .put("errCode", errCode)
                    .put("errMsg", "$errMsg,$extraErrMessage")
            }
        }
    }
}
