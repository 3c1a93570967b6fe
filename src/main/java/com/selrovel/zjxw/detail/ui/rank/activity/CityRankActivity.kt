/*
 * Shows a ranking page in a WebView whose address comes from the launching intent's data URI, with
 * back and share buttons and a loading placeholder over it. onCreate sets the bound layout, then
 * initArgs reads the URL and the rankingType query parameter and calls initView, which wires the
 * WebView, loads the page and asks the view model for the rank detail. When the detail arrives it
 * is kept, a card built from its template may be added to cardList, and the share button appears.
 * shareRank reports a click event and opens a share panel whose refresh entry reloads the WebView.
 */
package com.selrovel.zjxw.detail.ui.rank.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.ShareCardType
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.model.CardListBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityRankBinding
import com.selrovel.zjxw.detail.request.bean.RankDetailBean
import com.selrovel.zjxw.detail.ui.rank.viewmodel.RankDetailViewModel

class CityRankActivity : LifecycleActivity(), View.OnClickListener {

    /**
     * Only ever assigned a non-null value in initArgs, which is what lets loadRank use it with a
     * non-null assertion.
     */
    private var rankingType: Int? = 0
    private val binding: ModuleDetailActivityRankBinding by lazy { ModuleDetailActivityRankBinding.inflate(layoutInflater) }
    /**
     * Assigned in initArgs before initView runs, so loadUrl and later uses read an initialised
     * value.
     */
    private lateinit var url: String
    private val viewModel: RankDetailViewModel by viewModels()
    /**
     * Stays null until the view model delivers; shareRank does nothing while it is null.
     */
    private var rankDetail: RankDetailBean? = null
    /**
     * Gains one card for each delivered detail whose template is non-empty; its emptiness decides
     * whether the share carries card content.
     */
    private val cardList = mutableListOf<CardListBean>()

    override fun onClick(v: View?) {
        // Taps that come too quickly after a previous click are ignored.
        if (ClickTracker.isFastClick()) return
        val target = v ?: return
        with(binding) {
            when (target) {
                moduleDetailIvBack -> finish()
                moduleDetailIvShare -> shareRank()
                else -> {}
            }
        }
    }

    override fun isImmersive(): Boolean {
        return true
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
        // For example, a 24px status bar and a dp_7 dimension of 21px give the back button a 45px
        // top margin, keeping it below the status bar in immersive mode.
        val marginTop = getDimenPixelSize(R.dimen.dp_7, this)
        with(binding) {
            setMarginTop(moduleDetailIvBack, statusBarHeight + marginTop)
            // Keeps the bottom of the content above the navigation bar.
            setPaddingBottom(root, navigationBarHeight)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initArgs()
    }


    override fun onPause() {
        super.onPause()
        binding.moduleDetailWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.moduleDetailWebView.onResume()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        binding.moduleDetailWebView.destroy()
        super.onDestroy()
    }


    override fun onBackPressed() {
        // Back first walks the WebView's page history and only leaves the activity when there is
        // none.
        if (binding.moduleDetailWebView.canGoBack()) {
            binding.moduleDetailWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun initArgs() {
        // Any exception while reading the URI or building the view closes the activity instead of
        // showing a half-set-up page.
        try {
            val uri = intent.data
            url = uri.toString();
            rankingType =
                (uri?.getQueryParameter("rankingType")?.toIntOrNull() ?: 0)
            initView()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    private fun initView() {
        with(binding) {
            moduleDetailIvBack.setOnClickListener(this@CityRankActivity)
            moduleDetailIvShare.setOnClickListener(this@CityRankActivity)
            moduleDetailWebView.setJSBridge(TMJSBridge(moduleDetailWebView))
            moduleDetailWebView.setStrategy(object : TMStrategy(moduleDetailWebView) {
                override fun onPageFinished(url: String?) {
                    super.onPageFinished(url)
                    // The placeholder is hidden either here or when progress reaches 100,
                    // whichever comes first.
                    loadPlaceholder.hide()
                }

                override fun onProgressChanged(progress: Int) {
                    super.onProgressChanged(progress)
                    //进度100 要求显示的是成功页面
                    if (progress == 100 && loadPlaceholder.isLoading) {
                        loadPlaceholder.hide()
                    }
                }

                override fun onReceivedError(errorCode: Int, description: String?) {
                    // Shows the error state, whose retry button calls retryLoad.
                    loadPlaceholder.showError()
                }

            })

            moduleDetailWebView.loadUrl(url);

            loadPlaceholder.setOnRetryClickListener {
                retryLoad()
            }

            viewModel.mLiveData.observe(this@CityRankActivity, Observer { it ->
                rankDetail = it
                it?.let {
                    if (!it.template.isNullOrEmpty()) {
                        // Copies the ranking type and page URL into the bean so the JSON sent as
                        // card content carries them.
                        it.rankingType = rankingType
                        it.url = url
                        CardListBean().let { card ->
                            card.content = it.template
                            card.type = 1
                            cardList.add(card)
                        }
                    }
                    // The share button is shown for any non-null detail, with or without a
                    // template.
                    moduleDetailIvShare.visibility = View.VISIBLE
                }
            })
            viewModel.loadRank(rankingType!!)
        }
    }

    private fun shareRank() {
        rankDetail ?: return
        val builder = Analytics.createBuilderWithPageAndTrack(
            "800018",
            "榜单页面"
        ).eventName("点击分享").eventLinkUrl(url)
        // Reports the share click before the panel opens; builderTrack below is passed on to the
        // share builder.
        builder.build().report()
        val builderTrack = Analytics.createBuilderWithPageAndTrack()
            .pageType("榜单页面").eventLinkUrl(url)
        UmengShareUtils.getInstance().startShare(this, UmengShareBuilder()
            .setCustomShareMediaList(
                listOf(
                    CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.REFRESH
                )
            )
            .setTitle(rankDetail?.list?.firstOrNull()?.list_title)
            .setTargetUrl(url)
            .setImageUrl(rankDetail?.share_small_pic)
            .setCardList(cardList)
            .setCardContent(
                if (cardList.isNotEmpty()) {
                    // Card content is the whole detail serialised to JSON, sent only when at least
                    // one card exists.
                    JsonUtils.toJson(rankDetail)
                } else {
                    null
                }
            )
            .setCardType(ShareCardType.CITY_RANK)
            .setAnalyticaBuilder(builderTrack)
            .build(), object : OnShareCallback {
            override fun onCustomShareMediaClick(media: CUSTOM_SHARE_MEDIA) {
                if (media == CUSTOM_SHARE_MEDIA.REFRESH) {
                    binding.apply {
                        // Switching an error state back to loading lets the page callbacks hide
                        // the placeholder again once the reload succeeds.
                        if (loadPlaceholder.isShowError) {
                            loadPlaceholder.showLoading()
                        }
                        moduleDetailWebView.reload()
                    }
                }
            }

            override fun onShareMediaCallback(media: SHARE_MEDIA?, isSuccess: Boolean) {
                super.onShareMediaCallback(media, isSuccess)
            }
        })
    }

    private fun retryLoad() {
        // Shows loading first so the error state is replaced while the page reloads.
        binding.loadPlaceholder.showLoading()
        binding.moduleDetailWebView.reload()
    }
}
