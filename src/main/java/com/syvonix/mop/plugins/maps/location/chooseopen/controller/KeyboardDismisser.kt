/*
 * A one-call wrapper that passes the LocationActivity straight to ActivityHelper2.hideSoftInput
 * and keeps no state of its own.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import com.syvonix.mop.plugins.maps.common.util.ActivityHelper2
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

object KeyboardDismisser {

    fun dismissKeyboard(activity: LocationActivity) {
        ActivityHelper2.hideSoftInput(activity)
    }
}
