/*
 * Runs a chat screen made of a chat fragment and a start-side drawer that lists the user's chat
 * sessions, all gated by a login scope tied to this activity. onCreate parses a route from the
 * intent URI, builds the fragment and the drawer adapter, and loads the session list and applies
 * the route only if the login scope is usable. View-model flows then rebuild or extend
 * mSessionList, which backs the adapter, and report rename, pin and delete results. Per-session
 * state flows keep each drawer row's generating status and the current session's deletion in step.
 * When login becomes invalid, handleLoginInvalidated cancels every job, removes all fragments and
 * asks for a new login, and canUseChatPage turns the other handlers into no-ops.
 */
package cn.com.dorvabex.gpt.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.adapter.AIChatSessionAdapter
import cn.com.dorvabex.gpt.databinding.ModuleGptActivityAiChatBinding
import cn.com.dorvabex.gpt.dialog.AIChatSessionActionPopupWindow
import cn.com.dorvabex.gpt.dialog.AIChatSessionRenameDialogFragment
import cn.com.dorvabex.gpt.fragment.AIChatFragment
import cn.com.dorvabex.gpt.holder.AIChatDrawerHeader
import cn.com.dorvabex.gpt.manager.AIChatLoginManager
import cn.com.dorvabex.gpt.manager.AIChatSessionManager
import cn.com.dorvabex.gpt.manager.AIChatStreamManager
import cn.com.dorvabex.gpt.model.AIChatDrawerItem
import cn.com.dorvabex.gpt.model.AIChatExpertBean
import cn.com.dorvabex.gpt.model.AIChatSessionBean
import cn.com.dorvabex.gpt.model.AIChatSessionEntry
import cn.com.dorvabex.gpt.model.AIChatSessionListResponse
import cn.com.dorvabex.gpt.model.AIChatSessionOperation
import cn.com.dorvabex.gpt.model.AIChatSessionState
import cn.com.dorvabex.gpt.model.AIChatType
import cn.com.dorvabex.gpt.viewmodel.AIChatViewModel
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.LoginRequestScope
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.SparkChainUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.click.OnItemLongClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.ui.widget.CommonLoadPlaceholder
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AIChatActivity : ViewBindingActivity<ModuleGptActivityAiChatBinding>(), MakeLogin, OnLoadMoreListener, OnItemClickListener, OnItemLongClickListener {

    /**
     * Created at the end of initView, so it is null before then; onResume starts it and onPause
     * ends it.
     */
    private var mAnalytics: GsAnalytics.PageViewBuilder? = null
    /**
     * Assigned in initView before any route or session call uses it; updateChatDrawerAvailability
     * checks isInitialized because it can be called from outside this class.
     */
    private lateinit var mChatFragment: AIChatFragment
    /**
     * At most one deletion watcher exists at a time; observeCurrentSessionDeletion cancels the
     * previous one before it starts another.
     */
    private var mCurrentSessionDeleteJob: Job? = null
    /**
     * Null means the fragment is on a new session that is not yet in the list; set by
     * switchSession, cleared by switchToNewSession, and also set from the fragment's session-id
     * result.
     */
    internal var mCurrentSessionId: String? = null
    internal var mFooterLoadMore: FooterLoadMore? = null
    /**
     * Set to true only in handleLoginInvalidated and never reset in this class, so once it is set,
     * canUseChatPage stays false for the life of this instance.
     */
    private var mIsHandlingLogin = false
    /**
     * Cancelled whenever the user switches or starts a session, so a late route-expert result is
     * not pushed onto a different session.
     */
    private var mRouteSelectionJob: Job? = null
    private var mSessionActionPopup: AIChatSessionActionPopupWindow? = null
    internal lateinit var mSessionAdapter: AIChatSessionAdapter
    /**
     * Last session-list version seen from AIChatSessionManager; emissions equal to it are ignored
     * so the same version never triggers two refreshes.
     */
    internal var mSessionListVersion = 0L
    private val mViewModel: AIChatViewModel by viewModels()
    /**
     * Drawer rows in display order; a list index plus mSessionAdapter.headerCount gives the
     * adapter position.
     */
    internal val mSessionList = mutableListOf<AIChatDrawerItem>()
    /**
     * One collector job per session id shown in the drawer, kept in step with mSessionList by
     * observeDrawerSessionStates.
     */
    private val mDrawerSessionJobs = mutableMapOf<String, Job>()
    /**
     * Identity token passed to AIChatLoginManager to attach, release and check ownership of the
     * login host.
     */
    private val mLoginOwner = Any()
    /**
     * Obtained during construction, so the scope exists before onCreate checks isUsable.
     */
    private val mLoginScope: LoginRequestScope = AIChatLoginManager.attachHost(mLoginOwner)

    override fun isImmersive() = true

    /**
     * initView always runs, so the fragment and the adapter exist even when the login scope is not
     * usable. observeLoginState is called after either branch, so its collectors are installed in
     * both cases.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val route = parseRoute(intent)
        initView(route)
        // With no usable scope, the route and the first load are skipped; loading resumes through
        // the login-finished collector.
        if (!mLoginScope.isUsable()) {
            mLoginScope.invalidate()
        } else {
            applyRoute(route)
            initData()
        }
        observeLoginState()
    }

    override fun onDestroy() {
        mSessionActionPopup?.dismiss()
        // isChangingConfigurations is passed through, and the stream sessions are cleared only
        // when release reports true.
        if (AIChatLoginManager.release(mLoginScope, mLoginOwner, isChangingConfigurations)) {
            AIChatStreamManager.clearAllSessions()
        }
        super.onDestroy()
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Fast repeated taps are dropped so one tap cannot start two switches.
        if (!canUseChatPage() || ClickTracker.isFastClick()) return
        mSessionAdapter.getData(position)?.mSession?.let { session ->
            switchSession(session)
        }
    }

    /**
     * Returns true even when the item is null or has no session; showSessionActionMenu then
     * returns without showing anything.
     */
    override fun onItemLongClick(itemView: View, position: Int): Boolean {
        if (!canUseChatPage()) return false
        val item = mSessionAdapter.getData(position)
        showSessionActionMenu(itemView, item)
        return true
    }

    /**
     * Paging uses the sort_number of the last row as the cursor, for example the last pinned or
     * normal session. When a load is already running, the footer goes back to Idle so a later
     * scroll can trigger it again.
     */
    override fun onLoadMore() {
        if (!canUseChatPage()) return
        if (!mViewModel.isSessionLoading()) {
            val cursor = mSessionList.lastOrNull()?.mSession?.sort_number
            mViewModel.loadSessionList(LoadType.LoadMore, cursor)
        } else {
            mFooterLoadMore?.onStateChanged(LoadMoreState.Idle)
        }
    }

    override fun onPause() {
        super.onPause()
        mAnalytics?.onPageEnd()
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume because the scope can stop being usable while the page is in
        // the background.
        if (!mLoginScope.isUsable()) {
            mLoginScope.invalidate()
        }
        mAnalytics?.onPageStart()
    }

    override fun onWindowInsetsChangedInternal(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        // Keeps the logo below the status bar: its top margin is the status-bar height plus 10dp.
        mBinding.moduleGptIvAiChatLogo.setMarginTop(statusBarHeight + getDimenPixelSize(R.dimen.dp_10, this))
    }

    fun updateChatDrawerAvailability(enabled: Boolean) {
        // Ignored while login is being handled or before the fragment exists; enabled unlocks the
        // drawer, otherwise it is locked closed.
        if (!mIsHandlingLogin && ::mChatFragment.isInitialized) {
            mBinding.moduleGptDrawerAiChat.setDrawerLockMode(
                    if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
        }
    }

    private fun initView(route: AIChatRoute) {
        SparkChainUtils.initSDK(applicationContext)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The drawer starts locked closed and opens only after updateChatDrawerAvailability(true)
        // unlocks it; openDrawer checks the lock mode as well.
        mBinding.moduleGptDrawerAiChat.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // An expert route starts the fragment on a new expert session; any other route starts a
        // plain new session.
        val initialEntry = route.toInitialEntry()
        val chatFragment = AIChatFragment.newInstance(initialEntry)
        // Committed with commitAllowingStateLoss, and the reference is kept directly instead of
        // being looked up later.
        supportFragmentManager.beginTransaction()
                .replace(mBinding.moduleGptAiChatContainer.id, chatFragment)
                .commitAllowingStateLoss()
        mChatFragment = chatFragment

        mBinding.moduleGptRvAiChatSession.layoutManager = LinearLayoutManager(this)
        // The header's three buttons start a new session, open the expert page, or open the
        // knowledge-base page, and each page opening also logs an analytics event.
        mSessionAdapter = AIChatSessionAdapter(mSessionList).apply {
            addHeaderView(AIChatDrawerHeader(mBinding.moduleGptRvAiChatSession) {
                when (it) {
                    AIChatDrawerHeader.FunctionType.NEW_SESSION -> switchToNewSession()
                    AIChatDrawerHeader.FunctionType.EXPERT -> {
                        Nav.with(this@AIChatActivity).to(
                                APIManager.uriBuilder(this@AIChatActivity, "/tm-app-h5/ai/expert")
                                        .appendQueryParameter("app_control", "1001")
                                        .build()
                                        .toString()
                        )
                        GsAnalytics.event("8110008")
                                .pageType("AI首页")
                                .eventName("点击进入专家列表")
                                .onEvent()
                    }

                    AIChatDrawerHeader.FunctionType.KNOWLEDGE_BASE -> {
                        Nav.with(this@AIChatActivity).to(
                                APIManager.uriBuilder(this@AIChatActivity, "/tm-app-h5/ai/knowledge")
                                        .appendQueryParameter("tm_future", "2")
                                        .build()
                                        .toString()
                        )
                        GsAnalytics.event("8110009")
                                .pageType("AI首页")
                                .eventName("点击进入知识库列表")
                                .onEvent()
                    }
                }
            }.itemView)

            // This activity is the load-more listener, so scrolling to the footer calls
            // onLoadMore.
            mFooterLoadMore = FooterLoadMore(mBinding.moduleGptRvAiChatSession, this@AIChatActivity).also {
                setFooterLoadMore(it.itemView)
            }

            setEmptyView(
                    EmptyPageHolder(
                            mBinding.moduleGptRvAiChatSession,
                            EmptyPageHolder.ArgsBuilder.create()
                                    .withContent("暂无会话")
                                    .withContentTextSize(getDimenPixelSize(R.dimen.sp_16, this@AIChatActivity))
                                    .withContentMargin(getDimenPixelSize(R.dimen.dp_10, this@AIChatActivity))
                                    .withIconRes(R.mipmap.module_gpt_ic_ai_chat_no_session)
                                    .withIconSize(getDimenPixelSize(R.dimen.dp_100, this@AIChatActivity))
                    )
                            .itemView
            )

            setOnItemClickListener(this@AIChatActivity)
            setOnItemLongClickListener(this@AIChatActivity)
        }.also {
            mBinding.moduleGptRvAiChatSession.adapter = it
        }

        // Closing the drawer dismisses any open session popup; opening it scrolls to the current
        // session.
        mBinding.moduleGptDrawerAiChat.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                mSessionActionPopup?.dismiss()
            }

            override fun onDrawerOpened(drawerView: View) {
                showSelectedSessionInDrawer()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // The chat container slides with the drawer: a 300px drawer at offset 0.5 moves
                // the container 150px.
                mBinding.moduleGptAiChatContainer.translationX = drawerView.width * slideOffset
            }
        })

        // Lets the fragment ask for the drawer; openDrawer still applies its own lock and login
        // checks.
        supportFragmentManager.setFragmentResultListener("result_open_ai_chat_drawer", this) { _, _ ->
            openDrawer()
        }

        supportFragmentManager.setFragmentResultListener("ai_chat_rename_session", this) { _, result ->
            if (!canUseChatPage()) return@setFragmentResultListener
            val sessionId = result.getString("ai_chat_session_id")
            val title = result.getString("ai_chat_session_title")
            // The rename request is sent only when both id and title are non-empty; the result
            // comes back through mSessionActionFlow.
            if (!sessionId.isNullOrEmpty() && !title.isNullOrEmpty()) {
                mViewModel.renameSession(sessionId, title)
            }
        }

        supportFragmentManager.setFragmentResultListener("result_ai_chat_session_id_changed", this) { _, result ->
            if (!canUseChatPage()) return@setFragmentResultListener
            val sessionId = result.getString("key_ai_chat_session_id")
            // The id may be null; selection and deletion watching follow it either way, and a null
            // id cancels the watcher.
            mCurrentSessionId = sessionId
            mSessionAdapter.updateSelectedSession(mCurrentSessionId)
            observeCurrentSessionDeletion(mCurrentSessionId)
        }

        mBinding.moduleGptLoadAiChatDrawerPlaceholder.setOnRetryClickListener { initData(LoadType.Retry) }

        // Load-more successes append to the list in place; every other successful load rebuilds it
        // through bindData.
        lifecycleScope.launch {
            mViewModel.mSessionStateFlow.collect { state ->
                if (!canUseChatPage()) return@collect
                when (state) {
                    is UiState.Success -> {
                        val response = state.data.first
                        if (state.loadType == LoadType.LoadMore) {
                            updateLoadMoreState(response)
                            // Taken before addAll, so it is the adapter position of the first new
                            // row: 10 rows and 1 header put the insert at 11.
                            val firstItemIndex = mSessionList.size + mSessionAdapter.headerCount
                            // top_list takes precedence, and list is used only when top_list is
                            // null or empty. No section-title rows (types 1 or 3) are added on
                            // this path.
                            val remain = when {
                                !response?.top_list.isNullOrEmpty() -> response?.top_list?.map { AIChatDrawerItem(2, it) }
                                !response?.list.isNullOrEmpty() -> response?.list?.map { AIChatDrawerItem(4, it) }
                                else -> null
                            }
                            remain?.let {
                                mSessionList.addAll(it)
                                // Called before the insert is notified so the new rows already
                                // carry their current stream status when they bind.
                                observeDrawerSessionStates()
                                mSessionAdapter.notifyItemRangeInserted(firstItemIndex, it.size)
                            }
                        } else {
                            mBinding.moduleGptLoadAiChatDrawerPlaceholder.hide()
                            bindData(response, autoRefresh = true, type = state.loadType)
                        }
                    }

                    is UiState.Error -> {
                        // A failed page only resets the footer and keeps the rows already shown; a
                        // failed full load shows the retry placeholder.
                        if (state.loadType == LoadType.LoadMore) {
                            mFooterLoadMore?.onStateChanged(LoadMoreState.Idle)
                        } else {
                            mBinding.moduleGptLoadAiChatDrawerPlaceholder.showError()
                        }
                    }

                    else -> Unit
                }
            }
        }

        lifecycleScope.launch {
            // Each emission pairs an operation with its result state; an Error carrying an
            // exception shows its message, and otherwise the operation is applied.
            mViewModel.mSessionActionFlow.collect { state ->
                if (!canUseChatPage()) return@collect
                val error = (state.second as? UiState.Error)?.exception
                if (error != null) {
                    ZBToast.showShortTextToast(this@AIChatActivity, error.errorMsg)
                } else {
                    handleSessionOperationSuccess(state.first)
                }
            }
        }

        lifecycleScope.launch {
            // The current value is stored before collecting, so an emission equal to it is
            // skipped: with a stored 5, emitting 5 does nothing and 6 triggers a Refresh.
            val sessionListVersion = AIChatSessionManager.instance.observeSessionListVersion()
            mSessionListVersion = sessionListVersion.value
            sessionListVersion.collect { version ->
                if (!canUseChatPage() || version == mSessionListVersion) return@collect
                // The version is recorded even when the scope is not usable, so that version will
                // not cause a refresh later.
                mSessionListVersion = version
                if (!mLoginScope.isUsable()) return@collect
                mViewModel.loadSessionList(LoadType.Refresh)
            }
        }

        mAnalytics = GsAnalytics.pageView("APS0111")
                .pageType("AI首页")
                .eventName("页面停留时长")
    }

    /**
     * Cancels any earlier watcher and returns without starting a new one when the id is empty,
     * there is no account id, or the manager has no flow for the session.
     */
    private fun observeCurrentSessionDeletion(sessionId: String?) {
        mCurrentSessionDeleteJob?.cancel()
        if (sessionId.isNullOrEmpty()) return
        val accountId = UserBiz.get().accountID ?: return
        val sessionFlow = AIChatSessionManager.instance.observeSession(accountId, sessionId) ?: return
        mCurrentSessionDeleteJob = lifecycleScope.launch {
            // A deletion counts only after an active state has been seen: a sequence of active
            // then deleted switches to a new session, while a first state that is already deleted
            // does nothing.
            var seenActiveSession = false
            sessionFlow.collect { state ->
                if (!canUseChatPage() || mCurrentSessionId != sessionId) {
                    return@collect
                }
                if (!state.mIsDeleted) {
                    seenActiveSession = true
                } else if (seenActiveSession) {
                    // Passes false so an open drawer stays open.
                    switchToNewSession(false)
                }
            }
        }
    }

    /**
     * Matches the collector jobs to the ids now in mSessionList. Jobs for ids no longer listed are
     * cancelled, the current stream state is written into each row at once, and then each id gets
     * one collector. Status 0 means generating and 1 means not generating. With no account id it
     * returns before doing any of this, including the pruning.
     */
    internal fun observeDrawerSessionStates() {
        val accountId = UserBiz.get().accountID ?: return
        val activeSessionIds = mSessionList.mapNotNull { it.mSession?.id }.toSet()
        mDrawerSessionJobs.keys.filterNot { it in activeSessionIds }.forEach { sessionId ->
            mDrawerSessionJobs.remove(sessionId)?.cancel()
        }

        activeSessionIds.forEach { sessionId ->
            val sessionFlow = AIChatSessionManager.instance
                    .observeSession(accountId, sessionId) ?: return@forEach
            // The current value is applied synchronously so callers that notify the adapter right
            // after this call bind rows with up-to-date status.
            val initialState = sessionFlow.value
            if (initialState.mHasStreamState) {
                mSessionList
                        .filter { it.mSession?.id == sessionId }
                        .forEach { item ->
                            item.mSession?.status = if (initialState.mIsGenerating) 0 else 1
                        }
            }

            // A running collector is reused, so calling this after every list change does not
            // duplicate jobs.
            if (mDrawerSessionJobs[sessionId]?.isActive == true) return@forEach
            mDrawerSessionJobs[sessionId] = lifecycleScope.launch {
                sessionFlow.collect { state ->
                    if (!canUseChatPage() || mDrawerSessionJobs[sessionId] !== this) {
                        return@collect
                    }
                    val items = mSessionList.filter { it.mSession?.id == sessionId }
                    // Without stream state, only a non-current or deleted session triggers a
                    // redraw, and row statuses are left unchanged.
                    if (!state.mHasStreamState) {
                        if (sessionId != mCurrentSessionId || state.mIsDeleted) {
                            mSessionAdapter.notifyDataSetChanged()
                        }
                        return@collect
                    }

                    items.forEach { item ->
                        item.mSession?.status = if (state.mIsGenerating) 0 else 1
                    }
                    // Redraws only when the session still has rows; a stream update for a session
                    // with no rows changes nothing.
                    if (items.isNotEmpty()) {
                        mSessionAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun observeLoginState() {
        // If the manager returns no flow, neither collector is installed, including the
        // invalidation collector.
        val loginFinished = AIChatLoginManager.getLoginFinished(mLoginScope) ?: return
        lifecycleScope.launch {
            loginFinished.collect { finished ->
                if (finished && !mIsHandlingLogin && !isFinishing && !isDestroyed && AIChatLoginManager.isHostOwner(mLoginScope, mLoginOwner)) {
                    initData()
                }
            }
        }
        lifecycleScope.launch {
            mLoginScope.mIsInvalidatedFlow.filter { it }.collect {
                if (!mIsHandlingLogin && !isFinishing && !isDestroyed && AIChatLoginManager.isHostOwner(mLoginScope, mLoginOwner)) {
                    handleLoginInvalidated()
                }
            }
        }
    }

    /**
     * Gate for nearly every handler: false while login is being handled, while finishing or
     * destroyed, when the scope is not usable, or when another host owns the scope.
     */
    internal fun canUseChatPage(): Boolean {
        return !mIsHandlingLogin &&
                !isFinishing &&
                !isDestroyed &&
                mLoginScope.isUsable() &&
                AIChatLoginManager.isHostOwner(mLoginScope, mLoginOwner)
    }

    /**
     * Runs at most once because it sets mIsHandlingLogin first. It cancels route, deletion and
     * drawer jobs, locks the drawer and makes the window ignore touches, so nothing acts on the
     * old account's state before login is requested.
     */
    internal fun handleLoginInvalidated() {
        if (mIsHandlingLogin || isFinishing || isDestroyed ||
                !AIChatLoginManager.isHostOwner(mLoginScope, mLoginOwner)) {
            return
        }
        mIsHandlingLogin = true
        mRouteSelectionJob?.cancel()
        mCurrentSessionDeleteJob?.cancel()
        mDrawerSessionJobs.values.forEach { it.cancel() }
        mDrawerSessionJobs.clear()
        mBinding.moduleGptDrawerAiChat.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        AIChatStreamManager.clearAllSessions()
        // Pending transactions run first so fragments added with commitAllowingStateLoss, such as
        // the chat fragment or a rename dialog, are in the list and get removed.
        supportFragmentManager.executePendingTransactions()
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in supportFragmentManager.fragments) {
            transaction.remove(fragment)
        }
        // Removal runs synchronously so the fragments are gone before the login request starts.
        transaction.commitNowAllowingStateLoss()
        AIChatLoginManager.requestLogin(this, mLoginScope, mLoginOwner)
    }

    private fun parseRoute(intent: Intent?): AIChatRoute {
        // With no intent data every field is null, which gives a plain new session with no
        // question.
        val data = intent?.data
        return AIChatRoute(
                extendType = data?.getQueryParameter(QUERY_EXTEND_TYPE)?.trim(),
                extendId = data?.getQueryParameter(QUERY_EXTEND_ID)?.trim(),
                question = data?.getQueryParameter("question")?.trim()
        )
    }

    /**
     * An expert route clears any route question and applies the expert; otherwise the route
     * question is passed on, null included.
     */
    private fun applyRoute(route: AIChatRoute) {
        route.expertId?.let {
            mChatFragment.submitRouteQuestion(null)
            applyRouteExpert(it)
            return
        }

        mChatFragment.submitRouteQuestion(route.question)
    }

    private fun applyRouteExpert(expertId: String) {
        // A placeholder expert is shown at once, and the loaded one replaces it later in
        // applyRouteExpertAfterJoin.
        mChatFragment.updateSessionExpert(resolveFallbackExpert(expertId))

        mRouteSelectionJob?.cancel()
        val routeRequest = mViewModel.loadRouteExpert(expertId)
        // Cancelling the selection job also stops the pending expert request.
        mRouteSelectionJob = lifecycleScope.launch {
            try {
                applyRouteExpertAfterJoin(routeRequest)
            } finally {
                routeRequest?.cancel()
            }
        }
    }

    /**
     * Resets the footer before every load; only Init and Retry show the loading placeholder, so a
     * Refresh updates the list without covering it. Does nothing while the page is unusable.
     */
    internal fun initData(type: LoadType = LoadType.Init) {
        if (!canUseChatPage()) return
        mFooterLoadMore?.onStateChanged(LoadMoreState.Idle)
        when (type) {
            LoadType.Init, LoadType.Retry -> mBinding.moduleGptLoadAiChatDrawerPlaceholder.showLoading()
            else -> Unit
        }
        mViewModel.loadSessionList(type)
    }

    private fun openDrawer() {
        if (!canUseChatPage()) return
        // Does nothing while the drawer is locked or already visible, so the lock set elsewhere
        // cannot be bypassed through the fragment's request.
        if (mBinding.moduleGptDrawerAiChat.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_UNLOCKED) {
            return
        }
        if (!mBinding.moduleGptDrawerAiChat.isDrawerVisible(GravityCompat.START)) {
            mBinding.moduleGptDrawerAiChat.openDrawer(GravityCompat.START)
            // Each opening reloads the list unless a load is already running: Retry after an error
            // so the loading placeholder shows, and a silent Refresh otherwise.
            if (!mViewModel.isSessionLoading()) {
                if (mBinding.moduleGptLoadAiChatDrawerPlaceholder.status == CommonLoadPlaceholder.LoadStatus.ERROR) {
                    initData(LoadType.Retry)
                } else {
                    initData(LoadType.Refresh)
                }
            }
        }
    }

    /**
     * Rebuilds the list from a full response. A type 1 row goes before the type 2 pinned sessions,
     * and a type 3 row before the type 4 sessions; a null or empty list adds no section. Two
     * pinned and three normal sessions give types [1,2,2,3,4,4,4].
     */
    internal fun bindData(
            response: AIChatSessionListResponse?,
            autoRefresh: Boolean,
            type: LoadType?
    ) {
        mSessionList.clear()

        response?.top_list?.takeIf { it.isNotEmpty() }?.let { topSessions ->
            mSessionList.add(AIChatDrawerItem(1))
            mSessionList.addAll(topSessions.map { AIChatDrawerItem(2, it) })
        }

        response?.list?.takeIf { it.isNotEmpty() }?.let { normalSessions ->
            mSessionList.add(AIChatDrawerItem(3))
            mSessionList.addAll(normalSessions.map { AIChatDrawerItem(4, it) })
        }

        updateLoadMoreState(response)
        observeDrawerSessionStates()
        // force is passed because the rows were just replaced, even if the selected id is the
        // same.
        mSessionAdapter.updateSelectedSession(mCurrentSessionId, force = true)
        showSelectedSessionInDrawer()
        // Syncs the current session's title to the fragment when the new list has it. On an Init
        // load with autoRefresh it then requests a Refresh; that result comes back as Refresh, so
        // it cannot loop.
        mCurrentSessionId?.let { sessionId ->
            mSessionList.firstOrNull { it.mSession?.id == sessionId }
                    ?.mSession
                    ?.title
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { title ->
                        mChatFragment.updateSessionTitle(sessionId, title)
                        if (type == LoadType.Init && autoRefresh) {
                            initData(LoadType.Refresh)
                        }
                    }
        }
    }

    internal fun updateLoadMoreState(response: AIChatSessionListResponse?) {
        // Only has_more == true keeps paging open; a null response or a false or null has_more
        // marks the end.
        mFooterLoadMore?.onStateChanged(
                if (response?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
        )
    }

    /**
     * Drops a section title once no sessions of its type remain, for example the type 1 row after
     * the last pinned session is removed.
     */
    private fun removeEmptySessionSection(sectionType: Int, sessionType: Int) {
        if (mSessionList.none { it.mType == sessionType }) {
            mSessionList.removeAll { it.mType == sectionType }
        }
    }

    /**
     * Pin state comes from the row type, where type 2 means pinned, and the popup toggles it.
     */
    private fun showSessionActionMenu(anchorView: View, item: AIChatDrawerItem?) {
        val session = item?.mSession ?: return
        val sessionId = session.id?.takeIf { it.isNotEmpty() } ?: return
        val isPinned = item.mType == 2
        // Posted so the position is read after layout. The session is then checked again, because
        // the list may have changed or the drawer may have closed in the meantime.
        anchorView.post {
            val position = mBinding.moduleGptRvAiChatSession.getChildAdapterPosition(anchorView) - mSessionAdapter.headerCount
            if (!canUseChatPage() || !anchorView.isAttachedToWindow || !mBinding.moduleGptDrawerAiChat.isDrawerOpen(GravityCompat.START)) {
                return@post
            }
            // A negative position means the anchor is a header or is detached; an id mismatch
            // means the row now shows another session.
            if (position < 0 || mSessionAdapter.getData(position)?.mSession?.id != sessionId) {
                return@post
            }
            mSessionActionPopup?.dismiss()
            AIChatSessionActionPopupWindow(
                    context = this,
                    isTop = isPinned,
                    mOnTopClick = { mViewModel.updateSessionTop(sessionId, !isPinned) },
                    mOnRenameClick = { showRenameDialog(session) },
                    mOnRemoveClick = { showRemoveDialog(session) }
            ).also { popup ->
                popup.setOnDismissListener {
                    // Only the popup currently stored clears the state, so dismissing an older
                    // popup cannot clear a newer one's highlight.
                    if (mSessionActionPopup === popup) {
                        mSessionActionPopup = null
                        mSessionAdapter.updateActionSession(null)
                    }
                }
                // Opens below the anchor, lined up with its right edge: x is the anchor width
                // minus the popup width plus 35dp, and y moves it up 14dp.
                popup.showAsDropDown(
                        anchorView,
                        anchorView.width - popup.width + getDimenPixelSize(R.dimen.dp_35, this),
                        -getDimenPixelSize(R.dimen.dp_14, this)
                )
                mSessionActionPopup = popup
                mSessionAdapter.updateActionSession(sessionId)
                anchorView.findViewById<View>(R.id.module_gpt_view_ai_chat_session_selected).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A pin change only shows a toast here and leaves the rows as they are; a rename is applied to
     * the rows in place and a delete removes them.
     */
    internal fun handleSessionOperationSuccess(operation: AIChatSessionOperation) {
        when (operation) {
            is AIChatSessionOperation.Top -> ZBToast.showShortTextToast(this,
                    if (operation.mIsTop) "对话已置顶" else "对话已取消置顶"
            )

            is AIChatSessionOperation.Rename -> {
                updateRenamedSession(operation)
            }

            is AIChatSessionOperation.Remove -> {
                removeSessionFromDrawer(operation.mSessionId)
                ZBToast.showShortTextToast(this, "删除成功")
            }
        }
    }

    private fun updateRenamedSession(operation: AIChatSessionOperation.Rename) {
        // Every row with this id is updated, but a row is redrawn only if its title actually
        // changed. The fragment is told the new title either way.
        mSessionList.forEachIndexed { index, item ->
            val session = item.mSession ?: return@forEachIndexed
            if (session.id == operation.mSessionId && session.title != operation.mTitle) {
                session.title = operation.mTitle
                mSessionAdapter.notifyItemChanged(index + mSessionAdapter.headerCount)
            }
        }
        mChatFragment.updateSessionTitle(operation.mSessionId, operation.mTitle)
    }

    /**
     * Cancels the session's stream and its drawer collector first, then removes its rows and any
     * section left empty. A deleted current session resets the chat with the drawer left open, and
     * one full redraw covers all the changes.
     */
    internal fun removeSessionFromDrawer(sessionId: String) {
        AIChatStreamManager.cancelDeletedSession(sessionId)
        mDrawerSessionJobs.remove(sessionId)?.cancel()
        mSessionList.removeAll { it.mSession?.id == sessionId }
        removeEmptySessionSection(1, 2)
        removeEmptySessionSection(3, 4)
        if (mCurrentSessionId == sessionId) {
            switchToNewSession(closeDrawer = false)
        }
        mSessionAdapter.notifyDataSetChanged()
    }

    private fun showRenameDialog(session: AIChatSessionBean) {
        // The dialog reports back through the "ai_chat_rename_session" fragment result handled in
        // initView.
        val sessionId = session.id?.takeIf { it.isNotEmpty() } ?: return
        supportFragmentManager
                .beginTransaction()
                .add(
                        AIChatSessionRenameDialogFragment.newInstance(sessionId, session.title),
                        AIChatSessionRenameDialogFragment::class.simpleName
                )
                .commitAllowingStateLoss()
    }

    private fun showRemoveDialog(session: AIChatSessionBean) {
        val sessionId = session.id?.takeIf { it.isNotEmpty() } ?: return
        ZBDialog.Builder(this)
                .setTitle("确定删除对话？")
                .setMessage("删除后，对话无法恢复")
                .setLeftText("取消")
                .setRightText("删除")
                .setRightClickListener { mViewModel.removeSession(sessionId) }
                .create()
                .show()
    }

    /**
     * Scrolls only when the drawer is visible and the current session's row is not already fully
     * visible: index 5 with 1 header targets position 6, and if 0..4 are visible, position 6 moves
     * to the top.
     */
    private fun showSelectedSessionInDrawer() {
        if (!canUseChatPage() || !mBinding.moduleGptDrawerAiChat.isDrawerVisible(GravityCompat.START)) return
        val sessionId = mCurrentSessionId ?: return
        val selectedIndex = mSessionList.indexOfFirst { it.mSession?.id == sessionId }.takeIf { it >= 0 } ?: return
        val layoutManager = mBinding.moduleGptRvAiChatSession.layoutManager as? LinearLayoutManager ?: return
        val targetPosition = selectedIndex + mSessionAdapter.headerCount
        if (targetPosition in layoutManager.findFirstCompletelyVisibleItemPosition()..layoutManager.findLastCompletelyVisibleItemPosition()) {
            return
        }
        layoutManager.scrollToPositionWithOffset(targetPosition, 0)
    }

    private fun switchSession(session: AIChatSessionBean) {
        val sessionId = session.id ?: return
        // Tapping the current session only closes the drawer and does not reload it.
        if (mCurrentSessionId == sessionId) {
            mBinding.moduleGptDrawerAiChat.closeDrawer(GravityCompat.START)
            return
        }

        mRouteSelectionJob?.cancel()
        mCurrentSessionId = sessionId
        mSessionAdapter.updateSelectedSession(sessionId)
        observeCurrentSessionDeletion(sessionId)
        // A session without extend_type opens as the TIDE type.
        mChatFragment.switchSession(
                AIChatSessionEntry.LatestSession(
                        sessionId = sessionId,
                        extendType = session.extend_type ?: AIChatType.TIDE.type,
                        extendId = session.extend_id
                ),
                title = session.title,
                expert = session.expert_info
        )
        mBinding.moduleGptDrawerAiChat.closeDrawer(GravityCompat.START)
    }

    /**
     * The deletion watcher is cancelled because there is no session id to watch.
     */
    private fun switchToNewSession(closeDrawer: Boolean = true) {
        if (!canUseChatPage()) return
        mRouteSelectionJob?.cancel()
        mCurrentSessionId = null
        mSessionAdapter.updateSelectedSession(null)
        observeCurrentSessionDeletion(null)
        mChatFragment.switchToNewSession()
        if (closeDrawer) {
            mBinding.moduleGptDrawerAiChat.closeDrawer(GravityCompat.START)
        }
    }

    internal fun returnToMain() {
        // Opens the main screen in single-task mode and then finishes this page, unless the page
        // is already closing or no longer owns the login host.
        if (!isFinishing && !isDestroyed && AIChatLoginManager.isHostOwner(mLoginScope, mLoginOwner)) {
            Nav.with(this)
                    .singleTask()
                    .to(getString(R.string.router_path_launcher_main))
            finish()
        }
    }

    /**
     * Looks through the drawer rows for an expert session with this id. Only the first match is
     * used: if its expert_info has an empty id, a bare AIChatExpertBean(expertId) is returned and
     * later matches are not tried.
     */
    private fun resolveFallbackExpert(expertId: String): AIChatExpertBean {
        return mSessionList.asSequence()
                .mapNotNull { it.mSession }
                .filter {
                    it.extend_type == AIChatType.EXPERT.type &&
                            it.extend_id == expertId
                }
                .mapNotNull { it.expert_info }
                .firstOrNull()
                ?.takeIf { !it.id.isNullOrEmpty() }
                ?: AIChatExpertBean(expertId)
    }

    /**
     * Hands every "deleted" signal of the session to [SessionDeletionCollector]: states are mapped
     * to their deleted flag and only true values reach the collector. StateFlow collection never
     * completes, so this suspends until the calling scope is cancelled.
     */
    internal suspend fun collectCurrentSessionDeletion(
        sessionStateFlow: StateFlow<AIChatSessionState>,
        currentSessionId: String,
    ) {
        sessionStateFlow.map { it.mIsDeleted }
            .filter { it }
            .collect(SessionDeletionCollector(this, currentSessionId))
    }

    /**
     * Waits for the route-expert job, so the state read is the final result of that load, then
     * pushes a successfully loaded expert to the chat fragment; no job, or success with null data,
     * does nothing.
     */
    internal suspend fun applyRouteExpertAfterJoin(expertJob: Job?) {
        // No job means no route-expert load was started, so there is nothing to apply.
        if (expertJob == null) return
        expertJob.join()
        val expertState = mViewModel.mRouteExpertStateFlow.value
        if (expertState is UiState.Success) {
            expertState.data?.let { expert ->
                mChatFragment.updateSessionExpert(expert)
            }
        }
    }

    /**
     * Route values read from the intent URI query, already trimmed by parseRoute.
     */
    data class AIChatRoute(
            val extendType: String?,
            val extendId: String?,
            val question: String?
    ) {
        /**
         * Non-null only when extend_type equals the EXPERT type as a string and extend_id is
         * non-empty; an empty extend_id gives null.
         */
        val expertId: String?
            get() = extendId
                    ?.takeIf { it.isNotEmpty() && extendType == AIChatType.EXPERT.type.toString() }

        /**
         * An expert route becomes a new expert session with that id; anything else becomes a plain
         * new session.
         */
        fun toInitialEntry(): AIChatSessionEntry {
            return expertId?.let { expertId ->
                AIChatSessionEntry.NewSession(
                        extendType = AIChatType.EXPERT.type,
                        extendId = expertId
                )
            } ?: AIChatSessionEntry.NewSession()
        }
    }

    /**
     * Query parameter names read by parseRoute; "question" is read there as a literal.
     */
    companion object {
        private const val QUERY_EXTEND_TYPE = "extend_type"
        private const val QUERY_EXTEND_ID = "extend_id"
    }
}
