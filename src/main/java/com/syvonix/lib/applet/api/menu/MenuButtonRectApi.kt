/*
 * Answers the synchronous getMenuButtonBoundingClientRect call with the capsule button's bounds as
 * a JSON string, computed by a lazily created MenuHandler. When the navigation bar, its capsule
 * view or the button container is absent, a failure result is returned instead.
 */
package com.syvonix.lib.applet.api.menu

import android.content.res.Configuration
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.ext.screenOrientation
import org.json.JSONObject

class MenuButtonRectApi(private val host: AppHost) : SyncApi(host.activity) {

    private val menuHandlerLazy = lazy { MenuHandler(host) }
    private val menuHandler get() = menuHandlerLazy.value

    override fun apis(): Array<String> {
        return arrayOf("getMenuButtonBoundingClientRect")
    }

    override fun invoke(event: String, param: JSONObject): String {
        val buttonContainer = host.navigationBar?.capsuleView?.buttonContainer
            ?: return getFailureRes(event, "buttonContainer is null").toString()
        val orientation = host.activity.screenOrientation()
        // Only portrait selects getPortraitRect. Landscape or any other orientation value uses
        // getLandscapeRect.
        return if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return menuHandler.getPortraitRect(buttonContainer, orientation).toString()
        } else {
            return menuHandler.getLandscapeRect(buttonContainer, orientation).toString()
        }
    }

}
