/*
 * Bottom sheet callback that turns slide and state events into activity actions and keeps the last
 * offset and state for SheetSlideAction to read.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.syvonix.mop.plugins.maps.location.chooseopen.ChooserPanel

internal class SheetStateCallback(
    private val controller: ChooseController,
    internal val panel: ChooserPanel<*>
) : BottomSheetBehavior.BottomSheetCallback() {
    internal var slideOffset = 0f
    /**
     * Starts at 0, which equals none of the BottomSheetBehavior states checked here, until the
     * first onStateChanged.
     */
    internal var state = 0

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Visible sheet height is the peek height plus the slid fraction of the rest: peek 200,
        // height 1000 and offset 0.5 give 600 px.
        controller.withActivity(
            SheetSlideAction(
                this,
                controller.bottomSheetBehavior.peekHeight +
                    (bottomSheet.height - controller.bottomSheetBehavior.peekHeight) * slideOffset,
                slideOffset
            )
        )
        this.slideOffset = slideOffset
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        controller.withActivity(SheetStateAction(newState))
        this.state = newState
    }
}
