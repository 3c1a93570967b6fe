/*
 * Wraps a PageCore in a page container, forwarding routing, event, pull-down refresh, scroll and
 * lifecycle calls to it, and applies per-path background and refresh-header styling from
 * AppConfig. The navigation methods go through loadUrl, which records pagePath and then calls
 * applyPageConfig; that method styles the page first and then calls pageCore.load with the open
 * type. When the vConsole is enabled, the host's shared console view is moved into pageLayout, and
 * several methods act only while that view's parent is this page's layout. pageCore and the other
 * lateinit views must be assigned before most members are used.
 */
package com.syvonix.lib.applet.pageview

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.WebApisManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.ui.container.PageContainer
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.BitmapCompressor
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.console.VConsoleManager
import com.syvonix.lib.applet.page.view.refreshlayout.TextRefreshHeader
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.service.AppServiceView
import com.syvonix.lib.applet.utils.ColorUtil

import org.json.JSONException
import org.json.JSONObject

internal abstract class BasePage(
    context: Context,
    @JvmField val host: Host,
    @JvmField var pagePath: String,
    @JvmField protected val webApisManager: WebApisManager,
    @JvmField val appService: AppServiceView
) : PageContainer(context), PageCore.PageCoreListener {

    @JvmField
    val finAppConfig: FinAppConfig = host.finAppConfig

    @JvmField
    val appConfig: AppConfig = host.appConfig

    /**
     * Read once at construction, so a later change to the vConsole setting does not affect an
     * existing page.
     */
    @JvmField
    protected val vConsoleEnabled: Boolean = VConsoleManager.isVConsoleEnabled(context, host)

    /**
     * Nearly every member reads pageCore, including the log lines through webViewId, so any call
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pageCore: PageCore
    lateinit var coverLayout: ViewGroup

    @JvmField
    protected var paused: Boolean = false

    lateinit var pageLayout: ViewGroup

    @JvmField
    protected var navigationBarTitle: String? = null

    lateinit var webLayout: ViewGroup

    internal var referrer: Referrer? = null

    val htmlWebViewUrl: String?
        get() = pageCore.htmlWebViewUrl

    val pageViewUserAgent: String?
        get() = pageCore.currentPageUserAgent

    val isHtmlWebViewShown: Boolean
        get() = pageCore.htmlWebLayout.isWebViewShown()

    val isHtmlWebViewReady: Boolean
        get() = pageCore.htmlWebLayout.isWebViewReady()

    var hideMoreMenuBtnTemp: Boolean? = null
    var hideCloseBtnTemp: Boolean? = null

    open fun navigateTo(url: String) {
        FLog.d("Page", "Page route onNavigateTo view@$webViewId, url:$url")
        loadUrl(url, "navigateTo")
    }

    /**
     * Does nothing when the console view is already in pageLayout, and in that case url is not
     * passed on to the manager either.
     */
    fun showHtmlWebView(url: String?) {
        if (vConsoleEnabled) {
            val vConsoleManager = host.getVConsoleManager()
            val vConsoleView = vConsoleManager.view
            val vConsoleParent = vConsoleView.parent

            if (vConsoleParent !== pageLayout) {
                // Runs before the view is re-parented, so the manager learns whether this page
                // currently holds an HTML web view.
                toggleVConsole(vConsoleManager)

                // A view may have only one parent, and addView on a view that is still attached
                // elsewhere throws IllegalStateException.
                if (vConsoleParent != null) {
                    (vConsoleParent as ViewGroup).removeView(vConsoleView)
                }
                url?.let {
                    vConsoleManager.setUrl(it)
                }

                val p = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // On a normal page the console sits below the navigation bar, while a component
                // host lets it fill the whole layout.
                if (!host.isComponent) {
                    p.addRule(RelativeLayout.BELOW, R.id.navigationBar)
                }
                pageLayout.addView(vConsoleView, p)
            }
        }
    }

    /**
     * Dispatches only if this page's web view id is in viewIds; a null or empty array does
     * nothing, and the early return means a duplicated id still dispatches once.
     */
    fun dispatchEventToViews(event: String, params: String, viewIds: IntArray?) {
        if (viewIds == null || viewIds.isEmpty()) {
            return
        }

        val viewId = pageCore.pageWebView.viewId

        for (id in viewIds) {
            if (id == viewId) {
                pageCore.dispatchEvent(event, params)
                return
            }
        }
    }

    /**
     * An empty url returns before pagePath changes, so loadUrl("", "navigateTo") leaves the page
     * untouched.
     */
    fun loadUrl(url: String, openType: String) {
        FLog.d("Page", "loadUrl($url, $openType) view@$webViewId")
        if (TextUtils.isEmpty(url)) {
            return
        }
        pagePath = url
        applyPageConfig(url, openType)
    }

    /**
     * Styling is applied before pageCore.load, so the background and refresh header are already
     * set when loading starts.
     */
    open fun applyPageConfig(url: String, openType: String) {
        var backgroundColor = appConfig.getBackgroundColor(context, url)
        setBackground(backgroundColor)

        val backgroundTextStyle = appConfig.getBackgroundTextStyle(context, url)
        setBackgroundTextStyle(backgroundTextStyle)

        pageCore.load(openType)
    }

    /**
     * A title set on the page takes precedence over the config value for the path.
     */
    fun resolveNavigationBarTitle(path: String?): String {
        return navigationBarTitle ?: appConfig.getNavigationBarTitleText(path)
    }

    fun toggleVConsole(vConsoleManager: VConsoleManager) {
        if (pageCore.hasHtmlWebView()) {
            vConsoleManager.onHtmlWebViewShown()
        } else {
            vConsoleManager.onHtmlWebViewHidden()
        }
    }

    override fun handleWebViewInvoke(
        pageCore: PageCore,
        event: String?,
        params: String?,
        extra: String?
    ) {
    }

    override fun handleWebViewEvent(
        pageCore: PageCore,
        event: String?,
        params: String?,
        extra: String?
    ) {
        // Unknown or null events are ignored, and the console is notified only while its view
        // lives in this page's layout.
        when (event) {
            "insertHTMLWebView" -> {
                if (vConsoleEnabled) {
                    val vConsole = host.getVConsoleManager()
                    val vConsoleParent = vConsole.view.parent
                    if (vConsoleParent === pageLayout) {
                        vConsole.onHtmlWebViewShown()
                    }
                }
            }
            "removeHTMLWebView" -> {
                if (vConsoleEnabled) {
                    val vConsole = host.getVConsoleManager()
                    val vConsoleParent = vConsole.view.parent
                    if (vConsoleParent === pageLayout) {
                        vConsole.onHtmlWebViewHidden()
                    }
                }
            }
            "enablePullDownRefresh" -> enablePullDownRefreshFor(params)
            "disablePullDownRefresh" -> disablePullDownRefreshFor(params)
        }
    }

    /**
     * Same matching rule as dispatchEventToViews, but it calls publishEvent instead.
     */
    open fun publishEventToViews(event: String, params: String, viewIds: IntArray?) {
        if (viewIds == null || viewIds.isEmpty()) {
            return
        }

        val viewId = pageCore.pageWebView.viewId

        for (id in viewIds) {
            if (id == viewId) {
                pageCore.publishEvent(event, params)
                return
            }
        }
    }

    /**
     * Always returns true, whatever pageCore does.
     */
    fun notifyPageVisibility(isVisible: Boolean, data: String?): Boolean {
        pageCore.notifyPageVisibility(isVisible, data)
        return true
    }

    fun notifyEvent(event: String, data: String?): Boolean {
        pageCore.notifyEvent(event, data)
        return true
    }

    private fun enablePullDownRefreshFor(data: String?) {
        runIfWebViewTargeted(data) { pageCore.enablePullDownRefresh() }
    }

    private fun disablePullDownRefreshFor(data: String?) {
        runIfWebViewTargeted(data) { disablePullDownRefresh() }
    }

    /**
     * Runs [action] when [data] names no "webviewIds", names an empty list, cannot be parsed,
     * or lists this page's web view id.
     */
    private fun runIfWebViewTargeted(data: String?, action: () -> Unit) {
        if (TextUtils.isEmpty(data)) {
            action()
            return
        }

        try {
            val ids = JSONObject(data!!).optJSONArray("webviewIds")
            if (ids == null) {
                action()
                return
            }

            val length = ids.length()
            if (length < 1) {
                action()
                return
            }

            // Ids that are not integers read as -1, and each matching entry runs the action, so
            // [5,5] with webViewId 5 runs it twice while [3,5] runs it once.
            for (i in 0 until length) {
                val id = ids.optInt(i, -1)
                if (id == webViewId) {
                    action()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            action()
        }

    }

    /**
     * Returns 0 when pageCore.pageWebView is null instead of throwing.
     */
    val webViewId: Int
        get() = pageCore.pageWebView.safeViewId()

    private fun FinWebView?.safeViewId(): Int {
        return this?.viewId ?: 0
    }

    /**
     * Captures the HTML web view when one exists and otherwise the page web view; enable is passed
     * through to BitmapCompressor unchanged.
     */
    fun captureScreenshot(enable: Boolean): Bitmap? {
        val webView = if (pageCore.hasHtmlWebView()) {
            pageCore.htmlWebLayout.webView
        } else pageCore.pageWebView
        return BitmapCompressor.captureBitmap(webView, enable)
    }

    /**
     * Only the HTML web layout receives activity results.
     */
    fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        pageCore.htmlWebLayout.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The offset applies only while the console view is attached to this page's layout.
     */
    open fun setVConsoleOffset(offset: Int) {
        if (vConsoleEnabled) {
            val vConsoleManager = host.getVConsoleManager()
            val parent = vConsoleManager.view.parent
            if (parent === pageLayout) {
                vConsoleManager.setOffset(offset)
            }
        }
    }

    /**
     * Animates scrollY from its current value to scrollTop, so scrollTop 400 with duration 300
     * reaches 400 after 300 ms.
     */
    fun scrollPageTo(scrollTop: Int, duration: Int, scrollId: String) {
        ObjectAnimator.ofInt(pageCore.pageWebView.innerView, "scrollY", scrollTop)
            .setDuration(duration.toLong())
            .start()

        // Called right after start(), not when the animation ends.
        pageCore.onScrollTo(scrollId)
    }

    private fun disablePullDownRefresh() {
        pageCore.disablePullDownRefresh()
    }

    open fun redirectTo(url: String) {
        FLog.d("Page", "Page route onRedirectTo view@$webViewId, url:$url")
        loadUrl(url, "redirectTo")
    }

    val isPageReady: Boolean
        get() = pageCore.isReady()

    open fun isActivePage(): Boolean {
        return pageCore.isActivePage()
    }

    /**
     * Acts only when pageCore.onAppRouteEvent is set; openType is assigned first so that
     * notifyAppRoute reports navigateBack.
     */
    open fun navigateBack() {
        FLog.d("Page", "Page route onNavigateBack view@$webViewId")
        pageCore.onAppRouteEvent?.let {
            pageCore.openType = "navigateBack"
            pageCore.notifyAppRoute()
        }
    }

    /**
     * paused mirrors the show/hide state that is forwarded to pageCore.
     */
    open fun onHide() {
        paused = true
        pageCore.onHide()
    }

    open fun onShow() {
        paused = false
        pageCore.onShow()
    }

    fun release() {
        pageCore.release()
    }

    fun hasPendingRoute(): Boolean {
        return pageCore.hasPendingRoute()
    }

    fun isRouteEnabled(): Boolean {
        return pageCore.isRouteEnabled()
    }

    /**
     * Returns true whenever the config enables pull-down refresh for pagePath, even if no refresh
     * starts because pageCore is disabled or a refresh is already running.
     */
    fun startPullDownRefreshIfEnabled(): Boolean {
        if (appConfig.isEnablePullDownRefresh(pagePath)) {
            val finRefreshLayout = pageCore.finRefreshLayout
            if (pageCore.isEnabled && !finRefreshLayout.isRefreshing) {
                finRefreshLayout.startRefresh(true)
            }
            return true
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FLog.d("Page", "view@$webViewId onAttachedToWindow")
    }

    /**
     * Hides the soft keyboard so it does not stay open for a page that is no longer in the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FLog.d("Page", "view@$webViewId onDetachedFromWindow")
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Always returns true; stopRefresh is called only while a refresh is running.
     */
    fun stopPullDownRefresh(): Boolean {
        val finRefreshLayout = pageCore.finRefreshLayout
        if (finRefreshLayout.isRefreshing) {
            finRefreshLayout.stopRefresh()
        }
        return true
    }

    /**
     * Errors are logged rather than thrown, so a failure here does not stop applyPageConfig from
     * going on to load the page.
     */
    fun setBackground(backgroundColor: Int) {
        try {
            pageCore.setBackgroundColor(backgroundColor)
            val header = pageCore.finRefreshLayout.header
            if (header is View) {
                header.setBackgroundColor(backgroundColor)
            }
        } catch (e: Exception) {
            FLog.e("Page", null, e)
        }
    }

    /**
     * Applies only to a TextRefreshHeader; the text always gets the parsed color, but only the
     * exact string "#99ffffff" picks the light indicator pair, and every other value gets the grey
     * pair.
     */
    fun setBackgroundTextStyle(color: String) {
        val refreshHeader = pageCore.finRefreshLayout.header
        if (refreshHeader is TextRefreshHeader) {
            refreshHeader.textView.setTextColor(ColorUtil.parseColor(color))
            val refreshIndicator = refreshHeader.chrysanthemumView
            if (TextUtils.equals(color, "#99ffffff")) {
                refreshIndicator.setColors(Color.parseColor("#1affffff"), Color.parseColor("#99ffffff"))
            } else {
                refreshIndicator.setColors(Color.parseColor("#1a888888"), Color.parseColor("#cc888888"))
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden cover takes no layout space.
     */
    fun setCoverVisibility(isShown: Boolean) {
        if (isShown) {
            coverLayout.visibility = View.VISIBLE
        } else {
            coverLayout.visibility = View.GONE
        }
    }

    companion object

}
