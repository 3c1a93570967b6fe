/*
 * Hosts an offline web applet. loadContent reads web.json and packageExtConfig.json from the
 * applet's source directory, styles the window, navigation bar and capsule, and then loads the
 * entry page into the WebView under an http(s) origin. bindListeners wires the capsule, back
 * button and status-bar insets. It also adds webLayout, plus an accessibility overlay when
 * enabled, to the web container, so key forwarding does nothing before it runs. The more menu view
 * is added only on first show, and orientation reports from the web container re-anchor it. Menu
 * clicks go first to a handler from FinAppProcessClient and fall back to local actions.
 */
package com.syvonix.lib.applet.main.offlineweb

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiHandler
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.metadata.applet.AppletFlagStore
import com.syvonix.lib.applet.modules.ext.BitmapCompressor
import com.syvonix.lib.applet.modules.ext.isHideLandscapeStatusBar
import com.syvonix.lib.applet.modules.ext.orDefaultFrom
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.page.view.moremenu.AbsMoreMenu
import com.syvonix.lib.applet.page.view.webview.FinHTMLWebLayout
import com.syvonix.lib.applet.pageview.AppUiHelper
import com.syvonix.lib.applet.sdk.api.CapsuleHandler
import com.syvonix.lib.applet.utils.PackageUtils
import com.syvonix.lib.applet.widget.AccessibilityView
import com.syvonix.lib.applet.widget.OrientationListenLayout
import java.io.File
import java.net.URL
import org.json.JSONObject

/**
 * 网页小程序：读取 web.json、packageExtConfig.json 配置，设置导航栏与胶囊按钮，并在 WebView 中加载入口页面
 */
internal class OfflineWebManager(
    private val appHost: AppHost,
    private val apisManager: ApiHandler
) : OrientationListenLayout.OrientationChangedListener {
    companion object {
        private const val TAG = "OfflineWebManager"
    }

    var customTitle: String? = null
    var customSubtitle: String? = null

    private val activity = appHost.activity
    private val appConfig = appHost.appConfig
    /**
     * Read from the config on first access and then fixed. An empty value lets page titles
     * reported by the WebView fill the bar instead.
     */
    private val title: String by lazy {
        appConfig.getNavigationBarTitleText(null)
    }

    /**
     * Inflated with attachToRoot false, so it is not added to the root layout here. The bar adapts
     * to the capsule, and its back button stays hidden until the WebView history allows going
     * back.
     */
    internal val container: ViewGroup by lazy {
        (activity.layoutInflater.inflate(
            R.layout.fin_applet_offline_web,
            appHost.rootLayout(),
            false
        ) as ViewGroup).also { group ->
            group.findViewById<NavigationBar>(R.id.navigationBar)
                .apply {
                    setAdaptToCapsule(true)
                    setLeftButtonVisible(false)
                }
        }
    }

    private val navigationBar: NavigationBar by lazy {
        container.findViewById<NavigationBar>(R.id.navigationBar)
    }

    /**
     * Both callbacks keep the navigation bar in step with the page: a history change toggles the
     * back button, and a page title is shown only when the config gives none.
     */
    internal val webLayout: FinHTMLWebLayout by lazy {
        FinHTMLWebLayout(appHost, apisManager, null, null, object: FinHTMLWebLayout.WebLayoutCallback {
            override fun onHistoryChanged() {
                updateLeftButtonVisibility()
            }

            override fun onTitleChanged(title: String) {
                // The qualifier is needed because the callback's own parameter is also named
                // title.
                if(this@OfflineWebManager.title.isEmpty()) {
                    navigationBar.title = title
                }
            }
        })
    }

    /**
     * Looked up on the activity rather than inside container.
     */
    private val capsuleView: CapsuleView by lazy {
        activity.findViewById<CapsuleView>(R.id.capsuleView)
    }

    private var accessibilityView: AccessibilityView? = null

    private val moreMenu: AbsMoreMenu by lazy {
        AbsMoreMenu.create(appHost)
    }
    /**
     * Guards against adding the menu view twice. Until it is set, orientation updates are ignored.
     */
    private var moreMenuAdded = false

    var startTime: Long = System.currentTimeMillis()
    /**
     * Makes the success-state transition and the cold_start record happen once, even if
     * loadContent runs again.
     */
    private var coldStarted = false

    /**
     * Default origin for the entry URL. A valid http or https originUrl in packageExtConfig.json
     * replaces it with that URL's scheme and authority.
     */
    var baseUrl = "https://local-app.example"
        private set
    var currentUrl: String? = null
        private set

    private fun updateNavigationBar(tbColor: Int) {
        AppUiHelper.applyNavigationBarColor(appHost.finAppConfig, navigationBar, tbColor)
        navigationBar.setBackgroundColor(AppUiHelper.resolveNavigationBarBackgroundColor(appConfig, null))
        navigationBar.title = title
    }


    /**
     * isCloseB carries the fullscreen flag and is passed through as it stands.
     */
    private fun applyWindowStyle(tbColor: Int) {
        val navigationStyle = appConfig.windowNavigationStyle
        val isCloseB = appConfig.windowFullscreen
        AppUiHelper.applyWindowStyle(
            appHost,
            navigationStyle,
            isCloseB,
            tbColor
        )
    }

    /**
     * Does nothing unless bindListeners created the overlay, which needs accessibility to be
     * enabled.
     */
    fun dispatchKeyEvent(event: KeyEvent?) {
        accessibilityView?.forwardKeyEvent(webLayout.webView, event)
    }

    /**
     * The menu is adjusted only once attachMoreMenu has added it. Otherwise there are no layout
     * params to change.
     */
    private fun updateLayoutForOrientation(orientation: Int) {
        if (!moreMenuAdded) {
            return
        }
        moreMenu.updateOrientation(orientation)
        val rlp = moreMenu.layoutParams as RelativeLayout.LayoutParams
        // In portrait or float mode, the menu's top is pinned to the web container's top. In
        // landscape that rule is removed, leaving only the bottom alignment from attachMoreMenu.
        if (orientation == Configuration.ORIENTATION_PORTRAIT || appHost.finAppConfig.isFloatMode) {
            rlp.addRule(RelativeLayout.ALIGN_TOP, R.id.webContainer)
        } else {
            rlp.removeRule(RelativeLayout.ALIGN_TOP)
        }
        // Reassigning the params makes the view pick up the changed rules.
        moreMenu.layoutParams = rlp
    }

    /**
     * The more and close buttons are shown unless the config's matching hide flag is set. The
     * capsule is then attached to the navigation bar.
     */
    private fun updateMoreMenu(tbColor: Int) {
        AppUiHelper.applyCapsuleColor(capsuleView, tbColor)
        capsuleView.setButtonsVisibility(
            !appConfig.isHideNavigationBarMoreButton(null),
            !appConfig.isHideNavigationBarCloseButton(null)
        )
        navigationBar.attachCapsuleView(capsuleView, null)
    }

    fun destroyWebView() {
        webLayout.webView.destroy()
    }

    fun handleAccessibilityKeyEvent(event: KeyEvent?): Boolean {
        // A null enableAccessibility counts as disabled, and a missing overlay also yields false,
        // so the event is left for normal handling.
        return if (appHost.finAppInfo.enableAccessibility == true) {
            accessibilityView?.handleKeyEvent(event) ?: false
        } else {
            false
        }
    }

    fun showMoreMenu() {
        attachMoreMenu()
        moreMenu.show()
    }

    fun snapshot(compatLowerVersion: Boolean): Bitmap? {
        return BitmapCompressor.capture(webLayout.webView, compatLowerVersion)
    }

    /**
     * The menu fills the container, aligned to its bottom, and is added on first use only. The
     * current orientation is applied at once so the anchoring is right from the start.
     */
    private fun attachMoreMenu() {
        if (moreMenuAdded) {
            return
        }
        moreMenuAdded = true
        val moreMenuLp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        }
        container.addView(moreMenu, moreMenuLp)
        moreMenu.setMoreMenuListener(MoreMenuListener())
        updateLayoutForOrientation(activity.screenOrientation())
    }

    fun loadContent() {
        // 1. 获取整包内容目录
        val content = appConfig.getMiniAppSourcePath(activity)
        // 2. 获取 web.json 路径，并解析文件
        var hasConfig = false
        // For a flagged applet, each config file is extracted through PackageUtils before its
        // existence check.
        val flag = AppletFlagStore.isFlagged(appHost.appId)
        if (flag) {
            PackageUtils.extractFile(appHost, "web.json")
        }
        val webConfigFile = File("$content/web.json")
        // Without web.json, hasConfig stays false. The navigation style and bar title are then
        // skipped, but the window style and capsule are still applied.
        if (webConfigFile.exists()) {
            val config = webConfigFile.readText()
            appConfig.initConfig(activity, appHost, config)
            hasConfig = true
        }
        // 3. 设置标题、全屏、胶囊按钮
        val tbColor = AppUiHelper.resolveTitleBarColor(appConfig, null)
        applyWindowStyle(tbColor)
        if (hasConfig) {
            applyNavigationStyle()
            updateNavigationBar(tbColor)
        }
        updateMoreMenu(tbColor)
        // 4. 获取入口 /{miniprogramRoot}/{entryFile}
        if (flag) {
            PackageUtils.extractFile(appHost, "packageExtConfig.json")
        }
        val packageConfigFile = File("$content/packageExtConfig.json")
        // Without packageExtConfig.json, nothing is loaded and no cold start is reported, so
        // currentUrl stays null.
        if (packageConfigFile.exists()) {
            val config = JSONObject(packageConfigFile.readText())
            val miniprogramRoot = config.optString("miniprogramRoot")
            val entryFile = config.optString("entryFile")
            // Launch params from the start params are used, with the config's queryParams supplied
            // through orDefaultFrom.
            var queryParams = appHost.finAppInfo.startParams?.launchParams
                .orDefaultFrom { config.optString("queryParams") }

            // 5. OfflineApplet Host
            try {
                val originStr = config.optString("originUrl", "https://local-app.example")
                if (originStr.isNotEmpty()) {
                    val url = URL(originStr)
                    if (url.protocol == "https" || url.protocol == "http") {
                        baseUrl = "${url.protocol}://${url.authority}"
                    } else {
                        FLog.e(TAG, "originUrl protocol is not http/https")
                    }
                }
            } catch (e: Exception) {
                FLog.e(TAG, "originUrl format error", e)
            }
            FLog.d(TAG, "loadContent miniprogramRoot:${miniprogramRoot} entryFile:${entryFile} queryParams:${queryParams} originUrl:${baseUrl}")

            // The absolute path already starts with a slash. For example, content "/data/x", root
            // "web" and entry "index.html" give "<baseUrl>/finofflineweb/data/x/web/index.html",
            // with "?a=1" appended when queryParams is "a=1".
            val entryFilePath = File("$content/${miniprogramRoot}", entryFile).absolutePath
            var urlPath = "${baseUrl}/finofflineweb${entryFilePath}"
            if (queryParams.isNotEmpty()) {
                urlPath += "?${queryParams}"
            }
            webLayout.webView.loadUrl(urlPath)
            // Recorded after loadUrl is issued, so it holds the entry URL and not later
            // navigations.
            currentUrl = urlPath
            if (!coldStarted) {
                FLog.d(TAG, "transitionToSuccessState, cold start")
                coldStarted = true
                appHost.transitionToSuccessState()
                appHost.tracerManager().pageTracer().record("cold_start", "", null)
            }
        } else {
            FLog.e(TAG, "loadContent config file not exists")
        }
    }

    /**
     * Fullscreen, custom or customV2 keep the configured style but hide the bar, while the capsule
     * stays visible. "default" shows the bar. Any other value, unknown ones included, is forced to
     * "hide", and the capsule is hidden too.
     */
    private fun applyNavigationStyle() {
        val isFullScreen = appConfig.windowFullscreen
        val navigationStyle = appConfig.windowNavigationStyle
        if (isFullScreen || navigationStyle == "custom" || navigationStyle == "customV2") {
            navigationBar.setNavigationStyle(navigationStyle)
            navigationBar.visibility = View.GONE
        } else {
            when (navigationStyle) {
                "default" -> {
                    navigationBar.setNavigationStyle("default")
                    navigationBar.visibility = View.VISIBLE
                }

                else -> {
                    navigationBar.setNavigationStyle("hide")
                    navigationBar.visibility = View.GONE
                    // 网页小程序隐藏导航栏的时候也需要隐藏胶囊按钮
                    capsuleView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs on every history change from webLayout, so the back button appears exactly when goBack
     * has somewhere to go.
     */
    private fun updateLeftButtonVisibility() {
        if (webLayout.canGoBack()) {
            navigationBar.setLeftButtonVisible(true)
        } else {
            navigationBar.setLeftButtonVisible(false)
        }
    }

    fun bindListeners() {
        // A capsule handler registered in FinAppProcessClient takes over the more button. Only
        // when none is registered does the local menu open.
        capsuleView.setOnMoreButtonClickListener {
            val finAppClient = FinAppProcessClient
            val capsuleHandler = finAppClient.getCapsuleHandler()
            if (capsuleHandler != null) {
                capsuleHandler.onMoreButtonClick(activity, appHost.appId, CapsuleHandler.MoreButtonClickHandler(appHost))
            } else {
                showMoreMenu()
            }
        }

        navigationBar.setOnLeftButtonClickListener {
            webLayout.goBack()
        }

        // Top padding equals the status bar inset, or 0 when the landscape status bar is hidden.
        // The other paddings are kept, and the insets are returned unchanged. requestApplyInsets
        // triggers the first pass.
        navigationBar.also { bar ->
            ViewCompat.setOnApplyWindowInsetsListener(bar) { v, insets ->
                v.setPadding(v.paddingLeft,
                    if (activity.isHideLandscapeStatusBar(appHost.finAppConfig.uiConfig)) {
                        0
                    } else {
                        insets.systemWindowInsetTop
                    }, v.paddingRight, v.paddingBottom)
                insets
            }
            ViewCompat.requestApplyInsets(bar)
        }

        container.findViewById<OrientationListenLayout>(R.id.webContainer).also { layout ->
            layout.setOnOrientationChangedListener(this)
            // -1 is MATCH_PARENT for both width and height.
            layout.addView(webLayout, -1, -1)
            if (appHost.finAppInfo.enableAccessibility == true) {
                accessibilityView = AccessibilityView(activity)
                layout.addView(accessibilityView, -1, -1)
                // Added after the web layout and brought to front, so the overlay sits above the
                // WebView.
                accessibilityView?.bringToFront()
            }
        }
    }

    /**
     * Reapplies only the window style, with a freshly resolved title bar color. Navigation bar and
     * capsule are left as they are.
     */
    fun refreshWindowStyle() {
        applyWindowStyle(AppUiHelper.resolveTitleBarColor(appConfig, null))
    }

    override fun onOrientationChanged(orientation: Int) {
        updateLayoutForOrientation(orientation)
    }

    private inner class MoreMenuListener : AbsMoreMenu.MoreMenuView.MoreMenuListener {

        /**
         * Fetched from the activity on each access rather than cached.
         */
        private val clipboardManager: ClipboardManager
            get() = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        /**
         * An external handler whose result unwraps to true has handled the click, and local
         * handling is skipped. A missing handler, or a false or null result, falls through to the
         * when below.
         */
        override fun performMenuItemClick(menuItem: MenuItem) {
            val finClient = FinAppProcessClient
            if (finClient.getMoreMenuHandler()?.onMoreMenuClick(
                    activity,
                    MoreMenuHandler.MoreMenuClickHandler(appHost),
                    menuItem.code
                )
                    ?.unwrap() == true
            ) {
                return
            }
            when (menuItem) {
                MenuItem.FAVORITE -> {
                    apisManager.invokeHandler(
                        FinAppHomeActivity.API_ADD_TO_MY_APPLETS,
                        ContainerInfo(appHost.appId, ""),
                        AddToMyAppletsModel(),
                        object : IAsyncApiCallback {
                            override fun onSuccess(data: Any) {
                                ToastUtils.showToast(
                                    activity,
                                    R.string.fin_applet_add_to_my_applets_success
                                )
                            }

                            override fun onError(code: Int, message: String?) {
                                // Code -1 shows a failure toast. Any other error code shows a
                                // different failure string.
                                if (code == -1) {
                                    ToastUtils.showFailToast(
                                        activity,
                                        R.string.fin_applet_add_to_my_applets_fail
                                    )
                                } else {
                                    ToastUtils.showToast(
                                        activity,
                                        R.string.fin_applet_add_to_my_applets_failed
                                    )
                                }
                            }
                        }
                    )
                }

                MenuItem.SHARE -> {
                    apisManager.invokeHandler(
                        FinAppHomeActivity.API_SHARE_APP_MESSAGE,
                        ContainerInfo(appHost.appId, ""),
                        ShareAppMessageModel().apply {
                            // Shares with an empty path, and the success result is ignored.
                            path = ""
                        },
                        object : IAsyncApiCallback {
                            override fun onSuccess(data: Any) {
                            }
                        })
                }

                MenuItem.COPY_LINK -> {
                    // Posted to the navigation bar's message queue, so the path request runs after
                    // the current click handling.
                    navigationBar.post {
                        apisManager.invokeHandler(
                            FinAppHomeActivity.API_GET_APPLET_PATH,
                            ContainerInfo(appHost.appId, ""),
                            GetAppletPathModel(),
                            object : IAsyncApiCallback {
                                override fun onSuccess(data: Any) {
                                    val app = appHost.finAppInfo
                                    // The result is cast to DataObjectResult. A missing sequence
                                    // or schema becomes an empty string, and a missing title
                                    // becomes the framework type and app name joined by a space.
                                    val appletPath = (data as DataObjectResult).params.getAsJsonObject("data")
                                        .run {
                                            FinStoreConfig.buildAppletProtocol(
                                                appHost.finAppConfig,
                                                app.appId,
                                                get("sequence")?.asString ?: "",
                                                get("schema")?.asString ?: "",
                                                get("title")?.asString ?: "${app.frameworkType} ${app.appName}"
                                            )
                                        }
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, appletPath))
                                    ToastUtils.showToast(
                                        activity,
                                        R.string.fin_applet_copy_link_success
                                    )
                                }

                                override fun onError(code: Int, message: String?) {
                                    FLog.d(TAG, "getAppletPath onError: code $code message $message")
                                }
                            }
                        )
                    }
                }

                MenuItem.RELAUNCH_APP -> {
                    // Relaunches to enterPath, used both as the container path and as the target
                    // url.
                    apisManager.invokeHandler(
                        FinAppHomeActivity.API_RE_LAUNCH,
                        ContainerInfo(appHost.appId, appHost.enterPath),
                        ReLaunchModel().apply {
                            url = appHost.enterPath
                        },
                        object : IAsyncApiCallback {
                            override fun onSuccess(data: Any) {
                            }
                        })
                }

                MenuItem.COPY_URL -> {
                    // A null or non-Uri current page shows an error toast instead of copying.
                    val uri = (moreMenu.currentPage() as? Uri)
                    if (uri != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, uri.toString()))
                        ToastUtils.showToastWithResId(
                            activity,
                            R.string.fin_applet_hint_copy_url_succeed
                        )
                    } else {
                        ToastUtils.showToastWithResId(
                            activity,
                            R.string.fin_applet_error_movement_undefined
                        )
                    }
                }

            }
        }

    }
}
