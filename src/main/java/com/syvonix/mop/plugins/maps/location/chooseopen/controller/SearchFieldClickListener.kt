/*
 * Tapping the search field expands the bottom sheet through the binder's controller.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.view.View

internal class SearchFieldClickListener(private val binder: SearchViewBinder) : View.OnClickListener {
    override fun onClick(v: View?) {
        binder.controller.expandSheet()
    }
}
