/*
 * Hosts a pager of short-video channel tabs under a top bar with search and publish buttons,
 * restyling the window bars and tab strip by the selected page. onCreateView inflates the binding,
 * then onViewCreated runs initView, initTabs and registerCommentReceiver in that order. Tab
 * selection, hide/show and pause/resume all go through stopPageStats and startPageStats, which
 * share the analytics and currentTab fields. selectTab may be called before the tabs exist; it
 * parks the type in pendingNavType, which initTabs consumes and resets.
 */
package zjol.com.cn.fashion.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.SideFloatHelper

import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.setMarginTop

import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.FashionVideoPagerAdapter
import zjol.com.cn.fashion.databinding.ModuleFashionFragmentVideoBinding
import zjol.com.cn.tab_layout.OnTabSelectListener

class FashionVideoContainerFragment : BaseFragment(), OnTabSelectListener, OnWindowInsetsListener {
    private var pagerAdapter: FashionVideoPagerAdapter? = null
    /**
     * Open stay-time event, created by startPageStats and reported by stopPageStats; null means no
     * measurement is running.
     */
    private var analytics: Analytics? = null
    /**
     * Tab last accepted by onTabSelect; startPageStats does nothing while it is null.
     */
    private var currentTab: TabBean? = null
    private var tabs: MutableList<TabBean>? = null
    /**
     * Indicator color used on every page except the first, resolved once in initView.
     */
    private var mainColor: Int = 0
    private var commentDialogReceiver: BroadcastReceiver? = null
    /**
     * Requested tab type waiting for initTabs; it is reset to "recommend" after each use.
     */
    private var pendingNavType: String = "recommend"

    private fun initView() {
        // A non-empty theme color is parsed, and a malformed value such as "red1" makes parseColor
        // throw, so both the failure and the empty case fall back to R.color.color_main.
        mainColor = if (!ThemeManager.instance.themeBean?.global_config?.main_color.isNullOrEmpty()) {
            try {
                Color.parseColor(ThemeManager.instance.themeBean?.global_config?.main_color)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireActivity(), R.color.color_main)
            }
        } else ContextCompat.getColor(requireActivity(), R.color.color_main)
        mBinding.mIvSearch.setOnClickListener { view -> onSearchClick(this@FashionVideoContainerFragment, view) }
        mBinding.mIvPublish.setOnClickListener { view -> onPublishClick(this@FashionVideoContainerFragment, view) }
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
        // Bars are styled only while visible, because updateSystemBars changes the whole activity
        // window.
        if (!isHidden) {
            updateSystemBars()
        }
    }

    companion object {
        /**
         * The handlers are static, so they reach the fragment's tabs, binding and context through
         * the passed fragment.
         */
        private fun onSearchClick(fragment: FashionVideoContainerFragment, view: View) {
            if (ClickTracker.isFastClick()) return
            // getOrNull gives null when tabs is unset or the index is out of range, and a null tab
            // falls to the else branch.
            val tab =
                fragment.tabs?.getOrNull(fragment.mBinding.mViewPager.currentItem)
            // For example, page 2 is "matrix" and sends type 1000, while pages 0 and 1 send 8.
            val channelId: Int = when (tab?.nav_type) {
                "recommend" -> 8
                "latest" -> 8
                "matrix" -> 1000
                "rank" -> 1000
                else -> 110
            }
            val extra = Bundle()
            extra.putInt("type", channelId)
            Nav.with(fragment.context).setExtras(extra).to(fragment.getString(R.string.router_path_news_search))
        }

        private fun onPublishClick(fragment: FashionVideoContainerFragment, view: View) {
            if (ClickTracker.isFastClick()) return
            Nav.with(fragment.activity).to(fragment.getString(R.string.router_path_native_publish_video))
            Analytics.createBuilderWithPageAndTrack("520003", "潮鸣号页面", false)
                .eventName("点击发布").eventAction("小视频").build().report()
        }
    }

    private fun initTabs() {
        tabs = mutableListOf()
        // Defaults to the first tab when pendingNavType matches none of the cases below.
        var selectTabIndex = 0
        val tab_001 = TabBean().apply {
            id = 500
            name = "推荐"
            nav_type = "recommend"
        }
        val tab_002 = TabBean().apply {
            id = 600
            name = "最新"
            nav_type = "latest"
        }
        val tab_004 = TabBean().apply {
            id = 700
            name = "矩阵"
            nav_type = "matrix"
        }
        // These indexes follow the add order below: latest is 1, matrix is 2.
        if (pendingNavType == "latest") selectTabIndex = 1
        if (pendingNavType == "matrix") selectTabIndex = 2
        tabs?.add(tab_001)
        tabs?.add(tab_002)
        tabs?.add(tab_004)
        // The rank tab needs both the switch and a non-empty chaoke_url; if it is skipped, a
        // pending "rank" leaves the selection at 0.
        if (SettingBiz.get().isChaoKeRankSwitchEnable) {
            if (!SettingBiz.get().resourceBiz?.community_rank_info?.chaoke_url.isNullOrEmpty()) {
                val tab_005 = TabBean().apply {
                    id = 800
                    name = "榜单"
                    nav_type = "rank"
                }
                if (pendingNavType == "rank") selectTabIndex = 3
                tabs?.add(tab_005)
            }
        }
        // Cleared so a later rebuild without a new selectTab call opens the first tab.
        pendingNavType = "recommend"
        try {
            mBinding.mTabLayout.setOnTabSelectListener(this)
            pagerAdapter = FashionVideoPagerAdapter(childFragmentManager, tabs!!)
            // The limit equals the tab count (3 or 4), so every page stays alive while others are
            // shown.
            mBinding.mViewPager.offscreenPageLimit = tabs!!.size
            mBinding.mViewPager.adapter = pagerAdapter
            mBinding.mTabLayout.setViewPager(mBinding.mViewPager)
            mBinding.mTabLayout.setCurrentTab(selectTabIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTabSelect(position: Int) {
        updateAudioFloat()
        if (!isHidden) {
            updateSystemBars()
        }
        // Stats stop before currentTab changes, so the closing report carries the previous tab's
        // name.
        stopPageStats()
        // A missing or non-TabBean item returns here, leaving currentTab unchanged and no new
        // measurement started.
        val fragment = pagerAdapter?.getDataItem(position) as? TabBean ?: return
        currentTab = fragment
        // Selection can happen while paused or hidden; onResume or onHiddenChanged starts the
        // stats later.
        if (isResumed && !isHidden) {
            startPageStats()
        }
        Analytics.createBuilderWithPageAndTrack("200023", "潮鸣号页面", false)
            .eventName("切换导航tab").eventAction(currentTab?.name).build().report()
    }

    override fun onTabReselect(position: Int) {
        refreshPage(position)
    }

    private fun refreshPage(position: Int) {
        val adapter = pagerAdapter ?: return
        // Both the range check and the fast-click guard must pass before the page is told to
        // refresh.
        if (position < adapter.count && !ClickTracker.isFastClick()) {
            val item = adapter.getItem(position)
            (item as? BaseFragment)?.notifyRefresh()
        }
    }

    /**
     * Called from the broadcast receiver, which may fire before the binding exists.
     */
    fun setTabAlpha(alpha: Float) {
        if (!this::mBinding.isInitialized) return
        mBinding.mRlTab.alpha = alpha
    }

    private fun registerCommentReceiver() {
        commentDialogReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // The tab strip is fully hidden (alpha 0) while the comment dialog is shown and
                // restored to 1 when it closes.
                if (intent?.action == "short_video_comment_dialog_state_change") {
                    val isShow = intent.getBooleanExtra("short_video_comment_dialog_is_show", false)
                    setTabAlpha(if (isShow) 0f else 1f)
                }
            }
        }
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            commentDialogReceiver!!,
            IntentFilter("short_video_comment_dialog_state_change")
        )
    }

    fun selectTab(type: String) {
        // Tabs not built yet: remember the type and apply it when they are created
        if (!this::mBinding.isInitialized || pagerAdapter == null || tabs == null) {
            pendingNavType = type
            return
        }
        // indexOfFirst yields -1 for an unknown type, so the selection is left unchanged.
        val index = tabs?.indexOfFirst { it.nav_type == type } ?: -1
        if (index >= 0) {
            mBinding.mTabLayout.setCurrentTab(index)
        }
    }

    /**
     * Called from onPause, onHiddenChanged and onTabSelect; clearing the field ensures each
     * started measurement is reported only once.
     */
    private fun stopPageStats() {
        analytics?.report()
        analytics = null
    }

    private fun startPageStats() {
        if (currentTab == null) return
        analytics = Analytics.createBuilderWithPageAndTrack("APS0041", "潮鸣号页面", true)
            .eventName("页面停留时长")
            .eventAction(currentTab?.name)
            .build()
    }

    private fun updateSystemBars() {
        // Page 0 gets light bar content, a white tint and a tab shadow, while any other page gets
        // dark text; before the binding exists, page 0 styling is assumed.
        val isColorBar = this::mBinding.isInitialized &&
                mBinding.mViewPager.currentItem != 0
        val window = activity?.window
        SystemBarUtils.setStatusBarAppearance(window, isColorBar)
        // activity!! throws if the fragment is detached when this runs.
        val alphaColor = if (isColorBar) Color.WHITE else ContextCompat.getColor(activity!!, R.color.color_161616)
        SystemBarUtils.setNavigationBarAppearance(window, isColorBar, alphaColor)
        (activity as? MainActivityInterface)?.updatePageStyle(!isColorBar)
        // The window and activity are styled even before the binding exists, but view tinting
        // needs the binding.
        if (!this::mBinding.isInitialized) return
        val searchIconColor = if (isColorBar) ContextCompat.getColor(requireActivity(), R.color.color_151515)
        else Color.WHITE
        mBinding.mIvSearch.setColorFilter(searchIconColor)
        mBinding.mIvPublish.setColorFilter(searchIconColor)
        val topTextSelectColor = if (isColorBar) ContextCompat.getColor(requireActivity(), R.color.color_151515)
        else ContextCompat.getColor(requireActivity(), R.color.color_ffffff)
        mBinding.mTabLayout.setTextSelectColor(topTextSelectColor)
        val topTextUnselectColor = if (isColorBar) ContextCompat.getColor(requireActivity(), R.color.color_999999)
        else ContextCompat.getColor(requireActivity(), R.color.color_p80ffffff)
        mBinding.mTabLayout.setTextUnselectColor(topTextUnselectColor)
        mBinding.mTabLayout.setShowShadow(!isColorBar)
        val indicatorColor = if (isColorBar) mainColor
        else ContextCompat.getColor(requireActivity(), R.color.color_ffffff)
        mBinding.mTabLayout.setIndicatorColor(indicatorColor)
        mBinding.mTabLayout.updateTabStyles()
    }

    override fun notifyRefresh() {
        if (this::mBinding.isInitialized && pagerAdapter != null) {
            refreshPage(mBinding.mViewPager.currentItem)
        }
    }

    public override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateAudioFloat()
        if (hidden) {
            stopPageStats()
        } else {
            updateSystemBars()
            if (isResumed) {
                startPageStats()
            }
        }
        // Only the current page gets a true visibility hint, and all pages get false while this
        // fragment is hidden.
        if (!this::mBinding.isInitialized || pagerAdapter == null) return
        val adapter = pagerAdapter ?: return
        if (adapter.count == 0) return

        for (i in 0 until adapter.count) {
            adapter.getItem(i).userVisibleHint = !hidden && i == mBinding.mViewPager.currentItem
        }
    }

    fun updateAudioFloat() {
        // Nothing changes unless an audio player is active.
        if (AudioPlayer.getInstance().currentPlayer == null) return
        // The float shows when this fragment is hidden or on a page after the first; on page 0
        // while visible, playback is paused and the float is disabled.
        val show = isHidden || (this::mBinding.isInitialized && mBinding.mViewPager.currentItem != 0)
        if (!show) {
            AudioPlayer.getInstance().pauseAndUpdateFloat()
        }
        (activity as? BaseActivity)?.setAudioFloatDisable(!show)
        SideFloatHelper.getSideFloat().attachToActivity(activity, show)
        AudioPlayer.getInstance().updateNotification(show)
    }

    override fun onPause() {
        super.onPause()
        stopPageStats()
    }

    /**
     * Together with onPause, this measures stay time only while the fragment is both resumed and
     * visible.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            startPageStats()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initTabs so the theme color and click handlers exist before the
        // tabs are built.
        initView()
        initTabs()
        registerCommentReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleFashionFragmentVideoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Keeps the tab bar below the status bar whatever its height.
        mBinding.mRlTab.setMarginTop(statusBarHeight)
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        // The field is cleared so a repeated call does not unregister the same receiver twice.
        commentDialogReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
            commentDialogReceiver = null
        }
        super.onDestroyView()
    }

    /**
     * Created in onCreateView; public methods check isInitialized because they can be called
     * before that.
     */
    private lateinit var mBinding: ModuleFashionFragmentVideoBinding
}
