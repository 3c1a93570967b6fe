/*
 * Shows a topic home page whose id comes from the `id` query parameter of the launching URI. It
 * loads the topic with `UGCTopicInfoTask` and, on success, fills a two-tab pager, the header, the
 * counters and the description from the returned `TopicLabelBean`. That bean is the shared state:
 * share, follow, rule dialog, join and sort handlers all read it, and `hotSortSelected`,
 * `toggleFollow` and `onCollectStatusChanged` change it. Handlers that can run before loading
 * finishes check `isInitialized` first. App-bar scrolling fades in a compact toolbar and turns
 * pull-to-refresh on or off in the current list. A dwell-time analytics event is rebuilt on each
 * resume and reported on each pause.
 */
package zjol.com.cn.topic.activity

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.text.method.LinkMovementMethodCompat
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.type.PublishType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.dialog.CommonRuleDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.CommunitySelectPopWindow
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.HtmlUtils
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.loadImage
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.setPaddingTop
import kotlin.math.abs
import zjol.com.cn.tab_layout.OnTabSelectListener
import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.UGCTopicPagerAdapter
import zjol.com.cn.topic.bean.TopicInfoBean
import zjol.com.cn.topic.databinding.ModuleTopicActivityUgcTopicHomeBinding
import zjol.com.cn.topic.fragment.UGCTopicListFragment
import zjol.com.cn.topic.other.TopicAnalyticsUtils
import zjol.com.cn.topic.task.UGCTopicInfoTask
import zjol.com.cn.topic.widget.TopicHotSelectPopWindow

/**
 * Acts as its own click listener, collect-status listener and app-bar offset listener, so every
 * callback below works on this one instance's fields.
 */
class UGCTopicHomeActivity : LifecycleActivity(), View.OnClickListener,
    LocalCollectStatusManager.OnCollectStatusChangedListener,
    AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {

    /**
     * Inflated lazily on first access; `onCreate` touches it in `setContentView` before any other
     * use.
     */
    private val binding: ModuleTopicActivityUgcTopicHomeBinding by lazy {
        ModuleTopicActivityUgcTopicHomeBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Null when the launching intent has no data URI or no `id` parameter; it is then passed to
     * the task as is.
     */
    private var topicId: String? = null
    /**
     * Assigned only in `bindTopicInfo`; until then any read throws, which is why click, share,
     * resume and collect callbacks check `isInitialized` first.
     */
    private lateinit var mTopicLabelBean: TopicLabelBean
    private lateinit var mPagerAdapter: UGCTopicPagerAdapter

    /**
     * Both values stay null until `bindTopicInfo` picks them from the topic type; analytics built
     * earlier receive null.
     */
    private var pageType: String? = null
    private var stayEventName: String? = null
    /**
     * Pending dwell-time event: built on resume (or on first bind), reported and cleared on pause.
     */
    private var pageAnalytics: Analytics? = null

    override fun isImmersive(): Boolean {
        return true
    }

    /**
     * `initArgs` must run before `initData` because the request uses `topicId`; listeners are
     * attached before the request so retry and scroll work as soon as the page shows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Starts with the same status-bar appearance that `onOffsetChanged` sets for a fully
        // expanded header.
        SystemBarUtils.setStatusBarAppearance(window, false)
        initArgs()
        initListener()
        initData()
    }

    private fun initArgs() {
        val data = intent?.data
        topicId = data?.getQueryParameter("id")
    }

    private fun initData() {
        // The placeholder covers the page until one of the callbacks below swaps it for content,
        // the empty view or the error view.
        binding.loadPlaceholder.showLoading()
        UGCTopicInfoTask(object : APIExpandCallback<TopicInfoBean>() {
            override fun onSuccess(data: TopicInfoBean?) {
                // The response can arrive after the activity has finished, so views are left alone
                // in that case.
                if (!this@UGCTopicHomeActivity.isActivityAlive())
                    return

                binding.loadPlaceholder.hide()
                // When the response has no `topic_label`, the placeholder is hidden but nothing is
                // bound, so `mTopicLabelBean` stays uninitialized and the guarded handlers do
                // nothing.
                if (data?.topic_label != null) {
                    bindTopicInfo(data)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@UGCTopicHomeActivity.isActivityAlive())
                    return

                // Error code 54001 gets the empty view; any other code gets the error view, whose
                // retry button calls `initData` again.
                if (errCode == 54001) {
                    binding.loadPlaceholder.showEmpty()
                } else {
                    binding.loadPlaceholder.showError()
                }
            }
        }).exe(topicId)
    }

    private fun initListener() {
        binding.ivExpandBack.setOnClickListener(this)
        binding.moduleTopicJoinTopic.setOnClickListener(this)
        binding.ivTopBarBack.setOnClickListener(this)
        binding.ivExpandShare.setOnClickListener(this)
        binding.ivTopBarShare.setOnClickListener(this)
        binding.tvRankRule.setOnClickListener(this)
        binding.tvTopBarRule.setOnClickListener(this)
        // Offset callbacks can fire before data arrives, so `onOffsetChanged` checks
        // `mPagerAdapter` before using it.
        binding.appBar.addOnOffsetChangedListener(this)
        // The manager holds this activity as a listener until `onDestroy` removes it.
        LocalCollectStatusManager.getInstance().addListener(this)
        binding.loadPlaceholder.setOnRetryClickListener { initData() }
    }

    /**
     * Called once per successful load. It builds the tabs and pager, sets up analytics, and then
     * fills each header view. Every optional field decides whether its view shows.
     */
    fun bindTopicInfo(data: TopicInfoBean) {
        mTopicLabelBean = data.topic_label!!

        val tabItemList = listOf(
            TabBean().apply {
                id = 0L
                // Tab 0 is titled "热门" only when recent-hot is enabled and `hot_sort_by` is 2; for
                // example, enabled with sort 1, or disabled with any sort, gives "最热".
                name = if (mTopicLabelBean.isEnable_recent_hot) {
                    if (mTopicLabelBean.hot_sort_by == 2) {
                        "热门"
                    } else {
                        "最热"
                    }
                } else {
                    "最热"
                }
            },
            TabBean().apply {
                id = 1
                name = "最新"
            }
        )

        mPagerAdapter = UGCTopicPagerAdapter(
            supportFragmentManager,
            mTopicLabelBean,
            tabItemList
        )
        // The pager needs its adapter before `setViewPager`, which reads the pages from it.
        binding.moduleTopicViewpager.adapter = mPagerAdapter

        binding.moduleTopicTabLayout.setViewPager(
            binding.moduleTopicViewpager,
            tabItemList
        )
        // The arrow on tab 0 hints that reselecting it opens the sort popup, so it appears only
        // when that popup is available.
        if (mTopicLabelBean.isEnable_recent_hot) {
            binding.moduleTopicTabLayout.setTabRightPic(
                0, R.mipmap.module_topic_ic_arrow_down
            )
        }

        // Type 1 selects the video labels. These `pageType` strings are sent with every analytics
        // event on this page.
        if (mTopicLabelBean.type == 1) {
            pageType = "视频话题主页"
            stayEventName = "视频话题页面停留时长"
        } else {
            pageType = "普通话题主页"
            stayEventName = "普通话题页面停留时长"
        }

        // Built here as well as in `onResume` because the first resume happens before loading
        // ends, when `onResume` skips building it.
        pageAnalytics = Analytics.createBuilderWithPageAndTrack(
            "APS0008",
            pageType,
            true
        )
            .eventName(stayEventName)
            .topicID(mTopicLabelBean.id)
            .topicName(mTopicLabelBean.name)
            .build()

        binding.moduleTopicTabLayout.setOnTabSelectListener(object :
            OnTabSelectListener {
            // Moving to tab 0 restores the down arrow, and leaving it clears the arrow. The action
            // label follows `hot_sort_by` only when recent-hot is enabled.
            override fun onTabSelect(position: Int) {
                var eventAction: String? = null
                if (position == 0) {
                    eventAction = "最热"
                    if (mTopicLabelBean.isEnable_recent_hot) {
                        binding.moduleTopicTabLayout.setTabRightPic(
                            0,
                            R.mipmap.module_topic_ic_arrow_down
                        )
                        if (mTopicLabelBean.hot_sort_by == 0) {
                            eventAction = "最热"
                        } else {
                            eventAction = "热门"
                        }
                    }
                } else {
                    eventAction = "最新"
                    if (mTopicLabelBean.isEnable_recent_hot) {
                        binding.moduleTopicTabLayout.setTabRightPic(
                            0,
                            Int.MIN_VALUE
                        )
                    }
                }

                // Reports every tab change with the label chosen above and the current topic.
                Analytics.createBuilderWithPageAndTrack(
                    "200023",
                    pageType,
                    false
                )
                    .eventName("话题页tab切换")
                    .eventAction(eventAction)
                    .topicID(mTopicLabelBean.id)
                    .topicName(mTopicLabelBean.name)
                    .build().report()
            }

            // Reselecting tab 0 with recent-hot enabled opens the sort popup with an up arrow. Any
            // other reselection asks that page to refresh.
            override fun onTabReselect(position: Int) {
                if (position == 0) {
                    if (mTopicLabelBean.isEnable_recent_hot) {
                        binding.moduleTopicTabLayout.setTabRightPic(
                            0,
                            R.mipmap.module_topic_ic_arrow_up
                        )
                        // The popup receives the current sort so it can show it as selected; a
                        // pick goes to `hotSortSelected`.
                        val topicHotSelectPopWindow = TopicHotSelectPopWindow(
                            this@UGCTopicHomeActivity,
                            mTopicLabelBean.hot_sort_by
                        ) { hotSortBy: Int ->
                            hotSortSelected(hotSortBy)
                        }
                        // Whether the user picks a sort or dismisses the popup, the arrow returns
                        // to pointing down.
                        topicHotSelectPopWindow.setOnDismissListener { resetRightPic() }
                        // The x offset centres the popup on a quarter of the screen width: with a
                        // 1080 px screen and a 300 px popup it is 270 − 150 = 120. The y offset
                        // lifts it by `dp_12`.
                        topicHotSelectPopWindow.showAsDropDown(
                            binding.moduleTopicTabLayout,
                            UIUtils.getScreenWidth(this@UGCTopicHomeActivity) / 4 - topicHotSelectPopWindow.width / 2,
                            -UIUtils.getDimensionPixelSize(
                                this@UGCTopicHomeActivity,
                                R.dimen.dp_12
                            )
                        )
                    } else {
                        // Only pages that are `BaseFragment` instances can be told to refresh;
                        // anything else is ignored.
                        mPagerAdapter.getItem(position).let {
                            if (it is BaseFragment) {
                                it.notifyRefresh()
                            }
                        }
                    }
                } else {
                    mPagerAdapter.getItem(position).let {
                        if (it is BaseFragment) {
                            it.notifyRefresh()
                        }
                    }
                }
            }
        })

        if (!mTopicLabelBean.rank_logo.isNullOrEmpty()) {
            binding.ivRankLogo.visibility = View.VISIBLE
            GlideApp.with(binding.ivRankLogo)
                .load(mTopicLabelBean.rank_logo).into(binding.ivRankLogo)
        } else {
            binding.ivRankLogo.visibility = View.GONE
        }

        // Both rule links, in the expanded header and in the compact bar, depend on `rank_desc`
        // because the rule dialog shows that text.
        if (!mTopicLabelBean.rank_desc.isNullOrEmpty()) {
            binding.tvRankRule.visibility = View.VISIBLE
            binding.tvTopBarRule.visibility = View.VISIBLE
        } else {
            binding.tvRankRule.visibility = View.GONE
            binding.tvTopBarRule.visibility = View.GONE
        }

        // The text logo shows the name's second character, for example "H" for "#Hot". A
        // one-character name leaves the text logo as the layout set it, but still sets both
        // titles.
        if (!mTopicLabelBean.name.isNullOrEmpty()) {
            if (mTopicLabelBean.name.length > 1) {
                binding.tvLogo.text = mTopicLabelBean.name.substring(1, 2)
            }
            binding.tvTitle.text = mTopicLabelBean.name
            binding.tvTopBarTitle.text = mTopicLabelBean.name
        }

        // The background image is preferred and the logo is the fallback; with neither, the header
        // keeps its layout image.
        if (!mTopicLabelBean.background_url.isNullOrEmpty()) {
            GlideApp.with(this)
                .load(mTopicLabelBean.background_url)
                .apply(
                    AppGlideOptions.centerCropNullable(
                        R.mipmap.module_topic_bg_ugc_topic_header,
                        R.mipmap.module_topic_bg_ugc_topic_header
                    )
                )
                .into(binding.ivHeader)
        } else if (!mTopicLabelBean.logo_url.isNullOrEmpty()) {
            binding.ivHeader.loadImage(
                this@UGCTopicHomeActivity,
                mTopicLabelBean.logo_url
            )
        }

        // If there is no logo URL, or loading it fails, the text logo built above is shown
        // instead. Returning false lets Glide go on with its normal handling of the result.
        if (!mTopicLabelBean.logo_url.isNullOrEmpty()) {
            binding.ivLogo.visibility = View.VISIBLE
            GlideApp.with(binding.ivLogo)
                .load(mTopicLabelBean.logo_url)
                .apply(AppGlideOptions.roundedDpCorners(this@UGCTopicHomeActivity))
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.ivLogo.visibility = View.GONE
                        binding.tvLogo.visibility = View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.ivLogo.visibility = View.VISIBLE
                        binding.tvLogo.visibility = View.GONE
                        return false
                    }
                })
                .into(binding.ivLogo)
        } else {
            binding.ivLogo.visibility = View.GONE
            binding.tvLogo.visibility = View.VISIBLE
        }

        // `count` is a preformatted string and `like` is a number. With a count and no likes only
        // the count shows; with likes and no count only the likes show; with both, the divider
        // shows between them.
        val count = mTopicLabelBean.article_count_general
        val like = mTopicLabelBean.like_count
        val isCount = !count.isNullOrEmpty()
        val isLike = like > 0
        if (isCount || isLike) {
            binding.moduleTopicTrendsPraiseContainer.visibility = View.VISIBLE
            if (isCount) {
                if (!isLike) {
                    binding.moduleTopicPrise.visibility = View.GONE
                    binding.moduleTopicTrendsPraiseDivider.visibility = View.GONE
                    binding.moduleTopicCount.visibility = View.VISIBLE
                } else {
                    binding.moduleTopicPrise.visibility = View.VISIBLE
                    binding.moduleTopicTrendsPraiseDivider.visibility = View.VISIBLE
                    binding.moduleTopicCount.visibility = View.VISIBLE
                }
            } else {
                binding.moduleTopicCount.visibility = View.GONE
                binding.moduleTopicTrendsPraiseDivider.visibility = View.GONE
                binding.moduleTopicPrise.visibility = View.VISIBLE
            }

            // The like text is set even when that view is hidden, so it is always current.
            binding.moduleTopicPrise.text = "${FormatUtils.getCountGeneral(
                this,
                like.toLong()
            )} 点赞"

            // The count suffix follows the topic type, the same type that picks `pageType`.
            if (mTopicLabelBean.type == 1) {
                binding.moduleTopicCount.text = "$count 视频"
            } else {
                binding.moduleTopicCount.text = "$count 参与"
            }
        } else {
            binding.moduleTopicTrendsPraiseContainer.visibility = View.GONE
        }

        val accountName = mTopicLabelBean.account_name
        if (!accountName.isNullOrEmpty()) {
            binding.tvPublishPeople.visibility = View.VISIBLE
            binding.tvPublishPeople.text = "发起人：$accountName"
        } else {
            binding.tvPublishPeople.visibility = View.GONE
        }

        // The full description is parsed with `HtmlUtils.parseLink` and shown with a link movement
        // method so its links can be tapped. Otherwise the plain description is used, and with
        // neither the view is hidden.
        val topic_label_desc = mTopicLabelBean.description
        val topic_label_desc_full = mTopicLabelBean.description_full
        if (!topic_label_desc_full.isNullOrEmpty()) {
            binding.tvDes.movementMethod = LinkMovementMethodCompat.getInstance()
            binding.tvDes.text = HtmlUtils.parseLink(this, topic_label_desc_full)
        } else if (!topic_label_desc.isNullOrEmpty()) {
            binding.tvDes.text = topic_label_desc
        } else {
            binding.tvDes.visibility = View.GONE
        }

        // The join button appears only after a topic is bound, and its label matches the type that
        // `onJoinClick` checks.
        binding.moduleTopicJoinTopic.visibility = View.VISIBLE
        if (mTopicLabelBean.type == 1) {
            binding.moduleTopicJoinTopic.text = "我也要拍"
        } else {
            binding.moduleTopicJoinTopic.text = "参与话题"
        }
    }

    /**
     * Quick repeat taps are dropped. The expanded-header and compact-bar versions of each control
     * share one action.
     */
    override fun onClick(v: View) {
        // 防抖
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.moduleTopicJoinTopic -> {
                onJoinClick()
            }
            binding.ivExpandBack,
            binding.ivTopBarBack -> {
                onBackPressed()
            }
            binding.ivExpandShare,
            binding.ivTopBarShare -> {
                share()
            }
            binding.tvRankRule,
            binding.tvTopBarRule -> {
                showRuleDialog()
            }
        }
    }

    /**
     * Builds a route URI from `path` and adds the topic name and any circle and board ids, so the
     * publish page starts linked to this topic.
     */
    fun openPublishPage(path: String) {
        val builder = Uri.Builder().path(path)
        if (!mTopicLabelBean.name.isNullOrEmpty()) {
            builder.appendQueryParameter(
                "topicName",
                Uri.encode(mTopicLabelBean.name)
            )
        }

        // A null id or board id counts as 0, and only ids above 0 are added; for example,
        // `board_id` 0 adds no `board_id` parameter.
        if (mTopicLabelBean.circle != null) {
            if ((mTopicLabelBean.circle.id
                    ?: 0L) > 0L
            ) {
                builder.appendQueryParameter(
                    "circleId",
                    mTopicLabelBean.circle.id.toString()
                )
            }
            if ((mTopicLabelBean.circle.board_id ?: 0L) > 0L) {
                builder.appendQueryParameter(
                    "board_id",
                    mTopicLabelBean.circle.board_id.toString()
                )
            }
        }
        Nav.with(this).to(
            builder.build().toString()
        )
    }

    /**
     * `rank_desc` fills the dialog, and that same field controls whether the rule links are
     * visible.
     */
    fun showRuleDialog() {
        if (!::mTopicLabelBean.isInitialized) {
            return
        }
        CommonRuleDialogFragment.newFragment(mTopicLabelBean.name, mTopicLabelBean.rank_desc)
            .showDialog(this@UGCTopicHomeActivity.supportFragmentManager)
    }

    /**
     * Video topics (type 1) go straight to the video publisher. Other types open a chooser whose
     * selection goes to `onPublishTypeSelected`.
     */
    fun onJoinClick() {
        if (!::mTopicLabelBean.isInitialized) {
            return
        }
        if (mTopicLabelBean.type == 1) {
            openPublishPage(getString(R.string.router_path_native_publish_video))
            Analytics.createBuilderWithPageAndTrack("110053", "视频话题主页", false)
                .eventName("点击我也要拍")
                .topicID(mTopicLabelBean.id)
                .topicName(mTopicLabelBean.name)
                .build().report()
        } else {
            CommunitySelectPopWindow(this, {
                onPublishTypeSelected(it)
            }, false).apply {
                // `showAsDropDown` anchors below the button's left edge, so these offsets centre
                // the chooser above it. For a 300 px button, a 200 px wide and 150 px tall
                // chooser, and a 40 px tall button, the offsets are x = 50 and y = −190.
                showAsDropDown(
                    binding.moduleTopicJoinTopic,
                    (binding.moduleTopicJoinTopic.width - width) / 2,
                    -height - binding.moduleTopicJoinTopic.height
                )
            }
        }
    }

    /**
     * Maps the chosen type to a route string and an analytics label, then opens the page and
     * reports the choice.
     */
    private fun onPublishTypeSelected(publishType: PublishType) {
        var path = ""
        var eventAction: String? = null
        when (publishType) {
            PublishType.SHORT_NEWS -> {
                path = getString(R.string.router_path_native_publish_short_news)
                eventAction = "短图文"
            }
            PublishType.SHORT_VIDEO -> {
                path = getString(R.string.router_path_native_publish_video)
                eventAction = "小视频"
            }
            PublishType.LONG_NEWS -> {
                path = getString(R.string.router_path_native_publish_long_news)
                eventAction = "长文章"
            }
            else -> {
                path = ""
                eventAction = ""
            }
        }

        openPublishPage(path)
        Analytics.createBuilderWithPageAndTrack("520003", "普通话题主页", false)
            .eventName("点击参与话题")
            .eventAction(eventAction)
            .topicID(mTopicLabelBean.id)
            .topicName(mTopicLabelBean.name)
            .build().report()
    }

    /**
     * Applies a sort chosen in the popup. It changes the first page's order, stores the choice on
     * the bean so the next popup opens with it selected, renames tab 0 with the same rule as
     * `bindTopicInfo`, and reports the change.
     */
    private fun hotSortSelected(hotSortBy: Int) {
        if (ClickTracker.isFastClick()) return

        // Only a `UGCTopicListFragment` in position 0 can take the new sort; any other page type
        // is skipped.
        mPagerAdapter.getItem(0).let {
            if (it is UGCTopicListFragment) {
                it.setSortBy(hotSortBy)
            }
        }

        mTopicLabelBean.hot_sort_by = hotSortBy
        binding.moduleTopicTabLayout.setTabTitle(
            0,
            if (hotSortBy == 2) "热门" else "最热"
        )
        Analytics.createBuilderWithPageAndTrack(
            "200023",
            pageType,
            false
        )
            .eventName("话题页tab切换")
            .eventAction(if (hotSortBy == 2) "热门" else "最热")
            .topicID(mTopicLabelBean.id)
            .topicName(mTopicLabelBean.name)
            .build().report()
    }

    /**
     * Asks `CollectUtils` to add or remove the topic, based on the current follow flag. The local
     * flag and its analytics change only when the request succeeds; a failure leaves both as they
     * were.
     */
    private fun toggleFollow() {
        val isAdd = !mTopicLabelBean.isFollowed

        CollectUtils.favorite(
            this,
            isAdd,
            mTopicLabelBean.id,
            2,
            object : OnCollectListener {
                override fun onOperationSuccess() {
                    if (!this@UGCTopicHomeActivity.isActivityAlive())
                        return

                    mTopicLabelBean.isFollowed = !mTopicLabelBean.isFollowed
                    if (mTopicLabelBean.isFollowed) {
                        TopicAnalyticsUtils.clickFavorite(mTopicLabelBean, pageType)
                    } else {
                        TopicAnalyticsUtils.cancelFavorite(mTopicLabelBean, pageType)
                    }
                }

                override fun onOperationFail() {
                }
            })
    }

    /**
     * Called when the sort popup closes, so the arrow never stays up.
     */
    private fun resetRightPic() {
        binding.moduleTopicTabLayout.setTabRightPic(
            0,
            R.mipmap.module_topic_ic_arrow_down
        )
    }

    /**
     * Builds a share sheet from the bound topic, with favourite, feedback and copy-link entries.
     * It does nothing before a topic loads.
     */
    private fun share() {
        if (!::mTopicLabelBean.isInitialized) {
            return
        }
        val analyticsBuilder =
            Analytics.createBuilderWithPageAndTrack()
                .pageType(pageType)
                .topicID(mTopicLabelBean.id)
                .topicName(mTopicLabelBean.name)
                .eventObjectType(EventObjectType.C90.code)
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .dataSource("TM")
                        .build()
                )
        // The short `description` is shared, not `description_full`.
        val shareContent = mTopicLabelBean.description
        val umengShareBuilder =
            UmengShareBuilder()
                .setImageUrl(mTopicLabelBean.logo_url)
                .setTitle(mTopicLabelBean.name)
                .setContent(shareContent)
                .setAnalyticaBuilder(analyticsBuilder)
                .setTargetUrl(mTopicLabelBean.url)
                .setFavorite(mTopicLabelBean.isFollowed)
                .setCustomShareMediaList(
                    listOf(
                        CUSTOM_SHARE_MEDIA.FAVORITE,
                        CUSTOM_SHARE_MEDIA.HELP_FEEDBACK,
                        CUSTOM_SHARE_MEDIA.COPY_LINK
                    )
                ).build()
        UmengShareUtils.getInstance()
            .startShare(this, umengShareBuilder, object : OnShareCallback {
                override fun onShareMediaCallback(share_media: SHARE_MEDIA?, isCancel: Boolean) {
                    super.onShareMediaCallback(share_media, isCancel)
                }

                // Only the favourite entry changes state here, through `toggleFollow`; feedback
                // and copy-link only report analytics in this callback.
                override fun onCustomShareMediaClick(customShareMedia: CUSTOM_SHARE_MEDIA) {
                    when (customShareMedia) {
                        CUSTOM_SHARE_MEDIA.FAVORITE -> {
                            toggleFollow()
                        }
                        CUSTOM_SHARE_MEDIA.HELP_FEEDBACK -> {
                            TopicAnalyticsUtils.clickHelpFeedback(
                                mTopicLabelBean,
                                pageType
                            )
                        }
                        CUSTOM_SHARE_MEDIA.COPY_LINK -> {
                            TopicAnalyticsUtils.copyLink(mTopicLabelBean, pageType)
                        }
                        else -> {}
                    }
                }
            })

        // Sent on each share tap, whatever the user then picks in the sheet.
        Analytics.createBuilderWithPageAndTrack(
            "800018",
            pageType
        ).eventName("点击分享").build().report()
    }

    /**
     * Keeps the follow flag in step when this topic's collect status changes anywhere the manager
     * hears about it. Other categories, other ids and a not-yet-loaded topic are ignored.
     */
    override fun onCollectStatusChanged(id: String?, collectCategory: Int, isCollect: Boolean) {
        if (CollectUtils.isTopic(collectCategory) && ::mTopicLabelBean.isInitialized && mTopicLabelBean.id == id) {
            mTopicLabelBean.isFollowed = isCollect
        }
    }

    override fun onDestroy() {
        // Removed before `super.onDestroy` so the manager stops calling into this activity once it
        // is destroyed.
        LocalCollectStatusManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * An offset of 0 means the header is fully expanded, so the compact toolbar is hidden.
     * Otherwise the toolbar's alpha is the share of the scroll range used. For a range of 600,
     * −300 gives 0.5 and −600 gives 1, which switches the status bar. It switches back only when
     * the offset returns to 0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (verticalOffset == 0) {
            binding.moduleTopicUgcToolbar.visibility = View.GONE
            binding.moduleTopicUgcToolbar.alpha = 0f
            SystemBarUtils.setStatusBarAppearance(window, false)
        } else {
            // `totalScrollRange` can be 0, so the division happens only for a positive range, and
            // alpha stays 0 otherwise.
            val totalScrollRange = appBarLayout!!.totalScrollRange
            var alpha = 0f
            if (totalScrollRange > 0) {
                alpha = abs(verticalOffset).toFloat() / totalScrollRange
            }
            binding.moduleTopicUgcToolbar.alpha = alpha
            binding.moduleTopicUgcToolbar.visibility = View.VISIBLE
            if (alpha == 1f) {
                SystemBarUtils.setStatusBarAppearance(window, true)
            }
        }
        // Pull-to-refresh in the visible list works only while the header is fully expanded. The
        // check on `mPagerAdapter` covers offsets that arrive before loading finishes.
        if (::mPagerAdapter.isInitialized) {
            mPagerAdapter.getItem(binding.moduleTopicViewpager.currentItem).let {
                if (it is UGCTopicListFragment) {
                    it.setRefreshing(verticalOffset == 0)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Reporting on pause and then clearing the field means each event is sent once per visit.
        pageAnalytics?.report()
        pageAnalytics = null
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the dwell event for the new visit. On the first resume the topic has not loaded
        // yet, so `bindTopicInfo` builds it instead.
        if (::mTopicLabelBean.isInitialized) {
            pageAnalytics = Analytics.createBuilderWithPageAndTrack(
                "APS0008",
                pageType,
                true
            )
                .eventName(stayEventName)
                .topicID(mTopicLabelBean.id)
                .topicName(mTopicLabelBean.name)
                .build()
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
        // Pushes the header controls below the status bar. The compact toolbar is `dp_44` plus the
        // status bar tall, for example 132 + 72 = 204 px, with the status bar height as top
        // padding.
        binding.ivExpandBack.setMarginTop(statusBarHeight)
        binding.moduleTopicUgcToolbar.setHeight(
            getDimenPixelSize(
                R.dimen.dp_44,
                this
            ) + statusBarHeight
        )
        binding.moduleTopicUgcToolbar.setPaddingTop(statusBarHeight)
        binding.loadPlaceholder.setPaddingTop(statusBarHeight)
        // Bottom padding keeps content above the navigation bar.
        binding.root.setPaddingBottom(navigationBarHeight)
    }
}
