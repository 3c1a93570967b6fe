/*
 * Action whose only effect is hiding the soft keyboard, the same work SheetCollapseAction does.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import com.syvonix.mop.plugins.maps.util.ui.ActivityUtils
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

internal object SheetHideAction : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) = hideSheet(activity)

    private fun hideSheet(activity: LocationActivity) = ActivityUtils.hideKeyboard(activity)
}
