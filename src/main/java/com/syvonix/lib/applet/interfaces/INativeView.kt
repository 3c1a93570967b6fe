package com.syvonix.lib.applet.interfaces

/**
 * A native view placed on an applet page by a component.
 */
interface INativeView {

    /**
     * Answer of an operation on the native view.
     */
    interface ICallback {
        fun onSuccess(data: Map<String, Any?>)
        fun onFail(data: Map<String, Any?>)
    }
}
