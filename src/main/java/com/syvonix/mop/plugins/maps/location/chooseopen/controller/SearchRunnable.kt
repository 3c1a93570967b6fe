/*
 * Runs the debounced search: it clears the old results, settles the sheet and resets the panel,
 * then stops on empty text or starts a new request.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

internal class SearchRunnable(private val debounce: SearchDebounceTask, private val text: String) : Runnable {
    override fun run() {
        val binder = debounce.watcher.binder
        val controller = binder.controller
        controller.searchAdapter.clear()
        controller.settleSheet()
        controller.withPanel(SearchResultClearer)
        // Empty text resets the adapter and cancels any running POI search; when poiSearcher is
        // null, nothing is cancelled.
        if (text.isEmpty()) {
            controller.searchAdapter.reset()
            controller.poiSearcher?.cancel()
            return
        }
        binder.requestHandler.search(text, false)
    }
}
