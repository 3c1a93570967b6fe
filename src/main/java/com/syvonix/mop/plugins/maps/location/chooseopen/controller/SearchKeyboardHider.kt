/*
 * Looks up the activity's SearchEditText with id searchEdt and passes it to
 * ActivityHelper2.hideKeyboard, keeping no state between calls.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.common.util.ActivityHelper2
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.widget.SearchEditText

object SearchKeyboardHider {

    fun hideKeyboard(activity: LocationActivity) {
        val editText = activity.findViewById<SearchEditText>(R.id.searchEdt)
        ActivityHelper2.hideKeyboard(editText)
    }
}
