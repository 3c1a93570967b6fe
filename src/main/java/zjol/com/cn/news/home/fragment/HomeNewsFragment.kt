/*
 * Runs the home page's channel tabs: a pager over child fragments, a tab strip bound to the same
 * shared `tabs` list, a pull-to-refresh layout that can open a full-screen "second floor", and a
 * floating overlay. Loads go out through requestData to HomeViewModel, and results come back
 * through the channelState flow into applyChannelList, which rebuilds `tabs` in place and picks
 * the tab to show. Navigation that arrives before any tabs exist is parked in pendingNavType and
 * pendingChannelNavType, and applyChannelList consumes it once a list lands. A separate location
 * path (initLocation, locateCity, locationCityState) renames the "area" tab or asks the user to
 * switch city. The view must exist before the public entry points do anything, which is why many
 * of them check mBinding and pagerAdapter first.
 */
package zjol.com.cn.news.home.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.callbacks.HomeFragmentInterface
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.location.OnLineLocationManager
import cn.com.jalvimex.biz.core.location.callbacks.OnLocationListener
import cn.com.jalvimex.biz.core.location.utils.CityCache
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.DataHomeChannelList
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.shortcut.ShortcutUtils
import cn.com.jalvimex.biz.core.ui.dialog.CheckLocationDialog
import cn.com.jalvimex.biz.core.ui.dialog.ShortcutGuideDialog
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.SideFloatHelper

import com.amap.api.location.AMapLocation
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.tools.PermissionUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.db.SPHelper
import com.selrovel.core.model.NavHeadBean
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.dimenPx
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.setMarginEnd
import com.selrovel.core.utils.setMarginStart
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setViewHeight

import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import zjol.com.cn.news.R
import zjol.com.cn.news.common.activity.ChannelListActivity
import zjol.com.cn.news.common.fragment.CityFragment
import zjol.com.cn.news.common.fragment.FirstLevelFragment
import zjol.com.cn.news.common.fragment.NewsFragment
import zjol.com.cn.news.common.fragment.VideoChannelFragment
import zjol.com.cn.news.databinding.ModuleNewsFragmentHomeNewsBinding
import zjol.com.cn.news.home.adapter.HomePagerAdapter
import zjol.com.cn.news.home.bean.LocationCityBean
import zjol.com.cn.news.home.dialog.ShareNavPopupWindow
import zjol.com.cn.news.home.holder.HomeFloatHolder
import zjol.com.cn.news.home.viewmodel.HomeViewModel
import zjol.com.cn.player.manager.list.ListVideoPlayerManager
import zjol.com.cn.tab_layout.OnTabSelectListener

/**
 * 首页异步加载逻辑
 */

class HomeNewsFragment : BaseFragment(),
    View.OnClickListener,
    OnTabSelectListener,
    HomeFragmentInterface {

    companion object {
        /**
         * Request code for the channel-manage screen; onClick starts that screen with it, and
         * onActivityResult acts only on results carrying the same code.
         */
        const val REQUEST_CODE_CHANNEL_MANAGE = 1000
    }

    /**
     * Several public methods can be called by a parent before onCreateView runs, so they check
     * `this::mBinding.isInitialized` before touching views.
     */
    private lateinit var mBinding: ModuleNewsFragmentHomeNewsBinding
    /**
     * Scoped to this fragment, so the three flows collected in initListener stay alive across view
     * recreation while the fragment lives.
     */
    private val viewModel: HomeViewModel by viewModels()
    /**
     * The same list instance is handed to both HomePagerAdapter and tabLayout.setViewPager. It
     * must only be mutated in place (clear/add) and then followed by notifyDataSetChanged on both,
     * never reassigned. Index i here is pager position i, and null entries are tolerated
     * everywhere through safe calls.
     */
    private val tabs = mutableListOf<TabBean?>()  //频道栏列表
    /**
     * Cleared in onDestroyView. switchTab and selectChannel treat null as "not ready yet" and park
     * the requested navigation instead of selecting it.
     */
    private var pagerAdapter: HomePagerAdapter? = null  //ViewPager适配器
    /**
     * Nullable because the holder's own callback (set in initView) clears it, and onDestroyView
     * drops it. Every use therefore goes through `?.`.
     */
    private var floatHolder: HomeFloatHolder? = null  //浮层管理

    //省内频道
    private var areaTab: TabBean? = null

    //城市频道名称
    private var cityName: String? = null

    //是否已自动切换到城市频道
    private var cityChannelSwitched = false

    //串联导航
    private var pendingNavType: String? = null
    /**
     * Sub-channel id that waits for the tab list, paired with pendingNavType above. selectTab
     * consumes it for the video tab; applyChannelList otherwise hands it to switchFirstLevelTab
     * and clears it.
     */
    private var pendingChannelNavType: String? = null

    /**
     * Kept as a field so onDestroyView can unregister exactly the receiver that initListener
     * registered.
     */
    private var loginReceiver: BroadcastReceiver? = null

    //记录上次选中的非视频频道
    private var lastNavType: String? = null

    /**
     * Computed in onWindowInsetsChanged as dp_91 plus the top inset, and zero until insets arrive.
     * It is the resting height of the refresh status header and part of the second-floor offset
     * while the user pulls.
     */
    private var headerTopOffset = 0

    /**
     * Content is laid out behind the system bars, so every top or bottom offset is rebuilt from
     * the insets in onWindowInsetsChanged.
     */
    override val isEdgeToEdge: Boolean
        get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        mBinding = ModuleNewsFragmentHomeNewsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. initView creates the adapter and floatHolder before initListener
        // starts collecting the flows that write into them, and initLocation fires the first load
        // last.
        initView()
        initListener()
        initLocation()
    }

    override fun onResume() {
        super.onResume()
        // The holder receives the current isResumed value here and again from onPause, so the
        // overlay's playback follows whether this page is in the foreground.
        updateFloatHolderPlaying()
        //onResume时重新拉取
        viewModel.loadFloatWindowData()
    }

    override fun onPause() {
        super.onPause()
        updateFloatHolderPlaying()
    }

    override fun onDestroyView() {
        // Unregisters while the activity is still reachable, and nulls the field so a second
        // onDestroyView after view recreation does not unregister twice.
        loginReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
            loginReceiver = null
        }
        // Dropping these two makes later calls such as selectChannel defer their work, instead of
        // touching a dead pager.
        floatHolder = null
        pagerAdapter = null
        super.onDestroyView()
    }

    private fun initView() {
        // Built on childFragmentManager, so page fragments are nested in this one;
        // getFragment(pos) is used throughout to reach a live page by its index in `tabs`.
        mBinding.viewPager.adapter = HomePagerAdapter(childFragmentManager, tabs).also {
            pagerAdapter = it
        }
        mBinding.tabLayout.setOnTabSelectListener(this@HomeNewsFragment)
        mBinding.tabLayout.setViewPager(mBinding.viewPager, tabs)
        // The holder is given a callback that clears this field, so after it reports itself gone,
        // later setData and setVisible calls become no-ops.
        floatHolder = HomeFloatHolder(mBinding.homeFloatStub) { floatHolder = null }
        mBinding.moduleNewsIvHeaderMore.setOnClickListener(this@HomeNewsFragment)
        // The argument divides dp_60 by the header's height. When the view is not measured yet
        // (height 0), the same call is posted to run after layout, so it never uses a zero height.
        if (mBinding.secondFloorHeader.height > 0) {
            mBinding.secondFloorHeader.h(
                UIUtils.getDimension(
                    activity,
                    R.dimen.dp_60
                ) / mBinding.secondFloorHeader.height
            )
        } else {
            mBinding.secondFloorHeader.post {
                mBinding.secondFloorHeader.h(
                    UIUtils.getDimension(
                        activity,
                        R.dimen.dp_60
                    ) / mBinding.secondFloorHeader.height
                )
            }
        }
        mBinding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // The container starts a full layout height above view and slides down with the
                // pull, capped at 0. With height 2000 and offset 600, trans is -1400; any offset
                // of 2000 or more pins it at 0.
                val trans = min(offset - mBinding.refreshLayout.height, 0)
                // In the two-level states and in None, the container follows the pull directly.
                // During an ordinary pull-to-refresh it is shifted further by headerTopOffset
                // minus dp_45.
                when (mBinding.refreshLayout.state) {
                    RefreshState.TwoLevelReleased,
                    RefreshState.TwoLevel,
                    RefreshState.TwoLevelFinish,
                    RefreshState.None -> {
                        mBinding.secondFloorContainer.translationY = trans.toFloat()
                    }

                    else -> {
                        mBinding.secondFloorContainer.translationY =
                            trans + headerTopOffset - UIUtils.getDimension(activity, R.dimen.dp_45)
                    }
                }
                // The status header grows from its resting height by the drag offset: with
                // headerTopOffset 350 and offset 120, it becomes 470 tall.
                setViewHeight(mBinding.refreshHeaderStatus, headerTopOffset + offset)
                // percent passes 1 when the user drags beyond the header height, so it is clamped
                // to a valid alpha for both the mask and the container.
                val alpha = min(1f, percent)
                mBinding.refreshHeaderStatus.setMaskAlpha(alpha)
                mBinding.secondFloorContainer.alpha = alpha
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                // Back at rest, the header returns to its base height and the container is pushed
                // a full height out of view. Fully open, the container is pinned at 0.
                if (newState == RefreshState.None) {
                    setViewHeight(mBinding.refreshHeaderStatus, headerTopOffset)
                    mBinding.secondFloorContainer.translationY =
                        -mBinding.refreshLayout.height.toFloat()
                } else if (newState == RefreshState.TwoLevel) {
                    mBinding.secondFloorContainer.translationY = 0f
                }
                // Only these three states change visibility; every other state keeps whatever the
                // header last had.
                if (newState == RefreshState.PullDownToRefresh) {
                    mBinding.refreshHeaderStatus.visibility = View.VISIBLE
                } else if (newState == RefreshState.None || newState == RefreshState.TwoLevel) {
                    mBinding.refreshHeaderStatus.visibility = View.GONE
                }
                mBinding.refreshHeaderStatus.updateState(newState)
                mBinding.secondFloorContainer.onRefreshStateChanged(oldState, newState)
                (parentFragment as? HomeContainerFragment)
                    ?.setHeaderVisible(newState == RefreshState.None)
                // Two transitions count as opening the second floor: releasing past the two-level
                // threshold, or going straight from None to TwoLevel without a drag. Both tell the
                // activity and parent, suppress the parent's ad, and change the status bar style.
                if ((oldState == RefreshState.ReleaseToTwoLevel && newState == RefreshState.TwoLevelReleased)
                    || (oldState === RefreshState.None && newState === RefreshState.TwoLevel)
                ) {
                    (activity as? MainActivityInterface)?.onSecondFloorStateChanged(true)
                    (parentFragment as? HomeContainerFragment)?.setAdSuppressed(true)
                    SystemBarUtils.setStatusBarStyle(activity?.window, true)

                    //打开二楼：释放视频，暂停正在播放的音频
                    ListVideoPlayerManager.getInstance().release()
                    // Audio is paused, and its side float hidden, only when a player is available.
                    // Video is released unconditionally.
                    if (AudioPlayer.getInstance().isPlayerAvailable()) {
                        AudioPlayer.getInstance().pause()
                        SideFloatHelper.getSideFloat().showSideFloat(activity, false)
                    }
                } else if (oldState === RefreshState.TwoLevel && newState === RefreshState.TwoLevelFinish) {
                    (activity as? MainActivityInterface)?.onSecondFloorStateChanged(false)
                    (parentFragment as? HomeContainerFragment)?.setAdSuppressed(false)

                    // On close, the side float is shown again only if this page is resumed and a
                    // player is still available.
                    if (isResumed && AudioPlayer.getInstance().isPlayerAvailable()) {
                        SideFloatHelper.getSideFloat().showSideFloat(activity, true)
                    }
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh is handed to the current page when it is a NewsFragment. Otherwise
                // it ends at once so the header does not spin forever; updateRefreshEnabled
                // normally keeps refresh off for those pages anyway.
                val fragment =
                    pagerAdapter?.getFragment(mBinding.viewPager.currentItem) as? NewsFragment
                fragment?.onRefresh() ?: finishRefreshIfNeeded()
            }
        })
        // Both this close callback and the viewCloseSecondFloor click end in closeSecondFloor.
        mBinding.secondFloorContainer.setOnCloseListener {
            closeSecondFloor()
        }
        mBinding.viewCloseSecondFloor.setOnClickListener(this)
        mBinding.loadPlaceholder.setOnRetryClickListener {
            // A Retry load shows the loading placeholder again and, being non-automatic, also
            // reloads the float window data.
            requestData(null, LoadType.Retry, false)
        }
    }

    fun initListener() {
        // 协程监听 ViewModel 状态
        viewLifecycleOwner.lifecycleScope.launch {
            // 频道数据
            launch { collectChannelState() }
            // 浮层订阅状态
            launch { collectFloatWindowState() }
            // 城市定位状态
            launch { collectLocationCityState() }
        }
        // 登录广播
        loginReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "user_login", "user_logout" -> {
                        // After login or logout, the list is reloaded with the current tab's
                        // nav_type, so applyChannelList can reselect that same tab in the new
                        // list.
                        val tab = tabs.getOrNull(mBinding.viewPager.currentItem)
                        requestData(tab?.nav_type, LoadType.Refresh, false)
                    }
                }
            }
        }
        // The `!!` holds because the receiver was assigned just above. LocalBroadcastManager
        // delivers only broadcasts sent inside this app.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(loginReceiver!!,
            IntentFilter().apply {
                addAction("user_login")
                addAction("user_logout")
            })
    }

    /**
     * 频道 Flow
     */
    private suspend fun collectChannelState() {
        // Each emission is applied in full; state.isAuto is passed as applyChannelList's fourth
        // parameter, which decides whether a follow-up refresh is chained.
        viewModel.channelState.collect { state ->
            applyChannelList(state.data, state.navType, state.loadType, state.isAuto)
        }
    }

    /**
     * 浮层订阅 Flow
     */
    private suspend fun collectFloatWindowState() {
        // Data that arrives after the holder cleared itself is dropped.
        viewModel.floatWindowState.collect { data ->
            floatHolder?.setData(data)
        }
    }

    /**
     * 城市定位 Flow
     */
    private suspend fun collectLocationCityState() {
        // Emissions without data are skipped. isSelect picks between applying the located city at
        // once and asking the user through a dialog.
        viewModel.locationCityState.collect { state ->
            val bean = state.data ?: return@collect
            if (state.isSelect) {
                showLocationCity(bean)
            } else {
                showCheckLocationDialog(bean, state.cityName)
            }
        }
    }

    private fun initLocation() {
        // A GPS fix is attempted only when AppUtils reports location enabled and XXPermissions.A
        // returns true for the two listed entries. Otherwise the first load starts immediately,
        // with whatever city is cached.
        if (AppUtils.isLocationEnabled(activity)
            && XXPermissions.A(
                requireActivity(),
                PermissionUtils.b(
                    PermissionLists.d(), PermissionLists.c()
                )
            )
        ) {
            // With no cached city, one GPS request is made and the Init load waits at most 500 ms
            // for its callback, so the first request can carry a city. On timeout the load
            // proceeds anyway. The callback completes the deferred whether or not a city was
            // found, and later callbacks cannot complete it twice.
            if (OnLineLocationManager.getInstance().city.isNullOrEmpty()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    val deferred = CompletableDeferred<Unit>()
                    OnLineLocationManager.getInstance()
                        .locationUseGPS(requireActivity(), object : OnLocationListener {
                            override fun onLocationChanged(location: AMapLocation?) {
                                deferred.complete(Unit)
                            }
                        })
                    // 最多等待定位 500ms
                    withTimeoutOrNull(500.milliseconds) {
                        deferred.await()
                    }
                    // Runs in the view lifecycle scope, so if the view is destroyed during the
                    // wait, the load is never sent.
                    requestData(null, LoadType.Init, false)
                }
            } else {
                requestData(null, LoadType.Init, false)
            }
        } else {
            requestData(null, LoadType.Init, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the channel-manage screen that carries an Intent is applied; a
        // cancelled return leaves the tabs untouched.
        if (requestCode == REQUEST_CODE_CHANNEL_MANAGE && resultCode == Activity.RESULT_OK) {
            data?.let { handleChannelResult(it) }
        }
    }

    override fun onClick(v: View?) {
        // These guards cover both clickable views, so a quick second tap, or any tap while no tabs
        // are loaded, does nothing (the second-floor close button included).
        if (ClickTracker.isDoubleClick()) return
        if (tabs.isEmpty()) return
        when (v) {
            mBinding.moduleNewsIvHeaderMore -> {
                // Passes the current tab's nav_type, when there is one, to the manage screen; its
                // answer returns through onActivityResult with REQUEST_CODE_CHANNEL_MANAGE.
                Nav.with(this).setExtras(Bundle().apply {
                    tabs.getOrNull(mBinding.viewPager.currentItem)
                        ?.nav_type
                        ?.let {
                            putString("nav_type", it)
                        }
                }).to(getString(R.string.router_path_news_manage_channel_activity),
                    REQUEST_CODE_CHANNEL_MANAGE)

                GsAnalytics.event("200002")
                    .pageType("频道模块页面")
                    .eventName("点击频道管理入口")
                    .onEvent()
            }

            mBinding.viewCloseSecondFloor -> {
                closeSecondFloor()
            }
        }
    }

    fun autoRefresh() {
        // Skipped while a refresh is running, so repeated calls do not restart the animation or
        // send a second load.
        if (isRefreshing()) return
        mBinding.refreshLayout.autoRefresh(0, 300, 1f, false)
    }

    fun isRefreshing(): Boolean = mBinding.refreshLayout.isRefreshing

    private fun updateRefreshEnabled(pos: Int) {
        // Pull-to-refresh is allowed only on the "daguan" tab, and only when its page is a
        // NewsFragment. If the page is not created yet or pos is out of range, the previous
        // setting is left as it was.
        val fragment = pagerAdapter?.getFragment(pos) ?: return
        val tabBean = tabs.getOrNull(pos) ?: return
        mBinding.refreshLayout.setEnableRefresh(fragment is NewsFragment && tabBean.nav_type == "daguan")
    }

    // TabLayout 选中回调
    override fun onTabSelect(position: Int) {
        // Besides refresh gating, the share arrow and overlay visibility, the switch event is
        // logged only when nav_type differs from lastNavType. Video is never stored there, so
        // going news → video logs once, and going back video → news logs nothing.
        updateRefreshEnabled(position)
        tabs.getOrNull(position)?.let { tab ->
            updateTabRightPics(tab.nav_head_set_two, position)
            updateFloatHolderVisibility(tab)
            if (tab.nav_type != lastNavType) {
                GsAnalytics.event("200001")
                    .pageType("首页")
                    .eventName("频道切换")
                    .eventChannelClassId(tab.nav_parameter)
                    .eventChannelClassName(tab.name)
                    .onEvent()
            }
            if (tab.nav_type != "video") {
                lastNavType = tab.nav_type
            }
        }
    }

    override fun onTabReselect(position: Int) {
        // These guards drop reselect callbacks that arrive before the view and adapter exist, or
        // for a position the list no longer has.
        if (!this::mBinding.isInitialized) return
        if (pagerAdapter == null) return
        if (position >= tabs.size) return
        val tabBean = tabs.getOrNull(position) ?: return
        // On a share-enabled tab, reselecting flips its arrow up and opens the share popup; the
        // popup's dismiss listener turns the arrow back down. Any other tab asks its page to
        // refresh.
        if (tabBean.nav_share_flag == true) {
            mBinding.tabLayout.setTabRightPic(
                position,
                R.mipmap.module_news_ic_arrow_up_white,
                ContextCompat.getColor(
                    requireActivity(),
                    if (useDarkTabText()) R.color.color_151515 else R.color.color_ffffff
                )
            )
            showShareNavPopup(tabBean, position)
        } else {
            notifyChildChannel(position)
        }
    }

    /**
     * 根据频道控制浮层显示
     */
    private fun updateFloatHolderVisibility(tabBean: TabBean) {
        // The overlay is hidden only on the "jizhebang" tab and shown on every other one.
        floatHolder?.setVisible(tabBean.nav_type != "jizhebang")
    }

    /**
     * 根据可见和播放状态控制浮层播放状态
     */
    private fun updateFloatHolderPlaying() {
        // Shares the current resumed state with the overlay; see onResume and onPause.
        floatHolder?.setResumed(isResumed)
    }

    override fun onWindowInsetsChanged(
        isCompat: Boolean,
        leftInset: Int,
        topInset: Int,
        bottomInset: Int
    ) {
        // If dp_91 resolves to 270 px and the top inset is 90 px, headerTopOffset is 360. The
        // refresh header and the load placeholder both start there, while the tab strip sits lower
        // by dp_55 plus the inset.
        headerTopOffset = dimenPx(R.dimen.dp_91, activity) + topInset
        setViewHeight(mBinding.refreshHeaderStatus, headerTopOffset)
        setMarginTop(mBinding.loadPlaceholder, headerTopOffset)
        setMarginTop(mBinding.tabLayout, dimenPx(R.dimen.dp_55, activity) + topInset)
        mBinding.secondFloorContainer.updateInsets(topInset, bottomInset)
        // Bottom-anchored parts add the bottom inset, so they clear the navigation bar.
        setViewHeight(mBinding.viewCloseSecondFloor, dimenPx(R.dimen.dp_60, activity) + bottomInset)
        floatHolder?.setBottomOffset(bottomInset + dimenPx(R.dimen.dp_193, activity))
    }

    /**
     * Ending only an active refresh keeps a direct onRefresh fallback from hitting a layout that
     * is already idle.
     */
    private fun finishRefreshIfNeeded() {
        if (mBinding.refreshLayout.isRefreshing) {
            mBinding.refreshLayout.finishRefresh()
        }
    }

    private fun requestData(navType: String?, loadType: LoadType, isAuto: Boolean) {
        // Only Init and Retry show the loading placeholder; a Refresh reloads quietly under the
        // current tabs.
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        // Both the located city and the city the user picked are sent, so selectChannel and the
        // location dialog must write CityCache before a load in order to affect it.
        viewModel.loadHomeData(
            loadType,
            isAuto,
            navType,
            OnLineLocationManager.getInstance().city,
            CityCache.get().userSelectCity
        )
        // Automatic follow-up loads skip the float window request, since the load that started
        // them already asked for it.
        if (!isAuto) {
            viewModel.loadFloatWindowData()
        }
    }

    private fun applyChannelList(
        data: DataHomeChannelList?,
        navType: String?,
        loadType: LoadType,
        isRefresh: Boolean
    ) {
        // The placeholder is hidden before the null check, so a failed load still clears the
        // loading view. A list whose nav is empty leaves the current tabs as they were.
        mBinding.loadPlaceholder.hide()
        val list = data ?: return
        if (!list.nav.isNullOrEmpty()) {
            // The list is rebuilt in place from the entries marked selected; unselected channels
            // are dropped.
            tabs.clear()
            // "video" never counts as a default, whether it comes from the stored choice or from
            // the server's preference_nav_type.
            var defaultNavType =
                SPHelper.getInstance().getString("sp_key_select_default_channel")
            if (defaultNavType == "video")
                defaultNavType = null
            var videoPreferNavType = list.preference_nav_type
            if (videoPreferNavType == "video")
                videoPreferNavType = null
            var defaultTab: TabBean? = null
            var videoPreferTab: TabBean? = null
            var area: TabBean? = null
            // A fresh empty map replaces the old one on every non-empty list.
            ChannelListActivity.navHeadMap = HashMap()
            for (navItem in list.nav ?: emptyList()) {
                // A stored or preferred tab counts only when account_set_default_status is 1. A
                // video tab gets its status reset to 0 here, so selectDefaultTab can never pick
                // it.
                if (navItem != null && navItem.selected == true) {
                    if (navItem.account_set_default_status == 1) {
                        if (navItem.nav_type == defaultNavType) {
                            defaultTab = navItem
                        }
                        if (navItem.nav_type == videoPreferNavType) {
                            videoPreferTab = navItem
                        }
                        if (navItem.nav_type == "video") {
                            //清除视频频道的默认设置
                            navItem.account_set_default_status = 0
                        }
                    }
                    if (navItem.nav_type == "area") {
                        area = navItem
                    }
                    tabs.add(navItem)
                }
            }
            // If the stored default is gone from the new list, the server preference takes its
            // place, or the key is removed. For example, stored "sports" missing while "local" is
            // preferred with status 1 means "local" is stored.
            if (null == defaultTab) {
                if (null != videoPreferTab) {
                    SPHelper.getInstance().putString(
                        "sp_key_select_default_channel", videoPreferTab.nav_type
                    )
                } else {
                    SPHelper.getInstance().remove("sp_key_select_default_channel")
                }
            }
            pagerAdapter?.notifyDataSetChanged()
            // A limit equal to the tab count keeps every page alive, so getFragment can reach
            // pages such as the area page from any position.
            mBinding.viewPager.offscreenPageLimit = tabs.size
            updateTabLayoutStyle()
            mBinding.tabLayout.notifyDataSetChanged()
            // Tab choice, in order: a parked pendingNavType, then the navType the load was made
            // for, then the default rules in selectDefaultTab. A navType missing from the new list
            // falls through to the default.
            var pos = if (pendingNavType.isNullOrEmpty()) -1 else indexOfNavType(pendingNavType)
            if (pos < 0 && !navType.isNullOrEmpty()) pos = indexOfNavType(navType)
            if (pos < 0) selectDefaultTab()
            else selectTab(pos)
            // The parked sub-channel goes to whichever page is now current; it only takes effect
            // if that page is a FirstLevelFragment.
            if (!pendingChannelNavType.isNullOrEmpty()) {
                switchFirstLevelTab(pendingChannelNavType)
                pendingChannelNavType = null
            }
            //省内频道城市变化时，通知城市频道刷新
            if (null != area && null != areaTab && null != pagerAdapter
                && areaTab?.nav_parameter != area.nav_parameter && areaTab?.name != area.name
            ) {
                // The city page is told only when both the parameter and the name of the area tab
                // differ from the previous list. A change in just one of them does not reach the
                // page.
                val areaFrag = tabs.indexOfFirst { bean -> bean?.nav_type == "area" }
                if (areaFrag >= 0) {
                    (pagerAdapter?.getFragment(areaFrag) as? CityFragment)?.updateCity(
                        area.nav_parameter,
                        area.name
                    )
                }
            }
            // Always replaced, with null when the new list has no area tab, so the next comparison
            // starts from this list.
            areaTab = area
        }
        // An Init result flagged automatic chains one Refresh load with isAuto true. That result
        // is a Refresh, so it cannot chain again. Parked navigation is kept through the Init pass
        // and cleared after any other pass.
        if (loadType == LoadType.Init && isRefresh) {
            requestData(null, LoadType.Refresh, true)
        } else {
            pendingNavType = null
            pendingChannelNavType = null
        }
    }

    private fun updateTabLayoutStyle() {
        // Four or fewer tabs are centred with no side margins. More tabs get start and end margins
        // and are not centred.
        if (tabs.size <= 4) {
            setMarginStart(mBinding.tabLayout, 0)
            setMarginEnd(mBinding.tabLayout, 0)
            mBinding.tabLayout.setAlignCenter(true)
        } else {
            setMarginStart(mBinding.tabLayout, dimenPx(R.dimen.dp_12, activity))
            setMarginEnd(mBinding.tabLayout, dimenPx(R.dimen.dp_41, activity))
            mBinding.tabLayout.setAlignCenter(false)
        }
    }

    /**
     * 更新导航分享图标
     *
     * @param navHeadSetTwo nav_head_set_two 样式
     * @param onlyVisiblePosition 显示图标的频道位置
     */
    private fun updateTabRightPics(navHeadSetTwo: NavHeadBean?, onlyVisiblePosition: Int) {
        // Only the given position gets the down arrow, and only if it is share-enabled. Every
        // other index receives Integer.MIN_VALUE in place of an icon resource; then styles are
        // refreshed once.
        tabs.forEachIndexed { index, navBean ->
            if (navBean?.nav_share_flag == true && index == onlyVisiblePosition) {
                mBinding.tabLayout.setTabRightPic(
                    onlyVisiblePosition,
                    R.mipmap.module_news_ic_arrow_down_white,
                    ContextCompat.getColor(
                        requireActivity(),
                        if (useDarkTabText()) R.color.color_151515 else R.color.color_ffffff
                    )
                )
            } else {
                mBinding.tabLayout.setTabRightPic(index, Integer.MIN_VALUE)
            }
        }
        mBinding.tabLayout.updateTabStyles()
    }

    /**
     * Returns -1 for a null or empty navType, or when no tab matches; callers rely on the negative
     * value to fall back.
     */
    fun indexOfNavType(navType: String?) =
        if (navType.isNullOrEmpty()) -1 else tabs.indexOfFirst { it?.nav_type == navType }

    /**
     * Pick order: the stored default with status 1, then a defaultable non-video tab with status
     * 1, then index 0. Because the loop keeps overwriting, the last match wins for both. It also
     * records the area tab's name in cityName for autoSwitchToCityChannel.
     */
    private fun selectDefaultTab() {
        if (!this::mBinding.isInitialized) return
        if (tabs.isEmpty()) return
        val defaultNavType =
            SPHelper.getInstance().getString("sp_key_select_default_channel")
        var defaultTabPos = -1
        var videoPreferTabPos = -1
        tabs.forEachIndexed { index, navBean ->
            if (navBean != null && navBean.nav_type == defaultNavType
                && navBean.account_set_default_status == 1
            ) {
                defaultTabPos = index
            }
            if (navBean != null && navBean.defaultable == true && navBean.account_set_default_status == 1
                && navBean.nav_type != "video"
            ) {
                videoPreferTabPos = index
            }
            if (navBean?.nav_type == "area") {
                cityName = navBean?.name
            }
        }
        var selectPos = 0
        if (defaultTabPos > -1) {
            selectPos = defaultTabPos
        } else if (videoPreferTabPos > -1) {
            selectPos = videoPreferTabPos
        }
        selectTab(selectPos)
    }

    /**
     * The double-click guard ignores a quick repeat of the refresh request. The page must be a
     * BaseFragment to receive notifyRefresh.
     */
    private fun notifyChildChannel(currentItem: Int) {
        if (!this::mBinding.isInitialized) return
        if (pagerAdapter == null) return
        if (currentItem >= tabs.size) return
        if (ClickTracker.isDoubleClick()) return
        (pagerAdapter?.getFragment(currentItem) as? BaseFragment)
            ?.notifyRefresh()
    }

    /**
     * Entry point for a parent: refreshes the page that is currently shown.
     */
    override fun notifyRefresh() {
        if (!this::mBinding.isInitialized) return
        if (pagerAdapter == null) return
        notifyChildChannel(mBinding.viewPager.currentItem)
    }

    private fun handleChannelResult(data: Intent) {
        val extras = data.extras ?: return
        // The new list comes through a binder inside the extras, wrapped in BigDataWrapper. Any
        // other payload ends handling without change.
        val binder = extras.getBinder("data")
        val newTabs = (binder as? BigDataWrapper)?.data as? List<TabBean?> ?: return
        val activeNavType = tabs.getOrNull(mBinding.viewPager.currentItem)?.nav_type
        val clickNavType = extras.getString("channel_click_nav_type", null)
        //频道排序是否更新
        var isSortChanged: Boolean
        var newDefaultNavType: String? = null
        // A different size is always treated as a new order, and the default is the first entry
        // flagged default_channel. At the same size, the order counts as changed if any position
        // has a different id, and the default is the last flagged entry.
        if (newTabs.size != tabs.size) {
            newDefaultNavType = newTabs.firstOrNull { it?.default_channel == true }?.nav_type
            isSortChanged = true
        } else {
            isSortChanged = false
            newTabs.forEachIndexed { index, item ->
                if (item?.id != tabs.getOrNull(index)?.id) isSortChanged = true
                if (item?.default_channel == true)
                    newDefaultNavType = newTabs.getOrNull(index)?.nav_type
            }
        }

        //更新频道
        if (isSortChanged) {
            // A reorder replaces the list contents and refreshes both the pager and the strip.
            // Otherwise only the default_channel flags are rewritten on the existing tab objects,
            // and a tab is true only if it matches the new default.
            tabs.clear()
            tabs.addAll(newTabs)
            pagerAdapter?.notifyDataSetChanged()
            mBinding.viewPager.offscreenPageLimit = tabs.size
            updateTabLayoutStyle()
            mBinding.tabLayout.notifyDataSetChanged()
        } else {
            tabs.forEach {
                it?.default_channel = newDefaultNavType == it?.nav_type
            }
        }

        //跳转指定频道
        if (!clickNavType.isNullOrEmpty()) {
            // A channel tapped on the manage screen wins, and an unknown one falls to index 0.
            // Otherwise the previously active tab is kept, then the new default, then index 0.
            val pos = indexOfNavType(clickNavType).coerceAtLeast(0)
            selectTab(pos)
        } else {
            var activePos = indexOfNavType(activeNavType)
            if (activePos < 0) {
                activePos = max(indexOfNavType(newDefaultNavType), 0)
            }
            selectTab(activePos)
        }
    }

    private fun switchTab(navType: String?) {
        if (navType.isNullOrEmpty()) return
        // Before the tabs are ready, the request is parked for applyChannelList. Once ready, a nav
        // type missing from the list is ignored.
        if (null == pagerAdapter || !this::mBinding.isInitialized || tabs.isEmpty()) {
            pendingNavType = navType
            return
        }
        val pos = tabs.indexOfFirst { it?.nav_type == navType }
        if (pos >= 0) selectTab(pos)
    }

    /**
     * 切回上次选中的频道，没有则选中默认频道
     */
    fun restoreLastTab() {
        // Returns to the last non-video tab, since lastNavType never holds "video"; when none was
        // recorded, the default rules apply.
        if (!lastNavType.isNullOrEmpty()) {
            switchTab(lastNavType)
            return
        }
        selectDefaultTab()
    }

    private fun switchFirstLevelTab(navType: String?) {
        // Reads the pager's current item, so it must run after selectTab has moved the pager;
        // non-FirstLevelFragment pages ignore the sub-channel.
        val fragment =
            pagerAdapter?.getFragment(mBinding.viewPager.currentItem) as? FirstLevelFragment
        fragment?.switchTab(navType)
    }

    fun selectChannel(channelNavType: String?, cityNav: String?, subClassId: String?) {
        // CityCache is written before the readiness check, so a load that is deferred still
        // carries the chosen city through requestData.
        if (channelNavType == "area" && !cityNav.isNullOrEmpty()) {
            //更新CityCache内的城市
            CityCache.get().userSelectCity = cityNav
        }
        // Both the channel and the sub-channel are parked; applyChannelList and selectTab finish
        // the job after the next list arrives.
        if (pagerAdapter == null || !this::mBinding.isInitialized || tabs.isEmpty()) {
            pendingNavType = channelNavType
            pendingChannelNavType = subClassId
            return
        }
        val pos = tabs.indexOfFirst { it?.nav_type == channelNavType }
        if (pos >= 0) {
            val area = tabs[pos]
            // For video, the child channel is marked before the tab is shown, so the page sees the
            // choice. switchFirstLevelTab is then tried as well, for any channel with a sub id.
            if (!subClassId.isNullOrEmpty() && channelNavType == "video") {
                //串联二级分类
                selectVideoChannel(area, pos, subClassId)
            }
            selectTab(pos)
            if (!subClassId.isNullOrEmpty()) {
                switchFirstLevelTab(subClassId)
            }
            if (channelNavType == "area") {
                // A city is loaded only when one is given and differs from the area tab's current
                // name. The load passes true as its last argument, where locateCity passes false.
                if (cityNav.isNullOrEmpty() || cityNav == area?.name) {
                    //如果URI没有携带cityNav, 只选中省内频道
                    return
                }
                loadCityChannelData(cityNav)
            }
        }
    }

    //跳转视频二级频道
    private fun selectVideoChannel(area: TabBean?, pos: Int, subClassId: String?) {
        // Exactly the child whose nav_type equals subClassId is flagged default and forwarded to
        // the VideoChannelFragment page; every other child is unflagged.
        if (area?.child.isNullOrEmpty()) return
        area?.child?.forEach { itemBean ->
            if (itemBean?.nav_type == subClassId) {
                itemBean?.default_channel = true
                (pagerAdapter?.getFragment(pos) as? VideoChannelFragment)?.selectChildChannel(subClassId)
            } else {
                itemBean?.default_channel = false
            }
        }
    }

    private fun selectTab(pos: Int) {
        // An out-of-range position is ignored. A parked sub-channel is consumed only when the
        // chosen tab is video.
        val area = tabs.getOrNull(pos) ?: return
        if (!pendingChannelNavType.isNullOrEmpty() && area.nav_type == "video") {
            selectVideoChannel(area, pos, pendingChannelNavType)
            pendingChannelNavType = null
        }
        updateTabRightPics(area.nav_head_set_two, pos)
        mBinding.tabLayout.setCurrentTab(pos)
        mBinding.tabLayout.updateTabSelection()
        updateFloatHolderVisibility(area)
        updateRefreshEnabled(pos)
        // Video is never remembered, so restoreLastTab and the switch analytics always refer to
        // the last non-video tab.
        if (area.nav_type != "video") {
            lastNavType = area.nav_type
        }
    }

    private fun loadCityChannelData(cityNav: String?) {
        // The request is flagged true, so the result goes straight to the area tab rather than to
        // the confirmation dialog path.
        viewModel.loadLocationCityNav(cityNav, null, true)
    }

    /**
     * 二楼是否打开
     */
    override fun isSecondFloorOpen(): Boolean =
        mBinding.refreshLayout.state == RefreshState.TwoLevel

    fun setNestedScrollListener(view: RecyclerView?) {
        // Forwards the child's list to the nested frame, which coordinates its scrolling with this
        // layout.
        mBinding.nestedFrame.setScrollListener(view)
    }

    private fun closeSecondFloor() {
        mBinding.secondFloorHeader.a()
    }

    /**
     * 位置信息逻辑
     */

    /**
     * 定位到城市
     */
    private fun locateCity(cityName: String?) {
        // Uses the same location gate as initLocation, and does nothing otherwise. A cached city
        // is used at once; otherwise one GPS callback is awaited.
        if (AppUtils.isLocationEnabled(activity)
            && XXPermissions.A(
                requireActivity(),
                PermissionUtils.b(
                    PermissionLists.d(), PermissionLists.c()
                )
            )
        ) {
            if (!OnLineLocationManager.getInstance().city.isNullOrEmpty()) {
                viewModel.loadLocationCityNav(
                    OnLineLocationManager.getInstance().city,
                    cityName,
                    false
                )
            } else {
                OnLineLocationManager.getInstance()
                    .locationUseGPS(requireActivity(), object : OnLocationListener {
                        override fun onLocationChanged(location: AMapLocation?) {
                            // The GPS callback can arrive after the fragment is gone, so it checks
                            // liveness first and ignores fixes that carry no city.
                            if (!isFragmentAlive(this@HomeNewsFragment)) return
                            if (!location?.city.isNullOrEmpty()) {
                                viewModel.loadLocationCityNav(location?.city, cityName, false)
                            }
                        }
                    })
            }
        }
    }

    /**
     * 更改地区
     */
    private fun updateAreaTab(
        nav_para: String?, area: String?,
        nav_share_flag: Boolean?, android_icon: String?,
        nav_share_url: String?, nav_share_name: String?
    ) {
        // Only the first area tab whose name differs is rewritten, and the method then returns. If
        // the name already matches, nothing is changed, even if the other fields differ.
        if (!this::mBinding.isInitialized) return
        if (tabs.isEmpty()) return
        tabs.forEachIndexed { index, tab ->
            if (tab != null && tab.nav_type == "area" && tab.name != area) {
                tab.nav_parameter = nav_para
                tab.name = area
                tab.nav_share_flag = nav_share_flag
                tab.android_icon = android_icon
                tab.nav_share_url = nav_share_url
                tab.nav_share_name = nav_share_name
                mBinding.tabLayout.setTabTitle(index, area)
                // Updating areaTab keeps applyChannelList's next city comparison in step with what
                // the tab now shows.
                areaTab = tab
                if (nav_share_flag == true) {
                    mBinding.tabLayout.setTabRightPic(
                        index,
                        R.mipmap.module_news_ic_arrow_down_white,
                        ContextCompat.getColor(
                            requireActivity(),
                            if (useDarkTabText()) R.color.color_151515 else R.color.color_ffffff
                        )
                    )
                } else {
                    mBinding.tabLayout.setTabRightPic(index, Integer.MIN_VALUE)
                }
                mBinding.tabLayout.updateTabSelection()
                return
            }
        }
    }

    private fun showLocationCity(value: LocationCityBean) {
        // The flow can emit after the view is gone, so the fragment's liveness is checked first.
        if (!isFragmentAlive(this@HomeNewsFragment)) {
            return
        }
        val cityNav = value.location_city_nav ?: return
        cityNav.let {
            // The live city page is updated first, then the area tab's title, fields and share
            // arrow.
            val pos = tabs.indexOfFirst { bean -> bean?.nav_type == "area" }
            if (pos >= 0) {
                (pagerAdapter?.getFragment(pos) as? CityFragment)?.updateCity(
                    it.nav_parameter,
                    it.name
                )
            }
            updateAreaTab(
                it.nav_parameter, it.name,
                it.nav_share_flag, it.android_icon,
                it.nav_share_url, it.nav_share_name
            )
        }
    }

    /**
     * 获取定位切换
     *
     * @param value 当前定位信息
     * @param cityName 当前第一楼层加载的地区tab
     */
    private fun showCheckLocationDialog(value: LocationCityBean, cityName: String?) {
        // No dialog is shown when the located name (show_name, else name) equals the current area
        // name, for one fixed city pair treated as a match, or while a city page is on screen.
        if (isFragmentAlive(this@HomeNewsFragment)) {
            val cityNav = value.location_city_nav ?: return
            cityNav.let {
                val navCityName = it.show_name.takeUnless { it.isNullOrEmpty() } ?: it.name
                if (navCityName == cityName || navCityName == "金华" && cityName == "义乌") return
                if (pagerAdapter?.getFragment(mBinding.viewPager.currentItem) is CityFragment) return
                val dialog = CheckLocationDialog(
                    navCityName,
                    it.name,
                    it.show_name,
                    false
                ) { _ ->
                    CityCache.get().userSelectCity = it.name
                    val pos = tabs.indexOfFirst { bean -> bean?.nav_type == "area" }
                    if (pos >= 0) {
                        (pagerAdapter?.getFragment(pos) as? CityFragment)?.updateCity(
                            it.nav_parameter, it.name
                        )
                    }
                    switchTab("area")
                    updateAreaTab(
                        it.nav_parameter, it.name,
                        it.nav_share_flag, it.android_icon,
                        it.nav_share_url, it.nav_share_name
                    )
                }
                // The dialog is added with commitAllowingStateLoss, so a result arriving after
                // state is saved does not throw.
                childFragmentManager.beginTransaction()
                    .add(dialog, CheckLocationDialog::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * 自动切换到定位频道
     */
    fun autoSwitchToCityChannel() {
        // Runs at most once per fragment instance, and only if the user has visited the city
        // channel before and cityName is known from selectDefaultTab.
        if (!this::mBinding.isInitialized
            || cityChannelSwitched
            || !SPHelper.getInstance()
                .getBoolean("sp_key_visited_city_channel", false)
            || cityName.isNullOrEmpty()
        ) return
        if (tabs.isEmpty()) return
        val currentTab = tabs.getOrNull(mBinding.tabLayout.currentTab)
        if (currentTab?.nav_type != "area") {
            // The flag is set before locating, so a failed fix is not retried later. This only
            // starts locating; the tab changes through the resulting flow.
            cityChannelSwitched = true
            locateCity(cityName)
        }
    }

    /**
     * 分享浮框
     */
    private fun showShareNavPopup(tab: TabBean, position: Int) {
        ShareNavPopupWindow(requireActivity()) { action ->
            when (action) {
                // Action 0 shares the channel; any other value adds a desktop shortcut.
                0 -> {
                    shareChannel(tab)
                }

                else -> {
                    SPHelper.getInstance().run {
                        // The first shortcut request only flips the preference and shows the
                        // guide, whose confirm creates the shortcut without logging. Later
                        // requests log the event and create it directly.
                        if (getBoolean("sp_key_first_shortcut", true)) {
                            put("sp_key_first_shortcut", false)
                            showShortcutGuide(tab)
                        } else {
                            GsAnalytics.event("T0001")
                                .pageType("频道")
                                .eventName("添加桌面频道")
                                .eventChannelClassId(tab.nav_parameter)
                                .eventChannelClassName(tab.name)
                                .eventObjectType(EventObjectType.C90.code)
                                .onEvent()
                            createShortcut(tab)
                        }
                    }
                }
            }
        }.apply {
            // On dismiss, a local broadcast with show_dialog false is sent and the arrow is turned
            // back down; the matching true broadcast is sent right after the popup shows.
            setOnDismissListener {
                val intent = Intent("action.shortcut.pop.window")
                intent.putExtra("show_dialog", false)
                //发送广播：分享浮框关闭
                LocalBroadcastManager.getInstance(requireActivity())
                    .sendBroadcast(intent)
                mBinding.tabLayout.setTabRightPic(
                    position,
                    R.mipmap.module_news_ic_arrow_down_white,
                    ContextCompat.getColor(
                        requireActivity(),
                        if (useDarkTabText()) R.color.color_151515 else R.color.color_ffffff
                    )
                )
            }
            animationStyle = R.style.PopupAnimation
        }.showAsDropDown(mBinding.tabLayout, 0, 0)
        val intent = Intent("action.shortcut.pop.window")
        intent.putExtra("show_dialog", true)
        LocalBroadcastManager.getInstance(requireActivity())
            .sendBroadcast(intent)
    }

    /**
     * Always true, so every branch that checks it colours the tab arrow with color_151515.
     */
    fun useDarkTabText() = true

    /**
     * 系统分享
     */
    private fun shareChannel(tab: TabBean) {
        // The share offers copy-link as its one custom target, turns chat IM off, and titles the
        // share with the app name and channel name, linking to nav_share_url.
        val bean = UmengShareBuilder()
            .setAnalyticaBuilder(
                GsAnalytics.event().pageType("频道")
                    .eventChannelClassId(tab.nav_parameter)
                    .eventChannelClassName(tab.name)
                    .eventObjectType(EventObjectType.C90.code)
            )
            .setCustomShareMediaList(
                listOf(
                    CUSTOM_SHARE_MEDIA.COPY_LINK
                )
            )
            .setShowChatIM(false)
            .setTitle("${getString(R.string.app_name)}·${tab.name}频道")
            .setTargetUrl(tab.nav_share_url)
            .build()
        UmengShareUtils.getInstance().startShare(requireActivity(), bean)
    }

    /**
     * 快捷方式
     */
    private fun showShortcutGuide(tab: TabBean) {
        // The guide's confirm callback creates the shortcut for the same tab.
        childFragmentManager.beginTransaction()
            .add(
                ShortcutGuideDialog.newInstance(
                    "将喜欢的频道添加成功后\n" + "可从桌面快速访问"
                ) { createShortcut(tab) },
                ShortcutGuideDialog::class.java.simpleName
            )
            .commitAllowingStateLoss()
    }

    private fun createShortcut(tab: TabBean) {
        // The share name is used when set, else the tab name; without a name and an icon, no
        // shortcut is made.
        val shortcutName =
            if (!tab.nav_share_name.isNullOrEmpty()) tab.nav_share_name else tab.name
        if (shortcutName.isNullOrEmpty() || tab.android_icon.isNullOrEmpty()) return
        // The id depends on nav_kind: with kind 1 it is prefixed by nav_type, otherwise nav_type
        // and nav_parameter are joined, so "news" with "12" gives "news12".
        val id = if (tab.nav_kind == 1) "channel_link_shortcut_${tab.nav_type}"
        else tab.nav_type + tab.nav_parameter
        // The shortcut opens a route URI carrying nav_type, nav_name and channel_id, passed on as
        // a string together with a confirmation text naming the channel.
        val intent = APIManager.uriBuilder(
            activity,
            R.string.router_path_native_homepage_common
        )
            .appendQueryParameter("nav_type", tab.nav_type)
            .appendQueryParameter("nav_name", tab.name)
            .appendQueryParameter("channel_id", tab.nav_parameter)
            .build()
        ShortcutUtils.createShortcut(
            requireActivity(),
            id, shortcutName,
            tab.android_icon!!,
            intent.toString(),
            "已为${tab.name}频道创建快捷方式"
        )
    }
}
