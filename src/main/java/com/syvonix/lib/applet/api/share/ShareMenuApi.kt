/*
 * Handles showShareMenu and hideShareMenu by turning the requested menu names into a change in
 * share-menu visibility. Both handlers keep only the two known names from the optional "menus"
 * array, starting from defaults. They toggle visibility through setShareMenuVisible, which goes to
 * the GameManager for game applets and to the current page otherwise. For these two events the
 * callback always succeeds, whether or not visibility changed.
 */
package com.syvonix.lib.applet.api.share

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.GameManager
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ParamUtils

import org.json.JSONObject

class ShareMenuApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(
            ACTION_SHOW_SHARE_MENU,
            ACTION_HIDE_SHARE_MENU
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            ACTION_SHOW_SHARE_MENU -> handleShowShareMenu(param, callback)
            ACTION_HIDE_SHARE_MENU -> handleHideShareMenu(param, callback)
        }
    }

    private fun handleHideShareMenu(param: JSONObject, callback: ICallback) {
        // By default both menus are hidden. A non-empty array replaces the default with only the
        // recognised names. For example, ["foo"] filters to nothing, so both names are restored
        // below.
        val menus = arrayListOf(MENU_SHARE_APP_MESSAGE, MENU_SHARE_TIMELINE)
        if (!ParamUtils.isNullOrEmpty(param)) {
            val paramArray = param.optJSONArray("menus")
            paramArray?.let {
                val size = it.length()
                if (size > 0) {
                    menus.clear()
                    for (i in 0 until size) {
                        val e = it.optString(i)
                        if (e == MENU_SHARE_APP_MESSAGE || e == MENU_SHARE_TIMELINE) {
                            menus.add(e)
                        }
                    }
                }
            }

            // menus is null or empty
            if (menus.isEmpty()) {
                menus.add(MENU_SHARE_APP_MESSAGE)
                menus.add(MENU_SHARE_TIMELINE)
            }
        }

        // Only shareAppMessage drives the toggle. For example, ["shareTimeline"] leaves visibility
        // unchanged but still reports success.
        if (menus.contains(MENU_SHARE_APP_MESSAGE)) {
            setShareMenuVisible(false)
        }

        callback.onSuccess(null)
    }

    private fun setShareMenuVisible(visible: Boolean) {
        // Game applets go through the GameManager for the host activity. If the manager is null or
        // there is no current page, visibility is left unchanged.
        if (host.finAppInfo.isGame()) {
            val activity = host.activity as FinAppHomeActivity
            GameManager.getInstance(activity)?.setShowShareMenu(visible)
        } else {
            host.getCurrentPage()?.pageCore?.setShowForwardMenuByAppletApi(visible)
        }
    }

    private fun handleShowShareMenu(param: JSONObject, callback: ICallback) {
        // Show defaults to shareAppMessage. Unlike hide, there is no refill after filtering, so
        // ["foo"] leaves the list empty and nothing becomes visible.
        val menus = arrayListOf(MENU_SHARE_APP_MESSAGE)
        if (!ParamUtils.isNullOrEmpty(param)) {
            val paramArray = param.optJSONArray("menus")
            paramArray?.let {
                val size = it.length()
                if (size > 0) {
                    menus.clear()
                    for (i in 0 until size) {
                        val e = it.optString(i)
                        if (e == MENU_SHARE_APP_MESSAGE || e == MENU_SHARE_TIMELINE) {
                            menus.add(e)
                        }
                    }
                }
            }
        }

        // Either name makes the single share menu visible.
        if (menus.contains(MENU_SHARE_APP_MESSAGE) || menus.contains(MENU_SHARE_TIMELINE)) {
            setShareMenuVisible(true)
        }

        callback.onSuccess(null)
    }

    companion object {
        private const val ACTION_SHOW_SHARE_MENU = "showShareMenu"
        private const val ACTION_HIDE_SHARE_MENU = "hideShareMenu"
        private const val MENU_SHARE_APP_MESSAGE = "shareAppMessage"
        private const val MENU_SHARE_TIMELINE = "shareTimeline"
    }

}
