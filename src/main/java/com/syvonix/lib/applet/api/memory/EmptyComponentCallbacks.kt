/*
 * Gives ComponentCallbacks2 no-op configuration and low-memory handlers, so subclasses only need
 * to implement onTrimMemory.
 */
package com.syvonix.lib.applet.api.memory

import android.content.ComponentCallbacks2
import android.content.res.Configuration

abstract class EmptyComponentCallbacks : ComponentCallbacks2 {

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

}
