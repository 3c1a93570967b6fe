/*
 * Reports whether the search layout is currently shown.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.view.View
import android.widget.LinearLayout

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

internal object SearchLayoutVisibility : (LocationActivity) -> Boolean {
    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE give false.
     */
    override fun invoke(activity: LocationActivity): Boolean =
        activity.findViewById<LinearLayout>(R.id.searchLayout).visibility == View.VISIBLE
}
