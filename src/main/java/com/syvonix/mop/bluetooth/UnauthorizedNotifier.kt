/*
 * Function1 that passes a permission array, together with the stored callback and device id, to
 * the library's unauthorized call. invoke and notifyUnauthorized do the same thing.
 */
package com.syvonix.mop.bluetooth

import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback

internal class UnauthorizedNotifier(
    private val callback: ICallback,
    private val deviceId: String
) : Function1<Array<String>, Unit> {
    override fun invoke(permissions: Array<String>) {
        notifyUnauthorized(permissions)
    }

    fun notifyUnauthorized(permissions: Array<String>) {
        unauthorized(callback, deviceId, permissions)
    }
}
