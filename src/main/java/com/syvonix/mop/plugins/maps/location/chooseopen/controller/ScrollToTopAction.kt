/*
 * Stateless action that jumps the search result list back to its first item.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import androidx.recyclerview.widget.RecyclerView

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

internal object ScrollToTopAction : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) = scrollToTop(activity)

    /**
     * Same list lookup as ScrollToPositionAction, with the position fixed at 0.
     */
    private fun scrollToTop(activity: LocationActivity) =
        activity.findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(0)
}
