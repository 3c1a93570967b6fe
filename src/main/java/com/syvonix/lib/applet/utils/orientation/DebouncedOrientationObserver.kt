/*
 * Delivers rotation changes from an orientation source only after they settle. Each new rotation
 * cancels any dispatch already waiting on the main handler and posts a new one 50 ms later. That
 * dispatch calls onRotationChanged and then onOrientationChanged with the latest values.
 * Subclasses override those two hooks, and attachProvider and detach start and stop the updates.
 */
package com.syvonix.lib.applet.utils.orientation

import com.syvonix.lib.applet.pageview.OrientationObserver
import com.syvonix.lib.applet.utils.MainHandler

/**
 * 带防抖的方向变化监听器，若使用OrientationObserver接口，其回调是不带防抖的。
 */
open class DebouncedOrientationObserver : OrientationObserver {
    private var provider: OrientationSource? = null

    private var pendingRotation = 0

    private var pendingOrientation = 0

    private var pending = false

    /**
     * Reads the pending fields when it runs, not when it is posted, so it always delivers the most
     * recent rotation and orientation.
     */
    private val pendingDispatch = Runnable {
        onRotationChanged(pendingRotation)
        onOrientationChanged(pendingOrientation)
        pending = false
    }

    override fun onOrientationChange(oldOrientation: Int, newOrientation: Int) {
        super.onOrientationChange(oldOrientation, newOrientation)
    }

    override fun onRotationChange(rotation: Int, orientation: Int, isChanging: Boolean) {
        // A rotation equal to the last pending value is ignored, including the initial 0 and a
        // value repeated after a dispatch.
        if (pendingRotation == rotation) {
            return
        }

        // Reposting restarts the 50 ms wait, so rotations 90 then 180 arriving within 50 ms
        // produce a single onRotationChanged(180).
        if (pending) {
            MainHandler.get().removeCallbacks(pendingDispatch)
        }
        MainHandler.get().postDelayed(pendingDispatch, 50)
        pending = true
        pendingRotation = rotation
        pendingOrientation = orientation
    }

    open fun onRotationChanged(rotation: Int) {

    }

    open fun onOrientationChanged(orientation: Int) {

    }

    /**
     * 注册到provider，开始监听方向变化
     */
    fun attachProvider(provider: OrientationSource) {
        this.provider = provider
        provider.addObserver(this)
    }

    /**
     * 停止对方向变化的监听
     */
    fun detach() {
        provider?.removeObserver(this)
        provider = null
    }
}
