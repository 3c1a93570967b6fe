/*
 * Full-screen WebView page that loads the intent's data URI and has a back button, a share button
 * and a title that fades in as the page scrolls. initView installs a JS bridge that stores
 * page-supplied share data in shareBean. It also installs a strategy that moves loadPlaceholder
 * between loading, hidden and error states. share() prefers that page data and falls back to the
 * WebView's own title and URL. Window-inset callbacks set titleBarHeight, which the scroll
 * listener divides by to get the title alpha. The WebView's pause, resume and destroy calls follow
 * the activity lifecycle.
 */
package com.selrovel.zjxw.detail.ui.rank.activity

import android.os.Bundle
import android.view.View

import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType

import com.common.bridge.bean.JSShareBean
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.setPaddingTop
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityBookRankBinding

class BookRankActivity : LifecycleActivity(), View.OnClickListener {

    /**
     * Inflated on first access, which happens through setContentView in onCreate.
     */
    private val binding by lazy { ModuleDetailActivityBookRankBinding.inflate(layoutInflater) }

    /**
     * Stays null until the page pushes share data through the JS bridge; it is replaced on every
     * later push.
     */
    private var shareBean: JSShareBean<*>? = null

    override fun isImmersive() = true

    /**
     * Back first steps through the WebView's own history and leaves the activity only when there
     * is none left.
     */
    override fun onBackPressed() {
        if (binding.moduleDetailWebView.canGoBack()) {
            binding.moduleDetailWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }

        when (v) {
            binding.moduleDetailIvBack -> {
                finish()
            }

            binding.moduleDetailIvShare -> {
                share()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        binding.moduleDetailWebView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.moduleDetailWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.moduleDetailWebView.onResume()
    }

    /**
     * 分享
     */
    private fun share() {
        // This click event is reported on its own; analyticsBuilder below is a separate builder
        // handed to the share flow.
        Analytics.createBuilderWithPageAndTrack("800018", "春风阅读榜页面")
            .eventName("点击分享")
            .eventObjectType(EventObjectType.C01.code).build()
            .report()
        val analyticsBuilder =
            Analytics.createBuilderWithPageAndTrack().pageType("春风阅读榜页面").eventObjectType(EventObjectType.C01.code)
        // Both branches offer copy-link and refresh options; only page-supplied data adds a
        // description, an image and the picture-share flag.
        val build: UmengShareBean = if (shareBean != null) {
            val jsBuilder = shareBean!!
            UmengShareBuilder()
                .setAnalyticaBuilder(analyticsBuilder)
                .setCustomShareMediaList(listOf(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.REFRESH))
                .setTitle(jsBuilder.title)
                .setContent(jsBuilder.desc)
                .setImageUrl(jsBuilder.imgUrl)
                .setTargetUrl(jsBuilder.link)
                .setPicShare(jsBuilder.isPicShare)
                .build()
        } else {
            UmengShareBuilder()
                .setAnalyticaBuilder(analyticsBuilder)
                .setCustomShareMediaList(listOf(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.REFRESH))
                .setTitle(binding.moduleDetailWebView.title)
                .setTargetUrl(binding.moduleDetailWebView.url)
                .build()
        }

        UmengShareUtils.getInstance().startShare(this, build, object : OnShareCallback {
            override fun onCustomShareMediaClick(customShareMedia: CUSTOM_SHARE_MEDIA) {
                // Before reloading, an error view is switched back to loading, because
                // onProgressChanged hides the placeholder only while it is in the loading state.
                if (customShareMedia == CUSTOM_SHARE_MEDIA.REFRESH) {
                    if (binding.loadPlaceholder.isShowError) {
                        binding.loadPlaceholder.showLoading()
                    }
                    binding.moduleDetailWebView.reload()
                }
            }
        }
        )
    }

    /**
     * Stays 0 until the first inset callback; while it is 0, any scrollY of 0 or more takes the
     * alpha-1 branch, so the division is not reached.
     */
    private var titleBarHeight = 0

    private fun initView() {
        binding.moduleDetailWebView.jsBridge = object : TMJSBridge(binding.moduleDetailWebView) {
            override fun updateAppShareData(shareBean: JSShareBean<*>?) {
                super.updateAppShareData(shareBean)
                this@BookRankActivity.shareBean = shareBean
            }
        }
        binding.moduleDetailWebView.setStrategy(object : TMStrategy(binding.moduleDetailWebView) {
            override fun onProgressChanged(progress: Int) {
                super.onProgressChanged(progress)
                // At 100% progress the placeholder is hidden only if it is loading, so an error
                // view stays visible.
                if (progress == 100 && binding.loadPlaceholder.isLoading) {
                    binding.loadPlaceholder.hide()
                }
            }

            override fun onPageFinished(url: String?) {
                super.onPageFinished(url)
                // Hides the placeholder unless an error was shown, leaving the error and retry
                // view in place after a failed load.
                if (!binding.loadPlaceholder.isShowError) {
                    binding.loadPlaceholder.hide()
                }
            }

            override fun onReceivedError(errorCode: Int, errorMessage: String?) {
                // The retry listener below and the share sheet's refresh option both turn this
                // error view back into loading.
                binding.loadPlaceholder.showError()
            }
        })

        // The page address comes only from the intent's data URI.
        binding.moduleDetailWebView.loadUrl(intent.data.toString())

        // Loading is shown first so that progress reaching 100 can hide the placeholder again.
        binding.loadPlaceholder.setOnRetryClickListener {
            binding.loadPlaceholder.showLoading()
            binding.moduleDetailWebView.reload()
        }

        // The title's opacity grows with scroll up to one bar height; for example, with
        // titleBarHeight 200 and scrollY 50, alpha is 0.25.
        binding.moduleDetailWebView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.moduleDetailTvTitle.alpha = if (scrollY >= titleBarHeight) 1f else scrollY.toFloat() / titleBarHeight
        }

        binding.moduleDetailIvBack.setOnClickListener(this)
        binding.moduleDetailIvShare.setOnClickListener(this)
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        // The bar covers the dp_44 title area plus the status bar; for example, 132 px plus a 72
        // px status bar gives 204 px.
        titleBarHeight = getDimenPixelSize(R.dimen.dp_44, this) + statusBarHeight
        binding.moduleDetailTvTitle.setHeight(titleBarHeight)
        // The top padding keeps the title text below the status bar inside the taller view, and
        // the bottom padding on the root keeps content above the navigation bar.
        binding.moduleDetailTvTitle.setPaddingTop(statusBarHeight)
        binding.root.setPaddingBottom(navigationBarHeight)
    }
}
