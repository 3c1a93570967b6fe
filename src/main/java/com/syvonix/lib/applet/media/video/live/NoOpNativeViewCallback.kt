/*
 * Implements the native view callback with empty success and failure handlers that discard both
 * result maps.
 */
package com.syvonix.lib.applet.media.video.live

import com.syvonix.lib.applet.interfaces.INativeView

class NoOpNativeViewCallback : INativeView.ICallback {
    override fun onSuccess(data: Map<String, Any?>) {

    }

    override fun onFail(data: Map<String, Any?>) {

    }
}
