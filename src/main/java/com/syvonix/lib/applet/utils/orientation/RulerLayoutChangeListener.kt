/*
 * Responds to the first layout of a view by measuring where both popups' content views sit on
 * screen. It reports the gap between their bottoms to the provider as the rotation value. It
 * unregisters itself from the ruler popup's content view before measuring.
 */
package com.syvonix.lib.applet.utils.orientation

import android.app.Activity
import android.view.View

internal class RulerLayoutChangeListener(
    private val listener: RulerLayoutListener,
    private val provider: RulerOrientationProvider,
    private val activity: Activity
) : View.OnLayoutChangeListener {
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
        if (v != null) {
            provider.rulerPopup.contentView.removeOnLayoutChangeListener(this)
            provider.rulerPopup.contentView.getGlobalVisibleRect(listener.rulerRect)
            provider.bottomPopup.contentView.getGlobalVisibleRect(listener.bottomRect)
            // How far the ruler popup's bottom lies below the resizing popup's bottom
            val offset = listener.rulerRect.bottom - listener.bottomRect.bottom
            // If the ruler bottom is 2400 and the bottom popup's bottom is 1600, the offset is 800
            // with isChanging true. Equal bottoms give 0 and false.
            provider.dispatchChange(offset, activity.resources.configuration.orientation, offset > 0)
            provider.popupHelper?.updateRuler(v, listener.bottomRect.bottom, listener.rulerRect.bottom)
        }
    }
}
