/*
 * Shows a subject page in a WebView while separately fetching the article detail and its subject
 * group data, then feeds them to the top bar and the share panel. onCreate reads the intent's data
 * URI and starts the page load and both requests only when that URI is non-empty; otherwise it
 * finishes at once. The loading placeholder is hidden only once the page and the article have both
 * arrived, coordinated through loadState, which the web callbacks write and the detail callback
 * and retry read. Three local status managers push follow, share-count and favourite changes into
 * the cached article between registration in onCreate and removal in onDestroy.
 */
package com.selrovel.zjxw.detail.ui.link.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ArticleDetailBean
import cn.com.jalvimex.biz.core.model.code.ErrorCode
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.ShareCardType
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.common.bridge.bean.JSShareBean
import com.common.bridge.bean.ZBJTOpenAppShareMenuRspBean
import com.common.bridge.bean.ZBJTReturnBean
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivitySubjectBinding
import com.selrovel.zjxw.detail.request.task.SubjectGroupTask
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Open for subclassing, and implements the three listener interfaces itself so it can register as
 * this with each status manager.
 */
open class SubjectActivity : LifecycleActivity(), LocalUserFollowStatusManager.OnUserFollowStatusChangedListener,
    LocalCollectStatusManager.OnCollectStatusChangedListener, LocalShareCountManager.OnShareCountChangedListener {

    /**
     * Created on first access, which is setContentView in onCreate; every later use reads that
     * same instance.
     */
    private val binding by lazy { inflateBinding() }

    private fun inflateBinding(): ModuleDetailActivitySubjectBinding {
        return ModuleDetailActivitySubjectBinding.inflate(layoutInflater)
    }

    /**
     * These states track the web page only, not the article request: LOADING until the page
     * finishes or reports an error.
     */
    companion object {
        const val STATE_LOADING = 0
        const val STATE_ERROR = 1
        const val STATE_LOADED = 2
    }

    /**
     * Query parameters of the intent's data URI; each stays null when absent and is passed
     * unchanged to the detail request.
     */
    private var articleId: String? = null
    private var topId: String? = null
    private var fromChannel: String? = null
    /**
     * Read from intent extras rather than the URI, and copied onto the loaded article only when
     * non-empty.
     */
    private var strategy: String? = null
    private var channelId: String? = null
    /**
     * String form of the whole data URI: the gate in onCreate and the address the WebView loads
     * and reloads.
     */
    private var url: String? = null

    /**
     * Share data sent by the page through the bridge; when set, share() uses it instead of the
     * fields derived from the article.
     */
    private var appShareData: JSShareBean<*>? = null
    private var article: ArticleBean? = null
    /**
     * Set only by a successful SubjectGroupTask with a non-null result; share() does nothing until
     * it is set, and loadSubjectGroups skips the request afterwards.
     */
    private var subjectGroupData: ArticleBean? = null
    private var jsBridge: TMJSBridge? = null
    /**
     * Per-visit analytics object, built in onResume and in the detail callback, and reported and
     * cleared in onPause and onDestroy.
     */
    private var analytics: Analytics? = null
    private var loadState: Int = STATE_LOADING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)
        initArgs()
        // Without a URI there is nothing to show, so the activity closes before any listener is
        // registered or request started.
        if (!url.isNullOrEmpty()) {
            initView()
            initListener()
            initData()
            loadSubjectGroups()
            // The loading view is cleared later by the web callbacks or by the detail result.
            binding.loadPlaceholder.showLoading()
        } else {
            finish()
        }
    }

    override fun isImmersive(): Boolean {
        return true
    }

    private fun initArgs() {
        // Guarded for null, so every field stays null when there is no intent.
        val extras = intent

        if (null != extras) {
            strategy = extras.getStringExtra("strategy")
            channelId = extras.getStringExtra("channel_id")

            // For a URI ending in ?id=12&from_channel=a, articleId becomes "12", fromChannel "a",
            // and topId stays null.
            extras.data?.apply {
                articleId = getQueryParameter("id")
                fromChannel = getQueryParameter("from_channel")
                topId = getQueryParameter("top_id")

            }

            url = extras.data?.toString()
        }
    }

    private fun initData() {
        // The request is started with articleId, fromChannel, topId, three nulls and the show
        // channel taken from the intent extras; any of the ids may be null.
        ArticleDetailTask(object : APIExpandCallback<ArticleDetailBean>() {
            override fun onSuccess(result: ArticleDetailBean?) {
                // The result can arrive after the activity is finishing, so it returns before
                // touching any view.
                if (!isActivityAlive()) return
                article = result?.article
                // A successful response without an article is shown as the empty state, not the
                // error state.
                if (article == null) {
                    binding.loadPlaceholder.showEmpty()
                    return
                }
                // 这里把首页传过来的strategy赋值进去
                if (!strategy.isNullOrEmpty()) {
                    article?.setStrategy(strategy)
                }
                if (!channelId.isNullOrEmpty()) {
                    article?.setShow_channel_id(channelId)
                }
                // If the page has already finished, the placeholder goes now; if it is still
                // loading, it is hidden after one second unless the page fails meanwhile. In the
                // ERROR state nothing is hidden, so the error view stays.
                if (loadState == STATE_LOADED) {
                    binding.loadPlaceholder.hide()
                } else if (loadState == STATE_LOADING) {
                    lifecycleScope.launch {
                        delay(1000)
                        if (!isActivityAlive()) return@launch
                        if (loadState != STATE_ERROR) {
                            binding.loadPlaceholder.hide()
                        }
                    }
                }
                binding.moduleDetailTopbar.bindArticle(article)
                analytics =
                    DataAnalyticsUtils.getInstance().createAnalyticsBuilder(article, "").build()
                NewsUtils.recordHistory(article)
            }

            // The not-exist code shows the empty view; any other code shows the error view, whose
            // retry button calls onRetry.
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!isActivityAlive()) return
                if (errCode == ErrorCode.ERROR_ARTICLE_IS_NOT_EXIST) {
                    binding.loadPlaceholder.showEmpty()
                } else {
                    binding.loadPlaceholder.showError()
                }
            }
        }).exe(articleId, fromChannel, topId, null, null, null, NewsUtils.getShowChannel(intent?.extras))
    }

    /**
     * Each registration is removed in onDestroy, so the managers stop calling back into this
     * activity once it is gone.
     */
    private fun initListener() {
        LocalUserFollowStatusManager.getInstance().addListener(this)
        LocalShareCountManager.getInstance().addListener(this)
        LocalCollectStatusManager.getInstance().addListener(this)
    }

    private fun initView() {
        binding.moduleDetailTopbar.setOnShareClickListener { share() }
        // Subclasses the bridge only to capture the share data the page sends, which share()
        // prefers over the article fields.
        jsBridge = object : TMJSBridge(binding.webView) {
            override fun updateAppShareData(data: JSShareBean<*>?) {
                super.updateAppShareData(data)
                appShareData = data
            }
        }
        binding.webView.setJSBridge(jsBridge)
        // The web callbacks drive loadState: a finished page sets LOADED, a received error sets
        // ERROR, and onRetry resets it to LOADING before reloading.
        binding.webView.strategy = object : TMStrategy(binding.webView) {
            override fun onPageFinished(url: String) {
                super.onPageFinished(url)
                loadState = STATE_LOADED
                // Hides only when the article has also arrived; otherwise the detail callback
                // hides it later on seeing LOADED.
                if (article != null) {
                    binding.loadPlaceholder.hide()
                }
                // The close button shows only when the page has back history, the same history
                // onBackPressed walks first.
                binding.moduleDetailTopbar.setCloseViewVisibility(if (binding.webView.canGoBack()) View.VISIBLE else View.GONE)
            }

            override fun onProgressChanged(newProgress: Int) {
                super.onProgressChanged(newProgress)
                // At full progress a placeholder still in loading state is hidden, even if the
                // article has not arrived yet.
                if (newProgress == 100) {
                    if (binding.loadPlaceholder.isLoading) {
                        binding.loadPlaceholder.hide()
                    }
                }
            }

            override fun onReceivedError(errorCode: Int, description: String?) {
                // Marks the page as failed, so any pending one-second hide from initData or
                // onRetry leaves the error view up.
                loadState = STATE_ERROR
                binding.loadPlaceholder.showError()
            }
        }
        binding.webView.loadUrl(url ?: "")
        binding.loadPlaceholder.setOnRetryClickListener {
            onRetry()
        }
    }

    /**
     * Shows loading, then reruns only what is missing: with an article, it applies the same
     * LOADED/LOADING hide rule as initData; without one, it refetches the detail. A failed page is
     * reloaded, and the group request runs again only if its data is still null.
     */
    private fun onRetry() {
        binding.loadPlaceholder.showLoading()
        if (article != null) {
            if (loadState == STATE_LOADED) {
                binding.loadPlaceholder.hide()
            } else if (loadState == STATE_LOADING) {
                lifecycleScope.launch {
                    delay(1000)
                    if (!isActivityAlive()) return@launch
                    if (loadState != STATE_ERROR) {
                        binding.loadPlaceholder.hide()
                    }
                }
            }
        } else {
            initData()
        }
        // Example: the detail succeeded but the page failed, so article is set and loadState is
        // ERROR; the block above hides nothing, the state turns LOADING and the page reloads, and
        // onPageFinished later sets LOADED and hides the placeholder.
        if (loadState == STATE_ERROR) {
            loadState = STATE_LOADING
            binding.webView.loadUrl(url ?: "")
        } else if (loadState == STATE_LOADED) {
            if (article != null) {
                binding.loadPlaceholder.hide()
            }
        }
        loadSubjectGroups()
    }

    /**
     * Only onSuccess is overridden, so a failure or a null result leaves subjectGroupData null and
     * the next call, such as from onRetry, requests again.
     */
    fun loadSubjectGroups() {
        if (subjectGroupData != null) return // 已获取过数据
        SubjectGroupTask(object : APIExpandCallback<ArticleBean?>() {
            override fun onSuccess(result: ArticleBean?) {
                if (!isActivityAlive()) return
                if (result != null) {
                    subjectGroupData = result
                }
            }
        }).exe(articleId)
    }

    /**
     * Opens the share panel only once both the article and the subject group data have loaded;
     * until then a tap on share does nothing.
     */
    private fun share() {
        if (article != null && subjectGroupData != null) {
            // Copies the groups onto the article, so the article handed to the panel and
            // serialized as card content carries them.
            article?.subject_groups = subjectGroupData?.subject_groups
            // The tracking event is built from the article's own id, title, url, channel and
            // column fields.
            val analyticsBuilder = Analytics.createBuilderWithPageAndTrack()
                .selfObjectId(article!!.id)
                .eventObjectId(article!!.mlf_id)
                .eventObjectName(article!!.doc_title)
                .eventLinkUrl(article!!.url)
                .eventChannelClassId(article!!.channel_id)
                .eventChannelClassName(article!!.channel_name)
                .topicID(article!!.column_id)
                .topicName(article!!.column_name)
                .eventObjectType(EventObjectType.C01.code)
                .pageType("新闻详情页")

            var shareTitle: String? = null
            var shareDesc: String? = null
            var shareImageUrl: String? = null
            var shareTargetUrl: String? = null
            var isPicShare = false

            // Page share data wins as a whole: when present, its title, description, image and
            // link are used even where they are null, and only it can ask for a picture share.
            if (appShareData != null) {
                shareTitle = appShareData!!.title
                shareDesc = appShareData!!.desc
                shareImageUrl = appShareData!!.imgUrl
                shareTargetUrl = appShareData!!.link
                isPicShare = appShareData!!.isPicShare()
            } else {
                shareTitle = NewsUtils.getArticleShareTitle(article)
                shareDesc = NewsUtils.getArticleShareContent(article)
                shareImageUrl = NewsUtils.getArticleShareImage(article)
                shareTargetUrl = article?.url
            }

            // The favourite entry in the panel reflects article.isFollowed, with null read as
            // false.
            UmengShareUtils.getInstance().startShare(
                this@SubjectActivity,
                UmengShareBuilder()
                    .setAnalyticaBuilder(analyticsBuilder)
                    .setFavorite(article!!.isFollowed ?: false)
                    .setTitle(shareTitle)
                    .setContent(shareDesc)
                    .setImageUrl(shareImageUrl)
                    .setTargetUrl(shareTargetUrl)
                    .setPicShare(isPicShare)
                    .setCustomShareMediaList(
                        listOf(
                            CUSTOM_SHARE_MEDIA.FAVORITE,
                            CUSTOM_SHARE_MEDIA.HELP_FEEDBACK,
                            CUSTOM_SHARE_MEDIA.COPY_LINK,
                            CUSTOM_SHARE_MEDIA.REFRESH
                        )
                    )
                    .setArticle(article)
                    .setCardList(
                        article?.card_list
                    )
                    .setCardContent(
                        if (article?.card_list.isNullOrEmpty()) {
                            null
                        } else {
                            // The whole article, now holding the subject groups, is serialized as
                            // card content only when its card list is non-empty.
                            JsonUtils.toJson(article)
                        }
                    )
                    .setCardType(ShareCardType.ARTICLE)
                    .build(),
                object : OnShareCallback {
                    // Handles the four custom entries passed to the panel above; any other value
                    // is ignored.
                    override fun onCustomShareMediaClick(target: CUSTOM_SHARE_MEDIA) {
                        when (target) {
                            CUSTOM_SHARE_MEDIA.COPY_LINK -> {
                                DataAnalyticsUtils.getInstance().copyLink(article)
                            }

                            CUSTOM_SHARE_MEDIA.HELP_FEEDBACK -> {
                                DataAnalyticsUtils.getInstance().clickFeedback(article)
                            }

                            CUSTOM_SHARE_MEDIA.FAVORITE -> {
                                // Requests the opposite of the current favourite state; the cached
                                // flag changes only when CollectUtils reports success, and a
                                // failure leaves it as it was.
                                CollectUtils.favorite(
                                    this@SubjectActivity,
                                    !(article!!.isFollowed ?: false),
                                    NewsUtils.getLikeAndCollectId(article),
                                    NewsUtils.getCollectCategory(article),
                                    object : OnCollectListener {
                                        override fun onOperationFail() {}

                                        override fun onOperationSuccess() {
                                            article?.isFollowed = !(article!!.isFollowed ?: false)
                                            DataAnalyticsUtils.getInstance().toggleFollow(article)
                                        }
                                    })
                            }

                            // Refresh reloads the page; an error view is first swapped for the
                            // loading view, and the web callbacks then update loadState.
                            CUSTOM_SHARE_MEDIA.REFRESH -> {
                                if (binding.loadPlaceholder.isShowError) {
                                    binding.loadPlaceholder.showLoading()
                                }
                                binding.webView.reload()
                            }

                            else -> {}
                        }
                    }

                    // Replies to the page only if it supplied a callback name: code "1" on success
                    // and "0" otherwise, along with the code of the chosen platform.
                    override fun onShareMediaCallback(platform: SHARE_MEDIA?, isSuccess: Boolean) {
                        if (appShareData?.resultCallback != null) {
                            binding.webView.callJs(
                                appShareData?.resultCallback,
                                ZBJTReturnBean<Any?>().apply {
                                    code = if (isSuccess) "1" else "0"
                                    data = ZBJTOpenAppShareMenuRspBean().apply {
                                        shareTo = JSShareBean.getPlatformCode(platform)
                                    }
                                }
                            )
                        }
                    }
                })

            // Logged each time the panel is opened, not when a share completes.
            DataAnalyticsUtils.getInstance().onArticleCommented(article)
        }
    }

    /**
     * Back first walks the WebView history; the activity closes only when there is no page left to
     * go back to.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Clears the shared task record only when it belongs to this article, so a record for
        // another article page is left alone.
        var bean = ActivityTaskManager.mActivityTaskBean
        if (bean != null && bean.articleId == articleId) {
            ActivityTaskManager.mActivityTaskBean = null
        }
        binding.webView.destroy()
        // Reports here unless onPause already reported and cleared the object.
        analytics?.report()
        analytics = null
        LocalShareCountManager.getInstance().removeListener(this)
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        LocalCollectStatusManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Each pause closes the current analytics session and onResume opens a new one, so a single
     * visit can produce several reports.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        analytics?.report()
        analytics = null
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // Before the detail arrives, the article is null and no session starts here; initData
        // creates it instead.
        article?.apply {
            analytics =
                DataAnalyticsUtils.getInstance().createAnalyticsBuilder(this, "").build()
        }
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
        // Places the top bar below the status bar plus the dp_5 dimension; for example, a 72px
        // status bar and a 15px dimension give an 87px top margin.
        binding.moduleDetailTopbar.setMarginTop(
            statusBarHeight + UIUtils.getDimensionPixelSize(
                this,
                R.dimen.dp_5
            )
        )
        // With the keyboard up, the root is padded by the keyboard height minus the navigation
        // bar, for example 900 − 120 = 780px; otherwise it is padded by the navigation bar height
        // alone.
        binding.root.setPaddingBottom(
            if (isKeyboardShown) keyboardHeight - navigationBarHeight
            else navigationBarHeight
        )
    }

    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        // Applies only changes for the article's author account, then refreshes the top bar.
        if (article != null && userId == article?.account_id) {
            article?.follow_status = followStatus
            refreshFollowStatus()
        }
    }

    /**
     * 刷新关注状态显示
     */
    private fun refreshFollowStatus() {
        binding.moduleDetailTopbar.updateFollowStatus()
    }

    override fun onShareCountChanged(articleId: String?, shareCount: Long) {
        // Matches on the same like-and-collect id that share() uses for favourite requests, not on
        // the query articleId.
        if (article != null && articleId == NewsUtils.getLikeAndCollectId(article)) {
            article?.shareCount = shareCount
            refreshShareCount()
        }
    }

    private fun refreshShareCount() {
        binding.moduleDetailTopbar.updateShareInfo()
    }

    override fun onCollectStatusChanged(newsId: String?, category: Int, isFavorite: Boolean) {
        // Updates only the cached flag and refreshes no view; the new value appears the next time
        // the share panel opens.
        if (article != null && newsId == NewsUtils.getLikeAndCollectId(article)) {
            article?.isFollowed = isFavorite
        }
    }
}
