/*
 * Enables or disables the complete button from the selection state of the search list's footer
 * adapter; callers pass it to the activity as a function value.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.adapter.FooterAdapter
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

internal object CompleteButtonUpdater : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) = updateCompleteButton(activity)

    private fun updateCompleteButton(activity: LocationActivity) {
        val searchRv = activity.findViewById<RecyclerView>(R.id.searchRv)
        // When the search list holds any other adapter, the button keeps whatever enabled state it
        // already had.
        if (searchRv.adapter is FooterAdapter) {
            activity.findViewById<TextView>(R.id.completeBtn).isEnabled =
                (activity.findViewById<RecyclerView>(R.id.searchRv).adapter as FooterAdapter).selection().isSelected()
        }
    }
}
