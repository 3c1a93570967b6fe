/*
 * Debounces edits in the search field: each change restarts a shared timer whose task runs the
 * search 200 ms after typing stops.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.text.Editable
import android.text.TextWatcher

import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

import java.util.Timer

internal class SearchTextWatcher(
    val binder: SearchViewBinder,
    val activity: LocationActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Restart the 200 ms debounce timer on every edit
        binder.timerRef.element?.cancel()
        // Creates a new Timer on each edit because a cancelled Timer cannot schedule again; the
        // Ref lives in the binder, so each edit cancels the timer the previous edit started.
        binder.timerRef.element = Timer()
        binder.timerRef.element?.schedule(SearchDebounceTask(this, s), 200)
    }
}
