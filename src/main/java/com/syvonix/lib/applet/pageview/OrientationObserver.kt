package com.syvonix.lib.applet.pageview

/**
 * Told when the screen's orientation or the window's rotation (the keyboard-height offset of the
 * ruler) changes.
 */
interface OrientationObserver {

    fun onOrientationChange(oldOrientation: Int, newOrientation: Int) {}

    fun onRotationChange(rotation: Int, orientation: Int, isChanging: Boolean) {}
}
