/*
 * Holds an optional activity class name and URI that override the shortcut defaults.
 */
package com.syvonix.lib.applet.modules.shortcut

import androidx.annotation.Keep

@Keep
data class CustomShortcutInfo(val activityClassName: String?, val schema: String?)
