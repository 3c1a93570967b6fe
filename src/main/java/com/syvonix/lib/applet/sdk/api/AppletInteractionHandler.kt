/*
 * Long-press hooks for text and for media inside an applet; both base versions do nothing and
 * return false.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.sdk.model.FinMediaInfo

open class AppletInteractionHandler {
    open fun textLongPressed(context: Context, appId: String, text: String): Boolean {
        return false
    }

    open fun mediaLongPressed(context: Context, appId: String, mediaInfo: FinMediaInfo): Boolean {
        return false
    }
}
