package com.syvonix.lib.applet.utils.orientation

import com.syvonix.lib.applet.pageview.OrientationObserver

/**
 * Something that reports orientation and rotation changes to its observers.
 */
interface OrientationSource {

    fun getRotation(): Int

    fun addObserver(observer: OrientationObserver)

    fun removeObserver(observer: OrientationObserver)
}
