/*
 * Holds one pending request: the key that groups duplicates, the request to send and an optional
 * callback for its result.
 */
package com.syvonix.lib.applet.request

import com.syvonix.lib.applet.http.client.Request
import com.syvonix.lib.applet.interfaces.FinCallback

class FinRequest<T>(val key: String, val request: Request, val callback: FinCallback<T>?) {

    override fun toString(): String {
        return "FinRequest(key='$key', request=$request, callback=$callback)"
    }
}
