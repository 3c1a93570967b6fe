/*
 * An extension point: a subclass's addToDesktop replaces the built-in shortcut creation, and the
 * base does nothing.
 */
package com.syvonix.lib.applet.modules.shortcut

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

open class ShortcutHandler {

    open fun addToDesktop(context: Context, appInfo: FinAppInfo, appletCurrentPath: String) {}
}
