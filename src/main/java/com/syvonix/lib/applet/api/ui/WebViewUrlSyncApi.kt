/*
 * Passes page, navigation and UI events from the applet to the JavaScript side, and answers one
 * synchronous query for the current web-view URL. The asynchronous invoke lets a game's current
 * web-view container handle the event first. Otherwise it forwards the event, its parameters as a
 * string and the callback to the JsBridge. The synchronous invoke answers only getWebViewUrlSync,
 * reading page state on the main thread while the calling thread waits.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JsBridge
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.GameManager
import com.syvonix.lib.applet.main.container.WebViewContainer
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ActionMatcher
import com.syvonix.lib.applet.utils.MainHandler
import java.util.concurrent.CountDownLatch
import org.json.JSONObject

class WebViewUrlSyncApi(
    private val host: Host,
    private val jsEventListener: JsBridge
) : SyncApi(host.activity) {


    override fun apis(): Array<String> {
        // Component hosts get the same list without the five navigation events: switchTab,
        // navigateTo, redirectTo, reLaunch and navigateBack.
        return if (host.isComponent) {
            arrayOf(
                "showToast",
                "hideToast",
                "showLoading",
                "hideLoading",
                "setNavigationBarTitle",
                "setNavigationBarColor",
                "showNavigationBarLoading",
                "hideNavigationBarLoading",
                "startPullDownRefresh",
                "stopPullDownRefresh",
                "setBackgroundTextStyle",
                "setBackgroundColor",
                "hideHomeButton",
                "setPageOrientation",
                "getWebViewUrlSync"
            )
        } else {
            arrayOf(
                "switchTab",
                "navigateTo",
                "redirectTo",
                "reLaunch",
                "navigateBack",
                "showToast",
                "hideToast",
                "showLoading",
                "hideLoading",
                "setNavigationBarTitle",
                "setNavigationBarColor",
                "showNavigationBarLoading",
                "hideNavigationBarLoading",
                "startPullDownRefresh",
                "stopPullDownRefresh",
                "setBackgroundTextStyle",
                "setBackgroundColor",
                "hideHomeButton",
                "setPageOrientation",
                "getWebViewUrlSync"
            )
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // In games the current web-view container gets the first chance to handle the action
        if (host.finAppInfo.isGame) {
            // The activity found by ActionMatcher is cast to FinAppHomeActivity, which throws
            // ClassCastException for any other type.
            val container = GameManager.getGameContainer(ActionMatcher.matchActivity(context) as FinAppHomeActivity)
            val currentContainer = container.currentContainer()
            if (currentContainer is WebViewContainer) {
                // The call ends here with success only when the container reports the event
                // handled. Otherwise it still goes to the bridge below.
                if (currentContainer.handleToastAction(event, param.toString())) {
                    callback.onSuccess(apiOk(event))
                    return
                }
            }
        }
        jsEventListener.sendEvent(event, param.toString(), callback)
    }

    override fun invoke(event: String, param: JSONObject): String? {
        // Any other event returns null from this synchronous path.
        return when (event) {
            "getWebViewUrlSync" -> fetchWebViewUrl(event)
            else -> null
        }
    }

    private fun fetchWebViewUrl(event: String): String {
        // res is written on the main thread and read after await. The latch's countdown makes that
        // write visible to this thread.
        var res = ""
        val downLatch = CountDownLatch(1)
        // The page is read on the main thread; the caller waits for the result
        MainHandler.getInstance().post {
            val pageCore = host.currentPage()?.pageCore
            if (pageCore == null) {
                res = getFailureRes(event, "page error")
            } else if (pageCore.isWebViewPage().not()) {
                res = getFailureRes(event, "not web-view page")
            } else {
                // A null URL is returned as an empty string in data.
                res = getSuccessRes(event)
                    .put("data", pageCore.htmlWebViewUrl ?: "")
                    .toString()
            }
            downLatch.countDown()
        }

        try {
            // Blocks the calling thread until the posted block has run. If the wait is
            // interrupted, the failure result carries the exception message instead.
            downLatch.await()
        } catch (e: Throwable) {
            res = getFailureRes(event, e.localizedMessage)
        }
        return res
    }

}
