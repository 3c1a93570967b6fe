/*
 * Applies one slide step of the bottom sheet: it moves the map and the panel by half of the
 * sheet's visible height and shows or hides the collapse button while the sheet settles. It
 * compares the new slide offset with the one stored on SheetStateCallback to tell the direction.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

internal class SheetSlideAction(
    private val sheet: SheetStateCallback,
    private val offsetPx: Float,
    private val slideOffset: Float
) : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) = applySlide(activity)

    private fun applySlide(activity: LocationActivity) {
        // Shift the map up by half of the visible sheet height
        activity.findViewById<FrameLayout>(R.id.mapLayout).translationY = offsetPx / -2.0f
        // The height is truncated first and then halved by integer division: 301.7 px becomes 301,
        // then 150.
        sheet.panel.applyBottomOffset(offsetPx.toInt() / 2)

        // A positive value means the sheet moves toward expanded; a negative value means it moves
        // toward collapsed.
        val direction = slideOffset - sheet.slideOffset
        // Acts only in STATE_SETTLING, taken from the callback's last onStateChanged, so a drag by
        // hand does not toggle the button.
        if (direction > 0 && activity.findViewById<ImageView>(R.id.collapseBtn).visibility == View.GONE && sheet.state == BottomSheetBehavior.STATE_SETTLING) {
            activity.findViewById<ImageView>(R.id.collapseBtn).visibility = View.VISIBLE
        } else if (direction < 0 && activity.findViewById<ImageView>(R.id.collapseBtn).visibility == View.VISIBLE && sheet.state == BottomSheetBehavior.STATE_SETTLING) {
            activity.findViewById<ImageView>(R.id.collapseBtn).visibility = View.GONE
        }
    }
}
