/*
 * Shows one web page, passed as the "url" query parameter of the launching intent, inside a
 * WebView with back, close and share buttons. onCreate reads the argument and then builds the
 * view, closing at once when the URL is empty or RouterUtils rejects it. A TMStrategy subclass
 * drives the load placeholder, title bar and close button from page events. After each finished
 * page it injects an asset script with the router base URL filled in. Sharing picks the current or
 * the opened page and wraps it in a router link back to this screen, while lifecycle calls are
 * passed on to the WebView.
 */
package com.selrovel.zjxw.detail.ui.youzan

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import cn.com.jalvimex.biz.core.databinding.ModuleBizFragmentDefaultBrowserBinding
import cn.com.jalvimex.biz.core.nav.RouterUtils
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.zjxw.detail.R

class YouzanActivity : ViewBindingActivity<ModuleBizFragmentDefaultBrowserBinding>(), View.OnClickListener {

    // Bridge script from assets, null if it cannot be read
    private val bridgeScript: String? by lazy { readBridgeScript() }

    /**
     * Set only in initArgs; it stays null when the intent has no data or no "url" parameter, and
     * initView then finishes the activity.
     */
    private var pageUrl: String? = null
    /**
     * Keeps the first non-empty title the page reports; later titles change the toolbar text but
     * not this field, so sharing the opened page uses its first title.
     */
    private var pageTitle: String? = null

    override fun isEdgeToEdge(): Boolean = true

    private fun initArgs() {
        pageUrl = intent?.data?.getQueryParameter("url")
    }

    private fun initView() {
        val url = pageUrl
        // Uri.parse runs only once the string is known to be non-empty, because || short-circuits.
        if (url.isNullOrEmpty() || !RouterUtils.isYouzanUrl(Uri.parse(url))) {
            finish()
            return
        }

        SystemBarUtils.setStatusBarAppearance(window, true, Color.WHITE)

        mBinding.ivRedShare.visibility = View.VISIBLE
        mBinding.ivClose.visibility = View.GONE
        mBinding.ivRedBack.setOnClickListener(this)
        mBinding.ivClose.setOnClickListener(this)
        mBinding.ivRedShare.setOnClickListener(this)

        mBinding.webView.setJSBridge(TMJSBridge(mBinding.webView))
        mBinding.webView.setStrategy(object : TMStrategy(mBinding.webView) {
            override fun onPageFinished(s: String?) {
                super.onPageFinished(s)
                injectRouterBaseUrl()
                mBinding.loadPlaceholder.hide()
                // The close button appears only when there is history to go back through; on the
                // first page, back alone already leaves the screen.
                mBinding.ivClose.visibility = if (mBinding.webView.canGoBack()) View.VISIBLE else View.GONE
            }

            override fun onProgressChanged(i: Int) {
                super.onProgressChanged(i)
                // Also hides the placeholder at full progress in case onPageFinished comes later;
                // the isLoading check leaves an error view in place.
                if (i == 100) {
                    if (mBinding.loadPlaceholder.isLoading) {
                        mBinding.loadPlaceholder.hide()
                    }
                }
            }

            // Without a super call, only the placeholder reacts to the error.
            override fun onReceivedError(i: Int, s: String?) {
                mBinding.loadPlaceholder.showError()
            }

            override fun setReceivedTitle(s: String?) {
                super.setReceivedTitle(s)
                mBinding.tvRedTitle.text = s
                if (pageTitle.isNullOrEmpty() && !s.isNullOrEmpty()) {
                    pageTitle = s
                }
            }

        })
        // The null-or-empty check above has already returned for a missing URL, so the assertion
        // holds here.
        mBinding.webView.loadUrl(pageUrl!!)
        mBinding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
    }

    private fun share() {
        GsAnalytics
            .event("800018")
            .pageType("外链页")
            .eventName("点击分享")
            .eventObjectType(EventObjectType.C01.code)
            .onEvent()

        val url: String?
        val title: String?

        // Share the current page if it is a Youzan page, otherwise the page that was opened
        val weburl = mBinding.webView.url
        if (RouterUtils.isYouzanUrl(if (weburl != null) Uri.parse(weburl) else null)) {
            url = weburl
            title = mBinding.webView.title
        } else {
            url = pageUrl
            title = pageTitle
        }

        // The target link points at this activity's own router path and carries the chosen page as
        // its "url" parameter, so a shared link opens here again; a chosen page U becomes the
        // router path plus ?url=U, with U encoded by appendQueryParameter.
        val shareBean: UmengShareBean = UmengShareBuilder()
            .setAnalyticaBuilder(
                Analytics.createBuilderWithPageAndTrack()
                    .pageType("外链页")
                    .eventObjectType(EventObjectType.C01.code)
            )
            .setCustomShareMediaList(
                listOf(
                    CUSTOM_SHARE_MEDIA.COPY_LINK,
                    CUSTOM_SHARE_MEDIA.REFRESH
                )
            )
            .setTitle(title)
            .setImageUrl("https://static.example/assets/share_icon.png?width=600&height=600")
            .setTargetUrl(
                APIManager.uriBuilder(this, R.string.router_path_youzan)
                    .appendQueryParameter(
                        "url",
                        url
                    )
                    .build().toString()
            )
            .build()

        UmengShareUtils.getInstance().startShare(this, shareBean, object : OnShareCallback {

            override fun onCustomShareMediaClick(customShareMedia: CUSTOM_SHARE_MEDIA) {
                // Only the REFRESH entry acts here; a page showing its error is switched back to
                // loading first, so the placeholder follows the reload.
                if (customShareMedia == CUSTOM_SHARE_MEDIA.REFRESH) {
                    if (mBinding.loadPlaceholder.isShowError) {
                        mBinding.loadPlaceholder.showLoading()
                    }
                    mBinding.webView.reload()
                }
            }

        })
    }

    // 正确的资源释放
    private fun destroyWebView() {
        mBinding.webView.destroy()
    }

    /**
     * Used by the placeholder's retry button; loading is shown before the reload so that it
     * replaces the error view.
     */
    private fun retryLoad() {
        mBinding.loadPlaceholder.showLoading()
        mBinding.webView.reload()
    }

    /**
     * Runs after every finished page, so each new page in this WebView gets the script again;
     * nothing is injected when the asset could not be read.
     */
    private fun injectRouterBaseUrl() {
        bridgeScript?.let {
            val routerBaseUrl = Uri.Builder()
                .scheme(APIManager.scheme(this))
                .authority(APIManager.routerHost(this))
                .build()
                .toString()
            mBinding.webView.evaluateJs(it.replace("__ROUTER_BASE_URL__", routerBaseUrl))
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // Back goes through onBackPressed, so it follows WebView history before it closes the
            // screen.
            mBinding.ivRedBack -> onBackPressed()
            mBinding.ivRedShare -> share()
            mBinding.ivClose -> finish()
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // 如果WebView能返回上一页，则返回WebView的上一页；否则退出当前页面
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
    }

    override fun onPause() {
        // The WebView pauses before the activity and resumes after it, mirroring the lifecycle
        // order.
        mBinding.webView.onPause()
        super.onPause()
    }

    private fun readBridgeScript(): String? {
        // Any failure opening or reading the asset becomes null instead of an exception, and the
        // lazy property computes this only once, on first injection.
        return runCatching {
            assets.open("js/cw_youzan.js")
                .bufferedReader()
                .use { it.readText() }
        }.getOrNull()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initArgs()
        initView()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding is still in use.
        destroyWebView()

        super.onDestroy()
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int,
    ) {
        // Top padding keeps content below the status bar; bottom padding is the keyboard height
        // while the keyboard is open and the navigation bar height otherwise, so a keyboard of 800
        // replaces a bar of 48.
        mBinding.root.apply {
            setPaddingRelative(
                paddingStart,
                statusBarHeight,
                paddingEnd,
                if (isKeyboardShown) keyboardHeight else navigationBarHeight,
            )
        }
    }

}
