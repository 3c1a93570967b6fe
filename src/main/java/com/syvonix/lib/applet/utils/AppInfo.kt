package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.client.FinAppClient

/**
 * The host app as the applet store sees it.
 */
object AppInfo {

    /** The host app's version name, or "" before the SDK knows the app. */
    @JvmStatic
    fun version(): String {
        val app = try {
            FinAppClient.application
        } catch (e: UninitializedPropertyAccessException) {
            return ""
        }
        return try {
            app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
        } catch (e: Exception) {
            ""
        }
    }
}
