/*
 * Hosts a game in one WebView placed in a FrameLayout, with a toast overlay stacked above it.
 * attachWebView configures the WebView, ties it to the host lifecycle, builds the frame HTML from
 * the package's game-frame.html or the framework copy, and loads it with the mini app source path
 * as base URL. Script calls from the page arrive through jsBridge and go to ApiHandler, while a
 * published service-ready event notifies the GameManager. onGameReady then applies game.json when
 * it exists and injects game.js, first waiting for the layout to settle if a config was applied.
 * The custom WebViewClient routes resource requests to local files, stream-loaded framework files
 * or package sources.
 */
package com.syvonix.lib.applet.main.container

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceResponse
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.ApiHandler
import com.syvonix.lib.applet.jsbridge.JsBridgeBase
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.flag.AppletFlagStore
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.model.GameConfig
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.service.WindowScriptInjector
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.PackageUtils
import com.syvonix.lib.applet.utils.Size
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebViewClient
import com.syvonix.lib.applet.widget.ToastView
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class WebViewContainer(
    activity: FinAppHomeActivity,
    private val appHost: AppHost,
    private val apisManager: ApiHandler
) : BaseContainer(activity) {

    companion object {
        private const val TAG = "WebViewContainer"
    }

    /**
     * Root view returned by getContainer; attachWebView adds the WebView and then the toast view,
     * so the toast draws on top.
     */
    private val container: ViewGroup = FrameLayout(activity)

    /**
     * Kept as a Lazy so the WebView is obtained from the host's WebViewManager only on first
     * access of webView; every later access returns that same instance.
     */
    private val webViewLazy = lazy {
        appHost.getWebViewProvider().getWebViewManager()
            .obtainWebView(appHost.getFinAppInfo())
    }
    val webView: PageWebView by webViewLazy

    /**
     * Created on first use; attachWebView adds it to the container, and handleToastAction touches
     * it only inside posts to the main handler.
     */
    private val toastViewLazy = lazy { ToastView(activity, appHost.getAppConfig()) }
    private val toastView: ToastView by toastViewLazy

    /**
     * Returns true when event is one of the four toast or loading events and schedules the
     * matching show or hide; any other event, including null, returns false so the caller can
     * handle it elsewhere. showLoading passes true to show where showToast passes false.
     */
    fun handleToastAction(event: String?, params: String?): Boolean {
        when (event) {
            "showToast" -> {
                // Posted rather than run directly, so the result is returned at once and the view
                // change happens later on the main handler's thread.
                MainHandler.getHandler().post {
                    toastView.show(false, params)
                }
                return true
            }
            "showLoading" -> {
                MainHandler.getHandler().post {
                    toastView.show(true, params)
                }
                return true
            }
            "hideToast" -> {
                MainHandler.getHandler().post {
                    toastView.hide(event, params)
                }
                return true
            }
            "hideLoading" -> {
                MainHandler.getHandler().post {
                    toastView.hide(event, params)
                }
                return true
            }
        }
        return false
    }

    /**
     * Handed to the WebView in configureWebView; it turns script calls into Event objects for
     * ApiHandler and reacts to published game events.
     */
    private val jsBridge = object : JsBridgeBase() {

        override fun invokeSync(
            event: String?,
            params: String?
        ): String? {
            return apisManager.handleSync(Event(event, params))
        }

        override fun invokeAsync(
            event: String?,
            params: String?,
            callbackId: String
        ) {
            return apisManager.handleAsync(Event(event, params, callbackId), this)
        }

        override fun invokeCallback(
            event: String?,
            params: String?
        ) {
            // Both values are spliced into the script without quoting, so each must already be a
            // valid JavaScript expression such as a quoted string or JSON.
            webView.executeJavaScript(
                "javascript:ServiceJSBridge.invokeCallbackHandler($event,$params)"
            )
        }

        override fun publish(
            event: String?,
            page: String?,
            params: String?
        ) {
            // Only custom_event_gameServiceReady has an effect; every other published event,
            // including the config update, does nothing here.
            when (event) {
                "custom_event_gameConfigUpdate" -> {
                }
                "custom_event_gameServiceReady" -> {
                    controller.onGameServiceReady()
                }
            }
        }

        override fun getBridgeTag() = TAG
    }

    /**
     * Registered on the host's lifecycle registry in attachWebView, so the WebView's resume, pause
     * and destroy follow the host's.
     */
    private val lifecycleObserver = object : LifecycleObserverAdapter() {
        override fun onResume() {
            webView.onResume()
        }

        override fun onPause() {
            webView.onPause()
        }

        // Destroys the WebView before calling the adapter's own onDestroy.
        override fun onDestroy() {
            webView.destroy()
            super.onDestroy()
        }
    }

    override fun getContainer(): ViewGroup {
        return container
    }

    override fun isWebViewAttached(): Boolean {
        // Presence in the container serves as the attached flag, which lets attachWebView return
        // early on a second call; reading webView here creates it through the lazy if needed.
        return container.indexOfChild(webView) >= 0
    }

    /**
     * Reports null at once when the app info has no avatar; otherwise ImageLoader loads it and
     * LoadBitmapCallback passes the bitmap or null to onGet.
     */
    override fun loadAppAvatar(circle: Boolean, onGet: (bitmap: Bitmap?) -> Unit) {
        val appAvatar = appHost.getFinAppInfo().appAvatar
        if (appAvatar.isNullOrEmpty()) {
            onGet.invoke(null)
        } else {
            ImageLoader.get(activity).load(appAvatar, LoadBitmapCallback(onGet))
        }
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        webView.executeJavaScript(script, valueCallback)
    }

    override fun attachWebView() {
        if (isWebViewAttached()) {
            return
        }
        // Configured before loading, so the JS bridge and the intercepting client are in place
        // when the frame page starts loading.
        configureWebView()
        appHost.getLifecycleRegistry().addObserver(lifecycleObserver)
        val appConfig = appHost.getAppConfig()
        val baseUrl = appConfig.getMiniAppSourcePath(activity)

        val bytes =
            PackageUtils.readPackageFile(
                activity,
                appHost.getFinAppInfo(),
                "script/game-frame.html"
            )

        // Prefers the game-frame.html shipped in the app package, decoded as UTF-8; if the package
        // has none, the framework's copy is read instead.
        val pageFrameHtml = bytes?.toString(Charsets.UTF_8)
            ?: appConfig.getFrameworkGameFrameHtml(activity).readText()

        // The trailing separator makes relative paths in the frame resolve inside the source
        // directory; for example a formatted path of /x/src becomes /x/src/.
        val moduleUrl = "${FileUtils2.formatPath(baseUrl)}${File.separator}"

        val windowScript = WindowScriptInjector.buildWindowScript(appHost)

        val navigationBar = appHost.getNavigationBar()
        // Navigation bar JSON (null when the host has none) and the window script are built into
        // the frame HTML before it is loaded.
        val newPageFrameHtml = webView.buildPageFrameHtml(
            pageFrameHtml,
            navigationBar?.toJson(),
            windowScript,
            null
        )
        webView.loadDataWithBaseURL(moduleUrl, newPageFrameHtml, "text/html", "UTF-8", null)
        // The WebView goes in first and the full-size toast view second, so the toast overlays the
        // game.
        container.addView(webView)
        container.addView(toastView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Injects game.js once the layout settles after a game config is applied. A change in screen
     * size (in dp) injects at once; each layout pass with an unchanged size pushes the injection
     * 100 ms further back.
     */
    inner class LayoutChangeListener(private val size: Size) : View.OnLayoutChangeListener {

        val relayoutRunnable = RelayoutRunnable()

        override fun onLayoutChange(
            v: View?, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Compares the current dp size with the one captured in onGameReady; for example
            // 360x640 captured and 640x360 now differ, so game.js is injected immediately.
            val newSize = activity.resources.configuration
                .let { Size(it.screenWidthDp, it.screenHeightDp) }
            if (newSize != size) {
                // Removing the listener and the pending runnable first keeps a later layout pass
                // or the delayed run from injecting game.js a second time.
                container.removeOnLayoutChangeListener(this)
                MainHandler.getHandler().removeCallbacks(relayoutRunnable)
                injectGameJs()
            } else {
                MainHandler.getHandler().removeCallbacks(relayoutRunnable)
                MainHandler.getHandler().postDelayed(relayoutRunnable, 100)
            }
        }

        /**
         * Runs when no size-changing layout arrives before the delay ends; it injects game.js and
         * detaches the listener so later layouts do nothing.
         */
        inner class RelayoutRunnable : Runnable {
            override fun run() {
                injectGameJs()
                container.removeOnLayoutChangeListener(this@LayoutChangeListener)
            }
        }
    }

    /**
     * When game.json was read and accepted, injection waits on LayoutChangeListener; otherwise
     * game.js is injected straight away.
     */
    override fun onGameReady() {
        if (loadGameConfig()) {
            val resConfig = activity.resources.configuration
            val size = Size(resConfig.screenWidthDp, resConfig.screenHeightDp)
            val layoutListener = LayoutChangeListener(size)
            container.addOnLayoutChangeListener(layoutListener)
            // This first queued run is the fallback if no layout pass happens; any layout callback
            // cancels and re-queues it.
            MainHandler.getHandler().postDelayed(layoutListener.relayoutRunnable, 200)
        } else {
            injectGameJs()
        }
    }

    private fun configureWebView() {
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        webView.setScrollBarEnabled(false, false)
        webView.getSettings().allowFileAccessFromFileURLs = false
        webView.getSettings().allowUniversalAccessFromFileURLs = false
        webView.getSettings().javaScriptEnabled = true
        webView.setJSBridge(appHost, jsBridge)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: IWebView, s: String?) {
                super.onPageFinished(webView, s)
                appHost.getPageLoadListener().onPageLoaded(null, false)
            }

            override fun shouldInterceptRequest(
                webView: IWebView,
                url: String?
            ): WebResourceResponse? {
                val resource = FinFileResourceUtil.getFinFileResource(appHost, url)
                if (resource != null) {
                    return resource
                }
                val appConfig = appHost.getAppConfig()
                var result: WebResourceResponse?
                if (url?.startsWith("finfile://") == true) {
                    // url is non-null here because the startsWith check just returned true.
                    val localFileAbsolutePath = appConfig.getLocalFileAbsolutePath(activity, url!!)
                    // A missing file yields null here rather than falling back to the default
                    // handling.
                    return getResource(File(localFileAbsolutePath))
                } else {
                    if (url != null) {
                        val appServiceFrameworkPath =
                            appConfig.getFrameworkDir(activity).absolutePath
                        val miniAppSourcePath = appConfig.getMiniAppSourcePath(activity)

                        val isFrameworkEncryptEnable =
                            PackageUtils.isFrameworkEncryptEnable(appHost.getFinAppInfo(), activity)

                        // Matching is by substring, so any URL containing the framework directory
                        // path counts as a framework request.
                        if (url.contains(appServiceFrameworkPath) && isFrameworkEncryptEnable) {
                            val streamLoadFrameworkFile = appConfig.getStreamLoadFrameworkFile(activity)
                            // Stream loading is used only when the stream file exists and is
                            // non-empty; a zero-length file falls back to default handling.
                            result = if (streamLoadFrameworkFile.exists() && streamLoadFrameworkFile.length() > 0
                            ) {
                                // 流式存储框架文件
                                PackageUtils.getStreamFrameworkResource(activity, url, appConfig)
                            } else {
                                super.shouldInterceptRequest(webView, url)
                            }
                        } else if (url.contains(miniAppSourcePath) && AppletFlagStore.isFlagged(appHost.getAppId())) {
                            result = PackageUtils.getSourceResource(appHost, url, appConfig)
                        } else {
                            super.shouldInterceptRequest(webView, url)
                            result = super.shouldInterceptRequest(webView, url)
                        }
                    } else {
                        result = super.shouldInterceptRequest(webView, url)
                    }
                }
                return result
            }

            // Logs and returns null when the path is missing or is not a regular file; otherwise
            // streams the file with a MIME type from its path, UTF-8 encoding, headers allowing
            // any origin and caching turned off.
            private fun getResource(file: File): WebResourceResponse? {
                if (!file.exists() || !file.isFile) {
                    FLog.e(TAG, "file is not exists:${file.absolutePath}")
                    return null
                }
                // Opening the stream can still fail after the existence check, for example if the
                // file is removed in between; that case also returns null.
                return try {
                    val mimeType = FileUtils2.getMimeType(file.absolutePath)
                    val result = WebResourceResponse(mimeType, "UTF-8", FileInputStream(file))
                    result.responseHeaders = mutableMapOf<String, String>().apply {
                        put("Access-Control-Allow-Origin", "*")
                        put("Access-Control-Allow-Headers", "Content-Type")
                        put("Cache-Control", "no-store, no-cache")
                    }
                    result
                } catch (exception: FileNotFoundException) {
                    exception.printStackTrace()
                    null
                }
            }
        }
    }

    /**
     * Inserts a script tag for game.js through window.injectHtml and then tells the GameManager;
     * if the file is absent, only a debug log is written and the manager is not told.
     */
    private fun injectGameJs() {
        if (AppletFlagStore.isFlagged(appHost.getAppId())) {
            // Flagged apps have game.js decrypted before its presence is checked.
            PackageUtils.decryptFile(appHost, "game.js")
        }
        val gameJs = appHost.getAppConfig().getGameJsFile(activity)
        if (gameJs.exists()) {
            val js = buildString {
                // The tag's src is the file's absolute path, so the script loads from local
                // storage.
                append("javascript:window.injectHtml(document.body,{content:'<script charset=\"utf-8\" src=\"${gameJs.absolutePath}\"></script>'})")
            }
            webView.executeJavaScript(js)

            controller.onGameJsInjected()
        } else {
            FLog.d(TAG, "injectGameJsWithHtml onSuccess gameJsFile not found")
        }
    }

    /**
     * Returns true only when game.json exists, parses as GameConfig and applyGameConfig accepts
     * it; a missing file or a parse error returns false, which makes onGameReady inject game.js
     * without waiting for layout.
     */
    private fun loadGameConfig(): Boolean {
        if (AppletFlagStore.isFlagged(appHost.getAppId())) {
            PackageUtils.decryptFile(appHost, "game.json")
        }
        val gameJson = appHost.getAppConfig().getGameJsonFile(activity)
        if (gameJson.exists()) {
            val string = gameJson.readText()
            val gameConfig = try {
                gSon.fromJson<GameConfig>(string, GameConfig::class.java)
            } catch (t: Throwable) {
                t.printStackTrace()
                return false
            }
            return controller.applyGameConfig(gameConfig)
        }
        return false
    }

}
