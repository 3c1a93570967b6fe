/*
 * Wraps a Kotlin lambda as a Runnable whose run() simply invokes it.
 */
package com.syvonix.mop.plugins.maps.map

private class InvokeRunnable(
    private val block: () -> Unit
) : Runnable {
    override fun run() {
        block.invoke()
    }

}
