/*
 * Applies native tab bar changes requested through the bridge to the current page: badges, red
 * dots, visibility, style and items. invoke first resolves the current page from the screen
 * config. It rejects the call when there is no page, when the app config uses a custom tab bar, or
 * when the page is not a tab bar page, and only then dispatches by event name. Calls that address
 * a single tab go through invokeWithIndex, which checks the index and reports success after the
 * change.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.pageview.AppUiHelper
import org.json.JSONObject

class TabBarApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(
            "setTabBarBadge",
            "removeTabBarBadge",
            "showTabBarRedDot",
            "hideTabBarRedDot",
            "showTabBar",
            "hideTabBar",
            "setTabBarStyle",
            "setTabBarItem"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        var page = host.screenConfig()
            ?.currentPage()
            ?: return fail(callback, "not TabBar page")
        // The page is cast to AppUiHelper, and a page of another type throws ClassCastException
        // here.
        page as AppUiHelper
        if (page.appConfig.isCustomTabBar) {
            return fail(callback, "custom TabBar")
        }
        if (!page.isTabBarPage()) {
            return fail(callback, "not TabBar page")
        }
        // An event name with no match here gets no callback, even though the checks above have
        // passed.
        when (event) {
            "setTabBarBadge" -> {
                setTabBarBadge(page, param, callback)
            }
            "showTabBarRedDot" -> {
                showOrHideTabBarRedDot(page, param, callback, true)
            }
            "hideTabBar" -> {
                showOrHideTabBar(page, param, callback, false)
            }
            "setTabBarStyle" -> {
                setTabBarStyle(page, param, callback)
            }
            "setTabBarItem" -> {
                setTabBarItem(page, param, callback)
            }
            "removeTabBarBadge" -> {
                removeTabBarBadge(page, param, callback)
            }
            "hideTabBarRedDot" -> {
                showOrHideTabBarRedDot(page, param, callback, false)
            }
            "showTabBar" -> {
                showOrHideTabBar(page, param, callback, true)
            }
        }
    }

    private fun setTabBarBadge(appUi: AppUiHelper, json: JSONObject,
                               callback: ICallback) {
        invokeWithIndex(json, callback) { index ->
            appUi.setTabBarBadge(index, json.optString("text"))
        }
    }

    private fun showOrHideTabBarRedDot(appUi: AppUiHelper, json: JSONObject,
                        callback: ICallback, show: Boolean) {
        invokeWithIndex(json, callback) { index ->
            appUi.setTabBarRedDot(index, show)
        }
    }

    private fun showOrHideTabBar(appUi: AppUiHelper, json: JSONObject,
                                 callback: ICallback, show: Boolean) {
        // optBoolean gives false when animation is missing.
        appUi.setTabBarVisible(show, json.optBoolean("animation"))
        callback.onSuccess(null)
    }

    private fun setTabBarStyle(appUi: AppUiHelper, json: JSONObject,
                               callback: ICallback) {
        // Missing style keys are passed on as empty strings, since optString defaults to that.
        appUi.setTabBarStyle(
            json.optString("color"),
            json.optString("selectedColor"),
            json.optString("backgroundColor"),
            json.optString("borderStyle")
        )
        callback.onSuccess(null)
    }

    private fun setTabBarItem(appUi: AppUiHelper, json: JSONObject,
                              callback: ICallback) {
        // The text is null when the key is absent, so an absent text is told apart from an empty
        // one. The icon paths are empty strings when absent.
        invokeWithIndex(json, callback) { index ->
            appUi.setTabBarItem(
                index,
                if (json.has("text")) json.optString("text") else null,
                json.optString("iconPath"),
                json.optString("selectedIconPath")
            )
        }
    }

    private fun removeTabBarBadge(appUi: AppUiHelper, json: JSONObject,
                                  callback: ICallback) {
        // A badge is removed by setting it with null text.
        invokeWithIndex(json, callback) { index ->
            appUi.setTabBarBadge(index, null)
        }
    }

    /**
     * A missing index, or one below zero, fails with onFail and changes nothing. For example,
     * index -1 fails, while index 2 runs function(2) and then onSuccess. No upper bound is checked
     * here, and getInt throws JSONException for an index that is not a number.
     */
    private fun invokeWithIndex(json: JSONObject, callback: ICallback,
                                function: (index: Int) -> Unit) {
        if (json.has("index")) {
            val index = json.getInt("index")
            if (index < 0) {
                callback.onFail()
            } else {
                function(index)
                callback.onSuccess(null)
            }
        } else {
            callback.onFail()
        }
    }

}
