/*
 * Wraps a no-argument lambda as a Runnable and discards the lambda's result.
 */
package com.syvonix.mop.plugins.maps.map.tencent

internal class FunctionRunner(private val function: () -> Any) : Runnable {

    override fun run() {
        function()
    }
}
