/*
 * Shows an HTML fragment passed in the launching intent inside a web view, wrapped in an asset
 * template with stylesheets, and reports a page-view analytics event. onCreate inflates the
 * binding, copies the intent extras into fields, then builds and loads the page. onResume builds
 * an Analytics object that the next onPause reports, so each visible session yields one report.
 * The back key walks web history before it closes the screen.
 */
package com.selrovel.zjxw.detail.ui.browser.activity

import android.os.Bundle
import android.view.View

import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics

import com.common.bridge.util.CssJsUtils
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityHtmlBrowserBinding

class HtmlBrowserActivity : LifecycleActivity(), View.OnClickListener {
    private val binding: ModuleDetailActivityHtmlBrowserBinding by lazy { createBinding() }

    private var title: String? = null
    private var htmlContent: String? = null
    private var url: String? = null
    private var actionType: String? = null

    private fun createBinding(): ModuleDetailActivityHtmlBrowserBinding {
        return ModuleDetailActivityHtmlBrowserBinding.inflate(layoutInflater)
    }

    private fun initArgs() {
        intent.extras?.apply {
            title = getString("title")
            htmlContent = getString("data")
            url = getString("url")
            actionType = getString("type")
        }
    }

    private fun initView() {
        if (htmlContent == null) finish()

        binding.moduleDetailTvTitle.text=title

        // The asset template is the outer page into which CssJsUtils inserts the content and the
        // stylesheet links.
        val html_standard_code = AppUtils.readAssetFile(this, "html/html_standard_code.html")
        val resourceBiz = SettingBiz.get().resourceBiz
        val css_js: MutableList<String> = ArrayList()
        val css: List<String>? = resourceBiz?.css
        // Operator-supplied CSS replaces the bundled stylesheet entirely; the asset zjol.css is
        // used only when that list is null or empty.
        if (!css.isNullOrEmpty()) { //优先使用运营文件
            css_js.addAll(css)
        } else {
            css_js.add("file:///android_asset/css/zjol.css")
        }

        val html: String = CssJsUtils.getInstance().buildHtml(binding.moduleDetailWebView,
            html_standard_code,
            htmlContent,
            null,
            css_js,
            "lang=\"zh-CN\""
        )

        binding.moduleDetailWebView.setJSBridge(object : TMJSBridge(binding.moduleDetailWebView) {})
        binding.moduleDetailWebView.setStrategy(object : TMStrategy(binding.moduleDetailWebView) {})
        // The page is loaded from the built string and is never fetched from url, which is used
        // only as the analytics link.
        binding.moduleDetailWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)


        binding.moduleDetailIvBack.setOnClickListener(this)

    }

    override fun onBackPressed() {
        // If a link inside the page was followed, back returns to the earlier page, and the
        // activity closes only when no history remains.
        if (binding.moduleDetailWebView.canGoBack()) binding.moduleDetailWebView.goBack()
        else super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps, as judged by ClickTracker, are ignored so a double tap cannot run
        // finish twice.
        if (ClickTracker.isFastClick()) return

        when (v) {
            binding.moduleDetailIvBack -> {
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initArgs must run before initView, because initView reads title and htmlContent from the
        // fields set here.
        initArgs()
        initView()
    }

    override fun onDestroy() {
        // The web view is destroyed before the activity's own teardown so it releases its
        // resources while the view still exists.
        binding.moduleDetailWebView.destroy()
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        binding.moduleDetailWebView.onPause()

        // The safe call skips reporting when onResume has not yet created an event.
        analytics?.report()
    }

    override fun onResume() {
        super.onResume()
        binding.moduleDetailWebView.onResume()

        // A new event is built on every resume, so leaving and returning to the page reports once
        // more on the next pause.
        analytics = Analytics.createBuilderWithPageAndTrack("APS0010", "", true)
            .eventName("公文详情页浏览")
            .eventAction(actionType)
            .eventObjectName(title)
            .eventLinkUrl(url)
            .build()
    }

    private var analytics: Analytics? = null
}
