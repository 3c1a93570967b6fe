/*
 * An abstract fragment that shows a vertically paged list of video articles and drives playback
 * for whichever page is selected. Subclasses supply the layout, the data requests, paging and the
 * video info binding. This class wires the recycler, pull-to-refresh and placeholder, and on each
 * page selection it takes that holder's player manager, restores cached progress, starts playback
 * off the main thread and reports exposure. The root view is kept after onDestroyView and reused
 * when the view is recreated. The visibility hint and the resumed state together decide when the
 * first load fires and whether playback resumes or pauses.
 */
package zjol.com.cn.fashion.fragment

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.annotation.CallSuper
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.callbacks.OnRefreshListener
import cn.com.jalvimex.biz.core.callbacks.OnRefreshOffsetChangeListener
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.ui.widget.CustomSwipeRefreshLayout
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.PlayerCache
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.core.network.api.ApiCall
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.ui.widget.CommonLoadPlaceholder
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.setMarginTop

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import zjol.com.cn.fashion.R
import zjol.com.cn.player.impl.IPlayerManager
import zjol.com.cn.player.impl.OnViewPagerListener
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerManager
import zjol.com.cn.player.receiver.ShortVideoNetworkChangeReceiver
import zjol.com.cn.player.ui.adapter.ScrollPageAdapter
import zjol.com.cn.player.ui.holder.BaseMediaHolder
import zjol.com.cn.player.ui.holder.EmptyDarkPageHolder
import zjol.com.cn.player.ui.holder.ShortNewsHolder
import zjol.com.cn.player.ui.widget.MediaPlayerRecyclerView
import zjol.com.cn.player.ui.widget.VideoGuidePopupWindow
import zjol.com.cn.player.ui.widget.customview.TaskCountDownView
import zjol.com.cn.player.utils.AnalyticsDurationManager
import zjol.com.cn.player.utils.PlayerAnalyManager

/**
 * The fragment is itself the refresh, page, refresh-offset and window-inset callback, passing this
 * to each source in initView and registerNetworkReceiver.
 */
abstract class PlayListVideoFragment: BaseFragment(), OnRefreshListener, OnViewPagerListener, OnRefreshOffsetChangeListener, OnWindowInsetsListener {
    var recyclerView: MediaPlayerRecyclerView? = null
    var loadPlaceholder: CommonLoadPlaceholder? = null
    var taskCountDownView: TaskCountDownView? = null
    var countDownViewStub: ViewStub? = null
    private var rootView: View? = null

    var adapter: ScrollPageAdapter? = null
    var apiCall: ApiCall? = null
    //是否已请求初始数据
    var initLoaded: Boolean = false
    var layoutManager: LinearLayoutManager? = null
    /**
     * Index of the page being played; it starts at 0 so onInitComplete plays the first page, and
     * onPageSelected ignores reselecting it while a controller exists.
     */
    var currentPosition: Int = 0

    /**
     * Handed to the adapter in initView and read by playItemView for the load-more threshold and
     * the history record.
     */
    var articles: MutableList<ArticleBean> = ArrayList()
    val recentIds = LimitQueue<String>(60)
    /**
     * Replaced by the selected holder's manager in playItemView; pause, resume, duration reporting
     * and destroy all act on whichever manager was assigned last.
     */
    var playerManager: IPlayerManager? = null
    private var networkReceiver: ShortVideoNetworkChangeReceiver? = null
    var refreshLayout: CustomSwipeRefreshLayout? = null

    abstract val layoutId: Int

    abstract fun requestData(loadType: LoadType)

    abstract fun loadMore()

    abstract fun bindVideoInfo()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A reused root must be detached from its old parent first, because Android throws when a
        // view that already has a parent is attached to the new container.
        if (rootView != null) {
            val parent = rootView?.parent
            if(parent is ViewGroup) {
                parent.removeView(rootView)
            }
            return rootView
        }
        return inflater.inflate(layoutId, container, false)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first creation finds views and may trigger loading; later recreations reuse
        // views that are already wired. The receiver is registered every time because
        // onDestroyView unregisters it.
        if (null == rootView) {
            rootView = view
            initView(view)
            // 获取数据
            if (userVisibleHint && !initLoaded) {
                initLoaded = true
                requestData(LoadType.Init)
            }
        }
        registerNetworkReceiver()
    }

    override fun onDestroyView() {
        unregisterNetworkReceiver()
        releaseResources()
        // 上报播放数据
        var playerManager = playerManager
        if (playerManager is ShortVideoPlayerManager) {
            if (playerManager.mediaController != null) {
                val article = playerManager.builder?.article
                if (article != null) {
                    AnalyticsDurationManager.getInstance()
                        .reportPlayDuration(
                            article,
                            if (this.playerManager?.mediaController != null) this.playerManager?.mediaController!!.watchedDuration else 0
                        )
                }
            }
        }
        this.playerManager?.onDestroy()
        // Cleared so a recreated view has no manager until the next page selection assigns one.
        this.playerManager = null
        super.onDestroyView()
    }

    /**
     * 初始化
     */
    fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recycler)
        refreshLayout = view.findViewById(R.id.module_fashion_refresh)
        countDownViewStub = view.findViewById(R.id.module_player_view_stub_count_down_task)

        loadPlaceholder = view.findViewById(R.id.load_placeholder)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnRefreshOffsetChangeListener(this)

        layoutManager = LinearLayoutManager(activity)
        recyclerView?.setHasFixedSize(true)
        // Prefetch starts off and is switched on in onPageSelected once the user passes index 5.
        layoutManager?.isItemPrefetchEnabled = false
        recyclerView?.layoutManager = layoutManager

        adapter = ScrollPageAdapter(articles, true)

        adapter?.emptyView = EmptyDarkPageHolder(
            recyclerView,
            EmptyDarkPageHolder.ArgsBuilder.create()
                .setIconRes(R.mipmap.module_biz_ic_empty_content_dark)
                .setContent("哎呀,内容离家出走了~")
        ).itemView

        recyclerView?.adapter = this.adapter

        recyclerView?.setOnViewPagerListener(this)

        refreshLayout?.setMarginEnd(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_35))
        // A retry click issues a LoadType.Retry request through retryLoad.
        loadPlaceholder?.setOnRetryClickListener { retryLoad(this) }
    }


    open fun registerNetworkReceiver() {
        // The null check stops a second registration; unregisterNetworkReceiver clears the field
        // so the next call registers a fresh receiver.
        if (networkReceiver == null) {
            networkReceiver = ShortVideoNetworkChangeReceiver()

            activity?.let {
                it.registerReceiver(networkReceiver, IntentFilter().apply {
                    addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                })
            }
        }

        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
    }

    open fun unregisterNetworkReceiver() {
        networkReceiver?.let {
            activity?.unregisterReceiver(networkReceiver)
        }

        // Cleared even when the activity is gone, so registerNetworkReceiver creates a new
        // receiver next time.
        networkReceiver = null
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
    }

    /**
     * 是否刷新中
     */
    fun isRefreshing(): Boolean {
        // Both the pull header and the full-page placeholder loading count; notifyRefresh relies
        // on this to avoid starting an overlapping request.
        return refreshLayout?.isRefreshing == true || loadPlaceholder?.isLoading == true
    }

    /**
     * 取消API调用
     */
    private fun cancelApiCall() {
        // Called from onRefresh so that a pull-to-refresh cancels whatever call is stored before
        // the new request.
        apiCall?.cancel()
        apiCall = null
    }

    //请求数据的重试
    private fun retryLoad(fragment: PlayListVideoFragment) {
        fragment.requestData(LoadType.Retry)
    }

    /**
     * 释放资源
     */
    abstract fun releaseResources()

    /**
     * 暂停播放
     */
    private fun pausePlayback() {
        // 倒计时任务暂停
        if (taskCountDownView != null && ActivityTaskManager.isTaskSelected("12")) {
            // The countdown is stopped only when its view has been inflated and
            // ActivityTaskManager reports that task as selected.
            taskCountDownView?.stopCountDown()
        }
        // 停止播放
        if (playerManager?.mediaController != null) {
            playerManager?.onPause()
        }
    }

    /**
     * 恢复播放
     * @param playWhenReady 是否播放
     */
    @CallSuper
    open fun updatePlayback(playWhenReady: Boolean) {
        // 恢复播放
        if (playerManager?.mediaController != null) {
            // This does nothing until the current manager has a controller; false keeps the player
            // loaded but paused.
            playerManager?.setPlayWhenReady(playWhenReady)
        }
    }

    /**
     * 根据下拉位移调整父页面标签的透明度
     */
    private fun dispatchOffset(offset: Float) {
        (parentFragment as? FashionVideoContainerFragment)?.setTabAlpha(offset)
    }

    /**
     * 选中 position 为 2 的条目时回调，子类可重写
     */
    open fun onSecondPageReached() {}

    /**
     * 页面已选中
     */
    override fun onPageSelected(position: Int) {
        // Reselecting the current page while a player is active returns early; with no controller,
        // for example after onDestroyView, the same position plays again.
        if (position == currentPosition && playerManager?.mediaController != null) {
            return
        }
        // If the page's view is not laid out, nothing changes and currentPosition keeps its old
        // value.
        val view = layoutManager?.findViewByPosition(position)?: return

        currentPosition = position
        playItemView(view, false)

        // 开启预加载
        if (position > 5) {
            // Once the user passes index 5, prefetch is enabled, and this class never turns it off
            // again.
            layoutManager?.isItemPrefetchEnabled = true
        }
        if (position == 2) {
            onSecondPageReached()
        }
    }

    override fun onPageScrolled() {
        ZBToast.showShortTextToast(activity, getString(R.string.module_player_bottom_toast))
    }

    override fun onInitComplete(): Boolean {
        // Returns true only when the current page's view exists and playback was started with
        // fromInit set, which also allows the gesture guide.
        layoutManager?.findViewByPosition(currentPosition)?.let {
            playItemView(it,true)
            return true
        }

        return false
    }

    /**
     * 监听下拉刷新位移
     */
    override fun onOffsetChange(offset: Float) {
        // The pull offset is inverted for the tab alpha: an offset of 0.3 gives an alpha of 0.7,
        // and a full pull of 1 hides the tabs.
        dispatchOffset(1 - offset)
    }

    /**
     * 下拉刷新回调
     */
    override fun onRefresh() {
        cancelApiCall()
        requestData(LoadType.Refresh)
        // Tabs are restored to fully opaque once the refresh actually starts.
        dispatchOffset(1.0f)
    }

    /**
     * 播放[view]对应条目的视频
     */
    private fun playItemView(
            view: View?,
            fromInit: Boolean
    ) {
        if (view == null) {
            return
        }
        // A holder that is not a BaseMediaHolder, such as the empty page, returns here and leaves
        // the previous playerManager in place.
        val holder = (recyclerView?.getChildViewHolder(view)?: return) as? BaseMediaHolder ?: return
        playerManager = holder.playerManager

        // 短资讯条目不交给网络变化监听处理
        networkReceiver?.playerManager = if (holder is ShortNewsHolder) null else playerManager

        if (playerManager != null) {
            // 获取播放进度
            var progress: Long = -1
            playerManager?.builder?.videoUrl?.let {
                progress = PlayerCache.getInstance().getProgress(it)
            }
            // The player is created only when the manager lacks a controller, but initEngine runs
            // in both cases.
            if (playerManager?.mediaController == null) {
                holder.createPlayer()
            }
            playerManager?.mediaController?.initEngine()

            if (progress >= 0) {
                playerManager?.mediaController?.seekTo(progress.toInt())
            }

            // 当前播放的 Fragment 对用户可见且已显示到界面才自动播放视频
            if (userVisibleHint && isResumed) {
                // The checks are repeated inside the coroutine because visibility or resume state
                // can change before the IO dispatcher runs it. The view lifecycle scope cancels
                // the job when the view is destroyed, and exceptions from play are printed rather
                // than propagated.
                viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        if (userVisibleHint && isResumed && playerManager?.mediaController != null) {
                            try {
                                playerManager?.mediaController?.play()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            // 绑定视频信息
            bindVideoInfo()
            playerManager?.builder?.article?.let { article ->
                PlayerAnalyManager.fetchArticleDetailForFragment(this, NewsUtils.getLikeAndCollectId(article))
                // 上报曝光
                if (holder !is ShortNewsHolder) {
                    // Exposure is reported when the article is flagged or carries a request id. An
                    // empty id selects "TM" as the source, and the position is 1-based, so page 0
                    // reports 1.
                    if (article.isNeedExposure == true || !article.huoshan_request_id.isNullOrEmpty()) {
                        Analytics.createBuilderWithPageAndTrack("A0100", "视频详情页", false)
                                .eventName("滑动播放视频")
                                .eventChannelClassId(article.channel_id)
                                .eventChannelClassName(article.channel_name)
                                .ext(
                                        Analytics.AnalyticsExtBuilder()
                                                .requestId(article.huoshan_request_id)
                                                .dataSource(if (article.huoshan_request_id.isNullOrEmpty()) "TM" else "bytedance")
                                                .articlePosition(currentPosition + 1)
                                                .exposureIds(article.id)
                                                .build()
                                )
                                .build()
                                .report()
                    }
                }
            }
        }

        // Runs even without a player manager. With 20 articles the threshold is 15, so selecting
        // any of pages 16 to 19 calls loadMore each time while hasMore is true.
        if (currentPosition > articles.size - 5 && recyclerView?.hasMore == true) {
            // 加载更多
            loadMore()
        }
        // Guards the history record against a position past the end of the list, such as an empty
        // list at position 0.
        if (articles.size > currentPosition) {
            NewsUtils.recordHistory(articles[currentPosition])
        }
        // 首条上划手势引导
        if (fromInit && currentPosition == 0 && articles.size > 1 && !SettingManager.getInstance().isGestureGuideClicked(
                activity
            )) {
            // Shown 500 ms after the first page plays initially with at least two articles. The
            // alive check covers detachment during the delay, and the flag is saved after showing
            // so the guide appears once.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(500)
                if (!this@PlayListVideoFragment.isFragmentAlive()) return@launch
                VideoGuidePopupWindow(requireActivity())
                    .showAtLocation(this@PlayListVideoFragment.view, Gravity.CENTER, 0, 0)
                SettingManager.getInstance().setGestureGuideClicked(activity, true)
            }
        }
    }

    /**
     * 当前fragment是否可见
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This is the deferred first load for when visibility arrives after the view was created;
        // requiring rootView ensures the views exist before requestData runs.
        if (isVisibleToUser && !initLoaded && rootView != null) {
            initLoaded = true
            requestData(LoadType.Init)
        }

        // 恢复或暂停播放
        if (isVisibleToUser && isResumed) {
            // Resumes unless the user paused; with no manager the argument is true, but
            // updatePlayback then does nothing because there is no controller.
            updatePlayback(playerManager?.mediaController?.isPausedByUser != true)
        } else {
            // Any state that is not both visible and resumed pauses playback and the countdown.
            pausePlayback()
        }

        // 将可见状态同步给可见条目
        if (recyclerView == null) return
        // The hint is pushed to each visible BaseMediaHolder; end is exclusive, hence the +1, and
        // the loop stops at the first position with no view.
        var start = layoutManager?.findFirstVisibleItemPosition() ?: return
        var end = layoutManager!!.findLastVisibleItemPosition() + 1
        while (start < end) {
            var child = layoutManager?.findViewByPosition(start) ?: break
            var holder = recyclerView?.getChildViewHolder(child)
            if (holder is BaseMediaHolder) {
                holder.setUserVisibleHint(isVisibleToUser)
            }
            start++
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            // 获取activity的intent数据，用于横屏全屏返回
            val isOnLandFullScreenResult = activity?.intent?.getBooleanExtra("on_land_fullscreen_result", false)
            if (isOnLandFullScreenResult == true) {
                val playWhenReady = activity?.intent?.getBooleanExtra("key_is_playing", false)
                activity?.intent?.removeExtra("key_is_playing")
                activity?.intent?.removeExtra("on_land_fullscreen_result")
                updatePlayback(playWhenReady == true)
            } else {
                // Same rule as in setUserVisibleHint: play unless a controller exists and the user
                // paused it.
                updatePlayback(!(playerManager?.mediaController != null && playerManager?.mediaController!!.isPausedByUser))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the visible fragment pauses here, since hidden ones were already paused in
        // setUserVisibleHint.
        if (userVisibleHint) {
            pausePlayback()
        }
    }

    override fun notifyRefresh() {
        if (recyclerView != null && !isRefreshing()) {
            // An error placeholder triggers a Retry request instead of an automatic pull-refresh,
            // and nothing happens while a load is in progress.
            if (loadPlaceholder != null && loadPlaceholder!!.isShowError) {
                requestData(LoadType.Retry)
            } else {
                refreshLayout?.autoRefresh()
            }
        }
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The header's maximum height is dp_22 plus the status bar. The countdown margin, status
        // bar plus dp_78, goes on the inflated view if it exists, otherwise on the stub, whose
        // layout params Android passes to the view it inflates.
        refreshLayout?.setMaxHeaderHeight((getDimenPixelSize(R.dimen.dp_22, activity) + statusBarHeight).toFloat())
        (taskCountDownView ?: countDownViewStub).setMarginTop(statusBarHeight + getDimenPixelSize(R.dimen.dp_78, activity))
    }
 }
