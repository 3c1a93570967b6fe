/*
 * Each invocation returns a new CameraOptions built with both flags true.
 */
package com.syvonix.lib.applet.camera.realistic

private object DefaultConfigHolder : () -> CameraOptions {
    override fun invoke() = CameraOptions(true, true)
}
