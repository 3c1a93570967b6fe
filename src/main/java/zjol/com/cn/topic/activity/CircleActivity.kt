/*
 * Shows one circle's detail page. The circle id and an optional board id come from the launching
 * URI. The detail request fills the header, the join and sign-in buttons, the manager, active and
 * group cards, the recommendations, and a pager with one fragment per board. User actions (join,
 * leave, sign in, share menu, publish, search, group chat) run network tasks or navigate, then
 * update circleDetail and the buttons or reload the detail. A local broadcast receiver reloads the
 * page on join, sign-in, refresh and login events, including the ones this page sends itself. The
 * app bar offset cross-fades the header and the toolbar, and two coroutine jobs run the daily join
 * prompt.
 */
package zjol.com.cn.topic.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.callbacks.CircleActivityInterface
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.CircleDetailBean
import cn.com.jalvimex.biz.core.model.CreativeAchievementDetailBean
import cn.com.jalvimex.biz.core.model.type.PublishType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.JoinCircleTask
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.ShareCardType
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.shortcut.ShortcutUtils
import cn.com.jalvimex.biz.core.ui.dialog.CircleContentRuleDialog
import cn.com.jalvimex.biz.core.ui.dialog.CommonCirclePublishTipDialog
import cn.com.jalvimex.biz.core.ui.dialog.CreativeAchievementDialog
import cn.com.jalvimex.biz.core.ui.dialog.ShortcutGuideDialog
import cn.com.jalvimex.biz.core.ui.widget.CommunitySelectPopWindow
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.MessageManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.google.android.material.appbar.AppBarLayout
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CardListBean
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setWidth as setViewWidth
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginStart as updateMarginStart
import com.selrovel.core.utils.setPaddingBottom as updatePaddingBottom
import com.selrovel.core.utils.setPaddingTop as updatePaddingTop
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import zjol.com.cn.tab_layout.OnTabSelectListener
import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.CirclePagerAdapter
import zjol.com.cn.topic.adapter.CircleRecommendPicAdapter
import zjol.com.cn.topic.bean.CircleSignBean
import zjol.com.cn.topic.databinding.ModuleTopicActivityCircleBinding
import zjol.com.cn.topic.fragment.CircleBoardFragment
import zjol.com.cn.topic.fragment.CircleManagerDialogFragment
import zjol.com.cn.topic.fragment.CircleSignDialogFragment
import zjol.com.cn.topic.task.CircleAchievementReadTask
import zjol.com.cn.topic.task.CircleAchievementTask
import zjol.com.cn.topic.task.CircleDetailTask
import zjol.com.cn.topic.task.SignCircleTask
import zjol.com.cn.topic.widget.CircleBoardTabPopupWindow
import zjol.com.cn.topic.widget.JoinCirclePopupWindow

/**
 * 圈子详情页
 */

class CircleActivity : LifecycleActivity(), View.OnClickListener,
    AppBarLayout.OnOffsetChangedListener, CircleActivityInterface, OnTabSelectListener,
    OnItemClickListener {

    /**
     * Parsed from the URI's "id" parameter. It stays 0 when the parameter is missing or not a
     * number, and initArgs then finishes the activity.
     */
    private var circleId: Long = 0
    /**
     * Board tab to open after the first pager build. bindData resets it to 0 once it has been
     * used, so later rebuilds leave the user's current tab alone.
     */
    private var boardId = 0L

    /**
     * Last successful detail response, or null until one arrives. Each success replaces it, even
     * when its detail is null. Join and sign-in results also change circle_join and is_sign on it
     * directly, so the buttons update before the quiet reload arrives.
     */
    private var circleDetail: CircleDetailBean? = null
    /**
     * Created in bindData the first time a detail is bound, or whenever a rebuild is requested.
     * Code that can run before that first bind checks ::mPagerAdapter.isInitialized first.
     */
    private lateinit var mPagerAdapter: CirclePagerAdapter
    /**
     * Index of the selected board tab, set in onTabSelect. onOffsetChanged uses it to find the
     * fragment whose pull-to-refresh follows the app bar. It starts at 0, the "全部" tab.
     */
    private var currentTabIndex = 0
    /**
     * Dwell-time event built in onResume and reported, then cleared, in onPause, so each visible
     * period reports exactly once.
     */
    private var pageAnalytics: Analytics? = null
    /**
     * Set only when the recommendations use the horizontal list style. onItemClick reads it, and
     * only that adapter's items call onItemClick.
     */
    private lateinit var mRecommendPicAdapter: CircleRecommendPicAdapter
    /**
     * The 30-second delay before the join prompt. startCountdown cancels it before starting a new
     * one, so at most one is pending.
     */
    private var countdownJob: Job? = null
    /**
     * The 8-second timer that closes the join popup on its own.
     */
    private var joinPopupJob: Job? = null
    /**
     * The join popup while it is showing, otherwise null. Its dismiss listener, onPause and
     * handleJoinResult all clear it.
     */
    private var joinCirclePopup: JoinCirclePopupWindow? = null
    /**
     * Latest navigation bar inset. It is used as the root's bottom padding and to lift the join
     * popup above the bar.
     */
    private var navigationBarHeight = 0

    override fun isImmersive() = true

    /**
     * Inflated on first access, which is the setContentView call in onCreate. Every view in this
     * class is reached through it.
     */
    private val binding: ModuleTopicActivityCircleBinding by lazy {
        ModuleTopicActivityCircleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters. initArgs must fill circleId before initView reports the visit event
        // with it. initListener registers the receiver and click handlers before the first load
        // can complete. The load with (true, true) shows the spinner, starts the join countdown
        // and builds the board pager.
        setContentView(binding.root)
        initArgs()
        initView()
        initListener()
        loadCircleDetail(true, true)
    }

    /**
     * 初始化参数
     */
    private fun initArgs() {
        // Only the intent's data URI is read; intent extras are ignored.
        if (intent != null && intent.data != null) {
            val uri = intent.data
            val cId = uri?.getQueryParameter("id")
            if (!cId.isNullOrEmpty()) {
                // toLong throws on text that is not a number. For example "id=abc" is caught here,
                // circleId stays 0, and the check below finishes the page.
                try {
                    circleId = cId.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val bId = uri?.getQueryParameter("board_id")
            if (!bId.isNullOrEmpty()) {
                try {
                    // A bad board_id only logs the error; boardId stays 0 and no board is
                    // preselected.
                    boardId = bId.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Any id of zero or less closes the page.
        if (circleId <= 0) finish()
    }

    /**
     * 初始化事件
     */
    private fun initListener() {
        // All these views share one listener. onClick tells them apart by comparing the view
        // instance.
        binding.moduleTopicIvBack.setOnClickListener(this)
        binding.moduleTopicCircleContentRule.setOnClickListener(this)
        binding.moduleTopicIvShare.setOnClickListener(this)
        binding.moduleTopicIvPublish.setOnClickListener(this)
        binding.moduleTopicIvToolbarAvatar.setOnClickListener(this)
        binding.moduleTopicTvToolbarTitle.setOnClickListener(this)
        binding.moduleTopicIvMsg.setOnClickListener(this)
        binding.clJoin.setOnClickListener(this)
        binding.clToolbarJoin.setOnClickListener(this)
        binding.moduleTopicIvSearch.setOnClickListener(this)
        // App bar scrolling calls onOffsetChanged for the header and toolbar cross-fade.
        binding.moduleTopicAppBarCircles.addOnOffsetChangedListener(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("refresh_circles")
        intentFilter.addAction("update_message_count")
        intentFilter.addAction("action_join_circles")
        intentFilter.addAction("action_sign_circle")
        intentFilter.addAction("user_login")
        intentFilter.addAction("user_logout")
        // These actions cover this circle's refresh, join and sign-in events, message badge
        // updates, and login and logout. The registration is undone in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(userActionReceiver, intentFilter)
        binding.loadPlaceholder.setOnRetryClickListener {
            // A retry behaves like the first load: spinner, countdown and a full pager rebuild.
            loadCircleDetail(true, true)
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        binding.moduleTopicIvPublish.visibility = View.VISIBLE
        SystemBarUtils.setWindowStatusBarColor(window, true)
        // Posted so the root has been measured before its width is read. For example, on a
        // 1080px-wide screen where dp_15 is 45px and dp_10 is 30px, each card is (1080 - 90 - 60)
        // / 3 = 310px.
        binding.root.post {
            val cardWidth =
                (binding.root.width - getDimenPixelSize(R.dimen.dp_15, this) * 2 - getDimenPixelSize(R.dimen.dp_10, this) * 2) / 3 //三张卡片均分宽度，两边留白15dp，间隔10dp
            binding.clManager.setViewWidth(cardWidth)
            binding.clActive.setViewWidth(cardWidth)
            binding.clGroup.setViewWidth(cardWidth)
        }
        //圈子主页访问埋点
        Analytics.createBuilderWithPageAndTrack("7100004", "", false)
            .eventName("圈子主页访问")
            .ext(Analytics.AnalyticsExtBuilder().circleId(circleId).build())
            .build().report()
    }

    /**
     * 加载圈子详情
     * @param showLoading true显示loading，成功后开启加入圈子倒计时
     * @param showContent true重建板块tab和列表
     */
    private fun loadCircleDetail(showLoading: Boolean, showContent: Boolean) {
        // showLoading also becomes bindData's needCountdown, so only loads that show the spinner
        // start the join countdown from here.
        if (showLoading) {
            binding.loadPlaceholder.showLoading()
        }
        CircleDetailTask(object : APIExpandCallback<CircleDetailBean>() {

            override fun onSuccess(bean: CircleDetailBean?) {
                // The response can arrive after the activity has died; views are not touched then.
                if (!isActivityAlive()) {
                    return
                }
                binding.loadPlaceholder.hide()
                circleDetail = bean
                // A successful response whose detail is null shows the empty state and binds
                // nothing. circleDetail still holds that bean.
                if (circleDetail?.detail != null) {
                    bindData(showLoading, showContent)
                } else {
                    binding.loadPlaceholder.showEmpty()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!isActivityAlive()) {
                    return
                }
                // Restores the status bar setting initView applied, because the placeholder is
                // shown instead of the header. bindData switches it to false.
                SystemBarUtils.setWindowStatusBarColor(window, true)
                // This one server error code shows the empty state; every other error shows the
                // retryable error state.
                if (errCode == 58101) {
                    binding.loadPlaceholder.showEmpty()
                } else {
                    //加载失败
                    binding.loadPlaceholder.showError()
                }
            }
        }).exe(circleId, true)
        // The unread count is fetched on every load, whether or not the detail request succeeds.
        fetchUnreadMessageCount()
    }

    /**
     * 绑定数据
     * @param needCountdown 是否开启加入圈子倒计时
     * @param needUpdateView 是否需要重建板块tab和列表
     */
    private fun bindData(needCountdown: Boolean, needUpdateView: Boolean) {
        // The header content is now shown, so the status bar gets the setting that goes with it.
        SystemBarUtils.setWindowStatusBarColor(window, false)
        if (circleDetail != null) {
            // AI 窗口
            if (circleDetail?.gpt_windows?.link_url.isNullOrEmpty() || circleDetail?.gpt_windows?.image_url.isNullOrEmpty()) {
                binding.moduleTopicIvGpt.visibility = View.GONE
            } else {
                if (!circleDetail?.gpt_windows?.bubble_text.isNullOrEmpty()) {
                    // The bubble shows at most once per bubble_timestamp, because the preference
                    // key includes it. A new timestamp from the server shows the bubble again.
                    if (circleDetail?.gpt_windows?.bubble_timestamp != null && !SPHelper.getInstance()
                            .getBoolean(
                                "sp_key_circle_ai_bubble_tip" + circleDetail?.gpt_windows?.bubble_timestamp.toString(),
                                false
                            )
                    ) {
                        binding.moduleTopicBgIvGptTip.visibility = View.VISIBLE
                        binding.moduleTopicIvGptTip.visibility = View.VISIBLE
                        binding.moduleTopicIvGptTip.text = circleDetail?.gpt_windows?.bubble_text
                        binding.moduleTopicBgIvGptTip.setOnClickListener(this)
                        // The flag is saved when the bubble appears, not when it closes. Leaving
                        // the page within the 5 seconds still counts as shown.
                        SPHelper.getInstance().put(
                            "sp_key_circle_ai_bubble_tip" + circleDetail?.gpt_windows?.bubble_timestamp.toString(),
                            true
                        )
                        // This coroutine is not kept in a Job. onPause hides the bubble separately
                        // when the page loses focus early.
                        lifecycleScope.launch {
                            delay(5000)
                            if (!isActivityAlive()) {
                                return@launch
                            }
                            binding.moduleTopicBgIvGptTip.visibility = View.GONE
                            binding.moduleTopicIvGptTip.visibility = View.GONE
                        }
                    }
                }
                binding.moduleTopicIvGpt.visibility = View.VISIBLE
                GlideApp.with(binding.moduleTopicIvGpt)
                    .load(circleDetail?.gpt_windows?.image_url)
                    .apply(AppGlideOptions.defaultOptions())
                    .into(binding.moduleTopicIvGpt)
                // Both the icon and the bubble open gpt_windows.link_url in onClick.
                binding.moduleTopicIvGpt.setOnClickListener(this)
            }
            circleDetail?.detail?.let { detail ->
                // 顶部背景图
                if (detail.background_url.isNullOrEmpty()) {
                    GlideApp.with(this)
                        .load(R.mipmap.module_topic_bg_circles)
                        .centerCrop()
                        .into(binding.moduleTopicIvCirclesBg)
                } else {
                    GlideApp.with(this)
                        .load(detail.background_url)
                        .centerCrop()
                        .into(binding.moduleTopicIvCirclesBg)
                }

                // 圈子头像
                GlideApp.with(this)
                    .load(detail.logo_url)
                    .apply(AppGlideOptions.circleWithBorderDefault(this))
                    .into(binding.moduleTopicIvCirclesAvatar)
                GlideApp.with(this)
                    .load(detail.logo_url)
                    .apply(AppGlideOptions.circleWithMask(getDimenPixelSize(R.dimen.dp_4, this)))
                    .into(binding.moduleTopicIvToolbarAvatar)

                // 圈子名称
                binding.moduleTopicTvCirclesName.text = detail.name

                // 加入人数
                if ((detail.join_count ?: 0L) > 0L) {
                    binding.moduleTopicTvJoinCount.visibility = View.VISIBLE
                    binding.moduleTopicTvJoinCount.text = gainAddCircleName(detail)
                } else {
                    binding.moduleTopicTvJoinCount.visibility = View.GONE
                }
                // 本月打卡
                if (detail.sign_in_enable == true && detail.circle_join == true) {
                    binding.moduleTopicTvSignDays.visibility = View.VISIBLE
                    // For example, sign_days 3 shows "本月已打卡3天"; null or 0 shows "本月未打卡".
                    if ((detail.sign_days ?: 0) > 0) {
                        binding.moduleTopicTvSignDays.text = "本月已打卡${detail.sign_days}天"
                    } else {
                        binding.moduleTopicTvSignDays.text = "本月未打卡"
                    }
                } else {
                    binding.moduleTopicTvSignDays.visibility = View.GONE
                }
                // 简介
                if (detail.description.isNullOrEmpty()) {
                    binding.moduleTopicTvCirclesIntroduction.visibility = View.GONE
                } else {
                    binding.moduleTopicTvCirclesIntroduction.visibility = View.VISIBLE
                    binding.moduleTopicTvCirclesIntroduction.text = "简介：${detail.description}"
                }
                //标题
                binding.moduleTopicTvToolbarTitle.text = detail.name
                //加入 已加入 打卡 已打卡
                updateJoinButtons()

                // 主理人
                if (!detail.managers.isNullOrEmpty()) {
                    // The card shows the first manager's avatar. A tap goes to
                    // onManagerAvatarClick, which picks a profile or a list by the number of
                    // managers.
                    binding.clManager.visibility = View.VISIBLE
                    binding.clManager.setOnClickListener(this)
                    GlideApp.with(binding.ivManagerAvatar)
                        .load(detail.managers?.firstOrNull()?.image_url)
                        .apply(
                            AppGlideOptions.circleWithBorder(
                                getDimenPixelSize(R.dimen.dp_0_5, this),
                                getColor(R.color.color_p80ffffff)
                            )
                        )
                        .into(binding.ivManagerAvatar)
                    //当前登录用户是主理人时查询创作成就
                    if (UserBiz.get().isLoginUser && detail.managers?.find { it?.account_id == UserBiz.get().accountID } != null) {
                        loadCreativeAchievement()
                    }
                } else {
                    binding.clManager.visibility = View.GONE
                }
                // 最活跃
                if (detail.sign_in_enable == true) {
                    binding.clActive.visibility = View.VISIBLE
                    binding.clActive.setOnClickListener(this)
                    if (!detail.active_circle_fans.isNullOrEmpty()) {
                        GlideApp.with(binding.ivActiveAvatar)
                            .load(detail.active_circle_fans?.firstOrNull()?.author_img)
                            .apply(
                                AppGlideOptions.circleWithBorder(
                                    getDimenPixelSize(R.dimen.dp_0_5, this),
                                    getColor(R.color.color_p80ffffff)
                                )
                            )
                            .into(binding.ivActiveAvatar)
                    } else {
                        GlideApp.with(binding.ivActiveAvatar)
                            .load(R.mipmap.module_topic_ic_empty_active)
                            .apply(AppGlideOptions.defaultAvatar())
                            .into(binding.ivActiveAvatar)
                    }
                } else {
                    binding.clActive.visibility = View.GONE
                }

                //内容规范
                binding.moduleTopicCircleContentRule.visibility =
                    if (detail.enable_notify_standard == true && !detail.notify_standard.isNullOrEmpty()) View.VISIBLE else View.GONE

                // onResume's startCountdown runs before the first response, when circle_join is
                // still unknown, so it starts nothing. This call is what starts the countdown on
                // first open and on retry.
                if (needCountdown) {
                    startCountdown()
                }

                //判断是否需要刷新tab和内容布局
                if (needUpdateView || !::mPagerAdapter.isInitialized) {
                    val boards = ArrayList<CircleBoardBean>()
                    //全部数据
                    val style = SPHelper.getInstance()
                        .getInt("circle_board_style_${detail.id}_0", -1)
                    boards.add(
                        0,
                        CircleBoardBean(0L, "全部", true, show_style = if (style != -1) style else detail.show_style)
                    )
                    // With no boards the tab strip and divider are hidden, and the pager holds
                    // only the "全部" page.
                    if (detail.board_list.isNullOrEmpty()) {
                        //隐藏布局 布局间的分割线
                        binding.moduleTopicClTab.visibility = View.GONE
                        binding.moduleTopicViewDivider.visibility = View.GONE
                    } else {
                        // A style stored for a board overrides the server's show_style by writing
                        // it into that board bean before it goes into the adapter.
                        detail.board_list?.forEach {
                            val style =
                                SPHelper.getInstance()
                                    .getInt("circle_board_style_${detail.id}_${it?.id}", -1)
                            if (style != -1) {
                                it?.show_style = style
                            }
                        }
                        //分类全部数据
                        boards.addAll(detail.board_list!!)
                        binding.moduleTopicClTab.visibility = View.VISIBLE
                        binding.moduleTopicIvArrow.setOnClickListener(this)
                        binding.moduleTopicTabLayoutCircles.setOnTabSelectListener(this)
                    }
                    // The last argument tells the adapter whether any boards exist besides "全部".
                    mPagerAdapter = CirclePagerAdapter(
                        supportFragmentManager,
                        boards,
                        detail.id,
                        detail.sort_type,
                        detail.content_name,
                        !detail.board_list.isNullOrEmpty()
                    )
                    binding.moduleTopicViewPager.adapter = mPagerAdapter
                    binding.moduleTopicTabLayoutCircles.setViewPager(binding.moduleTopicViewPager)
                    // Posted so the tab layout has built its tabs before one is selected. boardId
                    // is then cleared, so the deep-linked board is applied only once.
                    if (!detail.board_list.isNullOrEmpty() && boardId != 0L) {
                        binding.moduleTopicTabLayoutCircles.post {
                            selectBoardTab(boardId)
                            boardId = 0L
                        }
                    }
                }
                // A member viewing this circle completes any pending join-circle task that targets
                // it.
                if (detail.circle_join == true) {
                    finishActivityTask()
                }
            }
            // 群聊
            if (!circleDetail?.chat_groups.isNullOrEmpty()) {
                binding.clGroup.visibility = View.VISIBLE
                binding.clGroup.updateMarginStart(
                    if (binding.clManager.visibility == View.VISIBLE) getDimenPixelSize(R.dimen.dp_10, this)
                    else if (binding.clActive.visibility == View.VISIBLE) getDimenPixelSize(R.dimen.dp_10, this)
                    else getDimenPixelSize(R.dimen.dp_15, this)
                )
                binding.clGroup.setOnClickListener(this)
            } else {
                binding.clGroup.visibility = View.GONE
            }
            // 推荐
            if (!circleDetail?.recommend_info?.list.isNullOrEmpty()) {
                binding.moduleTopicClRecommend.visibility = View.VISIBLE
                // Style 1 shows only the first item as one rounded image. Any other style shows
                // all items in a horizontal list.
                if (circleDetail?.recommend_info?.style == 1) {
                    binding.moduleTopicIvRecommend.visibility = View.VISIBLE
                    binding.moduleTopicRvRecommend.visibility = View.GONE
                    GlideApp.with(this)
                        .load(circleDetail?.recommend_info?.list?.firstOrNull()?.image_url)
                        .apply(AppGlideOptions.roundedDpCorners(this))
                        .into(binding.moduleTopicIvRecommend)
                    binding.moduleTopicIvRecommend.setOnClickListener(this)
                } else {
                    binding.moduleTopicRvRecommend.visibility = View.VISIBLE
                    binding.moduleTopicIvRecommend.visibility = View.GONE
                    binding.moduleTopicRvRecommend.layoutManager =
                        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    // bindData can run many times, so the spacing decoration is added only once.
                    if (binding.moduleTopicRvRecommend.itemDecorationCount == 0) {
                        binding.moduleTopicRvRecommend.addItemDecoration(
                            ListSpaceDivider.Builder()
                                .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_8))
                                .build()
                        )
                    }
                    // A new adapter is built on every bind from the list with nulls removed. Click
                    // positions therefore index the non-null items.
                    val adapter =
                        CircleRecommendPicAdapter(circleDetail?.recommend_info?.list?.filterNotNull()?.toMutableList())
                    adapter.setOnItemClickListener(this)
                    mRecommendPicAdapter = adapter
                    binding.moduleTopicRvRecommend.adapter = adapter
                }
            } else {
                binding.moduleTopicClRecommend.visibility = View.GONE
            }
        }
    }

    /**
     * 加入/退出圈子 或者 打卡
     */
    private fun updateJoinButtons() {
        // Four states. A non-member sees "加入" with an icon. A member of a circle without sign-in
        // sees "已加入". A member with sign-in sees "打卡" or "已打卡", depending on is_sign. The header
        // button and the toolbar button are always set the same way.
        if (circleDetail?.detail?.circle_join == true) {
            if (circleDetail?.detail?.sign_in_enable == true) {
                if (circleDetail?.detail?.is_sign == true) {
                    binding.clJoin.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.module_topic_bg_r17_40ffffff
                    )
                    binding.ivJoin.visibility = View.GONE
                    binding.tvJoin.text = "已打卡"
                    binding.clToolbarJoin.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.module_topic_bg_r17_40ffffff
                    )
                    binding.ivToolbarJoin.visibility = View.GONE
                    binding.tvToolbarJoin.text = "已打卡"
                } else {
                    binding.clJoin.background =
                        ContextCompat.getDrawable(this, R.mipmap.module_topic_ic_circle_sign)
                    binding.ivJoin.visibility = View.GONE
                    binding.tvJoin.text = "打卡"
                    binding.clToolbarJoin.background =
                        ContextCompat.getDrawable(this, R.mipmap.module_topic_ic_tool_bar_circle_sign)
                    binding.ivToolbarJoin.visibility = View.GONE
                    binding.tvToolbarJoin.text = "打卡"
                }
            } else {
                binding.clJoin.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.module_topic_bg_r17_40ffffff
                )
                binding.ivJoin.visibility = View.GONE
                binding.tvJoin.text = "已加入"
                binding.clToolbarJoin.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.module_topic_bg_r17_40ffffff
                )
                binding.ivToolbarJoin.visibility = View.GONE
                binding.tvToolbarJoin.text = "已加入"
            }
        } else {
            binding.clJoin.background =
                ContextCompat.getDrawable(this, R.drawable.module_topic_bg_r17_main)
            binding.ivJoin.visibility = View.VISIBLE
            binding.tvJoin.text = "加入"
            binding.clToolbarJoin.background =
                ContextCompat.getDrawable(this, R.drawable.module_topic_bg_r17_main)
            binding.ivToolbarJoin.visibility = View.VISIBLE
            binding.tvToolbarJoin.text = "加入"
        }
    }

    override fun onClick(v: View?) {
        // Taps that come too quickly after the previous one are dropped for every view handled
        // here.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.moduleTopicIvBack -> {
                finish()
            }

            // 分享
            binding.moduleTopicIvShare -> {
                // Without a loaded detail there is nothing to share, and the pager may not exist
                // yet.
                if (circleDetail?.detail == null) return
                val analyticsBuilder = Analytics.createBuilderWithPageAndTrack()
                    .pageType("圈子详情页")
                    .ext(Analytics.AnalyticsExtBuilder().circleId(circleId).build())
                // Id of the board on the current pager page; it shadows the field of the same
                // name. It is added to the shared link as board_id.
                val boardId: Long? =
                    mPagerAdapter.circlesBoardList.getOrNull(binding.moduleTopicViewPager.currentItem)?.id
                //自定义分享tab列表
                val customShareMediaList = ArrayList<CUSTOM_SHARE_MEDIA>()
                //自定义复制链接
                customShareMediaList.add(CUSTOM_SHARE_MEDIA.COPY_LINK)
                customShareMediaList.add(CUSTOM_SHARE_MEDIA.HELP_FEEDBACK)
                // 添加到桌面
                customShareMediaList.add(CUSTOM_SHARE_MEDIA.ADD_TO_DESKTOP)
                // 退出圈子
                if (circleDetail?.detail?.circle_join == true) {
                    customShareMediaList.add(CUSTOM_SHARE_MEDIA.EXIT_CIRCLES)
                }
                // 管理模块
                if (circleDetail?.permission_list.isNullOrEmpty().not() && circleDetail?.permission_board_ids.isNullOrEmpty().not()) {
                    var isUpdateArticlePermission = false
                    var isUpdateBoardPermission = false
                    circleDetail?.permission_list?.forEach {
                        when (it) {
                            "article_change_select",
                            "article_change_board",
                            "article_remove_circle" -> {
                                isUpdateArticlePermission = true
                            }

                            "board_delete",
                            "board_create",
                            "board_sort",
                            "board_update" -> {
                                isUpdateBoardPermission = true
                            }
                        }
                    }
                    if (isUpdateArticlePermission) {
                        // 管理内容
                        customShareMediaList.add(CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_CONTENT)
                    }
                    if (isUpdateBoardPermission) {
                        // 管理板块
                        customShareMediaList.add(CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_BOARD)
                    }
                }
                //创作成就
                if (UserBiz.get().isLoginUser && !circleDetail?.achieve_url.isNullOrEmpty() && circleDetail?.detail?.managers?.find { it?.account_id == UserBiz.get().accountID } != null) {
                    //自定义创作成就
                    customShareMediaList.add(CUSTOM_SHARE_MEDIA.CIRCLE_ACHIEVEMENT)
                }
                // 后台下发数据配置卡片
                val cardList = if (!circleDetail?.circle_share_card_template.isNullOrEmpty()) {
                    arrayListOf(CardListBean().apply {
                        type = 1
                        content = circleDetail?.circle_share_card_template
                    })
                } else {
                    null
                }
                UmengShareUtils.getInstance().startShare(
                    this, UmengShareBuilder()
                        .setTitle(circleDetail?.detail?.name)
                        .setContent(circleDetail?.detail?.description)
                        .setImageUrl(circleDetail?.detail?.logo_url)
                        .setTargetUrl(circleDetail?.detail?.url?.toUri()?.buildUpon()?.appendQueryParameter("board_id", boardId.toString())?.toString())
                        .setCardList(cardList)
                        .setCardContent(if (circleDetail?.circle_share_card_template.isNullOrEmpty()) null else JsonUtils.toJson(circleDetail?.detail))
                        .setCardType(ShareCardType.CIRCLE)
                        .setAnalyticaBuilder(analyticsBuilder)
                        .setCustomShareMediaList(customShareMediaList)
                        .build(), object : OnShareCallback {

                        /**
                         * 自定义分享事件回调
                         * @param customShareMedia 自定义分享事件的类型
                         */
                        override fun onCustomShareMediaClick(customShareMedia: CUSTOM_SHARE_MEDIA) {
                            // Only the custom entries added above are handled here. Other values
                            // fall through to the empty else branch.
                            when (customShareMedia) {
                                // 自定义复制链接
                                CUSTOM_SHARE_MEDIA.COPY_LINK -> {
                                    val extBuilder =
                                        Analytics.AnalyticsExtBuilder().circleId(circleId).build()
                                    Analytics.createBuilderWithPageAndTrack("A0030", "圈子详情页", false)
                                        .eventName("复制链接").ext(extBuilder).build().report()
                                }
                                // 创作成就
                                CUSTOM_SHARE_MEDIA.CIRCLE_ACHIEVEMENT -> {
                                    Nav.with(this@CircleActivity)
                                        .to(circleDetail?.achieve_url)
                                }
                                //自定义添加到桌面
                                CUSTOM_SHARE_MEDIA.ADD_TO_DESKTOP -> {
                                    // The first time, a guide dialog explains the shortcut and
                                    // creates it on confirm. Later taps create it directly. The
                                    // flag is stored before the guide appears.
                                    if (SPHelper.getInstance()
                                            .getBoolean("sp_key_first_circles_shortcut", true)
                                    ) {
                                        SPHelper.getInstance()
                                            .put("sp_key_first_circles_shortcut", false)
                                        showShortcutGuide()
                                    } else {
                                        createDesktopShortcut()
                                    }
                                    Analytics.createBuilderWithPageAndTrack("7300001", "圈子详情页")
                                        .eventName("点击添加到桌面")
                                        .ext(
                                            circleDetail?.detail?.id?.let {
                                                Analytics.AnalyticsExtBuilder().circleId(it)
                                                    .build()
                                            }
                                        ).build().report()
                                }
                                //自定义退出圈子
                                CUSTOM_SHARE_MEDIA.EXIT_CIRCLES -> {
                                    // Confirming calls toggleCircleJoin. This entry only exists
                                    // for members, so that call leaves the circle.
                                    ZBDialog.Builder(this@CircleActivity)
                                        .setMessage("确定退出该圈？")
                                        .setRightClickListener { toggleCircleJoin() }
                                        .create()
                                        .show()
                                }
                                //自定义管理内容
                                CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_CONTENT -> {
                                    openContentManager()
                                }
                                //自定义管理板块
                                CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_BOARD -> {
                                    openBoardManager()
                                }

                                else -> {}
                            }
                        }

                        override fun onShareMediaCallback(
                            platform: SHARE_MEDIA?,
                            isShareCard: Boolean
                        ) {
                            // Only forwards to the interface's default handling.
                            super.onShareMediaCallback(platform, isShareCard)
                        }

                    })
            }
            // 发布
            binding.moduleTopicIvPublish -> {
                //快速发布类型列表
                val popupWindow =
                    CommunitySelectPopWindow(this, ::onPublishTypeSelected)

                // A negative y offset moves the popup up from below the button. It is raised by
                // its own height plus the button's height, less 8dp, so it ends up overlapping the
                // top of the button.
                popupWindow.showAsDropDown(
                    binding.moduleTopicIvPublish,
                    0,
                    -popupWindow.height - binding.moduleTopicIvPublish.height + getDimenPixelSize(R.dimen.dp_8, this)
                )
            }
            //圈子内容规范
            binding.moduleTopicCircleContentRule -> {
                // Opened from the header in read-only mode (false). Its callback records the rule
                // as read for this circle, so the publish flow skips it later.
                supportFragmentManager.beginTransaction().add(
                    CircleContentRuleDialog(
                        circleDetail?.detail?.name,
                        circleDetail?.detail?.notify_standard,
                        false
                    ) {
                        markContentRuleShown()
                    }, CircleContentRuleDialog::class.simpleName
                ).commitAllowingStateLoss()
            }
            // 主理人
            binding.clManager -> {
                //跳转至用户主页或者主理人列表
                onManagerAvatarClick()
            }
            // Opens the active-members ranking page from the detail.
            binding.clActive -> {
                Nav.with(this)
                    .to(circleDetail?.detail?.active_rank_url)
            }
            // 消息
            binding.moduleTopicIvMsg -> {
                Nav.with(this)
                    .to(getString(R.string.router_path_user_message_notification))
                Analytics.createBuilderWithPageAndTrack("620004", "圈子详情页", false)
                    .eventName("消息入口点击")
                    .ext(
                        circleDetail?.detail?.id?.let {
                            Analytics.AnalyticsExtBuilder().circleId(it).build()
                        }).build().report()
            }
            // 推荐
            binding.moduleTopicIvRecommend -> {
                // A tap does nothing once the header has faded to alpha 0, which is the fully
                // collapsed app bar.
                if (binding.moduleTopicClRecommend.alpha > 0) {
                    openRecommendUrl(
                        circleDetail?.recommend_info?.list?.firstOrNull()?.url
                    )
                }
            }
            // gpt
            binding.moduleTopicBgIvGptTip, binding.moduleTopicIvGpt -> {
                Nav.with(this).to(circleDetail?.gpt_windows?.link_url)
            }
            // 加入， 工具栏存在相同点击事件
            binding.clJoin, binding.clToolbarJoin -> {
                if (circleDetail?.detail?.circle_join == true) {
                    if (circleDetail?.detail?.sign_in_enable==true) {
                        if (circleDetail?.detail?.is_sign==true) {
                            Nav.with(this)
                                .to(circleDetail?.detail?.sign_in_calendar_url)
                        } else {
                            signInCircle()
                        }
                    } else {
                        ZBDialog.Builder(this@CircleActivity)
                            .setMessage("确定退出该圈？")
                            .setRightClickListener { toggleCircleJoin() }
                            .create()
                            .show()
                    }
                } else {
                    toggleCircleJoin()
                }
            }
            // tab更多
            binding.moduleTopicIvArrow -> {
                // The arrow opens the board list popup; the view only gets its listener when
                // boards exist.
                showBoardTabPopup()
            }
            // 圈子群聊
            binding.clGroup -> {
                gotoCircleGroup()
            }
            // 搜索
            binding.moduleTopicIvSearch -> {
                openSearch()
            }
        }


    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The placeholder is padded below the status bar and the root above the navigation bar,
        // because the page draws under both. The bar height is kept for placing the join popup.
        super.onWindowInsetsChangedInternal(
            isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight
        )
        binding.loadPlaceholder.updatePaddingTop(statusBarHeight)
        this.navigationBarHeight = navigationBarHeight
        binding.root.updatePaddingBottom(this.navigationBarHeight)
    }

    override fun onPause() {
        super.onPause()
        // 关闭AI气泡
        if (binding.moduleTopicBgIvGptTip.visibility == View.VISIBLE) {
            binding.moduleTopicBgIvGptTip.visibility = View.GONE
            binding.moduleTopicIvGptTip.visibility = View.GONE
        }
        // 圈子详情页停留时长 埋点
        pageAnalytics?.report()
        pageAnalytics = null
        // The prompt countdown, its auto-dismiss timer and the popup are all stopped, so the
        // prompt never appears over another page.
        cancelCountdown()
        cancelJoinPopupJob()
        joinCirclePopup?.dismiss()
        joinCirclePopup = null
    }

    override fun onResume() {
        super.onResume()
        // 圈子详情页停留时长 埋点
        pageAnalytics = Analytics.createBuilderWithPageAndTrack("APS0005", "圈子详情页", true)
            .eventName("页面停留时长")
            .ext(Analytics.AnalyticsExtBuilder().circleId(circleId).build())
            .build()
        // When the user comes back, a non-member who has not seen the prompt today waits another
        // full 30 seconds.
        startCountdown()
    }

    override fun onDestroy() {
        // Unregistered before the base class is destroyed, matching the registration in
        // initListener.
        LocalBroadcastManager.getInstance(this@CircleActivity)
            .unregisterReceiver(userActionReceiver)
        //当前圈子的加入圈子任务，页面销毁时清除
        if (ActivityTaskManager.mActivityTaskBean != null) {
            // A pending task of this type that targets this circle is dropped when the page
            // closes.
            if (ActivityTaskManager.isTaskSelected("23")) {
                if (ActivityTaskManager.mActivityTaskBean?.circleId == circleId) {
                    ActivityTaskManager.mActivityTaskBean = null
                }
            }
        }
        super.onDestroy()
    }

    private fun openSearch() {
        // Opens search scoped to this circle through the type and circleId extras.
        Nav.with(this).setExtras(Bundle().also {
            it.putInt("type", 8)
            it.putLong("circleId", circleId)
        }).to(APIManager.uri(this, R.string.router_path_news_search))
    }

    /**
     * 圈子加入或者退出
     */
    private fun toggleCircleJoin() {
        // Captured before the request. The task asks for the opposite state, and the result
        // handlers flip the local flag the same way.
        val isJoin = circleDetail?.detail?.circle_join == true
        LoadingDialogUtils.newInstance().showLoading(this)
        JoinCircleTask(object : APIExpandCallback<BaseScoreBean>() {

            override fun onSuccess(data: BaseScoreBean?) {
                if (!isActivityAlive()) {
                    return
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                // The local flag is flipped without waiting for a reload, so handleJoinResult
                // draws the new state at once.
                circleDetail?.detail?.circle_join = !isJoin
                handleJoinResult(!isJoin)
                // A score toast from the response takes priority. Otherwise joining shows a
                // welcome with the circle name, and leaving shows "操作成功".
                if (data == null || !ScoreUtils.showScoreToast(this@CircleActivity, data.score_notify)) {
                    ZBToast.showShortTextToast(
                        this@CircleActivity,
                        if (!isJoin) "欢迎加入${circleDetail?.detail?.name}" else "操作成功"
                    )
                }
                // Only after a join, and only when a group chat exists, the user is offered the
                // group page.
                if (!isJoin && binding.clGroup.visibility == View.VISIBLE) {
                    ZBDialog.Builder(this@CircleActivity)
                        .setMessageGravity(Gravity.START)
                        .setMessage("已成功加入圈子，看看圈友都在聊什么>>")
                        .setLeftText("取消")
                        .setRightText("去看看")
                        .setRightClickListener { gotoCircleGroup() }
                        .create().show()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!isActivityAlive()) {
                    return
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                // 已加入圈子
                if (errCode == 58107) {
                    circleDetail?.detail?.circle_join = true
                    handleJoinResult(true)
                } else {
                    ZBToast.showShortTextToast(this@CircleActivity, errMsg)
                }
            }
        }).exe(circleId, !isJoin)
    }

    /**
     * 未加入圈子且当天未弹出过时，30秒后弹出加入圈子弹窗
     */
    private fun startCountdown() {
        // Cancelling first means repeated calls from onResume and bindData leave at most one
        // pending countdown.
        cancelCountdown()
        if (circleDetail?.detail?.circle_join == false) {
            val lastTime =
                SPHelper.getInstance().getLong("sp_key_join_circles_ppw_date${circleId}", 0)
            // Today is formatted as yyyyMMdd and compared, as an eight-digit number, with the day
            // the prompt was last shown for this circle.
            val toDay = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
            if (lastTime != toDay.toLong()) {
                countdownJob = lifecycleScope.launch {
                    delay(30000)
                    if (!isActivityAlive()) {
                        return@launch
                    }
                    // Checked again after the delay, because the user may have joined, or the
                    // prompt may have been shown, in the meantime.
                    if (circleDetail?.detail?.circle_join == false) {
                        val lastTime =
                            SPHelper.getInstance()
                                .getLong("sp_key_join_circles_ppw_date${circleId}", 0)
                        val toDay =
                            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                        if (lastTime != toDay.toLong()) {
                            showJoinCirclesPopupWindow()
                        }
                    }
                }
            }
        }
    }

    private fun showJoinCirclesPopupWindow() {
        // The popup's action joins the circle, because it only appears for non-members.
        joinCirclePopup = JoinCirclePopupWindow(
            this, circleDetail?.detail?.managers?.firstOrNull()?.image_url
        ) {
            toggleCircleJoin()
        }
        // However the popup closes, its timer is cancelled and the reference cleared.
        joinCirclePopup?.setOnDismissListener {
            cancelJoinPopupJob()
            joinCirclePopup = null
        }
        // Placed at the bottom, 57dp above the navigation bar inset.
        joinCirclePopup?.showAtLocation(
            binding.root, Gravity.BOTTOM, 0, navigationBarHeight + getDimenPixelSize(R.dimen.dp_57, this)
        )
        joinPopupJob = lifecycleScope.launch {
            delay(8000)
            if (!isActivityAlive()) {
                return@launch
            }
            joinCirclePopup?.dismiss()
            joinCirclePopup = null
        }
        // Today is recorded when the prompt is shown, which limits it to once per day per circle.
        SPHelper.getInstance().put(
            "sp_key_join_circles_ppw_date${circleId}",
            SimpleDateFormat(
                "yyyyMMdd",
                Locale.getDefault()
            ).format(Date()).toLong()
        )
    }

    private fun cancelCountdown() {
        // Cancels the countdown if it is still running and clears the reference, so a finished job
        // is not kept.
        if (countdownJob != null && countdownJob?.isActive == true) {
            countdownJob?.cancel()
        }
        countdownJob = null
    }

    private fun cancelJoinPopupJob() {
        // Cancels the auto-dismiss timer if it is still running and clears the reference.
        if (joinPopupJob != null && joinPopupJob?.isActive == true) {
            joinPopupJob?.cancel()
        }
        joinPopupJob = null
    }

    /**
     * 点击打卡
     */
    private fun signInCircle() {
        LoadingDialogUtils.newInstance().showLoading(this)
        SignCircleTask(object : APIExpandCallback<CircleSignBean>() {

            override fun onSuccess(bean: CircleSignBean?) {
                if (!isActivityAlive()) {
                    return
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                // The button changes to "已打卡" at once. The broadcast also reaches this page's own
                // receiver, which quietly reloads the detail.
                circleDetail?.detail?.is_sign = true
                updateJoinButtons()
                LocalBroadcastManager.getInstance(this@CircleActivity)
                    .sendBroadcast(Intent("action_sign_circle").apply {
                        putExtra("circleId", circleId)
                    })
                // The dialog shows the active score from the response (0 if missing) and links to
                // the sign-in calendar.
                supportFragmentManager.beginTransaction()
                    .add(
                        CircleSignDialogFragment.create(
                            bean?.sign_active_score ?: 0,
                            circleDetail?.detail?.sign_in_calendar_url
                        ),
                        CircleSignDialogFragment::class.simpleName
                    )
                    .commitAllowingStateLoss()
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!isActivityAlive()) {
                    return
                }
                // A failed sign-in keeps the button unchanged and shows the server message.
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                ZBToast.showShortTextToast(this@CircleActivity, errMsg)
            }
        }).exe(circleId)
    }

    /**
     * 打开板块管理
     */
    private fun openBoardManager() {
        val bundle = Bundle()
        bundle.putLong("circleId", circleId)
        // The board manager receives a copy of the permission list when one exists. The content
        // manager gets only the circle id.
        if (circleDetail?.permission_list != null) {
            bundle.putStringArrayList(
                "data", ArrayList(circleDetail?.permission_list ?: arrayListOf())
            )
        }
        Nav.with(this)
            .setExtras(bundle)
            .to(getString(R.string.router_path_native_manage_circles_board))
    }

    /**
     * 打开内容列表管理
     */
    private fun openContentManager() {
        val bundle = Bundle()
        bundle.putLong("circleId", circleId)
        Nav.with(this)
            .setExtras(bundle)
            .to(getString(R.string.router_path_native_manage_circles_content))
    }


    /**
     * 板块选择弹窗
     */
    private fun showBoardTabPopup() {
        // Picking the board that is already selected refreshes its fragment. Any other pick marks
        // it selected, moves the tab strip to it and redraws the tabs.
        val popupWindow = CircleBoardTabPopupWindow(this, mPagerAdapter.circlesBoardList) { position ->
            val board = mPagerAdapter.circlesBoardList.getOrNull(position)
            if (board?.publish_selected == true) {
                binding.moduleTopicTabLayoutCircles.populateTabs()
                (mPagerAdapter.getItem(position) as? BaseFragment)?.notifyRefresh()
            } else {
                mPagerAdapter.circlesBoardList.forEachIndexed { index, bean ->
                    bean?.publish_selected = position == index
                }
                binding.moduleTopicTabLayoutCircles.currentTab = position
                binding.moduleTopicTabLayoutCircles.populateTabs()
            }
        }
        // Closing the popup removes the dimmed tab background and turns the arrow back.
        popupWindow.setOnDismissListener {
            binding.moduleTopicViewTabBg.visibility = View.GONE
            binding.moduleTopicIvArrow.rotation = 0f
        }
        popupWindow.showAsDropDown(binding.moduleTopicClTab)
        binding.moduleTopicViewTabBg.visibility = View.VISIBLE
        binding.moduleTopicIvArrow.rotation = 180f
    }

    /**
     * 等同于点了刷新
     */
    override fun onTabReselect(position: Int) {
        if (!::mPagerAdapter.isInitialized)
            return
        // Tapping the current tab again refreshes its fragment, unless the tap comes too fast.
        if (position < mPagerAdapter.count && !ClickTracker.isFastClick()) {
            (mPagerAdapter.getItem(position) as? BaseFragment)?.notifyRefresh()
        }
    }

    /**
     * 切换板块，记录选中状态并打点
     */
    override fun onTabSelect(position: Int) {
        // The index is stored before anything else so onOffsetChanged follows the new page. An
        // index with no board ends the handler there.
        currentTabIndex = position
        val board = mPagerAdapter.circlesBoardList.getOrNull(position) ?: return
        mPagerAdapter.circlesBoardList.forEachIndexed { index, bean ->
            bean?.publish_selected = position == index
        }
        // A board with a null id is reported as board 0.
        val ext = Analytics.AnalyticsExtBuilder().circleId(circleId)
            .circleBoardId(board.id ?: 0L).build()
        Analytics.createBuilderWithPageAndTrack("540002", "圈子详情页", false)
            .eventName("圈子tab切换")
            .eventAction(board.name)
            .ext(ext).build().report()
    }

    /**
     * 根据AppBar的折叠程度切换顶部信息与工具栏的显示和透明度
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset is 0 when fully expanded and negative while collapsing. For example, -150
        // with a totalScrollRange of 300 gives alpha 0.5: the toolbar title and avatar are half
        // visible, and the header parts are at 1 - 0.5 = 0.5.
        val offset = abs(verticalOffset).toFloat()
        var alpha = 0f
        if (offset == 0f) {
            binding.moduleTopicTvToolbarTitle.visibility = View.GONE
            binding.moduleTopicIvToolbarAvatar.visibility = View.GONE
            binding.moduleTopicViewToolbarAvatarBg.visibility = View.GONE
        } else {
            binding.moduleTopicTvToolbarTitle.visibility = View.VISIBLE
            binding.moduleTopicIvToolbarAvatar.visibility = View.VISIBLE
            binding.moduleTopicViewToolbarAvatarBg.visibility = View.VISIBLE
            alpha = offset / appBarLayout!!.totalScrollRange
            binding.moduleTopicTvToolbarTitle.alpha = alpha
            binding.moduleTopicIvToolbarAvatar.alpha = alpha
            binding.moduleTopicViewToolbarAvatarBg.alpha = alpha
        }
        //AppBar完全收起时显示工具栏的加入按钮
        if (alpha == 1f) {
            binding.clToolbarJoin.visibility = View.VISIBLE
            binding.moduleTopicCircleContentRule.visibility = View.GONE
        } else {
            binding.clToolbarJoin.visibility = View.GONE
            // The rule entry comes back if it was visible or the detail enables a non-empty rule,
            // so the check in bindData is kept.
            binding.moduleTopicCircleContentRule.visibility =
                if (binding.moduleTopicCircleContentRule.visibility==View.VISIBLE || (circleDetail?.detail?.enable_notify_standard==true && !circleDetail?.detail?.notify_standard.isNullOrEmpty())) View.VISIBLE else View.GONE
        }
        binding.moduleTopicIvCirclesAvatar.alpha = 1 - alpha
        binding.moduleTopicTvCirclesName.alpha = 1 - alpha
        binding.moduleTopicTvCirclesIntroduction.alpha = 1 - alpha
        binding.moduleTopicIvCirclesLogo.alpha = 1 - alpha
        binding.moduleTopicViewCirclesAvatarBg.alpha = 1 - alpha
        binding.moduleTopicClRecommend.alpha = 1f - alpha
        binding.clJoin.alpha = 1f - alpha
        binding.clManager.alpha = 1f - alpha
        binding.clActive.alpha = 1f - alpha
        binding.clGroup.alpha = 1f - alpha
        binding.moduleTopicTvJoinCount.alpha = 1f - alpha

        // Pull-to-refresh in the current board fragment only works when the app bar is fully
        // expanded (offset 0).
        if (::mPagerAdapter.isInitialized) {
            val item = mPagerAdapter.getItem(currentTabIndex)
            if (item is CircleBoardFragment) {
                //AppBar完全展开时刷新组件才可用
                item.updateRefreshState(verticalOffset == 0)
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Like the single-image tap, list taps are ignored while the header is faded out.
        if (binding.moduleTopicClRecommend.alpha == 0f) {
            return
        }
        openRecommendUrl(
            mRecommendPicAdapter.getData(position)?.url
        )
    }


    private fun gotoCircleGroup() {
        // The group page opens only after a successful login. The click event is reported on every
        // tap, logged in or not.
        LoginHelper.get().loginForResult(this) { openCircleGroupIfLoggedIn() }
        //打点
        Analytics.createBuilderWithPageAndTrack("770001")
            .eventName("点击群聊入口")
            .ext(Analytics.AnalyticsExtBuilder().circleId(circleId).build())
            .build().report()
    }

    /**
     * 推荐位 打开跳转链接
     */
    private fun openRecommendUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            var realUrl = url
            // Video links keep their query and host, but their path is replaced with the
            // single-video player route. The analytics event reports the original url.
            if (NewsUtils.isShortVideo(this, realUrl) || NewsUtils.isNormalVideo(this, realUrl)) {
                realUrl = realUrl.toUri()
                    .buildUpon()
                    .path(getString(R.string.router_path_play_single_video))
                    .build()
                    .toString()
            }
            Nav.with(this)
                .to(realUrl)
            Analytics.createBuilderWithPageAndTrack("620005", "圈子详情页", false)
                .eventName("点击推荐位")
                .eventLinkUrl(url)
                .ext(Analytics.AnalyticsExtBuilder().circleId(circleId).build())
                .build().report()
        }
    }

    /**
     * 发布
     */
    private fun onPublishTypeSelected(it: PublishType) {
        // There are four paths. The common publish tip comes first while its flag is unset. The
        // circle rule dialog follows when rules are enabled and not yet confirmed for this circle.
        // Confirming the rule stores that flag and publishes. With neither dialog needed,
        // publishing starts at once.
        val isShowCommonContentRule =
            SPHelper.getInstance().getBoolean("sp_key_common_circle_content_rule_dialog", false)
        val isShowCircleContentRule =
            SPHelper.getInstance().getBoolean("sp_key_circle_content_rule_${circleDetail?.detail?.id}", false)
                .not() && (circleDetail?.detail?.enable_notify_standard==true) && (circleDetail?.detail?.notify_standard.isNullOrEmpty().not())
        if (!isShowCommonContentRule) {
            //先弹出通用发布提示弹窗
            supportFragmentManager.beginTransaction().add(
                CommonCirclePublishTipDialog {
                    if (isShowCircleContentRule) {
                        supportFragmentManager.beginTransaction().add(
                            CircleContentRuleDialog(
                                circleDetail?.detail?.name,
                                circleDetail?.detail?.notify_standard,
                                true
                            ) {
                                SPHelper.getInstance()
                                    .put("sp_key_circle_content_rule_${circleDetail?.detail?.id}", true)
                                publishContent(it)
                            }, CircleContentRuleDialog::class.simpleName
                        ).commitAllowingStateLoss()
                    } else {
                        publishContent(it)
                    }

                }, CommonCirclePublishTipDialog::class.simpleName
            ).commitAllowingStateLoss()
        } else {
            if (isShowCircleContentRule) {
                supportFragmentManager.beginTransaction().add(
                    CircleContentRuleDialog(
                        circleDetail?.detail?.name,
                        circleDetail?.detail?.notify_standard,
                        true
                    ) {
                        SPHelper.getInstance()
                            .put("sp_key_circle_content_rule_${circleDetail?.detail?.id}", true)
                        publishContent(it)
                    }, CircleContentRuleDialog::class.simpleName
                ).commitAllowingStateLoss()
            } else {
                publishContent(it)
            }
        }
    }

    /**
     * 发布
     */
    private fun publishContent(publishType: PublishType) {
        // 打点参数
        val ext = Analytics.AnalyticsExtBuilder()
            .circleId(circleId)
            .build()
        // 路由参数
        var routerString: String? = null
        // 打点参数
        var contentType: String? = null
        // Only these three types have routes. Any other type leaves the route and the analytics
        // content type null.
        when (publishType) {

            // 短图文
            PublishType.SHORT_NEWS -> {
                routerString = getString(R.string.router_path_native_publish_short_news)
                contentType = "短图文"
            }

            // 小视频
            PublishType.SHORT_VIDEO -> {
                routerString = getString(R.string.router_path_native_publish_video)
                contentType = "小视频"
            }

            // 发布长文章
            PublishType.LONG_NEWS -> {
                routerString = getString(R.string.router_path_native_publish_long_news)
                contentType = "长文章"
            }

            else -> {

            }
        }
        // The circle id is always passed. board_id is added only for a positive board id, so
        // publishing from the "全部" tab (id 0) names no board.
        val builder = Uri.Builder().path(routerString)
            .appendQueryParameter("circleId", circleId.toString())
        if (::mPagerAdapter.isInitialized) {
            val boardId: Long? = mPagerAdapter.circlesBoardList
                .getOrNull(binding.moduleTopicViewPager.currentItem)?.id
            if ((boardId ?: 0L) > 0L) {
                builder.appendQueryParameter("board_id", boardId.toString())
            }
        }
        Nav.with(this).to(builder.build().toString())
        // 发布按钮点击 打点
        Analytics.createBuilderWithPageAndTrack("520003", "圈子详情页", false).eventName("点击发布")
            .eventAction(contentType)
            .ext(ext).build().report()
    }

    /**
     * 加载创作成就
     */
    private fun loadCreativeAchievement() {
        // Started from bindData only for managers. The dialog shows only when both the bean and
        // its detail are present, and the achievement is then marked as read with its id and the
        // circle id.
        CircleAchievementTask(object : APIExpandCallback<CreativeAchievementDetailBean>() {

            override fun onSuccess(bean: CreativeAchievementDetailBean?) {
                if (!isActivityAlive()) {
                    return
                }
                val configBean = bean?.detail
                if (bean != null && configBean != null) {
                    // 创作成就
                    configBean.circle = bean.circle
                    supportFragmentManager.beginTransaction()
                        .add(
                            CreativeAchievementDialog(configBean),
                            CreativeAchievementDialog::class.simpleName
                        )
                        .commitAllowingStateLoss()
                    // 已读创作成就任务
                    CircleAchievementReadTask(null).exe(
                        configBean.id,
                        circleDetail?.detail?.id
                    )
                }
            }
        }).exe(circleDetail?.detail?.id)
    }

    /**
     * 刷新未读信息数量
     */
    private fun fetchUnreadMessageCount() {
        MessageManager.getInstance().getTotalUnreadMessageCount(
            applicationContext
        ) {
            // The broadcast updates other screens, and this page's own receiver also gets it and
            // refreshes the badge a second time.
            refreshUnreadBadge()
            LocalBroadcastManager.getInstance(this@CircleActivity)
                .sendBroadcast(Intent("update_message_count"))
        }
    }

    /**
     * 主理人点击
     */
    private fun onManagerAvatarClick() {
        // Exactly one manager opens that manager's profile. Zero or several managers open the
        // manager list dialog instead.
        if (circleDetail?.detail?.managers != null && circleDetail?.detail?.managers?.size == 1) {
            Nav.with(this)
                .to(circleDetail?.detail?.managers?.firstOrNull()?.author_url)
        } else {
            supportFragmentManager.beginTransaction()
                .add(
                    CircleManagerDialogFragment.newInstance(
                        circleId
                    ),
                    CircleManagerDialogFragment::class.java.simpleName
                )
                .commitAllowingStateLoss()
        }
        Analytics.createBuilderWithPageAndTrack("610003")
            .eventName("主理人头像点击")
            .ext(Analytics.AnalyticsExtBuilder().circleId(circleId).build())
            .build().report()
    }

    /**
     * 加入人数文案
     */
    private fun gainAddCircleName(circleDetail: CircleData): CharSequence {
        // The fans name falls back to "圈友". For example, no fans name gives the formatted join
        // count followed by "圈友已加入".
        val circleName: String? =
            if (circleDetail.circle_fans_name.isNullOrEmpty()) "圈友" else circleDetail.circle_fans_name
        // Reached only from bindData after join_count was checked to be above 0.
        return FormatUtils.getCountGeneral(this, circleDetail.join_count!!) + circleName + "已加入"
    }

    /**
     * 显示加快捷方式弹窗
     */
    private fun showShortcutGuide() {
        // The dialog's confirm action creates the shortcut.
        ShortcutGuideDialog(
            this,
            "将喜欢的圈子添加成功后\n可从桌面快速访问"
        ) {
            createDesktopShortcut()
        }.show()
    }

    /**
     * 添加到桌面
     */
    private fun createDesktopShortcut() {
        // The shortcut id is the circle name followed by its id; the name, logo and url must be
        // present.
        ShortcutUtils.createShortcut(
            this,
            circleDetail?.detail?.name + circleDetail?.detail?.id,
            circleDetail?.detail?.name!!,
            circleDetail?.detail?.logo_url!!,
            circleDetail?.detail?.url!!,
            "已为${circleDetail?.detail?.name}创建快捷方式"
        )
    }

    /** The loaded circle detail, passed on to the circle group page. */
    fun getCircleDetailOf() = circleDetail

    /**
     * 打开圈子群聊
     */
    private fun openCircleGroupIfLoggedIn() {
        // Runs as the login result callback, so a cancelled login leaves the page unchanged.
        if (!UserBiz.get().isLoginUser) {
            return
        }
        if (TUIUtils.isUserLogin()) {
            // The whole circle detail is passed to the group page under "data".
            Nav.with(this)
                .setExtras(bundleOf("data" to circleDetail))
                .to(APIManager.uri(this, R.string.router_path_native_circle_group))
        } else {
            // After IM login, the callback opens the circle group page with this circle's detail.
            TUIUtils.loginIM(this, CircleGotoCircleGroupCallback(this))
        }
    }

    /**
     * 加入，刷新按钮状态
     */
    private fun handleJoinResult(isJoin: Boolean) {
        // After a join or leave, any pending prompt is stopped and the buttons are redrawn. The
        // broadcast reaches this page's receiver too, which quietly reloads the detail without
        // rebuilding the tabs.
        cancelCountdown()
        cancelJoinPopupJob()
        joinCirclePopup?.dismiss()
        joinCirclePopup = null
        updateJoinButtons()
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_join_circles").apply {
            putExtra("circleId", circleId)
            putExtra("is_join", isJoin)
        })
    }

    /**
     * 已加入当前圈子时完成对应的加入圈子任务
     */
    private fun finishActivityTask() {
        if (ActivityTaskManager.mActivityTaskBean != null) {
            // The task counts as done only when the accepted task targets this circle.
            if (ActivityTaskManager.isTaskSelected("23")) {
                if (ActivityTaskManager.mActivityTaskBean?.circleId == circleId) {
                    //接受任务时候的圈子id和当前圈子id一致的时候，才finishTask
                    ActivityTaskManager.finishTask(this)
                }
            }
        }
    }

    private fun refreshUnreadBadge() {
        // The count excludes hot messages. For example, 120 shows "99+", 7 shows "7", and 0 hides
        // the badge.
        val count = MessageManager.getInstance().unreadMessageCountExcludeHot
        if (count > 0) {
            binding.moduleTopicTvMsgCount.visibility = View.VISIBLE
            if (count > 99) {
                binding.moduleTopicTvMsgCount.text = "99+"
            } else {
                binding.moduleTopicTvMsgCount.text = count.toString()
            }
        } else {
            binding.moduleTopicTvMsgCount.visibility = View.GONE
        }
    }

    /**
     * Created with the activity instance, so it already exists when initListener registers it.
     */
    private val userActionReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                // 刷新圈子
                "refresh_circles" -> {
                    // A refresh for this circle expands the app bar and rebuilds the tabs, without
                    // the spinner or the countdown.
                    if (circleId == intent.getLongExtra("circleId", 0)) {
                        binding.moduleTopicAppBarCircles.setExpanded(true)
                        loadCircleDetail(false, true)
                    }
                }

                // 消息数更新
                "update_message_count" -> {
                    refreshUnreadBadge()
                }

                // 加入圈子
                "action_join_circles" -> {
                    // Join and sign-in events, including those this page sends, reload the data
                    // but keep the existing pager.
                    if (intent.getLongExtra("circleId", 0)==circleId) {
                        loadCircleDetail(false, false)
                    }
                }

                // 打卡
                "action_sign_circle" -> {
                    if (intent.getLongExtra("circleId", 0)==circleId) {
                        loadCircleDetail(false, false)
                    }
                }
                //登录后刷新
                "user_login" -> {
                    // Login and logout reload regardless of circle, because membership and manager
                    // checks depend on the user.
                    loadCircleDetail(false, false)
                }
                //退出登录后刷新
                "user_logout" -> {
                    loadCircleDetail(false, false)
                }

            }
        }
    }

    private fun markContentRuleShown() {
        // Uses the same key the publish flow reads, so reading the rules from the header also
        // skips the rule dialog when publishing.
        SPHelper.getInstance().put("sp_key_circle_content_rule_${circleDetail?.detail?.id}", true)
    }

    /**
     * 移动到指定板块
     */
    fun selectBoardTab(boardId: Long?) {
        // Selects the first board whose id matches and returns from the function at once. With no
        // match the current tab stays.
        mPagerAdapter.circlesBoardList.forEachIndexed { index, circleBoardBean ->
            if (circleBoardBean?.id == boardId) {
                binding.moduleTopicTabLayoutCircles.currentTab = index
                return
            }
        }
    }

}
