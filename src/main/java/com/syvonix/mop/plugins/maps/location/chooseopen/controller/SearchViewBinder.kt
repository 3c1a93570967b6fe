/*
 * Wires every listener of the search bar in one call: the text watchers, the clear and cancel
 * buttons, the search action and taps on the field. Each listener gets this binder and reaches the
 * controller, the request handler and the shared timer reference through it.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.widget.ImageView
import android.widget.TextView

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.widget.SearchEditText

import kotlin.jvm.internal.Ref

import java.util.Timer

internal class SearchViewBinder(
    val controller: ChooseController,
    val requestHandler: SearchRequestHandler,
    val timerRef: Ref.ObjectRef<Timer?>
) : (LocationActivity) -> Unit {
    override fun invoke(activity: LocationActivity) = bindViews(activity)

    /**
     * Meant to run once per activity: each call adds two more text watchers to the field, because
     * addTextChangedListener adds and does not replace.
     */
    private fun bindViews(activity: LocationActivity) {
        // Two watchers sit on the same field; this one is added first, so it is notified before
        // the debounce watcher added at the end.
        activity.findViewById<SearchEditText>(R.id.searchEdt).addTextChangedListener(SearchEditWatcher(this, activity))
        activity.findViewById<ImageView>(R.id.clearIv).setOnClickListener(ClearButtonClickListener(this, activity))
        activity.findViewById<TextView>(R.id.searchCancelBtn).setOnClickListener(CancelButtonClickListener(this, activity))
        activity.findViewById<SearchEditText>(R.id.searchEdt).setOnSearchListener(SearchQueryHandler(this, activity))
        activity.findViewById<SearchEditText>(R.id.searchEdt).setOnClickListener(SearchFieldClickListener(this))
        activity.findViewById<SearchEditText>(R.id.searchEdt).addTextChangedListener(SearchTextWatcher(this, activity))
    }
}
