/*
 * Creates a handler of the requested type from a class name, and returns null instead of throwing.
 */
package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.modules.log.FLog

object AppletDelegateHandlerFactory {

    inline fun <reified T> newHandlerInstance(className: String?): T? {
        try {
            if (className.isNullOrBlank()) return null
            val clazz = Class.forName(className)
            // The type is checked before the object is built, so a class of the wrong type is
            // logged and rejected and no object of it is made.
            if (!T::class.java.isAssignableFrom(clazz)) {
                FLog.d("createInstance", "Class $className is not assignable to ${T::class.simpleName}")
                return null
            } else {
                return clazz.getDeclaredConstructor().newInstance() as T
            }
        } catch (t: Throwable) {
            FLog.d("newInstance", "Failed to create instance for class: $className", t)
            return null
        }
    }
}
