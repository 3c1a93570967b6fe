package com.syvonix.lib.applet.utils.orientation

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.View

/**
 * Runs when the resizing (bottom) popup is laid out again, e.g. when the keyboard opens or closes:
 * it has the full-height ruler popup laid out too, and RulerLayoutChangeListener then compares the
 * two bottoms.
 */
internal class RulerLayoutListener(
    private val provider: RulerOrientationProvider,
    private val activity: Activity
) : View.OnLayoutChangeListener {

    /** Visible area of the full-height ruler popup. */
    val rulerRect = Rect()

    /** Visible area of the popup that resizes with the keyboard. */
    val bottomRect = Rect()

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val ruler = provider.rulerPopup
        ruler.contentView.addOnLayoutChangeListener(RulerLayoutChangeListener(this, provider, activity))
        if (ruler.isShowing) {
            ruler.contentView.requestLayout()
        } else {
            ruler.showAtLocation(activity.window.decorView, Gravity.START or Gravity.TOP, 0, 0)
        }
    }
}
