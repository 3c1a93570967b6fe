/*
 * Shows a web page, taken from the launching intent's data URI, in an immersive screen with back,
 * close and share buttons. A JS bridge receives share data from the page, and once that data is a
 * GovernmentInfoBean the share button appears. share() then turns the bean into a card for the
 * share sheet. A web strategy drives the load placeholder: loading on start or retry, hidden on
 * finish or full progress, and an error view on failure. Resume, pause and destroy are forwarded
 * to the web view, and insets push the back button below the status bar and pad the root above the
 * navigation bar.
 */
package com.selrovel.zjxw.detail.ui.link.activity

import android.os.Bundle
import android.view.View

import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.ShareCardType
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics

import com.common.bridge.bean.JSShareBean
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.model.CardListBean
import com.selrovel.core.utils.Base64Utils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityGovernmentInfoBinding
import com.selrovel.zjxw.detail.request.bean.GovernmentInfoBean

open class GovernmentInfoActivity : LifecycleActivity(), View.OnClickListener {

    /**
     * Last share payload pushed by the page. It stays null until the page sends one, and in that
     * case tapping share does nothing.
     */
    private var shareBean: JSShareBean<*>? = null

    /**
     * Lazy, so the binding is created on first access in onCreate.
     */
    private val binding by lazy {
        return@lazy ModuleDetailActivityGovernmentInfoBinding.inflate(layoutInflater)
    }

    override fun isImmersive(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(
            isKeyboardShown,
            keyboardHeight,
            statusBarHeight,
            navigationBarHeight
        )
        // Top margin is the status bar height plus the dp_5 dimension: for example, a 72px status
        // bar and dp_5 resolving to 15px give 87px.
        binding.ivBack.setMarginTop(statusBarHeight + R.dimen.dp_5.getDimenPixelSize(this))
        binding.root.setPaddingBottom(navigationBarHeight)
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)
        binding.webView.setJSBridge(object : TMJSBridge(binding.webView) {
            // Tells the bridge which class to parse the page's share data into, so
            // updateAppShareData can receive a GovernmentInfoBean.
            override fun getShareDataGenericType(): Class<*> {
                return GovernmentInfoBean::class.java
            }

            override fun updateAppShareData(shareBean: JSShareBean<*>) {
                this@GovernmentInfoActivity.shareBean = shareBean
                // The payload is stored whatever its type, but the share button only appears for
                // GovernmentInfoBean data and is not hidden again in this code.
                if (shareBean.data is GovernmentInfoBean) {
                    binding.ivShare.visibility = View.VISIBLE
                }
            }
        })
        binding.webView.setStrategy(object : TMStrategy(binding.webView) {
            override fun onPageFinished(url: String) {
                super.onPageFinished(url)
                binding.loadPlaceholder.hide()
                // Close is shown only when there is web history; otherwise back already leaves the
                // screen.
                binding.ivClose.visibility = if (binding.webView.canGoBack()) View.VISIBLE else View.GONE
            }

            override fun onProgressChanged(progress: Int) {
                super.onProgressChanged(progress)
                // Only acts while the placeholder is still in its loading state.
                if (progress == 100 && binding.loadPlaceholder.isLoading) {
                    binding.loadPlaceholder.hide()
                }
            }

            // Super is not called; the error view stays until retry or refresh reloads the page.
            override fun onReceivedError(errorCode: Int, errorMessage: String?) {
                binding.loadPlaceholder.showError()
            }
        })
        binding.loadPlaceholder.setOnRetryClickListener {
            reloadPage()
        }
        binding.loadPlaceholder.showLoading()
        // Missing intent data loads an empty URL.
        binding.webView.loadUrl(intent?.data?.toString() ?: "")
    }

    private fun reloadPage() {
        binding.loadPlaceholder.showLoading()
        binding.webView.reload()
    }

    override fun onBackPressed() {
        // Back walks the web history first and leaves the activity only when none remains; the
        // on-screen back button routes through here too.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped before any action.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == binding.ivClose) {
            finish()
        } else if (v == binding.ivBack) {
            onBackPressed()
        } else if (v == binding.ivShare) {
            share()
        }
    }

    private fun share() {
        val shareBean = shareBean ?: return
        val shareData = shareBean.data
        val data = if (shareData is GovernmentInfoBean) shareData else null
        var contentData: MutableList<CardListBean>? = null
        var content: String? = null
        // A card is built only when the payload is a GovernmentInfoBean with a non-empty
        // card_template. The template is Base64-decoded into a single type-1 card, and the whole
        // bean is serialized to JSON as card content. Otherwise both stay null and the share
        // carries no card.
        if (data != null && !data.card_template.isNullOrEmpty()) {
            contentData = ArrayList<CardListBean>()
            val cardBean = CardListBean()
            cardBean.content = Base64Utils.decodeToString(data.card_template)
            cardBean.type = 1
            contentData.add(cardBean)
            content = JsonUtils.toJson(data)
        }
        // Adds copy-link and refresh entries to the share sheet; only refresh is handled in the
        // callback below.
        UmengShareUtils.getInstance()
            .startShare(
                this,
                UmengShareBuilder()
                    .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType("党政资讯集合详情页"))
                    .setTitle(shareBean.title)
                    .setContent(shareBean.desc)
                    .setTargetUrl(shareBean.link)
                    .setCustomShareMediaList(
                        listOf<CUSTOM_SHARE_MEDIA>(
                            CUSTOM_SHARE_MEDIA.COPY_LINK,
                            CUSTOM_SHARE_MEDIA.REFRESH,
                        )
                    )
                    .setCardList(contentData)
                    .setCardContent(content)
                    .setCardType(ShareCardType.GOVERNMENT_INFO)
                    .build(),
                object : OnShareCallback {
                    override fun onCustomShareMediaClick(customShareMedia: CUSTOM_SHARE_MEDIA) {
                        // Refresh reloads the page, first switching an error placeholder back to
                        // loading so the reload shows progress.
                        if (customShareMedia == CUSTOM_SHARE_MEDIA.REFRESH) {
                            if (binding.loadPlaceholder.isShowError) {
                                binding.loadPlaceholder.showLoading()
                            }
                            binding.webView.reload()
                        }
                    }

                    override fun onShareMediaCallback(media: SHARE_MEDIA?, success: Boolean) {
                        super.onShareMediaCallback(media, success)
                    }
                }
            )
    }
}
