/*
 * Handles the search action of the search field: it reuses results already shown for the same
 * keyword, defers the search while one is loading, or starts a new one, and then collapses the
 * sheet.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.widget.SearchEditText

internal class SearchQueryHandler(
    private val binder: SearchViewBinder,
    private val activity: LocationActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        val binder = binder
        val callback = ResultCallback(this)
        val edt = activity.findViewById<SearchEditText>(R.id.searchEdt)
        val controller = binder.controller
        // Same keyword with results already shown: jump to the selected result instead of searching again
        if (edt.text.toString() == controller.keyword.text() && controller.searchAdapter.dataCount() > 0) {
            // Clamps a negative selection position, such as -1, to 0, so the first result is used.
            val targetPos = kotlin.math.max(0, controller.searchAdapter.selection().position())
            callback.onResult(targetPos)
            controller.withActivity(ScrollToResultAction(targetPos))
        } else {
            // While a search is still loading, the new search waits as a pending action on the
            // controller instead of starting a second request.
            if (controller.searchAdapter.isLoading()) {
                controller.setPendingAction(ClearSearchAction(callback))
            } else {
                // Passes true and a completion action, unlike the debounced search in
                // SearchRunnable, which passes false and no callback.
                binder.requestHandler.search(it, true, SearchCompletionAction(callback))
            }
        }
        // Runs in every branch.
        controller.collapseSheet()
    }
}
