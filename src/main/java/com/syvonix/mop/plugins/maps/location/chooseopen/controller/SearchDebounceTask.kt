package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.text.Editable

import java.util.TimerTask

/**
 * Runs once on the Timer thread, 200 ms after the last edit.
 */
internal class SearchDebounceTask(
    val watcher: SearchTextWatcher,
    private val editable: Editable?
) : TimerTask() {
    override fun run() {
        // Timer thread: hand the search back to the UI thread
        watcher.activity.runOnUiThread {
            // A null Editable skips the search entirely.
            val text = editable?.toString() ?: return@runOnUiThread
            SearchRunnable(this@SearchDebounceTask, text).run()
        }
    }
}
