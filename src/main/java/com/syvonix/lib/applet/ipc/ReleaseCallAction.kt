/*
 * A stateless singleton action that calls release on whichever ServiceCallback it is invoked with.
 */
package com.syvonix.lib.applet.ipc

object ReleaseCallAction : (ServiceCallback) -> Unit {

    override fun invoke(service: ServiceCallback) {
        service.release()
    }
}
