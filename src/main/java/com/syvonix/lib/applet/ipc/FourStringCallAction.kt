/*
 * Captures four strings and, when invoked on a ServiceCallback, passes them to handleStrings in
 * the same order.
 */
package com.syvonix.lib.applet.ipc

class FourStringCallAction(private val arg1: String, private val arg2: String, private val arg3: String, private val arg4: String) : (ServiceCallback) -> Unit {

    override fun invoke(service: ServiceCallback) {
        service.handleStrings(arg1, arg2, arg3, arg4)
    }
}
