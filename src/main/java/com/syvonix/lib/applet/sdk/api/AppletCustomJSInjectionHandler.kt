/*
 * Hook that returns a list of strings for a given applet; the base version returns null.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

open class AppletCustomJSInjectionHandler {
    open fun getJSContentList(context: Context, appInfo: FinAppInfo): List<String>? {
        return null
    }
}
