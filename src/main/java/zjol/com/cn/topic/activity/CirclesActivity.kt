/*
 * Shows one circle's detail page. It reads a positive circle id from the launching intent's data
 * URI and fetches the detail through CirclesDetailTask. From the result it fills the header, the
 * toolbar, the board pager and the pinned article, or shows an empty-state fragment when no detail
 * comes back. The page listener keeps currentPosition, which the app-bar offset handler uses to
 * reach the visible board fragment. Every click goes through one onClick that drops rapid repeats.
 * Publishing may pass through a tip or rule dialog, depending on preference flags. A dwell-time
 * analytics event is built in onResume and sent in onPause.
 */
package zjol.com.cn.topic.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import cn.com.jalvimex.biz.core.DailyActivity
import cn.com.jalvimex.biz.core.DailyFragment
import cn.com.jalvimex.biz.core.callbacks.AbsOnPageChangeListener
import cn.com.jalvimex.biz.core.callbacks.CirclesActivityInterface
import cn.com.jalvimex.biz.core.glide.AppGlideOptions
import cn.com.jalvimex.biz.core.model.CirclesBoardBean
import cn.com.jalvimex.biz.core.model.CirclesDetailBean
import cn.com.jalvimex.biz.core.model.PublishPopupGravity
import cn.com.jalvimex.biz.core.model.type.PublishType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.ShareAnalytic
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.dialog.CircleContentRuleDialog
import cn.com.jalvimex.biz.core.ui.dialog.CommonCirclePublishTipDialog
import cn.com.jalvimex.biz.core.ui.dialog.fragment.CancelDraftFragment
import cn.com.jalvimex.biz.core.ui.widget.CommunitySelectPopWindow
import cn.torvavel.android.statusbar.StatusBarManager
import cn.torvavel.news.analytics.AnalyticsTracker
import com.google.android.material.appbar.AppBarLayout
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.prefs.PreferenceHelper
import com.selrovel.core.utils.ClickUtils
import com.selrovel.core.utils.DisplayUtils
import com.selrovel.core.utils.StringUtils
import zjol.com.cn.tab_layout.OnTabSelectListener
import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.CirclesPagerAdapter
import zjol.com.cn.topic.databinding.ModuleTopicActivityCirclesBinding
import zjol.com.cn.topic.fragment.CirclesBoardFragment
import zjol.com.cn.topic.task.CirclesDetailTask

class CirclesActivity : DailyActivity(), View.OnClickListener,
    AppBarLayout.OnOffsetChangedListener, CirclesActivityInterface, OnTabSelectListener {
    /**
     * Inflated lazily on first access, which happens in onCreate through setContentView, so every
     * later binding access reuses that same view tree.
     */
    private val binding: ModuleTopicActivityCirclesBinding by lazy {
        ModuleTopicActivityCirclesBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Null until the detail request succeeds; click handlers read it with safe calls, so a tap
     * before loading finishes does not crash.
     */
    private var circlesDetail: CirclesDetailBean? = null
    /**
     * Stays 0 unless the URI parameter parses to a number; initArgs treats any value not above 0
     * as invalid and closes the screen.
     */
    private var circlesId: Long = 0
    /**
     * Assigned only in initView, so onOffsetChanged and onTabReselect check isInitialized before
     * use; switchBoard and the page listener run only after initView has set it.
     */
    private lateinit var pagerAdapter: CirclesPagerAdapter
    /**
     * Index of the selected pager page, written by OnPageChangeListener and read whenever the app
     * bar moves.
     */
    private var currentPosition: Int = 0
    /**
     * When true, initView selects the board whose id is -1 once the pager is built.
     */
    private var jumpSelected = false
    /**
     * Replaced on every onResume and sent in onPause, so each visible period produces one event.
     */
    private var analytics: AnalyticsTracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarManager.getInstance().init(this)
        setContentView(binding.getRoot())
        // initArgs either starts loading or finishes the activity, so nothing else runs after a
        // bad id.
        initArgs()
    }


    private fun initArgs() {
        // The flag and id are read only when the intent carries a data URI; otherwise circlesId
        // stays 0 and the activity finishes below.
        if (intent != null && intent.data != null) {
            jumpSelected = intent.getBooleanExtra("key_data", false)
            val uri = intent.data
            // A missing or empty parameter leaves circlesId at 0. A non-numeric value throws
            // NumberFormatException, which is caught and printed, with the same result. For
            // example 123 sets circlesId to 123, while abc leaves it at 0.
            uri?.getQueryParameter("")?.takeIf { it.isNotEmpty() }?.let {
                try {
                    circlesId = it.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Listeners are attached before the request starts, so clicks during loading are handled
        // through the null-safe reads of circlesDetail.
        if (this.circlesId > 0) {
            initListener()
            initData()
        } else {
            finish()
        }

    }

    private fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.ruleEntry.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.topArticleLayout.setOnClickListener(this)
        binding.publishButton.setOnClickListener(this)
        binding.toolbarLogo.setOnClickListener(this)
        binding.toolbarTitle.setOnClickListener(this)
        binding.appBarLayout.addOnOffsetChangedListener(this)
    }

    private fun initData() {
        // A result with a detail builds the page, and a null result or a missing detail shows the
        // empty state. Among errors, only code 58101 also shows the empty state; other errors
        // change nothing here.
        val apiExpandCallBack = object : APIExpandCallBack<CirclesDetailBean>() {
            override fun onSuccess(result: CirclesDetailBean?) {
                circlesDetail = result
                if (circlesDetail?.detail != null)
                    initView()
                else
                    showEmptyDetail()
            }

            override fun onError(error: String?, code: Int) {
                if (code == 58101) {
                    showEmptyDetail()
                }
            }
        }
        // The task is tagged with this activity and bound to a load view placed in loadContainer,
        // then run with the parsed id.
        CirclesDetailTask(apiExpandCallBack)
            .setTag(this)
            .bindLoadViewHolder(
                replaceLoad(binding.loadContainer, 1)
            )
            .exe(circlesId)
    }

    /**
     * commitAllowingStateLoss lets the fragment be added even if the callback arrives after the
     * activity state has been saved.
     */
    private fun showEmptyDetail() {
        binding.emptyContainer.setVisibility(View.VISIBLE)
        StatusBarManager.getInstance().overlay(this)
        supportFragmentManager.beginTransaction().add(
            binding.emptyContainer.getId(),
            CancelDraftFragment.newInstance("该圈子不存在", 0)
        ).commitAllowingStateLoss()
    }

    private fun initView() {
        // This runs before the null check, so the publish button appears even when circlesDetail
        // turns out to be null.
        binding.publishButton.setVisibility(View.VISIBLE)
        val circlesDetail = circlesDetail ?: return
        val item = circlesDetail.detail
        if (item != null) {
            // 设置背景
            GlideApp.with(this@CirclesActivity)
                .load(if (item.background_url.isNullOrEmpty()) R.mipmap.module_topic_bg_circles else item.background_url)
                .i().into(binding.ivBackground)

            // The same logo is loaded twice: with larger rounding for the header and with smaller
            // rounding for the collapsed toolbar.
            GlideApp.with(this@CirclesActivity)
                .load(item.logo_url)
                .apply(AppGlideOptions.roundBigOptions(6f))
                .into(binding.ivLogo)
            GlideApp.with(this@CirclesActivity)
                .load(item.logo_url)
                .apply(AppGlideOptions.roundSmallOptions(4f))
                .into(binding.toolbarLogo)
            binding.tvName.setText(item.name)
            binding.tvDescription.setText(item.description)
            binding.toolbarTitle.setText(item.name)

            // 栏目配置
            val boardListData: MutableList<CirclesBoardBean> = ArrayList()
            // A board with id 0 is always inserted at index 0, so the server's boards start at
            // index 1. With three boards from the server, the pager holds four pages.
            boardListData.add(0, CirclesBoardBean(0, ""))
            // The tab strip and its select listener appear only when the server sent boards, and
            // show_style 0 then adds a divider. With no boards, show_style 1 gives the content
            // panel a rounded background instead.
            if (!item.board_list.isNullOrEmpty()) {
                boardListData.addAll(item.board_list!!)
                binding.tabLayout.setVisibility(View.VISIBLE)
                binding.tabLayout.setOnTabSelectListener(this)
                if (item.show_style == 0) {
                    binding.boardDivider.setVisibility(View.VISIBLE)
                }
            } else if (item.show_style == 1) {
                binding.contentPanel.setBackgroundResource(R.drawable.module_topic_bg_top_r12_f8f8f8)
            }

            // 做下处理switch的区域背景色
            if (item.show_style == 1) {
                // For show_style 1 the pager area gets the light background whether or not boards
                // exist.
                binding.viewPager.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.color_f8f8f8)
                )
            }

            // The adapter gets the list with the leading board plus the detail item, and the tab
            // layout is bound to the pager only after the adapter is set.
            pagerAdapter = CirclesPagerAdapter(supportFragmentManager, boardListData, item)
            binding.viewPager.setAdapter(pagerAdapter)
            binding.viewPager.addOnPageChangeListener(OnPageChangeListener())
            binding.tabLayout.setViewPager(binding.viewPager)

            // 设置入驻规范标志
            binding.ruleEntry.setVisibility(
                if (item.enable_notify_standard == true && StringUtils.isNotEmpty(item.notify_standard)) View.VISIBLE else View.GONE
            )

            // 跳转时选中 id 为 -1 的板块
            if (jumpSelected) {
                // This must follow adapter creation, because switchBoard scans
                // pagerAdapter.circlesBoardList; if no board has id -1, the tab stays where it is.
                switchBoard(-1L)
            }
        }
        // The pinned article is handled even when detail is null. Only the first entry of top_list
        // is shown, and a null first entry returns before the layout becomes visible.
        val topList = circlesDetail.top_list
        if (!topList.isNullOrEmpty()) {
            val topArticle = topList[0] ?: return
            binding.topArticleLayout.setVisibility(View.VISIBLE)
            binding.tvTopArticleTitle.setText(topArticle.title)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset is 0 when the app bar is fully expanded and turns negative as it
        // collapses, and n is its fraction of totalScrollRange. For example, an offset of -150
        // with a range of 300 gives n = 0.5, so the toolbar pieces and the header both sit at half
        // opacity.
        val abs = Math.abs(verticalOffset).toFloat()
        var n = 0f
        // At offset 0 the toolbar pieces are hidden and n stays 0, so the header views below stay
        // fully opaque.
        if (abs == 0f) {
            binding.toolbarTitle.setVisibility(View.GONE)
            binding.toolbarLogo.setVisibility(View.GONE)
            binding.toolbarBackground.setVisibility(View.GONE)
        } else {
            binding.toolbarTitle.setVisibility(View.VISIBLE)
            binding.toolbarLogo.setVisibility(View.VISIBLE)
            binding.toolbarBackground.setVisibility(View.VISIBLE)
            n = abs / appBarLayout!!.totalScrollRange
            binding.toolbarTitle.setAlpha(n)
            binding.toolbarLogo.setAlpha(n)
            binding.toolbarBackground.setAlpha(n)
        }
        binding.ivLogo.setAlpha(1 - n)
        binding.tvName.setAlpha(1 - n)
        binding.tvDescription.setAlpha(1 - n)
        binding.topArticleLayout.setAlpha(1 - n)
        binding.headerInfo.setAlpha(1 - n)
        binding.headerBottom.setAlpha(1 - n)

        // 对应转换当前页刷新组件
        if (::pagerAdapter.isInitialized) {
            val fragment = pagerAdapter.getItem(currentPosition)
            if (fragment is CirclesBoardFragment) {
                val pageLoadController = fragment.refreshHeader ?: return
                if (verticalOffset == 0) {
                    pageLoadController.u(true)
                } else {
                    if (!pageLoadController.t())
                        pageLoadController.u(false)
                }
            }
        }

    }

    /**
     * 切换板块
     * @param id 板块 id
     */
    fun switchBoard(id: Long?) {
        // Each page whose board id equals id selects its tab in turn, so with duplicate ids the
        // last match ends up selected. The comparison is between nullable Longs, so a null id
        // matches only boards whose id is null.
        for (i in pagerAdapter.circlesBoardList.indices) {
            val bean = pagerAdapter.circlesBoardList[i] as CirclesBoardBean
            if (bean.id == id) {
                binding.tabLayout.setCurrentTab(i)
            }
        }
    }

    /**
     * 切换tab
     *
     * @param position
     */
    override fun onTabSelect(position: Int) {}

    override fun onTabReselect(position: Int) {
        // Reselecting a tab refreshes its page. The call is ignored before the adapter exists, for
        // out-of-range positions and for rapid repeat taps.
        if (!::pagerAdapter.isInitialized || position >= pagerAdapter.count) {
            return
        }
        if (ClickUtils.isDoubleClick()) {
            return
        }
        val fragment = pagerAdapter.getItem(position)
        // Only DailyFragment pages are refreshed; other fragment types are left alone.
        if (fragment is DailyFragment) {
            val dailyFragment: DailyFragment = fragment
            dailyFragment.notifyRefresh()
        }
    }

    inner class OnPageChangeListener : AbsOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The position is stored first, so that later app-bar offset changes address the newly
            // selected page; a null board id is logged as 0.
            setCurrentPosition(position)
            val bean = pagerAdapter.circlesBoardList[position] as CirclesBoardBean

            val analytic = AnalyticsTracker.AnalyticsBuilder()
                .circleId(circlesId)
                .boardId(bean.id ?: 0)
                .toJson()
            AnalyticsTracker.create("", "", false)
                .eventName("")
                .targetName(bean.name)
                .extra(analytic)
                .build()
                .send()
        }
    }

    override fun onClick(v: View?) {

        // One guard covers every button, so a rapid second tap on any of them is dropped.
        if (ClickUtils.isDoubleClick())
            return

        if (v == binding.ivBack) {
            finish()
        } else if (v == binding.shareButton) {
            share()
        } else if (v == binding.topArticleLayout) {
            clickTopArticle()
        } else if (v == binding.publishButton) {
            // 发布
            doPublish()
        } else if (v == binding.ruleEntry) {
            // 规范弹窗
            CircleContentRuleDialog.newInstance(circlesDetail?.detail, false)
                .showDialog(supportFragmentManager, circlesDetail?.detail?.id ?: 0)
        }
    }

    /**
     * 点击头条，跳转详情
     */
    private fun clickTopArticle() {
        val mutableList = circlesDetail?.top_list
        // Navigation happens only when a first pinned article with a non-empty url exists; the
        // event then reads that url again from circlesDetail.
        if (mutableList.isNullOrEmpty()) return
        val topArticle = mutableList[0] ?: return
        if (topArticle.url.isNullOrEmpty()) return
        Nav.with(this).to(topArticle.url)

        AnalyticsTracker
            .create("", "", false)
            .eventName("", )
            .targetUrl(circlesDetail?.top_list?.get(0)?.url)
            .extra(
                AnalyticsTracker.AnalyticsBuilder()
                    .circleId(circlesId)
                    .toJson()
            )
            .build()
            .send()
    }

    private fun doPublish() {
        // The popup returns the chosen PublishType. If the common flag is false, the common tip
        // dialog shows first and publishing waits for its dismissal. Otherwise, if this circle's
        // flag, keyed by the detail id, is false and standards are enabled with non-empty text,
        // the rule dialog goes first. In every other case publish runs at once.
        val communitySelectPopWindow =
            CommunitySelectPopWindow(this, PublishPopupGravity.TOP) { type ->
                val chooseFlag = PreferenceHelper.getInstance()
                    .getBoolean("sp_key_common_circle_content_rule_dialog", false)

                val chooseFlag2 = PreferenceHelper.getInstance().getBoolean(
                    "sp_key_circle_content_rule_" + circlesDetail?.detail?.id,
                    false
                )

                if (!chooseFlag) {
                    // 尚未显示过通用发布提示
                    val tipDialog = CommonCirclePublishTipDialog.newInstance(circlesDetail?.detail)
                    tipDialog.showDialog(supportFragmentManager)
                    tipDialog.setOnDismissListener {
                        publish(type)
                    }
                } else if (!chooseFlag2) {
                    // 尚未显示过该圈子的规范
                    val publishDialog = circlesDetail?.detail?.enable_notify_standard == true
                    if (publishDialog && StringUtils.isNotEmpty(
                            circlesDetail?.detail?.notify_standard
                        )
                    ) {
                        val ruleDialog = CircleContentRuleDialog.newInstance(circlesDetail?.detail, true)
                        ruleDialog.showDialog(
                            supportFragmentManager, circlesDetail?.detail?.id ?: 0
                        )
                        ruleDialog.setOnDismissListener {
                            publish(type)
                        }
                    } else {
                        publish(type)
                    }
                } else {
                    publish(type)
                }
            }

        // y = -popupHeight - buttonHeight + 10dp places the popup's top popupHeight - 10dp above
        // the button's top, so its bottom overlaps the button by 10dp. For example, with a 200px
        // popup, a 50px button and 10dp = 30px, y is -220 and the popup ends 30px below the
        // button's top.
        communitySelectPopWindow.showAsDropDown(
            binding.publishButton,
            0,
            -communitySelectPopWindow.height - binding.publishButton.height + DisplayUtils.dp2px(10f)
        )
    }

    /**
     * Both handled types navigate with the circle id under from_circles and send one event; any
     * other PublishType does nothing.
     */
    private fun publish(type: PublishType) {

        val analytic = AnalyticsTracker.AnalyticsBuilder()
            .circleId(circlesId)
            .toJson()

        if (type === PublishType.SHORT_NEWS) {
            val bundle = bundleOf(Pair("from_circles", circlesId))
            Nav.with(this)
                .setExtras(bundle)
                .toPath(getString(R.string.router_path_native_community_publish_moments));
            AnalyticsTracker
                .create("", "", false)
                .eventName("", )
                .targetName("")
                .extra(analytic)
                .build()
                .send()
        } else if (type === PublishType.SHORT_VIDEO) {
            val bundle = bundleOf(Pair("from_circles", circlesId))
            Nav.with(this)
                .setExtras(bundle)
                .toPath(getString(R.string.router_path_native_publish_video))
            AnalyticsTracker
                .create("", "", false)
                .eventName("", )
                .targetName("")
                .extra(analytic)
                .build()
                .send()
        }
    }

    /**
     * 分享
     */
    private fun share() {
        // Missing detail fields become empty strings, so the share bean is always filled. The
        // share sheet adds copy-link and feedback entries, but only copy-link is acted on in the
        // callback.
        val item = circlesDetail?.detail
        val analytic = ShareAnalytic.create("")
            .ext(AnalyticsTracker.AnalyticsBuilder().circleId(circlesId).toJson())
            .build()
        UmengShareUtils.getInstance()
            .startShare(
                UmengShareBean.getInstance()
                    .setTitle(item?.name ?: "")
                    .setTextContent(item?.description ?: "")
                    .setImgUri(item?.logo_url ?: "")
                    .setTargetUrl(item?.url ?: "")
                    .setAnalytic(analytic)
                    .setCustomShareMediaType(
                        CUSTOM_SHARE_MEDIA.COPY_LINK,
                        CUSTOM_SHARE_MEDIA.HELP_FEEDBACK
                    )
            ) { status, media ->
                when (media) {
                    CUSTOM_SHARE_MEDIA.COPY_LINK -> copyLink()
                    else -> {}
                }
            }
    }

    /**
     * 圈子复制链接
     */
    private fun copyLink() {
        // Copies the circle url, or an empty string when no detail is loaded, then logs the copy
        // with the circle id.
        UmengShareUtils.copyLink(circlesDetail?.detail?.url ?: "")
        val analytic = AnalyticsTracker.AnalyticsBuilder().circleId(circlesId).toJson()
        AnalyticsTracker
            .create("", "", false)
            .eventName("")
            .extra(analytic)
            .build()
            .send()
    }

    /**
     * Public access to the selected page index that OnPageChangeListener maintains.
     */
    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    override fun onResume() {
        super.onResume()
        // Only built here and sent later in onPause, so the event covers the span from resume to
        // pause.
        analytics = AnalyticsTracker
            .create("", "", true)
            .eventName("页面停留时长")
            .extra(
                AnalyticsTracker.AnalyticsBuilder()
                    .circleId(circlesId)
                    .toJson()
            )
            .build()

    }

    override fun onPause() {
        super.onPause()
        analytics?.send()
    }

}
