/*
 * Function0 that passes the stored callback and device id to the library's disableAuthorized call.
 * invoke and disable do the same thing.
 */
package com.syvonix.mop.bluetooth

import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.interfaces.ICallback

internal class DisableAuthorizedTask(
    private val callback: ICallback,
    private val deviceId: String
) : Function0<Unit> {
    override fun invoke() {
        disable()
    }

    fun disable() {
        disableAuthorized(callback, deviceId)
    }
}
