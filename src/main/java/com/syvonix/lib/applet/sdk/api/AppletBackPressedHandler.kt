/*
 * Back-press hook for an applet page; the base version does nothing and returns false.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context

open class AppletBackPressedHandler {
    open fun onAppletBackPressed(context: Context, appId: String, info: AppletBackPressedInfo): Boolean {
        return false
    }
}
