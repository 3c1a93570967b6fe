/*
 * Value given to onAppletBackPressed and kept by @Keep: a home-page flag and a page path.
 */
package com.syvonix.lib.applet.sdk.api

import androidx.annotation.Keep

@Keep
data class AppletBackPressedInfo(val isHomePage: Boolean, val pagePath: String)
