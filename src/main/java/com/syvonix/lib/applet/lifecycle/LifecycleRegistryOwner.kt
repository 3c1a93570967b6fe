package com.syvonix.lib.applet.lifecycle

/**
 * Something that has a LifecycleRegistry (an applet host).
 */
interface LifecycleRegistryOwner {
    val lifecycleRegistry: LifecycleRegistry
}
