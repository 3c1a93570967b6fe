/*
 * Holds a request, a name and a result callback, and hands all three to handleRequest when invoked
 * on a ServiceCallback.
 */
package com.syvonix.lib.applet.ipc

class ListenerCallAction(
    private val request: CallRequest,
    private val name: String,
    private val callback: IpcCallbacks.ResultCallback
) : (ServiceCallback) -> Unit {

    override fun invoke(service: ServiceCallback) {
        service.handleRequest(request, name, callback)
    }
}
