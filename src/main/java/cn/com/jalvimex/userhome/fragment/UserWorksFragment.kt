/*
 * Shows a paged list of one account's works inside a user-home parent fragment, with
 * pull-to-refresh, load-more, an empty page, autoplay of visible videos and exposure analytics.
 * Every load goes through UserHomeViewModel tagged with a LoadType. Results and errors come back
 * on LiveData, and onDataMessage and onErrorMessage route them by that type to the full-page
 * placeholder, the refresh header, the load-more footer or the adapter. mCursorDate holds the
 * create_date of the last loaded item and is the paging cursor for load-more and for the player
 * screen. The root view is cached across view recreations, and the single Init load waits until
 * the view exists and the fragment is visible to the user.
 */
package cn.com.jalvimex.userhome.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.model.type.PublishType
import cn.com.jalvimex.biz.core.model.user.UserVideoResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.widget.CommunitySelectPopWindow
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.userhome.R
import cn.com.jalvimex.userhome.databinding.ModuleUserHomeFragmentUserWorksBinding
import cn.com.jalvimex.userhome.viewmodel.UserHomeViewModel
import cn.com.jalvimex.userhome.widget.UserHomeWorksEmptyPageHolder
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import zjol.com.cn.list.adapter.CommunityBaseAdapter
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment
import zjol.com.cn.player.manager.list.ListVideoPlayerManager

/**
 * 用户作品列表
 */
class UserWorksFragment : AbsAutoPlayVideoFragment(), RefreshHeader.OnRefreshListener,
    OnItemClickListener,
    OnLoadMoreListener {

    /**
     * Inflated once; on a cached view it keeps pointing at that first inflation, and
     * getRecyclerView and notifyRefresh check isInitialized so they skip instead of throwing
     * before inflation.
     */
    private lateinit var mBinding: ModuleUserHomeFragmentUserWorksBinding
    /**
     * Created on the first bindData call that is not cut short by the response's flag; null until
     * then, which is why handleDeleteIntent and resetList check it.
     */
    private var mAdapter: CommunityBaseAdapter<ArticleBean>? = null
    /**
     * Created together with the adapter, so before the first bind any refresh or footer call is a
     * no-op.
     */
    private var mRefreshHeader: RefreshHeader? = null
    private var mFooterLoadMore: FooterLoadMore? = null
    private var mAccountId: String? = null
    private var mMessageReceiver: BroadcastReceiver? = null

    /**
     * Root view from the first onCreateView, returned again later so the adapter, scroll state and
     * header survive view recreation.
     */
    private var mCachedView: View? = null
    /**
     * Set once the first Init load is issued; from then on onResume refreshes instead.
     */
    private var mDataRequested = false
    private var mAnalyticsHelper: ExposureAnalyticsHelper? = null

    /**
     * Paging cursor: create_date of the last item of the latest page, passed on load-more and as
     * the player's "start" extra.
     */
    private var mCursorDate: Long? = null

    companion object {

        /**
         * Stores the id under "account_id", which initArgs reads back in onCreate.
         */
        @JvmStatic
        fun newInstance(accountId: String?): UserWorksFragment {
            val fragment = UserWorksFragment()
            val args = Bundle()
            args.putString("account_id", accountId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRecyclerView() = if (::mBinding.isInitialized) mBinding.recycler else null

    /**
     * A shown error placeholder means no list is usable, so this retries the full-page load;
     * otherwise it scrolls to the top and starts the header, which was built with this fragment as
     * its refresh listener. Nothing happens while a load is already running.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        if (::mBinding.isInitialized && !isRefreshing()) {
            if (mBinding.loadPlaceholder.isShowError) {
                loadData(LoadType.Retry)
            } else if (mRefreshHeader != null) {
                mBinding.recycler.scrollToPosition(0)
                mRefreshHeader?.startRefresh()
            }
        }
    }

    /**
     * Removes the item whose id matches the "id" extra. Adapter positions include header rows, so
     * the data index is shifted by headerCount: with one header, index 2 is notified as position
     * 3, and the positions below it are rebound.
     */
    override fun handleDeleteIntent(intent: Intent) {
        val id = intent.getStringExtra("id")
        if (id.isNullOrEmpty()) return
        if (mAdapter != null) {
            mAdapter?.getData()?.forEachIndexed { index, bean ->
                if (id == (bean as ArticleBean).id) {
                    // Removing the last item would leave an empty list, so the list is reloaded
                    // instead to show the empty page.
                    if (mAdapter!!.getData()!!.size == 1) {
                        notifyRefresh()
                    } else {
                        mAdapter?.getData()?.removeAt(index)
                        mAdapter?.notifyItemRemoved(index + mAdapter!!.headerCount)
                        mAdapter?.notifyItemRangeChanged(
                            index + mAdapter!!.headerCount,
                            mAdapter!!.getData()!!.size - index
                        )
                    }
                    // On the viewer's own page, the parent also reloads its user info after a
                    // deletion.
                    if (mAccountId == UserBiz.get().accountID) {
                        (parentFragment as? UserHomeFragment)?.loadUserInfo()
                    }
                    // Stops after the first match, so iteration never continues over the list it
                    // just changed.
                    return
                }
            }
        }
    }

    private val viewModel: UserHomeViewModel by viewModels()

    private fun initArgs() {
        mAccountId = arguments?.getString("account_id")
    }

    /**
     * Runs on every onViewCreated, including for the cached view. The observers follow
     * viewLifecycleOwner and the receiver is unregistered in onDestroyView, so each view lifecycle
     * gets fresh observers and one receiver.
     */
    private fun initListener() {
        mBinding.loadPlaceholder.setOnRetryClickListener { onRetry() }
        viewModel.getUserVideoLiveData().observe(viewLifecycleOwner) {
            onDataMessage(it)
        }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            onErrorMessage(it)
        }
        mMessageReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                when (intent?.action) {
                    "publish_success" -> {
                        notifyRefresh()
                    }

                    "action_top_user_home_works", "delete_draft_video" -> {
                        //跳转到第一页
                        if (mAccountId == UserBiz.get().accountID) {
                            notifyRefresh()
                        }
                    }

                    "user_login" -> {
                        notifyRefresh()
                    }
                }
            }
        }
        // Paired with the unregister in onDestroyView; the filter actions match the branches
        // handled above.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            mMessageReceiver!!,
            IntentFilter().apply {
                addAction("user_login")
                addAction("action_top_user_home_works")
                addAction("delete_draft_video")
                addAction("publish_success")
            }
        )
    }

    private fun onRetry() {
        loadData(LoadType.Retry)
    }

    //页面数据变化
    private fun onDataMessage(message: SingleMessage<*>) {
        (message.getContentIfUnHandled() as? Triple<LoadType, UserVideoResponse?, Boolean>)?.let {
            // The payload is a triple of load type, response and a flag that makes bindData stop
            // after handing the response to the parent. Content of any other shape fails the cast
            // and is ignored.
            when (it.first) {
                LoadType.Refresh -> {
                    mRefreshHeader?.finishRefresh()
                    bindData(it)
                }

                LoadType.LoadMore -> {
                    // A page that arrives during a refresh is dropped and the footer reset, so
                    // stale items are not appended to the refreshed list.
                    if (isRefreshing()) {
                        mFooterLoadMore?.onStateChanged(LoadMoreState.Idle)
                        return
                    }
                    updateLoadMoreState(it.second)
                    // An empty page still updates the footer but leaves the data and the cursor
                    // untouched.
                    if (!it.second?.elements.isNullOrEmpty()) {
                        markUserPageType(it.second)
                        updateCursor(it.second)
                        mAdapter?.addData(it.second?.elements, true)
                    }
                }

                else -> {
                    // Init and Retry land here, so the full-page loading placeholder is hidden
                    // first.
                    mBinding.loadPlaceholder.hide()
                    bindData(it)
                }
            }
        }
    }

    //页面异常
    private fun onErrorMessage(message: SingleMessage<*>) {
        (message.getContentIfUnHandled() as? Pair<LoadType, CustomException>)?.let {
            // The payload is a pair of load type and exception; other shapes are ignored.
            when (it.first) {
                LoadType.Refresh -> {
                    mRefreshHeader?.finishRefresh()
                    // A failed refresh keeps the current list and only shows a toast.
                    ZBToast.showShortTextToast(activity, it.second.errorMsg)
                }

                LoadType.LoadMore -> {
                    if (isRefreshing()) {
                        return
                    }
                    mFooterLoadMore?.onStateChanged(LoadMoreState.Error)
                }

                else -> {
                    // A failed Init or Retry shows the error placeholder; its retry click and
                    // notifyRefresh both reload from here.
                    mBinding.loadPlaceholder.showError()
                }
            }
        }
    }

    /**
     * True while either the header refresh or the full-page placeholder load is running.
     */
    private fun isRefreshing() = mRefreshHeader?.isRefreshing == true || mBinding.loadPlaceholder.isLoading

    /**
     * Always passes the response to the parent first. Then it marks and appends the items, sets up
     * the adapter on first use or replaces its data, and schedules autoplay.
     */
    private fun bindData(
        pair: Triple<LoadType, UserVideoResponse?, Boolean>
    ) {
        (parentFragment as? UserHomeFragment)?.bindUserResponse(pair.second)

        if (pair.third == true) {
            return
        }
        // One-shot pre-draw hook that removes itself, so exposure analytics run once after the new
        // rows are laid out, and only if any rows exist.
        mBinding.recycler.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mBinding.recycler.viewTreeObserver.removeOnPreDrawListener(this)
                if (mBinding.recycler.childCount > 0) {
                    doExposureAnalytics(pair.second)
                }
                return true
            }
        })

        // Items are marked and the cursor moved before the adapter receives them.
        markUserPageType(pair.second)
        updateCursor(pair.second)

        if (mAdapter == null) {
            mAdapter = CommunityBaseAdapter(pair.second?.elements)
            //下拉刷新
            mRefreshHeader = RefreshHeader(mBinding.recycler, this)
            mAdapter?.setHeaderRefresh(mRefreshHeader?.itemView)

            mFooterLoadMore = FooterLoadMore(mBinding.recycler, this)
            mAdapter?.setFooterLoadMore(mFooterLoadMore?.itemView)

            updateLoadMoreState(pair.second)
            // The empty page's publish entry is enabled only when the listed account is the
            // logged-in user.
            mAdapter?.setEmptyView(
                UserHomeWorksEmptyPageHolder(
                    mBinding.recycler, UserHomeWorksEmptyPageHolder.ArgsBuilder.create()
                        .setText("暂无作品")
                        .setShowEmpty(mAccountId == UserBiz.get().accountID)
                        .setClickListener { view ->
                            showPublishMenu(view)
                        }
                        .setIconRes(R.mipmap.module_core_ic_empty_content)
                ).getItemView()
            )
            mAdapter?.setOnItemClickListener(this)
            mBinding.recycler.adapter = mAdapter
        } else {
            (mAdapter
                ?.getEmptyView()
                ?.findViewById<TextView>(R.id.tv_empty_enter_video))
                ?.let {
                    // The adapter is reused, so the entry's visibility is recomputed each bind;
                    // login changes trigger a refresh through the receiver.
                    it.visibility =
                        if (mAccountId == UserBiz.get().accountID) View.VISIBLE else View.GONE
                }
            updateLoadMoreState(pair.second)
            mAdapter?.setData(pair.second?.elements, true)
        }

        //是否可见
        if (isResumed && userVisibleHint) {
            // A refresh first tears down the shared list player. Autoplay then waits 500 ms after
            // a refresh or 200 ms otherwise, and checks visibility again because the fragment may
            // be paused or hidden by then.
            if (pair.first == LoadType.Refresh) {
                ListVideoPlayerManager.getInstance().onDestroy()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                delay(if (pair.first == LoadType.Refresh) 500 else 200)
                if (isResumed && userVisibleHint) {
                    autoPlayVisibleVideo()
                }
            }
        }
    }

    /**
     * The popup is centred above the anchor: a 300×100 view with a 200×80 popup gives x offset 50
     * and y offset -180.
     */
    private fun showPublishMenu(view: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        val popWindow = CommunitySelectPopWindow(requireActivity(), {
            onPublishTypeSelected(it)
        }, false)
        popWindow.showAsDropDown(view, (view.width - popWindow.width) / 2, -popWindow.height - view.height)
    }

    /**
     * Maps the chosen type to a route and an analytics label; any other type passes null for both.
     */
    private fun onPublishTypeSelected(publishType: PublishType) {
        val path: String?
        val type: String?
        when (publishType) {
            PublishType.SHORT_NEWS -> {
                type = "短图文"
                path = getString(R.string.router_path_native_publish_short_news)
            }

            PublishType.SHORT_VIDEO -> {
                type = "小视频"
                path = getString(R.string.router_path_native_publish_video)
            }

            PublishType.LONG_NEWS -> {
                type = "长文章"
                path = getString(R.string.router_path_native_publish_long_news)
            }

            else -> {
                type = null
                path = null
            }
        }
        Nav.with(activity).to(path)
        Analytics.createBuilderWithPageAndTrack(
            "520003", "个人主页", false
        )
            .eventName("点击发布")
            .eventAction(type)
            .build().report()
    }

    //加载数据
    fun loadData(type: LoadType, autoLoad: Boolean? = false) {
        // Only Init and Retry use the full-page loader; a refresh shows the header and load-more
        // shows the footer.
        if (type == LoadType.Init || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        viewModel.loadUserWorks(type, autoLoad, mAccountId)
    }

    //手动触发下拉刷新的状态变化
    fun setRefreshing(isRefresh: Boolean) {
        if (mRefreshHeader == null) return
        if (isRefresh) {
            if (!mRefreshHeader!!.isEnabled) {
                mRefreshHeader!!.setRefreshEnabled(true)
            }
        } else {
            if (mRefreshHeader!!.isRefreshing || !mRefreshHeader!!.isEnabled) {
                return
            }
            mRefreshHeader!!.setRefreshEnabled(false)
        }
    }

    //重置列表
    fun resetList() {
        // Clears the rows and scrolls to the top, keeping the adapter, header and footer.
        if (mAdapter != null) {
            mBinding.recycler.scrollToPosition(0)
            mAdapter?.setData(null, true)
        }
    }

    fun markUserPageType(response: UserVideoResponse?) {
        response?.elements?.forEach {
            it.user_page_type = 1
        }
    }

    //加载更多
    override fun onLoadMore() {
        // During a refresh the request is refused, and a loading footer is reset to Idle so it can
        // trigger again later.
        if (isRefreshing()) {
            if (mFooterLoadMore?.isLoading == true) {
                mFooterLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadUserWorks(LoadType.LoadMore, false, mAccountId, mCursorDate)
    }

    //下拉刷新
    override fun onRefresh() {
        // A pending load-more is cancelled and its footer reset, so its page cannot land on the
        // refreshed list.
        if (mFooterLoadMore?.isLoading == true) {
            mFooterLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A view can have only one parent, so the cached view is detached from the old container
        // before reuse; inflation is skipped and mBinding stays bound to it.
        if (mCachedView != null) {
            (mCachedView!!.parent as? ViewGroup)?.removeView(mCachedView!!)
            return mCachedView!!
        }
        mBinding =
            ModuleUserHomeFragmentUserWorksBinding.inflate(
                inflater,
                container,
                false
            )
        return mBinding.root
    }

    /**
     * The field is nulled so a second view teardown does not unregister again.
     */
    override fun onDestroyView() {
        mMessageReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        mMessageReceiver = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // After the first load, every resume issues a refresh with autoLoad set to true, unless a
        // full-page load is still running.
        if (mDataRequested && !mBinding.loadPlaceholder.isLoading) {
            loadData(LoadType.Refresh, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before the cache check so observers and the receiver are attached for every view.
        // initView runs only for the first view, so the divider is added once.
        initListener()
        if (mCachedView != null) {
            return
        }
        mCachedView = view
        initView()
        // If the fragment is not yet visible, setUserVisibleHint issues the Init load later.
        if (userVisibleHint && !mDataRequested) {
            mDataRequested = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads only once the view exists; otherwise onViewCreated handles it.
        if (isVisibleToUser && !mDataRequested && mCachedView != null) {
            mDataRequested = true
            loadData(LoadType.Init)
        }
    }

    private fun initView() {
        mBinding.recycler.layoutManager = LinearLayoutManager(context)
        mBinding.recycler.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(
                UIUtils.getDimensionPixelSize(
                    activity,
                    R.dimen.dp_0_5
                )
            )
                .setColor(requireActivity().getColor(R.color.color_ececec))
                .setStartOffset(
                    UIUtils.getDimensionPixelSize(
                        activity,
                        R.dimen.dp_15
                    )
                )
                .setEndOffset(
                    UIUtils.getDimensionPixelSize(
                        activity,
                        R.dimen.dp_15
                    )
                )
                .build()
        )
    }

    /**
     * The helper is built once, with the author of the first response, and later calls reuse that
     * setup.
     */
    fun doExposureAnalytics(response: UserVideoResponse?) {
        if (mAnalyticsHelper == null) {
            mAnalyticsHelper = ExposureAnalyticsHelper()
            mAnalyticsHelper!!.setRecyclerView(mBinding.recycler)
            mAnalyticsHelper!!.setPageType("个人主页")
            mAnalyticsHelper!!.setAccountId(mAccountId)
            mAnalyticsHelper!!.setAccountName(response?.author)
        }
        mAnalyticsHelper!!.doAnalytics()
    }

    /**
     * A null or empty page leaves the cursor unchanged.
     */
    fun updateCursor(response: UserVideoResponse?) {
        response?.let {
            it.elements?.lastOrNull()?.let { question ->
                mCursorDate = question.create_date
            }
        }
    }

    /**
     * A has_more value of null or false both end paging with NoMore.
     */
    fun updateLoadMoreState(response: UserVideoResponse?) {
        mFooterLoadMore?.onStateChanged(
            if (response?.has_more == true)
                LoadMoreState.Idle
            else
                LoadMoreState.NoMore
        )
    }

    /**
     * Items with doc_type 10 open the player route with only the doc_type 10 items, and the
     * position is taken within that filtered list. For example, with rows article, A, article, B,
     * a click on B sends [A, B] and position 1. map mutates the same beans in place. Other items
     * go to NewsUtils.itemClick.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        val bean: ArticleBean = (mAdapter?.getData(position) as? ArticleBean) ?: return
        val docType = bean.doc_type
        if (docType != null && docType == 10) {
            val list =
                mAdapter!!.getData() ?.filterIsInstance<ArticleBean>()?.filter {
                    it.doc_type != null && it.doc_type == 10
                }?.map {
                    it.isNeedExposure = true
                    it.channel_name = "个人主页"
                    it
                }
            list?.let {
                if (it.isNotEmpty()) {
                    val extras = Bundle()
                    extras.putInt("position", list.indexOf(bean))
                    extras.putString("account_id", mAccountId)
                    mCursorDate?.let {
                        extras.putLong("start", it)
                    }
                    // The list travels as a binder wrapper rather than as parcelled items.
                    extras.putBinder("data", BigDataWrapper(list))
                    Nav.with(itemView.context).setExtras(extras)
                        .to(getString(R.string.router_path_player_mine_short_video_play_activity))
                }
            }
            return
        }
        NewsUtils.itemClick(this, bean)
    }
}
