/*
 * Action whose only effect is hiding the soft keyboard through ActivityUtils.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import com.syvonix.mop.plugins.maps.util.ui.ActivityUtils
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

internal object SheetCollapseAction : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) = collapseSheet(activity)

    private fun collapseSheet(activity: LocationActivity) = ActivityUtils.hideKeyboard(activity)
}
