/*
 * Receives GATT events for one device connection and turns them into plugin events, caller
 * callbacks and changes to the plugin's shared maps. Reaching the connected state stores the gatt,
 * cancels its timeout watchdog and starts service discovery. The caller is answered with success
 * only when discovery finishes, or with failure as soon as an error status appears. Read and write
 * completions go to tasks on the main handler, and each completion starts at most one queued task
 * 200 ms later. Removals from the per-device maps check identity, so callbacks from an older gatt
 * leave a newer one for the same device in place.
 */
package com.syvonix.mop.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.util.Base64
import android.util.Log
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/**
 * One instance is passed to connectGatt per attempt. deviceId and callback belong to that attempt,
 * and callback receives the single connect result.
 */
class GattCallbackImpl(
    val plugin: BluetoothPlugin,
    val deviceId: String,
    val callback: ICallback
) : BluetoothGattCallback() {
    /**
     * Notifications are sent straight to the plugin as value events from the binder thread,
     * without a hop to the main handler and without touching the read callback.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        Log.d("BluetoothPlugin", "createBLEConnection onCharacteristicChanged gatt:" + gatt.hashCode())
        plugin.sendEvent(
            "onBLECharacteristicValueChange",
            JSONObject()
                .put("deviceId", gatt.device.address)
                .put("serviceId", UuidConverter.convert(characteristic.service.uuid.toString()))
                .put(
                    "characteristicId",
                    UuidConverter.convert(characteristic.uuid.toString())
                )
                .put("value", Base64.encodeToString(characteristic.value, Base64.NO_WRAP))
        )
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        Log.d("BluetoothPlugin", "onCharacteristicRead status:$status")
        // The result task is posted before the next queued read is started, so the current caller
        // is answered first on the main thread.
        BluetoothPlugin.getMainHandler(plugin)
            .post(CharacteristicReadTask(this, status, gatt, characteristic))
        // Each completion pops at most one queued task, marks it pending and posts it after 200
        // ms. Queued reads therefore start one after another as earlier ones finish. An empty
        // queue starts nothing.
        if (!BluetoothPlugin.getReadRetryQueue(plugin).isEmpty()) {
            BluetoothPlugin.getMainHandler(plugin).postDelayed(
                BluetoothPlugin.getReadRetryQueue(plugin).removeAt(0)
                    .also { BluetoothPlugin.setPendingReadTask(plugin, it) }, 200
            )
        }
    }

    /**
     * gatt and characteristic are unused here; only the status reaches the write task.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        Log.d("BluetoothPlugin", "onCharacteristicWrite status:$status")
        BluetoothPlugin.getMainHandler(plugin).post(
            CharacteristicWriteTask(
                this,
                status
            )
        )
        // Same chaining as reads: one queued write is started 200 ms after each completion.
        if (!BluetoothPlugin.getWriteRetryQueue(plugin).isEmpty()) {
            BluetoothPlugin.getMainHandler(plugin).postDelayed(
                BluetoothPlugin.getWriteRetryQueue(plugin).removeAt(0)
                    .also { BluetoothPlugin.setPendingWriteTask(plugin, it) }, 200
            )
        }
    }

    override fun onConnectionStateChange(
        gatt: BluetoothGatt,
        status: Int,
        newState: Int
    ) {
        Log.d(
            "BluetoothPlugin",
            "onConnectionStateChange deviceId:" + deviceId + ";status:" + status + "(" + BluetoothPlugin.getGattStatusName(
                plugin,
                status
            ) + ");newState:" + newState + "(" + BluetoothPlugin.getConnectionStateName(
                plugin,
                newState
            ) + ");gatt:" + gatt.hashCode() + ";device:" + gatt.device.address + ";name:" + gatt.device.name + ";type:" + BluetoothPlugin.getDeviceTypeName(
                plugin,
                gatt.device.type
            ) + ";bondState:" + BluetoothPlugin.getBondStateName(
                plugin,
                gatt.device.bondState
            )
        )
        // The connected flag is true only for STATE_CONNECTED, so connecting and disconnecting
        // states both report false.
        plugin.sendEvent(
            "onBLEConnectionStateChange", JSONObject()
                .put("deviceId", gatt.device.address)
                .put("connected", newState == BluetoothProfile.STATE_CONNECTED)
        )

        // Store the connected gatt right away, before service discovery completes
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            // The boolean result is only logged. The connect outcome is reported later from
            // onServicesDiscovered.
            val discoverOk = gatt.discoverServices()
            Log.d(
                "BluetoothPlugin",
                "onConnectionStateChange discoverServices(start) deviceId:$deviceId;result:$discoverOk;gatt:${gatt.hashCode()}"
            )
            // Overwrites any earlier connected gatt for this deviceId.
            BluetoothPlugin.getGatts(plugin)[deviceId] = gatt
            // cancel timeout watchdog now that connection established
            BluetoothPlugin.getTimeoutWatchdogs(plugin).remove(gatt)?.also { BluetoothPlugin.getMainHandler(plugin).removeCallbacks(it) }
        } else if (BluetoothPlugin.getGatts(plugin)[deviceId] === gatt) {
            // After a failed or disconnected state, drop this gatt from the connected map
            BluetoothPlugin.getGatts(plugin).remove(deviceId)
        }
        // Any error status, whether or not the link came up, tears the attempt down. The watchdog
        // is cancelled, both maps are cleared if they still hold this gatt, the gatt is
        // disconnected and closed, and failure is reported. A clean disconnect (success status,
        // not connected) only drops the connected-map entry and reports nothing.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            // clean watchdog for failed attempt
            BluetoothPlugin.getTimeoutWatchdogs(plugin).remove(gatt)?.also { BluetoothPlugin.getMainHandler(plugin).removeCallbacks(it) }
            if (BluetoothPlugin.getStaleGatts(plugin)[deviceId] === gatt) {
                BluetoothPlugin.getStaleGatts(plugin).remove(deviceId)
            }
            if (BluetoothPlugin.getGatts(plugin)[deviceId] === gatt) {
                BluetoothPlugin.getGatts(plugin).remove(deviceId)
            }
            // disconnect and close are guarded separately, so an exception from either still lets
            // the other and the failure report run.
            try {
                gatt.disconnect()
            } catch (_: Exception) {
            }
            try {
                gatt.close()
            } catch (_: Exception) {
            }
            // The failure is run through the activity's UI thread instead of the main handler used
            // for reads and writes.
            BluetoothPlugin.getActivity(plugin).runOnUiThread(ConnectFailureTask(this, status))
        }
    }

    override fun onReadRemoteRssi(
        gatt: BluetoothGatt,
        rssi: Int,
        status: Int
    ) {
        Log.d("BluetoothPlugin", "createBLEConnection onReadRemoteRssi gatt:" + gatt.hashCode())
        // The RSSI callback is looked up by device address and is not removed. The status argument
        // is ignored, and a missing callback means nothing is answered.
        val callback = BluetoothPlugin.getDeviceRssiCallbacks(plugin)[gatt.device.address]
        Log.d(
            "BluetoothPlugin",
            "onReadRemoteRssi:" + gatt.device.address + "," + rssi
        )
        callback?.onSuccess(JSONObject().put("RSSI", rssi))
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        Log.d("BluetoothPlugin", "createBLEConnection onServicesDiscovered gatt:" + gatt.hashCode())
        // A null service list gives a null string in the log and a count of 0.
        val servicesStr = gatt.services?.joinToString { ServiceUuidMapper(it) }
        Log.d(
            "BluetoothPlugin",
            "onServicesDiscovered deviceId:" + gatt.device.address + ";status:" + status + "(" + BluetoothPlugin.getGattStatusName(
                plugin,
                status
            ) + ");" +
                    "serviceCount:" + (gatt.services?.size ?: 0)
                    + ";services:" + servicesStr
        )
        // Connect success or failure reaches the caller here, once per discovery callback.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            // This failure path reports to the caller but leaves the gatt connected and in both
            // maps.
            BluetoothPlugin.getActivity(plugin).runOnUiThread(ConnectFailureTask(this, status))
            return
        }
        // A successful discovery answers the same caller callback with success. A repeated
        // discovery on this gatt would answer it again.
        BluetoothPlugin.getActivity(plugin).runOnUiThread(ConnectSuccessTask(
                    this
                ))
    }
}
