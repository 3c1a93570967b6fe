/*
 * Answers the connection's caller callback with success once service discovery has succeeded.
 */
package com.syvonix.mop.bluetooth

internal class ConnectSuccessTask(private val gattCallback: GattCallbackImpl) : Runnable {
    override fun run() {
        gattCallback.callback.onSuccess(BluetoothPlugin.ERRORS.success().toJson())
    }
}
