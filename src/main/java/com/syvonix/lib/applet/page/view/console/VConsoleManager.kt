/*
 * Keeps a floating console button and a lazily built console web view in step with the host page.
 * Tapping the button creates the web view, attaches jsBridgeHandler and loads console.js from the
 * framework directory on first use; later taps only send a show event. Events the service
 * publishes for the console's view id arrive through handleBridgeEvent, and events the console
 * publishes go back to the service through jsBridgeHandler. applyNavigation turns the navigation
 * style, tab bar position and orientation into top and bottom insets for VConsoleView. The
 * companion decides whether the console can be offered at all.
 */
package com.syvonix.lib.applet.page.view.console

import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.debug.vconsole.VConsoleChecker
import com.syvonix.lib.applet.jsbridge.JSBridgeHandler
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.getStatusBarHeightInPixel
import com.syvonix.lib.applet.modules.ext.parseViewIds
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.pageview.AppUiHelper
import com.syvonix.lib.applet.utils.PackageUtils
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File
import kotlin.math.max
import org.json.JSONObject

/**
 * Shows the vConsole button and console web view, and relays bridge events between them and the service.
 */
internal class VConsoleManager(private val host: Host) {

    private val activity = host.activity

    /**
     * Resolved once on first use; a host that is not an AppHost, or has no navigation bar manager,
     * gives 0.
     */
    private val navigationBarHeight by lazy {
        (host as? AppHost)?.getNavigationBarManager()?.getNavigationBarHeight() ?: 0
    }

    /**
     * "custom" and "default" each pick a branch in applyNavigation; any other value falls through
     * to the status-bar rule after the when.
     */
    private var navigationStyle = "default"

    private val vConsoleView = VConsoleView(host)

    /**
     * Ensures the show event follows only the first custom_event_initLogs that reaches the
     * console.
     */
    private var initLogsSent = false
    /**
     * Set only by showView and never cleared here; restoreVisibility and setNavigationStyle both
     * read it.
     */
    private var shouldShow = false

    private val jsBridgeHandler = object : JSBridgeHandler() {

        private val bridgeTag = "VConsoleManager"

        override fun getBridgeTag(): String {
            return bridgeTag
        }

        override fun onInvoke(
            bridgeName: String?,
            param: String?,
            callbackId: String
        ) {
            // Only hideVConsole is handled; callbackId gets no reply, and other invoked names are
            // dropped.
            if (bridgeName == "hideVConsole") {
                hide()
            }
        }

        override fun onPublish(
            bridgeName: String?,
            param: String?,
            webViewId: String?
        ) {
            // A null or literal "undefined" payload becomes an empty JSON object before it is
            // relayed.
            val p = if (param == null || param == "undefined") {
                "{}"
            } else {
                param
            }
            // The console web view's own id goes with the event so the service can address replies
            // back to it; nothing is sent before that web view exists.
            vConsoleView.vConsoleWebView?.let {
                host.sendToServiceJSBridge(bridgeName, p, it.viewId)
            }
        }
    }

    init {
        // The overlay stays hidden until showView is called.
        vConsoleView.visibility = View.GONE
        if (host.isComponent) {
            // Component hosts let the button sit at the bottom edge; the value is read by later
            // clamping and by updateButtonLayout.
            vConsoleView.vConsoleBtnMarginBottom = 0
        }
        vConsoleView.vConsoleBtn.setOnClickListener {
            show()
        }
    }

    val view: View get() = vConsoleView

    /**
     * INVISIBLE keeps the overlay's size, and shouldShow is left as it is so that
     * restoreVisibility can bring it back.
     */
    fun hideView() {
        vConsoleView.visibility = View.INVISIBLE
    }

    fun showView() {
        shouldShow = true
        vConsoleView.visibility = View.VISIBLE
        // animate is true, so the deferred pass in updateInsets also repositions the button and
        // reveals it once the view has a height.
        applyNavigation(activity.screenOrientation(), true)
    }

    fun setNavigationStyle(navigationStyle: String) {
        this.navigationStyle = navigationStyle
        // The button is revealed only if showView has already run, because animate follows
        // shouldShow.
        applyNavigation(activity.screenOrientation(), shouldShow)
    }

    fun updateLayout(screenOrientation: Int) {
        // Without the animated pass the button is not revealed; updateButtonLayout then returns it
        // to the bottom-right corner.
        applyNavigation(screenOrientation, false)
        vConsoleView.updateButtonLayout()
    }

    /**
     * Forwards a service event to the console when the console's view id is among the targets. It
     * returns true only when the console is the sole target: ids that parse to just the console
     * give true, while the console plus a page give false, so the caller can still deliver to the
     * page. With no console web view it always returns false.
     */
    fun handleBridgeEvent(
        bridgeName: String?,
        params: String?,
        webViewIds: String?
    ): Boolean {
        vConsoleView.vConsoleWebView?.let {
            val viewIds = parseViewIds(webViewIds)
            if (viewIds.contains(it.viewId)) {
                sendEventToConsole(bridgeName, params)
                // The first initLogs event makes the console visible, because show() skips
                // sendShowEvent when it creates the web view.
                if (bridgeName == "custom_event_initLogs" && !initLogsSent) {
                    initLogsSent = true
                    sendShowEvent()
                }
                return viewIds.size == 1
            }
        }
        return false
    }

    private fun sendEventToConsole(
        bridgeName: String?,
        params: String?
    ) {
        vConsoleView.vConsoleWebView?.sendEvent(bridgeName, params)
    }

    /**
     * Undoes hideView only after showView has been called at least once.
     */
    fun restoreVisibility() {
        if (shouldShow) {
            vConsoleView.visibility = View.VISIBLE
        }
    }

    /**
     * Insets are worked out inside a post on the current page, so the tab bar height is read after
     * layout; with no current page nothing is updated. Games get zero insets at once, without
     * animation.
     */
    private fun applyNavigation(screenOrientation: Int, animate: Boolean) {
        if (host.finAppInfo.isGame) {
            vConsoleView.updateInsets(0, 0, true)
            return
        }
        val c = host.getCurrentPage()
        c?.post(object : Runnable {
            override fun run() {
                if (host.isComponent) {
                    vConsoleView.updateInsets(0, 0, animate)
                    return
                }
                var hideNavigation = false
                // A tab bar at the top takes the navigation bar's place, so its height moves from
                // the bottom inset to the top inset.
                if (c is AppUiHelper && c.isTabBarAtTop()) {
                    hideNavigation = true
                }
                var bottom = if (c is AppUiHelper) {
                    c.realTabBarHeight
                } else {
                    0
                }
                var top = 0
                if (hideNavigation) {
                    top = bottom
                    bottom = 0
                }
                // Example: custom style in portrait, tab bar of 100 at the bottom, navigation bar
                // 88 and status bar 60 give top 148 and bottom 100.
                when (navigationStyle) {
                    "custom" -> {
                        if (!hideNavigation) {
                            top = navigationBarHeight
                        }
                        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT && !hideNavigation) {
                            top += getStatusBarHeightInPixel(activity)
                        }
                        vConsoleView.updateInsets(top, bottom, animate)
                        return
                    }
                    "default" -> {
                        vConsoleView.updateInsets(top, bottom, animate)
                        return
                    }
                    else -> {
                    }
                }
                // Other styles in portrait: a top tab bar of 100 with a status bar of 60 keeps top
                // at 100 after max; with no top tab bar, top becomes 60.
                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    val statusBarHeight = getStatusBarHeightInPixel(activity)
                    top += if (hideNavigation) {
                        0
                    } else {
                        statusBarHeight
                    }
                    top = max(top, statusBarHeight)
                }
                vConsoleView.updateInsets(top, bottom, animate)
            }
        })
    }

    /**
     * The web view is made visible before console.js is told to show, so the page is on screen
     * when it reacts.
     */
    private fun sendShowEvent() {
        vConsoleView.vConsoleWebView?.visibility = View.VISIBLE
        val param = JSONObject()
        param.put("method", "show")
        val paramStr = param.toString()
        sendEventToConsole("onVConsoleEvent", paramStr)
    }

    private fun loadConsoleJs() {
        FLog.d("VConsoleManager", "loadConsoleJs")
        // The framework directory is the base URL, so the relative console.js in the inline page
        // resolves against it.
        val path = "file://" + getConsoleDir(activity, host.finAppInfo)
        vConsoleView.vConsoleWebView?.loadDataWithBaseURL(
            path,
            """
<!DOCTYPE html><html><head><meta name="content-type" content="text/html; charset=utf-8"><meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no, viewport-fit=cover"><script charset="utf-8" src="console.js" type="text/javascript"></script></head><body></body></html>
                """.trimIndent(),
            "text/html",
            "utf-8",
            null
        )
    }

    private fun hide() {
        FLog.i("VConsoleManager", "hide")
        // The web view is only hidden, not removed, so the next show() reuses it and just sends a
        // show event.
        vConsoleView.vConsoleBtn.visibility = View.VISIBLE
        vConsoleView.vConsoleWebView?.visibility = View.GONE
    }

    private fun show() {
        FLog.i("VConsoleManager", "show")
        vConsoleView.vConsoleBtn.visibility = View.GONE
        if (vConsoleView.vConsoleWebView == null) {
            // The bridge handler is attached before loading, so the console script can publish
            // from its first run; the web view stays GONE until initLogs triggers sendShowEvent.
            vConsoleView.createVConsoleWebView().setJSBridge(host, jsBridgeHandler)
            loadConsoleJs()
        } else {
            sendShowEvent()
        }
    }

    companion object ConsoleJsLocator {
        private fun getConsoleDir(context: Context, finAppInfo: FinAppInfo): String {
            val dir = StorageUtil.getFrameworkDir(
                context,
                finAppInfo.finStoreConfig.storeName,
                finAppInfo.frameworkVersion
            )
            // The trailing separator lets callers append a file name directly.
            return dir.absolutePath + File.separator
        }

        /**
         * Requires both the checker's flag and a console.js that can be found.
         */
        fun isConsoleAvailable(
            context: Context,
            host: Host
        ): Boolean {
            val finAppConfig = host.finAppConfig
            val finAppInfo = host.finAppInfo
            return VConsoleChecker.isEnabled(
                context,
                finAppConfig,
                finAppInfo
            ) && hasConsoleScript(
                context,
                finAppInfo
            )
        }

        private fun hasConsoleScript(context: Context, finAppInfo: FinAppInfo): Boolean {
            val consoleFile = getConsoleDir(context, finAppInfo) + "console.js"
            // Either the copy in the framework directory or one inside the applet package counts.
            return File(consoleFile).exists() ||
                            PackageUtils.containsFile(finAppInfo, context, "/script/console.js")
        }
    }
}
