/*
 * Keeps a duplicate-free observer list and the last rotation and orientation it reported.
 * dispatchChange notifies observers only for values that differ from the stored ones, then stores
 * the new values. Orientation starts from the activity's configuration, and rotation starts at -1.
 */
package com.syvonix.lib.applet.utils.orientation

import android.app.Activity
import com.syvonix.lib.applet.modules.ext.forEachItem
import com.syvonix.lib.applet.pageview.OrientationObserver
import java.util.LinkedList

internal abstract class OrientationProvider(activity: Activity) : OrientationSource {

    private val observers = LinkedList<OrientationObserver>()

    private var rotation = -1

    private var orientation = activity.resources.configuration.orientation

    override fun getRotation(): Int {
        return rotation
    }

    override fun addObserver(observer: OrientationObserver) {
        if (observers.contains(observer)) {
            return
        }
        observers.add(observer)
    }

    override fun removeObserver(observer: OrientationObserver) {
        if (!observers.contains(observer)) {
            return
        }
        observers.remove(observer)
    }

    open fun dispatchChange(rotation: Int, orientation: Int, isChanging: Boolean) {
        // Observers get the stored value as the old orientation, so it is updated only after they
        // are notified.
        if (orientation != this.orientation) {
            observers.forEachItem { it.onOrientationChange(this.orientation, orientation) }
            this.orientation = orientation
        }

        // Handled after orientation, so when both change in one call, observers see the
        // orientation change first.
        if (this.rotation != rotation) {
            observers.forEachItem { it.onRotationChange(rotation, orientation, isChanging) }
            this.rotation = rotation
        }
    }
}
