/*
 * Hosts a three-tab community screen (home, life, mine) and decides which community to load before
 * fetching its homepage. On create, initArgs reads a target community id and tab from the intent
 * URI. initView then registers tab clicks and collectors for the view model's homepage,
 * unread-count and city-list states, and chooses a start path: the id saved in SPHelper, or the
 * intent id checked against the city list, or the community selector. The pending id and initial
 * tab are shared state that lives until a city-list match, a switch-dialog answer or the life-tab
 * visibility check uses them up through clearPendingIds. Selector results arrive in
 * onActivityResult, and onNewIntent reruns the same argument handling.
 */
package com.selrovel.zjxw.detail.ui.community.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.model.type.RegionType
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.shortcut.ShortcutUtils
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import com.selrovel.core.db.SPHelper
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.dimenToPx
import com.selrovel.core.utils.isAlive
import com.selrovel.core.utils.updateHeight
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityCommunityHomepageBinding
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean
import com.selrovel.zjxw.detail.request.bean.CommunityInfoBean
import com.selrovel.zjxw.detail.ui.community.dialog.CommunityDesktopShortcutDialogFragment
import com.selrovel.zjxw.detail.ui.community.fragment.CommunityHomeFragment
import com.selrovel.zjxw.detail.ui.community.fragment.CommunityLifeFragment
import com.selrovel.zjxw.detail.ui.community.fragment.CommunityMineFragment
import com.selrovel.zjxw.detail.ui.community.viewmodel.CommunityViewModel
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 社区首页容器（邻邻通）
 * 负责：底部 3 Tab 布局承载、小区切换、Tab 切换、跳转参数解析。
 */
class CommunityHomepageActivity :
    ViewBindingActivity<ModuleDetailActivityCommunityHomepageBinding>(), MakeLogin,
    View.OnClickListener {

    /**
     * The request code pairs the selector launch with its result in onActivityResult. The tab
     * strings are both the accepted values of the URI "type" parameter and the suffixes of
     * fragment tags.
     */
    companion object {
        const val REQUEST_CODE_SELECT_NEIGHBOR = 100
        const val TAB_HOMEPAGE = "homepage"
        const val TAB_LIFE = "life"
        const val TAB_MINE = "mine"
    }

    private val viewModel by viewModels<CommunityViewModel>()

    /**
     * Stays null until initView's first switchTab call, so the early return in switchTab cannot
     * skip that first call.
     */
    private var currentTab: String? = null
    /**
     * Target id from the intent that has not been applied yet. initArgs only stores it when it is
     * positive.
     */
    private var pendingCommunityId: Long? = null
    /**
     * Tab requested by the intent, limited to the three TAB constants. It is kept until
     * applyPendingTab or onNewIntent uses it, so it can wait for a community switch to finish.
     */
    private var initialTab: String? = null
    /**
     * Nulled by either dialog button, on a new intent and on destroy, so an old dialog cannot act
     * on later state.
     */
    private var switchDialog: ZBDialog? = null
    /**
     * The 60-second wait before the shortcut prompt. scheduleShortcutCountdown replaces it, so
     * only the latest job is kept here.
     */
    private var countdownJob: Job? = null

    /** 页面时长追踪器。 */
    private var pageViewBuilder: GsAnalytics.PageViewBuilder? = null

    /**
     * 解析跳转参数：目标小区 id 与首屏 Tab（homepage/life/mine）。
     * 仅当小区 id 有效时才记录目标小区与 Tab。
     */
    private fun initArgs() {
        // A new intent replaces any switch question still on screen. Clearing the pending values
        // also makes the old dialog's button checks fail.
        switchDialog?.dismiss()
        switchDialog = null
        clearPendingIds()

        // With no data URI, both pending values stay cleared and the screen uses the saved
        // community.
        val data = intent.data ?: return
        val targetId = data.getQueryParameter("id")?.toLongOrNull()
        // A missing id, "id=0" or a non-numeric id becomes 0 and returns here, so the type
        // parameter is ignored as well.
        if ((targetId ?: 0L) <= 0L) return

        pendingCommunityId = targetId
        initialTab = data.getQueryParameter("type")
            ?.takeIf { it == TAB_HOMEPAGE || it == TAB_LIFE || it == TAB_MINE }
    }

    private fun initView() {
        // Home is always shown first. A requested tab is applied later by applyPendingTab, once
        // the homepage data shows whether the life tab exists.
        switchTab(TAB_HOMEPAGE)

        // Retry reloads with LoadType.Retry, so the collector below refreshes the life tab on
        // success and shows the error placeholder again on failure.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            initData(LoadType.Retry)
        }

        mBinding.tabHome.setOnClickListener(this)
        mBinding.tabLife.setOnClickListener(this)
        mBinding.tabMine.setOnClickListener(this)

        // 接收首页数据，刷新外层壳体。
        lifecycleScope.launch {
            viewModel.homepageState.collect { state ->
                when (state) {
                    is UiState.Success -> {
                        // 首页成功时收起全局占位
                        mBinding.loadPlaceholder.hide()
                        // 推送小区名称及是否可切换（数量大于 1）。
                        publishCommunityName(
                            state.data?.neighbor_name,
                            (state.data?.neighbor_count ?: 0) > 1
                        )
                        // 首次加载或重试成功时刷新生活 Tab
                        if (state.loadType == LoadType.Init || state.loadType == LoadType.Retry) {
                            // Life-tab visibility and the pending tab are handled only on Init and
                            // Retry. Refresh results leave the tabs as they are.
                            updateLifeTabVisibility(state.data)
                        }
                        if (SPHelper.getInstance().getBoolean("community_desktop_shortcut", true)) {
                            // The flag defaults to true and is cleared once the prompt is shown,
                            // so after that a successful load no longer starts the countdown.
                            scheduleShortcutCountdown()
                        }
                        // 首页数据加载完成后，再拉可切换小区列表校验待切换小区。
                        if (hasPendingSwitch()) viewModel.getCityList()
                        (pageViewBuilder?.eventName("社区ai首页停留时长") as GsAnalytics.PageViewBuilder?)
                            ?.ext(
                                AnalyticsExtBean()
                                    .communityId(viewModel.communityId)
                            )
                    }

                    is UiState.Error -> {
                        val errorCode = state.exception.errorCode
                        // With a pending target, this clears both the current id and the saved id,
                        // then asks for the city list. Because communityId is now null, the
                        // city-list collector takes its direct-selection branch and moves straight
                        // to the target without asking.
                        if (errorCode == 81000) {
                            // 当前小区不可用：清除缓存，存在待切换小区时重新拉取小区列表校验
                            if (hasPendingSwitch()) {
                                // Clearing this is what turns the later city-list result into
                                // direct selection instead of the switch dialog.
                                viewModel.communityId = null
                                SPHelper.getInstance().remove("selected_community_id")
                                viewModel.getCityList()
                                return@collect
                            }
                            // 常规首页拉取被判定为非法小区：清除缓存，弹小区选择器。
                            viewModel.communityId = null
                            SPHelper.getInstance().remove("selected_community_id")
                            // Without a target, the selector opens without animation and the
                            // server's message is shown as a toast.
                            openNeighborSelector(false)
                            ZBToast.showShortTextToast(this@CommunityHomepageActivity, state.exception.errorMsg)
                        } else if (state.loadType == LoadType.Init || state.loadType == LoadType.Retry) {
                            // Other errors show the full-screen error only for Init and Retry, so
                            // a failed refresh keeps the content already shown.
                            mBinding.loadPlaceholder.showError()
                        }
                    }

                    else -> {}
                }
            }
        }

        // 接收未读消息数，更新"我的"Tab 的红点。
        lifecycleScope.launch {
            // Null data counts as 0, which hides the badge.
            viewModel.unreadCountState.collect { state ->
                when (state) {
                    is UiState.Success -> updateUnreadCount(state.data?.un_read_total_count ?: 0L)
                    else -> {}
                }
            }
        }

        // 接收可切换小区列表，用于校验跳转传入的小区是否可切换。
        lifecycleScope.launch {
            viewModel.cityListState.collect { state ->
                when (state) {
                    is UiState.Success -> {
                        // A valid current community and a different target exist. A match asks the
                        // user through the switch dialog. No match drops the target silently and
                        // keeps the current community.
                        if (hasPendingSwitch()) {
                            // hasPendingSwitch has just confirmed that pendingCommunityId is
                            // positive, so the non-null assertion holds.
                            findMatchingCommunity(state.data?.list, pendingCommunityId!!)
                                ?.let { matchedCommunity ->
                                    showSwitchDialog(
                                        matchedCommunity,
                                        countSelectable(state.data?.list) > 1
                                    )
                                }
                                ?: run {
                                    clearPendingIds()
                                }
                        } else {
                            // No current community but a target, which is the start path from
                            // initView or the 81000 path. Example: the list has street 5 with
                            // community 12 and the intent has id=12. The match is community 12
                            // with streetId 5, and it is persisted, published and loaded.
                            if ((viewModel.communityId ?: 0L) <= 0L
                                && (pendingCommunityId ?: 0L) > 0L
                            ) {
                                findMatchingCommunity(state.data?.list, pendingCommunityId!!)
                                    ?.let { matchedCommunity ->
                                        persistSelectedCommunity(pendingCommunityId!!)
                                        // The name comes from the list entry, because no homepage
                                        // has loaded for this community yet.
                                        publishCommunityName(
                                            matchedCommunity.name,
                                            countSelectable(state.data?.list) > 1
                                        )
                                        viewModel.updateSelectCommunity(matchedCommunity)
                                        // Uses LoadType.Init, so the success path later applies
                                        // any pending tab.
                                        initData()
                                    }
                                    ?: run {
                                        // 传入的小区不在可切换列表中：打开小区选择页让用户重新选择。
                                        clearPendingIds()
                                        openNeighborSelector(false)
                                    }
                            }
                        }
                    }

                    is UiState.Error -> {
                        // If the list cannot be fetched, a switch is abandoned and the current
                        // community stays. With no community at all, the user is sent to the
                        // selector.
                        if (hasPendingSwitch()) {
                            clearPendingIds()
                        } else if ((viewModel.communityId ?: 0L) <= 0L && (pendingCommunityId ?: 0L) > 0L) {
                            clearPendingIds()
                            openNeighborSelector(false)
                        }
                    }

                    else -> {}
                }
            }
        }

        // Start path: a saved community wins, then an intent target, then the selector.
        val selectedCommunityId = SPHelper.getInstance().getLong("selected_community_id", 0L)
        if (selectedCommunityId > 0L) {
            viewModel.communityId = selectedCommunityId
            // The intent points at the community that is already saved, so there is nothing to
            // switch. initialTab is kept, and applyPendingTab can still open the requested tab.
            if (pendingCommunityId == selectedCommunityId) {
                pendingCommunityId = null
            }
            initData()
        } else if ((pendingCommunityId ?: 0L) > 0L) {
            // The spinner stays up while the city list decides whether the intent target can be
            // used.
            mBinding.loadPlaceholder.showLoading()
            viewModel.getCityList()
        } else {
            // If the user comes back from the selector without choosing, onActivityResult finishes
            // this screen.
            openNeighborSelector(false)
        }

        // 启动页面时长追踪。
        pageViewBuilder = GsAnalytics.pageView("APS0091")
    }

    /** 触发首页数据拉取。 */
    private fun initData(loadType: LoadType = LoadType.Init) {
        // 下拉刷新时不显示加载占位。
        if (loadType != LoadType.Refresh) {
            // Refresh keeps the current content visible while loading.
            mBinding.loadPlaceholder.showLoading()
        }
        viewModel.loadHomepageData(loadType)
    }

    /**
     * 统计列表中可切换小区的数量：
     * 每个一级节点下 selectable=true 的街道计 1，另加街道下的小区数。
     */
    private fun countSelectable(list: List<CommunityInfoBean?>?): Int {
        // Root nodes are not counted. Example: a root with street A (selectable, 3 communities)
        // and street B (not selectable, none) gives 1+3+0 = 4. A count above 1 means the community
        // can be switched.
        if (list == null) return 0
        return list.sumOf { parent ->
            (parent?.children ?: emptyList<CommunityInfoBean?>()).sumOf { node ->
                (if (node?.selectable == true) 1 else 0) + (node?.children?.size ?: 0)
            }
        }
    }

    /**
     * 当前已选小区与跳转传入的小区均有效且不同，即需要切换。
     */
    private fun hasPendingSwitch(): Boolean {
        // Example: current 7 and pending 9 gives true. Pending 7, or no current community, gives
        // false. The no-current case is handled by direct selection instead.
        val targetId = viewModel.communityId ?: 0L
        return targetId > 0L && (pendingCommunityId ?: 0L) > 0L && targetId != pendingCommunityId
    }

    /** 创建桌面快捷方式并上报埋点 */
    private fun createDesktopShortcut() {
        // The shortcut opens the route built from router_path_neighbor_homepage. The analytics
        // event records the current community id.
        val shortcutLogo = R.mipmap.module_detail_ic_community_desktop_shortcut_logo
        val shortcutUri = APIManager.uri(this, R.string.router_path_neighbor_homepage)
        ShortcutUtils.createShortcut(
            this,
            "community_shortcut",
            "邻邻通",
            shortcutLogo,
            shortcutUri,
            "已为邻邻通创建快捷方式"
        )
        GsAnalytics.event("880000")
            .pageType("社区AI首页")
            .eventName("点击添加到桌面")
            .ext(AnalyticsExtBean().communityId(viewModel.communityId))
            .onEvent()
    }

    /** 60 秒倒计时后弹出快捷方式引导弹窗 */
    private fun scheduleShortcutCountdown() {
        // Cancelling first stops repeated homepage successes and resumes from stacking timers.
        cancelShortcutCountdown()
        if (!SPHelper.getInstance().getBoolean("community_desktop_shortcut", true)) return
        countdownJob = lifecycleScope.launch {
            // onPause cancels this job, so the full minute has to pass while the screen stays
            // resumed. Leaving and returning starts the count again.
            delay(60000.milliseconds)
            // The activity may have finished during the wait.
            if (!this@CommunityHomepageActivity.isAlive()) return@launch
            // The flag is read again because it may have been cleared while waiting.
            if (!SPHelper.getInstance().getBoolean("community_desktop_shortcut", true)) return@launch
            showDesktopShortcutDialog()
        }
    }

    /** 显示快捷方式引导弹窗并标记已提示 */
    private fun showDesktopShortcutDialog() {
        // commitAllowingStateLoss lets the dialog be added even if the activity state was saved
        // during the delay.
        supportFragmentManager.beginTransaction()
            .add(
                CommunityDesktopShortcutDialogFragment.newInstance { createDesktopShortcut() },
                CommunityDesktopShortcutDialogFragment::class.simpleName,
            )
            .commitAllowingStateLoss()
        // The flag is cleared as soon as the prompt is shown, whatever the user picks, and it is
        // saved in SPHelper, so later countdowns return early.
        SPHelper.getInstance().put("community_desktop_shortcut", false)
    }

    /** 取消快捷方式弹窗倒计时。 */
    fun cancelShortcutCountdown() {
        // The safe call makes this a no-op when no countdown is running.
        countdownJob?.cancel()
        countdownJob = null
    }

    /** 清空本次 Intent 级别的临时跳转状态，避免旧值串到后续回调。 */
    private fun clearPendingIds() {
        pendingCommunityId = null
        initialTab = null
    }

    /**
     * 在小区列表中查找目标小区。
     * 街道节点须 `selectable = true` 才命中；其下小区按 tenant_id 命中，并补充所属街道信息。
     */
    private fun findMatchingCommunity(
        list: List<CommunityInfoBean?>?,
        targetId: Long
    ): CommunityInfoBean? {
        // The list is a tree: root → street → community. The first match in traversal order wins.
        if (list.isNullOrEmpty()) return null
        for (parent in list) {
            if (parent == null) continue
            val streets = parent.children ?: continue
            for (street in streets) {
                if (street == null) continue
                // Every street visited is tagged as a street on the shared list beans, even when
                // it does not match.
                street.regionType = RegionType.STREET.type
                // A street matches only when selectable. A non-selectable street with the same id
                // falls through to its children.
                if (street.tenant_id == targetId && street.selectable == true) {
                    return street
                }
                val communities = street.children ?: continue
                for (community in communities) {
                    // A community matches by id alone, whatever its selectable value.
                    if (community == null || community.tenant_id != targetId) continue
                    // The parent street's id and name are copied onto the match, so
                    // updateSelectCommunity receives its street. Example: target 12 under street 5
                    // returns community 12 with streetId 5.
                    community.streetId = street.tenant_id
                    community.streetName = street.name
                    return community
                }
            }
        }
        return null
    }

    /**
     * 统一推送顶栏小区文案及是否可切换。
     */
    private fun publishCommunityName(name: String?, isSwitchToggle: Boolean) {
        // Every path that changes the shown community goes through here: homepage success, direct
        // selection, switch confirmation and the selector result.
        viewModel.updateStatus.value = name to isSwitchToggle
    }

    /**
     * 弹出"切换小区"确认弹窗。
     * 小区列表校验成功后触发，文案为：
     * 「你已选择[当前小区名]，确定切换至[目标小区名]吗？」用户确认后
     * 选中目标小区并重拉首页。
     */
    private fun showSwitchDialog(target: CommunityInfoBean, isSwitchToggle: Boolean) {
        // The city list can be emitted again while the dialog is open, and this avoids a second
        // dialog.
        if (switchDialog?.isShowing == true) return
        // Capturing the id lets the buttons detect that a newer intent replaced the target before
        // the tap.
        val targetId = pendingCommunityId ?: return
        switchDialog = ZBDialog.Builder(this)
            .setMessage(
                "你已选择${(viewModel.homepageState.value as? UiState.Success)?.data?.neighbor_name}，确定切换至${target.name}吗？"
            )
            .setLeftClickListener {
                // Cancelling drops both the target and the requested tab, so the current community
                // and tab stay.
                switchDialog = null
                // 用户取消，清除待切换目标
                if (pendingCommunityId == targetId) clearPendingIds()
            }
            .setRightClickListener {
                // persistSelectedCommunity keeps the pending id when a tab is waiting. The pending
                // id then equals communityId, so applyPendingTab passes its check after the Init
                // reload and opens that tab.
                switchDialog = null
                // 用户确认
                if (pendingCommunityId == targetId) {
                    // 选中目标小区（写入 SP、更新 ViewModel 状态并推送顶栏文案），再拉取数据。
                    persistSelectedCommunity(targetId)
                    publishCommunityName(target.name, isSwitchToggle)
                    viewModel.updateSelectCommunity(target)
                    initData()
                }
            }
            .setCancelable2(false)
            .setCanceledOnTouchOutside2(false)
            .create()
        // The dialog cannot be dismissed by back or an outside touch, so only a button resolves
        // the pending switch.
        switchDialog?.show()
    }

    /**
     * 打开邻邻通小区选择页（选择/切换小区）。
     * 已选中小区时把当前小区 ID 作为 `id` 带入。
     * 不需要进入动画时使用无动画跳转；返回结果通过 onActivityResult 处理。
     */
    fun openNeighborSelector(showEnterAnimation: Boolean = true) {
        val uriBuilder =
            APIManager.uriBuilder(this, R.string.router_path_select_neighbor)
        // With no current community, no id parameter is added.
        if ((viewModel.communityId ?: 0L) > 0L) {
            uriBuilder.appendQueryParameter("id", viewModel.communityId.toString())
        }
        Nav.with(this).to(uriBuilder.build().toString(), REQUEST_CODE_SELECT_NEIGHBOR)
        if (!showEnterAnimation) {
            // A zero transition hides the jump to the selector when it opens automatically instead
            // of from a user action.
            overridePendingTransition(0, 0)
        }
    }

    /**
     * 持久化选中小区：写入 ViewModel + SP。
     */
    private fun persistSelectedCommunity(communityId: Long) {
        // Writes the id to the view model and SPHelper, so later launches start from this
        // community.
        viewModel.communityId = communityId
        SPHelper.getInstance().put("selected_community_id", communityId)
        // 目标小区已选中且无待切换 Tab 时，清除待切换 id。
        if (pendingCommunityId == communityId && initialTab == null) {
            // When a tab is still waiting, the id is kept so applyPendingTab can tell that the
            // switch has finished.
            pendingCommunityId = null
        }
    }

    /**
     * 小区状态稳定后，再按跳转参数处理首屏 Tab。
     * 生活不可用时回退首页。
     */
    private fun applyPendingTab(lifeVisible: Boolean) {
        // Returns while a different target is still waiting for confirmation, and the tab waits
        // too. Example: current 7, target 9 with type=life. The load for 7 keeps the tab waiting,
        // and the load for 9 after confirmation opens life.
        if ((pendingCommunityId ?: 0L) > 0L && pendingCommunityId != viewModel.communityId) {
            return
        }

        initialTab?.let { targetTab ->
            switchTab(
                when (targetTab) {
                    // When the life tab is hidden, the home tab is shown instead.
                    TAB_LIFE -> if (lifeVisible) TAB_LIFE else TAB_HOMEPAGE
                    else -> targetTab
                }
            )
        }
        // Runs even when no tab was requested, so the intent's values end here.
        clearPendingIds()
    }

    /**
     * 切换底部 Tab 展示页；其余 Tab 的 Fragment 隐藏并限制到 STARTED。
     */
    private fun switchTab(tab: String) {
        // Reselecting the visible tab does nothing, so it neither creates fragments nor refetches
        // the unread count.
        if (currentTab == tab) return
        currentTab = tab

        // Fragments are looked up by tag first, so an existing instance is reused, including after
        // recreation.
        val fragment = supportFragmentManager.findFragmentByTag(getTabFragmentTag(tab))
            ?: when (tab) {
                TAB_LIFE -> CommunityLifeFragment()
                TAB_MINE -> CommunityMineFragment()
                else -> CommunityHomeFragment()
            }

        val transaction = supportFragmentManager.beginTransaction()
        // Every other fragment in the container is hidden and capped at STARTED, so only the
        // visible tab is RESUMED.
        supportFragmentManager.fragments
            .filter { it.id == mBinding.pageContainer.id && it !== fragment }
            .forEach { existingFragment ->
                transaction.hide(existingFragment)
                    .setMaxLifecycle(existingFragment, Lifecycle.State.STARTED)
            }

        // The fragment is added only once and is only shown and hidden after that.
        if (!fragment.isAdded) {
            transaction.add(mBinding.pageContainer.id, fragment, getTabFragmentTag(tab))
        }

        transaction.show(fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .setPrimaryNavigationFragment(fragment)
            .commitAllowingStateLoss()

        when (tab) {
            TAB_LIFE -> {
                mBinding.tabHome.isSelected = false
                mBinding.tabLife.isSelected = true
                mBinding.tabMine.isSelected = false
            }

            TAB_MINE -> {
                mBinding.tabHome.isSelected = false
                mBinding.tabLife.isSelected = false
                mBinding.tabMine.isSelected = true
                // Opening the mine tab refreshes the unread badge.
                viewModel.fetchUnreadMessageCount()
            }

            else -> {
                mBinding.tabHome.isSelected = true
                mBinding.tabLife.isSelected = false
                mBinding.tabMine.isSelected = false
            }
        }
    }

    /**
     * 根据首页数据是否有生活内容刷新"生活" Tab 可见性，仅在首次加载或重试时调用。
     * 隐藏时若当前正停留在生活页，自动回退到首页，并移除生活 Fragment。
     */
    private fun updateLifeTabVisibility(data: CommunityHomepageBean?) {
        // Any one non-empty list is enough. Example: no entertainment but two articles makes the
        // tab visible.
        val hasLifeContent = data?.entertainment.orEmpty().isNotEmpty() ||
            data?.article_list.orEmpty().isNotEmpty() ||
            data?.operation_positions.orEmpty().isNotEmpty()
        mBinding.tabLife.isVisible = hasLifeContent
        if (!hasLifeContent) {
            if (currentTab == TAB_LIFE) {
                switchTab(TAB_HOMEPAGE)
            }
            // The life fragment is removed, so a new one is created if the tab comes back.
            removeLifeFragment()
        }
        // The requested tab is applied here because it depends on whether life is visible.
        applyPendingTab(hasLifeContent)
    }

    /** 从容器中移除生活 Fragment。 */
    private fun removeLifeFragment() {
        // Returns when the life tab was never opened.
        val lifeFragment = supportFragmentManager.findFragmentByTag(getTabFragmentTag(TAB_LIFE)) ?: return
        supportFragmentManager.beginTransaction()
            .remove(lifeFragment)
            .commitAllowingStateLoss()
    }

    /** 根据 Tab 标识生成 Fragment Tag，既用于查找已存在的实例，也用于提交时绑定容器。 */
    private fun getTabFragmentTag(tab: String): String = "community_tab_$tab"

    /** 更新底部"我的" Tab 未读红点（未读数为 0 时隐藏）。 */
    private fun updateUnreadCount(count: Long) {
        mBinding.tvUnreadMessageCount.isVisible = count > 0L
        // Example: 150 shows "99+". A count of 0 hides the badge.
        mBinding.tvUnreadMessageCount.text = if (count > 99L) "99+" else count.toString()
    }

    /**
     * 处理从邻邻通小区选择页返回的结果 Intent。
     * 选择变更时由 ViewModel 更新当前小区并重拉首页数据。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_NEIGHBOR) {
            // A null result Intent gives null, which is treated as 0, meaning nothing was chosen.
            val selectedCommunityId = data?.getLongExtra("id", 0L)
            if ((selectedCommunityId ?: 0L) > 0L) {
                // The name and switchability come from the "name" and "size" extras, and a size
                // above 1 counts as switchable.
                publishCommunityName(
                    data?.getStringExtra("name"),
                    isSwitchToggle = (data?.getIntExtra("size", 0) ?: 0) > 1
                )
                // A different community is saved and reloaded. Picking the same one reloads only
                // when the error placeholder is showing.
                if (selectedCommunityId != viewModel.communityId) {
                    viewModel.communityId = selectedCommunityId
                    SPHelper.getInstance().put("selected_community_id", viewModel.communityId)
                    initData()
                } else if (mBinding.loadPlaceholder.isShowError) {
                    initData()
                }
            } else if ((viewModel.communityId ?: 0L) <= 0L) {
                // Without a choice and without any community, this screen has nothing to show, so
                // it closes.
                finish()
            }
        }
    }

    /** 底部 Tab 点击：切换页面并上报埋点。 */
    override fun onClick(v: View?) {
        // Fast repeat taps are dropped before any tab switch or analytics event.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.tabHome -> {
                switchTab(TAB_HOMEPAGE)
                trackBottomNavClick("首页")
            }

            mBinding.tabLife -> {
                switchTab(TAB_LIFE)
                trackBottomNavClick("生活")
            }

            mBinding.tabMine -> {
                switchTab(TAB_MINE)
                trackBottomNavClick("我的")
            }
        }
    }

    override fun isEdgeToEdge() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initArgs must run before initView, because initView's start path reads
        // pendingCommunityId.
        initArgs()
        initView()
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity.
        switchDialog?.dismiss()
        switchDialog = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes initArgs read the new URI instead of the launch intent.
        setIntent(intent)
        initArgs()
        // A new target goes through the city list. It ends in the switch dialog when a community
        // is already loaded, or in direct selection when none is.
        if ((pendingCommunityId ?: 0L) > 0L && pendingCommunityId != viewModel.communityId) {
            viewModel.getCityList()
        } else if (initialTab != null) {
            // The requested tab applies immediately, using the current life-tab visibility. The
            // assertion holds because initialTab was checked just above.
            switchTab(if (initialTab == TAB_LIFE && !mBinding.tabLife.isVisible) TAB_HOMEPAGE else initialTab!!)
            clearPendingIds()
        } else {
            clearPendingIds()
        }
    }

    override fun onPause() {
        super.onPause()
        // Page timing pauses here, and the countdown is cancelled so it cannot fire in the
        // background.
        pageViewBuilder?.onPageEnd()
        cancelShortcutCountdown()
    }

    override fun onResume() {
        super.onResume()
        pageViewBuilder?.onPageStart()
        // The countdown restarts only once homepage data has loaded, which matches the success
        // path in the collector.
        if ((viewModel.homepageState.value as? UiState.Success)?.data != null) {
            scheduleShortcutCountdown()
        }
        // 已登录时拉取未读消息数，刷新红点。
        if (UserBiz.get().isLoginUser) {
            viewModel.fetchUnreadMessageCount()
        }
    }

    /** 底部导航点击埋点。 */
    private fun trackBottomNavClick(tabName: String) {
        GsAnalytics.event("8900000")
            .pageType("社区AI首页")
            .eventName("点击底部导航")
            .eventAction(tabName)
            .ext(AnalyticsExtBean().communityId(viewModel.communityId))
            .onEvent()
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        super.onWindowInsetsChanged(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        // Height is the dp_56 dimension plus the navigation bar inset, and the same inset is used
        // as bottom padding. Example: 168 px plus a 63 px bar gives 231 px with 63 px padding,
        // which leaves 168 px for the tabs.
        mBinding.bottomTabs.updateHeight(
            R.dimen.dp_56.dimenToPx(this) + navigationBarHeight
        )
        mBinding.bottomTabs.setPaddingBottom(navigationBarHeight)
        // The placeholder is pushed below the status bar, so its content is not drawn under it.
        mBinding.loadPlaceholder.setMarginTop(statusBarHeight)
    }
}
