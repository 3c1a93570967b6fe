/*
 * Back-press hook for an applet's home page; the base version returns false.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context

open class AppletHomeBackPressedHandler {
    open fun onAppletHomeBackPressed(context: Context, appId: String): Boolean {
        return false
    }
}
