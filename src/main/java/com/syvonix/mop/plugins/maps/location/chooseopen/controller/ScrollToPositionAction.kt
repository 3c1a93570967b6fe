/*
 * Action, applied to a LocationActivity, that jumps the search result list to an adapter position
 * fixed at construction.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import androidx.recyclerview.widget.RecyclerView

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

internal class ScrollToPositionAction(private val position: Int) : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) = scrollToTarget(activity)

    private fun scrollToTarget(activity: LocationActivity) {
        // scrollToPosition jumps without animation; the position is not checked against the item
        // count here.
        activity.findViewById<RecyclerView>(R.id.searchRv).scrollToPosition(position)
    }
}
