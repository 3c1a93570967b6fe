/*
 * Shows a topic's home screen: it reads a topic id from the launching URI, fetches the topic's
 * info, then fills a collapsing header, group tabs and a pager of list pages. onCreate calls
 * initArgs, initView, initListener and initData in that order. Only a successful fetch reaches
 * bindData, which sets topicInfo and creates mPagerAdapter; the click, share, follow and offset
 * handlers all read those two. Follow and collect flags live on topicInfo's topic_label and are
 * kept in step with other screens through the two local status managers, joined in initListener
 * and left in onDestroy.
 */
package zjol.com.cn.topic.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.callbacks.NormalTopicHomeActivityInterface
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.FollowTopicTask
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.setPaddingTop

import java.util.Locale

import kotlin.math.abs

import zjol.com.cn.tab_layout.OnTabSelectListener
import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.NormalTopicPagerAdapter
import zjol.com.cn.topic.bean.NormalTopicGroupBean
import zjol.com.cn.topic.bean.TopicInfoBean
import zjol.com.cn.topic.databinding.ModuleTopicActivityNormalTopicHomeBinding
import zjol.com.cn.topic.fragment.NormalTopicListFragment
import zjol.com.cn.topic.other.TopicAnalyticsUtils
import zjol.com.cn.topic.task.NormalTopicInfoTask
import zjol.com.cn.topic.widget.NormalTopicTabPopupWindow

/**
 * 描述：话题首页
 */
class NormalTopicHomeActivity : LifecycleActivity(), View.OnClickListener,
    LocalTopicFollowStatusManager.OnTopicFollowStatusChangedListener,
    LocalCollectStatusManager.OnCollectStatusChangedListener,
    NormalTopicHomeActivityInterface,
    OnTabSelectListener,
    AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {
    /**
     * 话题ID
     */
    private var topicId: String? = null
    /**
     * Set only by bindData after a successful fetch and null before that, so the many !! reads
     * elsewhere depend on being reached after binding, through views or callbacks that bindData
     * wires up or that check the topic id first.
     */
    var topicInfo: TopicInfoBean? = null
    /**
     * Holds the page-stay event from onResume until onPause reports it; it is nulled after
     * reporting, so each resumed period reports at most once.
     */
    private var stayAnalytics: Analytics? = null
    /**
     * Created in bindData, so code that can run before data arrives, such as the offset listener
     * added in initListener, checks isInitialized before touching it.
     */
    private lateinit var mPagerAdapter: NormalTopicPagerAdapter

    /**
     * Index 0 is the "全部" entry that bindData adds, followed by the server's groups; positions
     * from the tab layout and the popup are used directly as indexes here, and selection handlers
     * leave selected = true on one entry only.
     */
    private var groupList = mutableListOf<NormalTopicGroupBean>()

    /**
     * Inflated lazily on first access in onCreate's setContentView; every later view lookup goes
     * through this same instance.
     */
    private val binding by lazy {
        ModuleTopicActivityNormalTopicHomeBinding.inflate(layoutInflater)
    }

    override fun isImmersive(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initArgs must run before initData because the request uses topicId, and initListener
        // must run first so the placeholder's retry handler exists before an error can be shown.
        setContentView(binding.root) //设置主界面
        // The false form is restored whenever the app bar returns to fully expanded; the true form
        // is used at full collapse and on the empty page for error code 54001.
        SystemBarUtils.setStatusBarAppearance(window, false) //设置状态栏
        initArgs()
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        //注销监听
        LocalTopicFollowStatusManager.getInstance().removeListener(this)
        LocalCollectStatusManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A fresh builder is made on every resume; onPause reports it and drops it.
        stayAnalytics = Analytics.createBuilderWithPageAndTrack(
            "APS0003",
            "栏目详情页", true
        ).eventName("页面停留时长").build()
    }

    override fun onPause() {
        super.onPause()
        stayAnalytics?.report()
        stayAnalytics = null
    }

    /**
     * 描述：初始化参数
     */
    private fun initArgs() {
        // Reads the "id" query parameter of the intent's data URI; with no data or no such
        // parameter this stays null and null is passed to the request.
        this.topicId = intent?.data?.getQueryParameter("id")
    }

    /**
     * 描述：初始化View
     */
    private fun initView() {
        // A fixed gray tint on the toolbar follow icon; updateFollowView only changes this icon's
        // visibility, never its color.
        binding.moduleTopicIvToolbarFollowStatus.setColorFilter(
            ContextCompat.getColor(
                this,
                zjol.com.cn.topic.R.color.color_999999
            )
        )
    }

    /**
     * 描述：初始化监听
     */
    private fun initListener() {
        binding.ivToolbarBack.setOnClickListener(this)
        binding.ivExpandBack.setOnClickListener(this)
        binding.ivToolbarShare.setOnClickListener(this)
        binding.ivExpandShare.setOnClickListener(this)
        binding.appBar.addOnOffsetChangedListener(this)

        //注册监听
        LocalTopicFollowStatusManager.getInstance().addListener(this)
        LocalCollectStatusManager.getInstance().addListener(this)
        // Retry simply reruns initData, which shows loading again and sends a new request.
        binding.loadPlaceholder.setOnRetryClickListener {
            initData()
        }
    }

    /**
     * 描述：初始化数据
     */
    private fun initData() {
        // The loading placeholder covers the content until a callback hides it or switches it to
        // the empty or error state.
        binding.loadPlaceholder.showLoading()
        NormalTopicInfoTask(object : APIExpandCallback<TopicInfoBean>() {
            override fun onSuccess(t: TopicInfoBean?) {
                // The response can arrive after the activity has finished; returning early avoids
                // touching its views then.
                if (!this@NormalTopicHomeActivity.isActivityAlive()) return

                binding.loadPlaceholder.hide()
                // With no topic_label the placeholder is hidden but nothing is bound, so topicInfo
                // stays null and the pager gets no adapter.
                if (t?.topic_label != null) {
                    bindData(t)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@NormalTopicHomeActivity.isActivityAlive()) return
                // Error code 54001 gets the empty state plus the true status bar appearance; any
                // other code gets the error state, whose retry calls initData.
                if (errCode == 54001) {
                    SystemBarUtils.setStatusBarAppearance(window, true)
                    binding.loadPlaceholder.showEmpty()
                } else {
                    binding.loadPlaceholder.showError()
                }
            }
        }).exe(topicId)
    }

    /**
     * 描述：绑定数据
     */
    private fun bindData(topicInfoBean: TopicInfoBean?) {
        topicInfo = topicInfoBean
        // Safe to force-unwrap only because onSuccess calls bindData after checking topic_label
        // for null.
        val topicLabelBean: TopicLabelBean = topicInfoBean?.topic_label!!
        binding.tvTitle.text = topicLabelBean.name
        binding.tvToolbarTitle.text = topicLabelBean.name
        // Int.MIN_VALUE means no usable theme color: it stays when color is empty or
        // Color.parseColor throws. Note that "#80000000" parses to exactly this value and is
        // therefore treated as no color.
        var headTopColor = Int.MIN_VALUE
        topicLabelBean.color.let {
            if (!it.isNullOrEmpty()) {
                try {
                    headTopColor = Color.parseColor(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The header image and its masks are handled only for a non-empty background_url;
        // otherwise ivHeader keeps what the layout gives it.
        topicLabelBean.background_url.let { url ->
            if (!url.isNullOrEmpty()) {
                GlideApp.with(this)
                    .load(topicLabelBean.background_url)
                    .apply(
                        AppGlideOptions.centerCropNullable(
                            R.mipmap.module_topic_bg_normal_topic_header,
                            R.mipmap.module_topic_bg_normal_topic_header
                        )
                    )
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide go on to show the error drawable set in the
                        // options.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        // Returning false lets Glide put the drawable into ivHeader as usual; the
                        // masks below are colored only once an image has actually loaded, so a
                        // failed load leaves them as laid out.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (headTopColor != Int.MIN_VALUE) {
                                // The uppercased color gets an alpha pair after the "#": "#3a7bd5"
                                // becomes "#003A7BD5" (transparent) and "#FF3A7BD5" (opaque). A
                                // color that already has alpha, like "#803A7BD5", becomes ten hex
                                // digits, which Color.parseColor rejects, so the catch skips all
                                // three mask updates.
                                try {
                                    // 由主题色生成从透明到不透明的渐变遮罩
                                    val colors: IntArray = intArrayOf(
                                        Color.parseColor(
                                            StringBuilder(topicLabelBean.color.uppercase(Locale.ROOT))
                                                .insert(1, "00")
                                                .toString()
                                        ),
                                        Color.parseColor(
                                            StringBuilder(topicLabelBean.color.uppercase(Locale.ROOT))
                                                .insert(1, "FF")
                                                .toString()
                                        )
                                    )

                                    // The first mask fades from transparent at the top to the
                                    // opaque theme color at the bottom, the second is filled solid
                                    // with the same color, and the third is then made visible.
                                    binding.moduleTopicViewMaskFirst.background =
                                        GradientDrawable(
                                            GradientDrawable.Orientation.TOP_BOTTOM,
                                            colors
                                        )
                                    binding.moduleTopicViewMaskSecond.setBackgroundColor(headTopColor)
                                    binding.moduleTopicViewMaskThird.visibility = View.VISIBLE
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            return false
                        }
                    })
                    .into(binding.ivHeader)
            }
        }

        //话题LOGO
        GlideApp.with(this)
            .load(topicLabelBean.logo_url)
            .apply(
                AppGlideOptions.roundedCornersDefaults(
                    getDimenPixelSize(
                        zjol.com.cn.topic.R.dimen.dp_20, this
                    )
                )
            )
            .into(binding.ivLogo)

        //话题LOGO2
        GlideApp.with(this)
            .load(topicLabelBean.logo_url)
            .apply(
                AppGlideOptions.roundedCornersDefaults(
                    getDimenPixelSize(
                        zjol.com.cn.topic.R.dimen.dp_8, this
                    )
                )
            )
            .into(binding.ivToolbarLogo)

        //描述
        if (!topicLabelBean.description.isNullOrEmpty()) {
            // Shown only for a non-empty description; otherwise the layout's own visibility is
            // left unchanged.
            binding.tvIntroduction.visibility = View.VISIBLE
            binding.tvIntroduction.text = topicLabelBean.description
        }

        //是否是机构账号
        if (topicLabelBean.isIs_studio) {
            // Follow buttons are shown and get click handlers only for studio topics, so
            // toggleFollow can only be reached from a click when isIs_studio is true.
            binding.moduleTopicClFollow.visibility = View.VISIBLE
            binding.moduleTopicLlToolbarFollow.visibility = View.VISIBLE
            binding.moduleTopicClFollow.setOnClickListener(this)
            binding.moduleTopicLlToolbarFollow.setOnClickListener(this)
            updateFollowView()
        } else {
            binding.moduleTopicClFollow.visibility = View.GONE
            binding.moduleTopicLlToolbarFollow.visibility = View.GONE
        }

        // The "全部" entry has id 0, is marked selected and always comes first.
        groupList.add(NormalTopicGroupBean(0, "全部", true))
        if (!topicInfo?.group_list.isNullOrEmpty()) {
            groupList.addAll(topicInfo?.group_list!!)
        }

        //是否显示分组
        if (groupList.size > 1) {
            // The tab bar, arrow popup and tab listener are set up only when the server sent at
            // least one group besides "全部"; with "全部" alone the bar is hidden and tab callbacks
            // are never wired here.
            binding.moduleTopicClTab.visibility = View.VISIBLE
            binding.moduleTopicIvArrow.setOnClickListener(this)
            binding.moduleTopicTabLayout.setOnTabSelectListener(this)
            if (headTopColor != Int.MIN_VALUE) {
                // The tab indicator takes the theme color only when one was parsed; otherwise the
                // tab layout keeps its default.
                binding.moduleTopicTabLayout.setIndicatorColor(headTopColor)
            }
        } else {
            binding.moduleTopicClTab.visibility = View.GONE
        }
        // The adapter gets the same groupList instance the tab handlers change, and the tab layout
        // is attached only after the adapter is set, so it builds its tabs from the filled
        // adapter.
        mPagerAdapter = NormalTopicPagerAdapter(supportFragmentManager, topicLabelBean, groupList)
        binding.moduleTopicViewpager.adapter = mPagerAdapter
        binding.moduleTopicTabLayout.setViewPager(binding.moduleTopicViewpager)
    }

    /**
     * 描述：点击事件
     */
    override fun onClick(v: View) {
        // Every click handled here is dropped while ClickTracker reports a fast click.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            binding.ivExpandBack, binding.ivToolbarBack -> finish()
            binding.ivExpandShare, binding.ivToolbarShare -> shareTopic()
            binding.moduleTopicClFollow, binding.moduleTopicLlToolbarFollow -> toggleFollow()
            binding.moduleTopicIvArrow -> showGroupPopup()
        }
    }

    /**
     * 显示话题分组选项
     */
    private fun showGroupPopup() {
        var pwdPopupWindow =
            NormalTopicTabPopupWindow(this, groupList) { position ->
                val groupBean = groupList.getOrNull(position)
                //重复选择
                if (groupBean?.selected == true) {
                    //刷新当前界面数据
                    binding.moduleTopicTabLayout.populateTabs()
                    (mPagerAdapter.getItem(position) as? BaseFragment)?.notifyRefresh()
                } else {
                    // Otherwise only the chosen group is marked selected, then the tab layout
                    // moves to it and redraws its tabs.
                    groupList.forEachIndexed { index, groupBean ->
                        groupBean?.selected = position == index
                    }
                    binding.moduleTopicTabLayout.currentTab = position
                    binding.moduleTopicTabLayout.populateTabs()
                }
            }
        // Dismissal undoes the dimmed backdrop and the 180-degree arrow turn that are applied
        // right after the popup is shown.
        pwdPopupWindow.setOnDismissListener {
            binding.moduleTopicViewTabBg.visibility = View.GONE
            binding.moduleTopicIvArrow.rotation = 0f
        }
        pwdPopupWindow.showAsDropDown(binding.moduleTopicClTab)
        binding.moduleTopicViewTabBg.visibility = View.VISIBLE
        binding.moduleTopicIvArrow.rotation = 180f
    }

    /**
     * Toolbar 偏移监听
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Offset 0 means fully expanded. Whatever the offset, once the adapter exists the current
        // page's NormalTopicListFragment is allowed to refresh from its header only when the
        // offset is exactly 0.
        if (verticalOffset == 0) {
            binding.moduleTopicNormalToolbar.visibility = View.GONE
            binding.moduleTopicNormalToolbar.alpha = 0f
            SystemBarUtils.setStatusBarAppearance(window, false)
        } else {
            val total = appBarLayout.totalScrollRange
            // verticalOffset grows more negative while collapsing, so with totalScrollRange 300 an
            // offset of -150 gives alpha 0.5 and -300 gives 1; a zero range yields 0 to avoid
            // dividing by zero.
            val alpha = if (total > 0) abs(verticalOffset).toFloat() / total else 0f
            binding.moduleTopicNormalToolbar.alpha = alpha
            binding.moduleTopicNormalToolbar.visibility = View.VISIBLE
            // The true appearance is set only at exact full collapse; partial offsets leave the
            // last appearance in place until the offset returns to 0.
            if (alpha == 1f) {
                SystemBarUtils.setStatusBarAppearance(window, true)
            }
        }

        //通知刷新
        if (::mPagerAdapter.isInitialized) {
            (mPagerAdapter.getItem(binding.moduleTopicViewpager.currentItem) as? NormalTopicListFragment)?.setHeaderRefreshing(
                verticalOffset == 0
            )
        }
    }

    /**
     * TabLayOut 选中回调
     */
    override fun onTabSelect(position: Int) {
        // Marks only the tapped group as selected, then reports a tab click whose action is the
        // group id; a position beyond groupList reports the text "null".
        groupList.forEachIndexed { index, groupBean ->
            groupBean?.selected = position == index
        }
        Analytics.createBuilderWithPageAndTrack("200023", "栏目详情页")
            .eventName("栏目tab点击")
            .eventAction(groupList.getOrNull(position)?.id.toString())
            .eventObjectClassId(topicInfo?.topic_label?.id)
            .eventObjectClassName(topicInfo?.topic_label?.name)
            .build().report()
    }

    override fun onTabReselect(position: Int) {
        if (::mPagerAdapter.isInitialized) {
            val itm = mPagerAdapter
            itm.run {
                // The position must exist in the adapter and the tap must not be a fast click
                // before the page's fragment is asked to refresh.
                if (position < count && !ClickTracker.isFastClick()) {
                    (mPagerAdapter.getItem(position) as? BaseFragment)?.notifyRefresh()
                }
            }
        }
    }

    /**
     * Public so pages can lock the header: flags of 0 pin the collapsing layout in place, and
     * nested scrolling of nsv is switched to match.
     */
    fun setAppBarScrollEnabled(enabled: Boolean) {
        (binding.ctl.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
            if (enabled) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED else 0
        binding.nsv.isNestedScrollingEnabled = enabled
    }

    /**
     * 描述：切换收藏状态
     */
    fun toggleCollect() {
        // Asks for the opposite of the current isFollowed flag on this topic id, with category
        // value 2.
        CollectUtils.favorite(
            this,
            !topicInfo!!.topic_label!!.isFollowed,
            topicInfo?.topic_label?.id,
            2,
            object : OnCollectListener {
                override fun onOperationSuccess() {
                    if (!this@NormalTopicHomeActivity.isActivityAlive()) return

                    //更新状态
                    topicInfo!!.topic_label!!.isFollowed = !topicInfo!!.topic_label!!.isFollowed
                    if (topicInfo!!.topic_label!!.isFollowed) {
                        TopicAnalyticsUtils.clickFavorite(
                            topicInfo!!.topic_label!!,
                            "话题主页"
                        )
                    } else {
                        TopicAnalyticsUtils.cancelFavorite(
                            topicInfo!!.topic_label!!,
                            "话题主页"
                        )
                    }
                }

                override fun onOperationFail() {}
            })
    }

    /**
     * 描述：切换频道关注状态
     */
    fun toggleFollow() {
        // Does nothing until topicInfo and its topic_label are loaded.
        topicInfo?.topic_label?.let { topicLabel ->
            Analytics.createBuilderWithPageAndTrack(
                "A0014", "栏目详情页", false
            )
                .eventName(if (topicLabel.isFollow_studio) "点击取消关注" else "点击关注")
                .eventObjectClassName(topicLabel.name)
                .eventObjectClassId(topicLabel.id)
                .eventObjectType(EventObjectType.C90.code)
                .build().report()

            // The task is sent the opposite of isFollow_studio as the wanted state; on success the
            // flag flips, the views refresh, the toast text follows the new state and the change
            // is broadcast through LocalTopicFollowStatusManager.
            FollowTopicTask(object : APIExpandCallback<Void?>() {
                override fun onSuccess(t: Void?) {
                    //更新状态
                    topicInfo?.topic_label!!.isFollow_studio =
                        !topicInfo?.topic_label!!.isFollow_studio
                    updateFollowView()
                    ZBToast.showShortTextToast(
                        this@NormalTopicHomeActivity,
                        if (topicInfo?.topic_label!!.isFollow_studio) getString(R.string.module_biz_follow_column_success)
                        else getString(R.string.module_biz_unfollow_success)
                    )
                    //通知其他地方更新状态
                    LocalTopicFollowStatusManager.getInstance()
                        .notifyTopicFollowStatusChanged(
                            topicInfo?.topic_label?.id,
                            topicInfo?.topic_label!!.isFollow_studio
                        )
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    // Error code 56100 forces the local state to followed and broadcasts that;
                    // every other error leaves the state and views unchanged.
                    if (errCode == 56100) {
                        topicInfo?.topic_label?.isFollow_studio = true
                        updateFollowView()
                        LocalTopicFollowStatusManager.getInstance()
                            .notifyTopicFollowStatusChanged(topicInfo?.topic_label?.id, true)
                    }
                }
            })
                .exe(
                    topicInfo?.topic_label?.id,
                    !topicInfo?.topic_label?.isFollow_studio!!
                )
        }
    }

    /**
     * 刷新关注状态UI
     */
    fun updateFollowView() {
        // Requires topicInfo and topic_label to be set; the page button and the toolbar button are
        // both switched together between "已关注" and "+关注".
        if (topicInfo!!.topic_label!!.isFollow_studio) {
            binding.moduleTopicClFollow.setBackgroundResource(R.mipmap.module_topic_bg_normal_topic_followed)

            binding.moduleTopicTvFollowStatus.text = "已关注"
            binding.moduleTopicIvFollowStatus.visibility = View.VISIBLE

            binding.moduleTopicTvToolbarFollowStatus.text = "已关注"
            binding.moduleTopicTvToolbarFollowStatus.isSelected = true
            binding.moduleTopicIvToolbarFollowStatus.visibility = View.VISIBLE
            binding.moduleTopicLlToolbarFollow.isSelected = true
        } else {
            binding.moduleTopicClFollow.setBackgroundResource(R.mipmap.module_topic_bg_normal_topic_unfollow)

            binding.moduleTopicTvFollowStatus.text = "+关注"
            binding.moduleTopicIvFollowStatus.visibility = View.GONE

            binding.moduleTopicTvToolbarFollowStatus.text = "+关注"
            binding.moduleTopicTvToolbarFollowStatus.isSelected = false
            binding.moduleTopicIvToolbarFollowStatus.visibility = View.GONE
            binding.moduleTopicLlToolbarFollow.isSelected = false
        }
    }

    /**
     * 描述：分享话题
     */
    private fun shareTopic() {
        // Sharing does nothing until the topic is loaded, which also keeps the !! reads below and
        // in the menu callback from failing.
        if (topicInfo == null || topicInfo!!.topic_label == null) return

        val analyticsBuilder: Analytics.AnalyticsBuilder =
            Analytics.createBuilderWithPageAndTrack()
                .pageType("栏目详情页")
                .topicID(topicInfo!!.topic_label!!.id)
                .topicName(topicInfo!!.topic_label!!.name)
                .eventObjectType(EventObjectType.C90.code)

        //分享描述
        val shareDesc = topicInfo!!.topic_label!!.description

        //创建分享实例
        UmengShareUtils.getInstance().startShare(
            this,
            UmengShareBuilder()
                .setImageUrl(topicInfo!!.topic_label!!.logo_url)
                .setTitle(topicInfo!!.topic_label!!.name)
                .setContent(shareDesc)
                .setAnalyticaBuilder(analyticsBuilder)
                .setTargetUrl(topicInfo!!.topic_label!!.url)
                .setFavorite(topicInfo!!.topic_label!!.isFollowed)
                .setCustomShareMediaList(
                    listOf(
                        CUSTOM_SHARE_MEDIA.FAVORITE,
                        CUSTOM_SHARE_MEDIA.HELP_FEEDBACK,
                        CUSTOM_SHARE_MEDIA.COPY_LINK
                    )
                )
                .build(),
            object : OnShareCallback {
                // Of the custom menu items, only FAVORITE changes state, through toggleCollect;
                // COPY_LINK and HELP_FEEDBACK only report analytics here.
                override fun onCustomShareMediaClick(customShareMedia: CUSTOM_SHARE_MEDIA) {
                    when (customShareMedia) {
                        //收藏
                        CUSTOM_SHARE_MEDIA.FAVORITE -> {
                            toggleCollect()
                        }
                        //复制
                        CUSTOM_SHARE_MEDIA.COPY_LINK -> {
                            TopicAnalyticsUtils.copyLink(
                                topicInfo!!.topic_label!!,
                                "栏目详情页"
                            )
                        }
                        //帮助反馈
                        CUSTOM_SHARE_MEDIA.HELP_FEEDBACK -> {
                            TopicAnalyticsUtils.clickHelpFeedback(
                                topicInfo!!.topic_label!!,
                                "栏目详情页"
                            )
                        }
                        else -> {}
                    }
                }
            }
        )

        //触发埋点
        Analytics.createBuilderWithPageAndTrack("800018", "栏目详情页")
            .eventName("点击分享")
            .build()
            .report()
    }

    /**
     * 描述：收藏状态改变监听
     */
    override fun onCollectStatusChanged(articleId: String, collectCategory: Int, isCollect: Boolean) {
        // Collect changes for other categories are ignored; for this topic only the isFollowed
        // flag is updated, with no view change, and the next share menu reads it through
        // setFavorite.
        if (!CollectUtils.isTopic(collectCategory)) return
        if (topicInfo?.topic_label?.id == articleId) {
            topicInfo!!.topic_label?.isFollowed = isCollect
        }
    }

    /**
     * 描述：关注状态改变监听
     */
    override fun onTopicFollowStatusChanged(topicId: String, isFollowed: Boolean) {
        // Follow changes broadcast for this same topic id update the flag and both follow buttons;
        // other ids are ignored, as are all ids before topicInfo is loaded.
        if (topicId == topicInfo?.topic_label?.id) {
            //更新状态
            topicInfo!!.topic_label!!.isFollow_studio = isFollowed
            updateFollowView()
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
        // The expanded back button is pushed below the status bar, and the toolbar grows by the
        // status bar height and is padded by the same amount, so its content stays below the
        // status bar: with dp_64 resolving to 192 px and a 72 px status bar, the toolbar is 264 px
        // tall with 72 px top padding.
        binding.ivExpandBack.setMarginTop(statusBarHeight)
        binding.moduleTopicNormalToolbar.setHeight(
            getDimenPixelSize(
                zjol.com.cn.topic.R.dimen.dp_64, this
            ) + statusBarHeight
        )
        binding.moduleTopicNormalToolbar.setPaddingTop(statusBarHeight)
        binding.loadPlaceholder.setPaddingTop(statusBarHeight)
        // Bottom padding keeps the content above the navigation bar; the placeholder above gets
        // top padding so its states clear the status bar.
        binding.root.setPaddingBottom(navigationBarHeight)
    }
}
