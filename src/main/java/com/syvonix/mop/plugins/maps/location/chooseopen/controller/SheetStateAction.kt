/*
 * Reacts to bottom sheet state changes: it shows the collapse button when the sheet is fully
 * expanded, and hides both the button and the keyboard when it is collapsed.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.view.View
import android.widget.ImageView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.util.ui.ActivityUtils
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

internal class SheetStateAction(private val newState: Int) : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) = applyState(activity)

    private fun applyState(activity: LocationActivity) {
        // Other states, such as dragging, settling or hidden, change nothing here; while the sheet
        // settles, SheetSlideAction toggles the button instead.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                activity.findViewById<ImageView>(R.id.collapseBtn).visibility = View.VISIBLE
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                activity.findViewById<ImageView>(R.id.collapseBtn).visibility = View.GONE
                ActivityUtils.hideKeyboard(activity)
            }
        }
    }
}
