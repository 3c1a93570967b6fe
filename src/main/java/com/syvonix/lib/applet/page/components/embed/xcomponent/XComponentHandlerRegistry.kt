/*
 * Holds handlers keyed by string in insertion order, creates them reflectively from a class name,
 * and tears them down. destroyHandler removes a handler before destroying it, so any one
 * registration is destroyed at most once.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

class XComponentHandlerRegistry {

    private val handlers = LinkedHashMap<String, AppletXComponentHandler>()

    /**
     * Returns null for a null name, a missing class, a class without an accessible no-arg
     * constructor, or a class that is not a handler; it does not register the instance.
     */
    fun instantiateHandler(className: String?): AppletXComponentHandler? {
        var handler: AppletXComponentHandler? = null
        if (className != null) {
            try {
                handler = Class.forName(className).newInstance() as AppletXComponentHandler
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return handler
    }

    fun registerHandler(key: String, handler: AppletXComponentHandler) {
        handlers[key] = handler
    }

    fun getHandler(key: String): AppletXComponentHandler? {
        return handlers[key]
    }

    fun destroyAll() {
        // Iterates over a copy of the keys because destroyHandler removes entries while the loop
        // runs.
        handlers.keys.toList().forEach { key ->
            destroyHandler(key)
        }
        handlers.clear()
    }

    fun destroyHandler(key: String) {
        val handler = handlers.remove(key)
        // Expects host, xParams and xComponentView to be assigned; otherwise the lateinit access
        // throws.
        handler?.destroyXComponent(handler.xParams, handler.host.activity, handler.xComponentView)
    }
}
