/*
 * Stateless function that resets a chooser panel; SearchRunnable applies it through the
 * controller's withPanel.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import com.syvonix.mop.plugins.maps.location.chooseopen.ChooserPanel

internal object SearchResultClearer : (ChooserPanel<*>) -> Unit {
    override fun invoke(it: ChooserPanel<*>) = it.reset()
}
