/*
 * Shows the community "mine" page: avatar, nickname, sections that depend on the user's talent
 * type, two order-count summaries and a short message list. All of it is driven by the
 * activity-scoped CommunityViewModel. onResume picks a LoadType and asks the view model to load.
 * The userInfoState flow then feeds renderUserData, which binds the fields and counts and builds a
 * new message adapter. Tapping a message asks the view model to mark it read; the
 * messageReadEvents flow then updates adapter rows and refetches the unread count.
 */
package com.selrovel.zjxw.detail.ui.community.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.FeedbackType
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.shortcut.ShortcutUtils
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics

import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPx
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailFragmentCommunityMineBinding
import com.selrovel.zjxw.detail.request.bean.CommunityMessageListBean
import com.selrovel.zjxw.detail.request.bean.CommunityOrderSummaryBean
import com.selrovel.zjxw.detail.request.bean.CommunityUserDetailBean
import com.selrovel.zjxw.detail.request.bean.TalentType
import com.selrovel.zjxw.detail.ui.community.activity.CommunityHomepageActivity
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityMessageAdapter
import com.selrovel.zjxw.detail.ui.community.viewmodel.CommunityViewModel

import kotlinx.coroutines.launch

class CommunityMineFragment : ViewBindingFragment<ModuleDetailFragmentCommunityMineBinding>(),
    View.OnClickListener {
    /**
     * Scoped to the host activity, so its state outlives this fragment's view and is read again
     * when the view is recreated.
     */
    private val viewModel: CommunityViewModel by activityViewModels()

    /**
     * Marks whether the first onResume since the view was created has run; onDestroyView clears it
     * so a recreated view loads with Init again.
     */
    private var initialized = false
    /**
     * Stays null when the message list is empty, so read events then change nothing.
     */
    private var messageAdapter: CommunityMessageAdapter? = null

    override fun isEdgeToEdge(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    // 初始化ui
    private fun initView() {
        // 监听状态变化
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed and starts again with the next view.
            viewModel.userInfoState.collect { state ->
                // 处理状态
                when (state) {
                    is UiState.Success -> {
                        mBinding.loadPlaceholder.hide()
                        renderUserData(state.data)
                    }

                    is UiState.Error -> {
                        // A failed Refresh keeps the content already on screen; only Init or Retry
                        // failures replace the page with the error placeholder.
                        if (state.loadType != LoadType.Refresh) {
                            mBinding.loadPlaceholder.showError()
                        }
                    }

                    else -> Unit
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageReadEvents.collect { state ->
                // 处理状态事件
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                when (state) {
                    is UiState.Success -> {
                        // The payload is the message id that was read, or null to mean all
                        // messages; the unread count is then refetched.
                        markMessageReadById(state.data)
                        viewModel.fetchUnreadMessageCount()
                    }

                    is UiState.Error -> ZBToast.showShortTextToast(activity, state.exception.errorMsg)
                    else -> Unit
                }
            }
        }
        // 重试
        mBinding.loadPlaceholder.setOnRetryClickListener {
            initData(LoadType.Retry)
        }
        // 关闭
        mBinding.ivClose.setOnClickListener(this)
        //个人中心
        mBinding.tvHomepage.setOnClickListener(this)
        // 地址信息
        mBinding.tvAddressInfo.setOnClickListener(this)
        // 我的评价
        mBinding.tvEvaluate.setOnClickListener(this)
        // 意见反馈
        mBinding.tvFeedback.setOnClickListener(this)
        // 申请达人
        mBinding.tvApplyTalent.setOnClickListener(this)
        // 添加到桌面
        mBinding.tvAddDesktop.setOnClickListener(this)
        // 工作台更多
        mBinding.tvWorkMore.setOnClickListener(this)
        // 工作台待接
        mBinding.tvWorkPending.setOnClickListener(this)
        // 工作台待到达
        mBinding.tvWorkArrive.setOnClickListener(this)
        // 工作台服务中
        mBinding.tvWorkService.setOnClickListener(this)
        // 工作台已完成
        mBinding.tvWorkDone.setOnClickListener(this)
        // 订单概况更多
        mBinding.tvOrderMore.setOnClickListener(this)
        // 订单概况待接单
        mBinding.tvOrderPending.setOnClickListener(this)
        // 订单概况待到达
        mBinding.tvOrderArrive.setOnClickListener(this)
        // 订单概况服务中
        mBinding.tvOrderService.setOnClickListener(this)
        // 订单概况已完成
        mBinding.tvOrderDone.setOnClickListener(this)
        // 消息更多
        mBinding.tvMessageMore.setOnClickListener(this)
    }

    // 初始化数据
    private fun initData(type: LoadType) {
        // The spinner shows only when the view model returns true and the load is not a Refresh,
        // so background refreshes never cover the page.
        if (viewModel.loadCommunityUserInfo(type) && type != LoadType.Refresh) {
            mBinding.loadPlaceholder.showLoading()
        }
    }

    // 渲染 UI
    private fun renderUserData(pair: Pair<CommunityUserDetailBean?, CommunityMessageListBean?>) {
        // Either half of the pair may be null. With a null info, the nickname is set to null and
        // every talent_type check is false, so the workbench and apply entry are hidden and the
        // label reads 个人主页.
        val userInfo = pair.first?.info
        // 头像
        GlideApp.with(this).load(userInfo?.img_url)
            .apply(AppGlideOptions.circleWithBorderDefault(requireActivity())).into(mBinding.ivAvatar)
        // 昵称
        mBinding.tvUsername.text = userInfo?.nick_name
        // 显示工作台模块，申请达人隐藏
        mBinding.layoutWorkbench.isVisible =
            userInfo?.talent_type == TalentType.SERVICE_TALENT.type
        // 个人 | 服务 修改状态，不同状态跳转不同页面
        mBinding.tvHomepage.text =
            if (userInfo?.talent_type == TalentType.SERVICE_TALENT.type) "服务主页" else "个人主页"
        // 显示申请达人模块
        mBinding.tvApplyTalent.isVisible =
            userInfo?.talent_type == TalentType.NORMAL_USER.type
        // 显示申请达人分割线
        mBinding.viewTalentDivider.isVisible =
            userInfo?.talent_type == TalentType.NORMAL_USER.type
        // 工作统计
        bindOrderSummary(pair.first?.talent_order_summary, true)
        // 订单概况
        bindOrderSummary(pair.first?.user_order_summary, false)
        // 消息
        val messageList = pair.second?.message_list
        // For a null or empty list the adapter reference is dropped, so later read events are
        // ignored, and the empty state replaces the list.
        if (messageList.isNullOrEmpty()) {
            messageAdapter = null
            mBinding.loadPlaceholderMessage.showEmpty()
            mBinding.tvMessageMore.isVisible = false
            mBinding.rvMessage.isVisible = false
        } else {
            mBinding.loadPlaceholderMessage.hide()
            mBinding.tvMessageMore.isVisible = true
            mBinding.rvMessage.isVisible = true
            // Vertical scrolling is disabled so the short list does not scroll inside the page; a
            // new layout manager and adapter are built on each Success.
            mBinding.rvMessage.layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean = false
            }
            messageAdapter = CommunityMessageAdapter(messageList)
                .apply {
                    // 消息项点击跳转
                    setOnItemClickListener { _, position ->
                        if (!ClickTracker.isFastClick()) {
                            // The item is read through the field at click time, not captured when
                            // the listener was created.
                            val data = messageAdapter?.getData(position)
                            if (data != null) {
                                // A null or false read_status both count as unread. Navigation to
                                // a non-empty url follows right away, without waiting for the read
                                // result.
                                if (data.read_status != true) {
                                    viewModel.updateMessageRead(data.id)
                                }
                                if (!data.url.isNullOrEmpty()) {
                                    Nav.with(this@CommunityMineFragment).to(data.url)
                                }
                            }
                        }
                    }
                }
            mBinding.rvMessage.adapter = messageAdapter
        }
    }

    // 将单条或全部消息标记为已读。
    private fun markMessageReadById(messageId: Long?) {
        // No adapter means no list is shown, so there is nothing to update.
        val adapter = messageAdapter ?: return
        // A null id marks every item read and redraws the whole list.
        if (messageId == null) {
            adapter.data?.forEach { it.read_status = true }
            adapter.notifyDataSetChanged()
            return
        }
        // Only the first item with a matching id is updated, then the method returns; if no id
        // matches, nothing changes.
        adapter.data?.forEachIndexed { index, item ->
            if (item.id == messageId) {
                item.read_status = true
                adapter.notifyItemChanged(index)
                return
            }
        }
    }

    // 我的评价
    fun openReviewList() {
        // Builds the review-list page URI on the APIManager base with an app_control parameter and
        // hands it to Nav.
        Nav.with(requireActivity()).to(APIManager.uriBuilder(activity, "/tm-app-h5/linlintong/review-list").appendQueryParameter("app_control", "1001").build().toString())
    }

    // 意见反馈
    fun feedback() {
        Nav.with(requireActivity()).to(
            APIManager.uriBuilder(activity, R.string.router_path_native_feedback)
                .appendQueryParameter("type", FeedbackType.TYPE_COMMUNITY.value.toString())
                .build()
                .toString()
        )
        // Logged after navigation starts, tagged with the view model's community id.
        GsAnalytics.event("8900007")
            .pageType("社区AI个人主页")
            .eventName("点击意见反馈按钮")
            .ext(
                AnalyticsExtBean()
                    .communityId(viewModel.communityId)
            )
            .onEvent()
    }

    // 添加到桌面
    private fun addDesktopShortcut() {
        (activity as? CommunityHomepageActivity)?.cancelShortcutCountdown()
        // Cancels the host's shortcut countdown when the host is CommunityHomepageActivity, and
        // stores false under this key before the shortcut is created.
        SPHelper.getInstance().put("community_desktop_shortcut", false)
        ShortcutUtils.createShortcut(
            requireActivity(),
            "community_shortcut",
            "邻邻通",
            R.mipmap.module_detail_ic_community_desktop_shortcut_logo,
            APIManager.uri(activity, R.string.router_path_neighbor_homepage),
            "已为邻邻通创建快捷方式"
        )
        GsAnalytics.event("880000")
            .pageType("社区AI个人主页")
            .eventName("点击添加到桌面")
            .ext(
                AnalyticsExtBean()
                    .communityId(viewModel.communityId)
            )
            .onEvent()
    }

    // 个人主页/服务主页
    fun openHomepage() {
        // Reads the flow's current value. Taps before a successful load, or with a null info, do
        // nothing.
        val userInfo = viewModel.userInfoState.value
        if (userInfo !is UiState.Success) return
        val info = userInfo.data?.first?.info
        if (info == null) return
        // Service talents open their talent_link and log the tap with their talent id; all others
        // open the native user page. This matches the label set in renderUserData.
        if (info.talent_type == TalentType.SERVICE_TALENT.type) {
            // 服务主页
            Nav.with(requireActivity()).to(info.talent_link)
            GsAnalytics.event("8900002")
                .eventName("点击达人服务主页")
                .ext(
                    AnalyticsExtBean()
                        .communityId(viewModel.communityId)
                        .capableId(info.talent_id)
                )
                .onEvent()
        } else {
            // 个人主页
            Nav.with(requireActivity()).to(APIManager.uri(activity, R.string.router_path_native_user_page))
        }

    }

    // 申请达人
    fun applyTalent() {
        // Needs a successful load with non-null detail; entry_link comes from the detail object,
        // not from its info.
        val userInfo = viewModel.userInfoState.value
        if (userInfo !is UiState.Success) return
        val talent = userInfo.data?.first
        if (talent == null) return
        Nav.with(requireActivity()).to(talent.entry_link)
        GsAnalytics.event("8900009")
            .eventName("点击服务达人申请")
            .ext(
                AnalyticsExtBean()
                    .communityId(viewModel.communityId)
                    .capableId(talent.info?.talent_id)
            )
            .onEvent()
    }

    // 打开订单列表
    fun openOrderList(role: String, type: String) {
        // role and type are passed as query parameters. onClick passes ableman for the workbench
        // and user for orders, with type all, pending, waiting_visit, serving or ended.
        Nav.with(requireActivity()).to(
        APIManager.uriBuilder(activity, "/tm-app-h5/linlintong/order-list")
            .appendQueryParameter("tm_future", "1")
            .appendQueryParameter("nav_sticky", "0")
            .appendQueryParameter("nav_crystal", "0")
            .appendQueryParameter("nav_tintcolor", "1")
            .appendQueryParameter("nav_bg_color", "#F1F7FF")
            .appendQueryParameter("role",role)
            .appendQueryParameter("type",type)
            .build().toString()
        )
    }

    /**
     * null counts as 0, and the badge is hidden for 0 or less. For example, 5 shows "5", 120 shows
     * "99+", and null hides a view whose text is "0".
     */
    fun setCountText(view: TextView, count: Long?) {
        val value = count ?: 0L
        view.isVisible = value > 0L
        view.text = if (value > 99L) "99+" else value.toString()
    }

    // 工作记录 | 订单概况
    fun bindOrderSummary(summary: CommunityOrderSummaryBean?, isTalent: Boolean) {
        // Only the pending, waiting_visit and serving counts are bound; the done entries have no
        // count view here.
        if (isTalent) {
            // 工作记录
            setCountText(mBinding.tvWorkPendingCount, summary?.pending)
            setCountText(mBinding.tvWorkArriveCount, summary?.waiting_visit)
            setCountText(mBinding.tvWorkServiceCount, summary?.serving)
        } else {
            // 订单概况
            setCountText(mBinding.tvOrderPendingCount, summary?.pending)
            setCountText(mBinding.tvOrderArriveCount, summary?.waiting_visit)
            setCountText(mBinding.tvOrderServiceCount, summary?.serving)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume after view creation uses Init. Later resumes use Retry if the last
        // state was Error, else Refresh. For example, coming back from an order page after a good
        // load refreshes with no spinner, and a failure there keeps the old content.
        val loadType = if (!initialized) {
            initialized = true
            LoadType.Init
        } else {
            if (viewModel.userInfoState.value is UiState.Error) {
                LoadType.Retry
            } else {
                LoadType.Refresh
            }
        }
        // A user who is not logged in gets the error placeholder and no load request.
        if (UserBiz.get().isLoginUser) {
            initData(loadType)
        } else {
            mBinding.loadPlaceholder.showError()
        }
    }

    override fun onDestroyView() {
        // Cleared before the view goes, so the next view's first onResume loads with Init.
        initialized = false
        super.onDestroyView()
    }

    // 关闭按钮避开顶部区域，根布局底部留出底部区域与 56dp
    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        // The status bar height becomes the close icon's top margin, and the root's bottom padding
        // is the navigation bar height plus the dp_56 dimension.
        mBinding.ivClose.setMarginTop(statusBarHeight)
        mBinding.root.setPaddingBottom(navigationBarHeight + getDimenPx(R.dimen.dp_56, activity))
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any branch runs, for every view in this listener.
        if (ClickTracker.isFastClick()) return
        when (v) {
            // 关闭
            mBinding.ivClose -> activity?.finish()
            // 地址信息
            mBinding.tvAddressInfo -> Nav.with(requireActivity()).to(APIManager.uri(activity, R.string.router_path_neighbor_address))
            // 我的评价
            mBinding.tvEvaluate -> openReviewList()
            // 意见反馈
            mBinding.tvFeedback -> feedback()
            // 添加到桌面
            mBinding.tvAddDesktop -> addDesktopShortcut()
            // 个人主页
            mBinding.tvHomepage -> openHomepage()
            // 申请达人
            mBinding.tvApplyTalent -> applyTalent()
            // 工作记录
            mBinding.tvWorkMore -> openOrderList("ableman", "all")
            // Each workbench entry opens the order list in the ableman role, filtered by the
            // status named in type.
            mBinding.tvWorkPending -> openOrderList("ableman", "pending")
            mBinding.tvWorkArrive -> openOrderList("ableman", "waiting_visit")
            mBinding.tvWorkService -> openOrderList("ableman", "serving")
            mBinding.tvWorkDone -> openOrderList("ableman", "ended")
            // 订单概况
            mBinding.tvOrderMore -> openOrderList("user", "all")
            // The order-summary entries repeat the same filters in the user role.
            mBinding.tvOrderPending -> openOrderList("user", "pending")
            mBinding.tvOrderArrive -> openOrderList("user", "waiting_visit")
            mBinding.tvOrderService -> openOrderList("user", "serving")
            mBinding.tvOrderDone -> openOrderList("user", "ended")
            // 消息
            mBinding.tvMessageMore -> Nav.with(requireActivity()).to(APIManager.uri(activity, R.string.router_path_neighbor_message))
            else -> Unit
        }
    }
}
