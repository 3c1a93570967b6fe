/*
 * Shows a vertically paged, full-screen video feed with pull-to-refresh and plays the video on the
 * page that is currently selected. A load request goes to NewsViewModel; its LiveData results come
 * back through onListLoaded or onListError, are filtered and de-duplicated in filterData, and are
 * written into articleList, which backs ScrollPageAdapter. Paging callbacks (onInitComplete,
 * onPageSelected) call switchToHolder, which takes the player manager from the selected holder,
 * seeks, plays, reports analytics and asks for more data near the end. The fields articleList,
 * currentPosition, playerManager and recentIdQueue are shared by all these paths. Broadcasts and
 * the Local*StatusManager listeners patch single items in place; they are registered in
 * onViewCreated and removed in onDestroyView.
 */
package zjol.com.cn.news.common.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.callbacks.OnRefreshListener
import cn.com.jalvimex.biz.core.callbacks.OnRefreshOffsetChangeListener
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.PlayerCache
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zjol.com.cn.news.R
import zjol.com.cn.news.common.activity.VideoChannelActivity
import zjol.com.cn.news.common.viewmodel.NewsViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentLatestVideoBinding
import zjol.com.cn.news.home.bean.LatestVideoListBean
import zjol.com.cn.player.impl.IPlayerManager
import zjol.com.cn.player.impl.OnViewPagerListener
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerManager
import zjol.com.cn.player.receiver.ShortVideoNetworkChangeReceiver
import zjol.com.cn.player.ui.adapter.ScrollPageAdapter
import zjol.com.cn.player.ui.holder.BaseMediaHolder
import zjol.com.cn.player.ui.holder.EmptyDarkPageHolder
import zjol.com.cn.player.ui.holder.ShortNewsHolder
import zjol.com.cn.player.ui.widget.VideoGuidePopupWindow
import zjol.com.cn.player.ui.widget.customview.TaskCountDownView
import zjol.com.cn.player.utils.AnalyticsDurationManager
import zjol.com.cn.player.utils.CacheFactory
import zjol.com.cn.player.utils.PlayerAnalyManager

/**
 * <pre>
 * desc   : 最新视频
</pre> *
 */
class LatestVideoFragment : BaseFragment(), OnRefreshListener, OnViewPagerListener, OnRefreshOffsetChangeListener,
    LocalUserFollowStatusManager.OnUserFollowStatusChangedListener, OnWindowInsetsListener,
    LocalCollectStatusManager.OnCollectStatusChangedListener, LocalLikeStatusManager.OnLikeStatusChangedListener,
    LocalShareCountManager.OnShareCountChangedListener {
    /**
     * Kept after the view is destroyed so that onCreateView can hand back the same view tree and
     * the list and scroll state are not rebuilt.
     */
    private var rootView: View? = null

    private var adapter: ScrollPageAdapter? = null

    /**
     * Makes the first LoadType.Init request run once, whether onViewCreated or setUserVisibleHint
     * reaches it first.
     */
    private var initialized = false
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Index into articleList of the page being played. removeArticleById briefly sets it to
     * Int.MAX_VALUE so that onPageSelected cannot skip the reselection.
     */
    private var currentPosition = 0
    /**
     * Ids already accepted by filterData, used to drop repeats. It is created with capacity 60 on
     * the first non-LoadMore result; while it is null, filterData does no duplicate check.
     */
    private var recentIdQueue: LimitQueue<String>? = null
    /**
     * Taken from the selected holder in switchToHolder; onDestroyView destroys it and sets it to
     * null.
     */
    private var playerManager: IPlayerManager? = null
    private var networkChangeReceiver: ShortVideoNetworkChangeReceiver? = null
    private var localReceiver: BroadcastReceiver? = null
    private var taskCountDownView: TaskCountDownView? = null
    lateinit var mBinding: ModuleNewsFragmentLatestVideoBinding
    private val viewModel: NewsViewModel by viewModels()
    /**
     * Passed to the adapter when the adapter is built. This fragment changes it in place (clear,
     * addAll, removeAt) and then calls the adapter's notify methods itself.
     */
    private var articleList: MutableList<ArticleBean> = ArrayList()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When the view was created before, it is detached from its old parent and returned again.
        // mBinding is not inflated anew, so it still refers to the views inside rootView.
        if (rootView != null) {
            val parent = rootView!!.parent as? ViewGroup
            parent?.removeView(rootView)
            return rootView!!
        }
        mBinding = ModuleNewsFragmentLatestVideoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, before the rootView check. The LiveData observers are tied
        // to the new viewLifecycleOwner, and onDestroyView unregisters every receiver and
        // listener, so each of them must be registered again.
        initListener()
        // The view setup and the first load happen only for the first view; a reused view keeps
        // its adapter and data.
        if (rootView != null) return
        rootView = view
        initView()
        // Loads only when the fragment is visible to the user; otherwise setUserVisibleHint starts
        // the first load later.
        if (userVisibleHint && !initialized) {
            initialized = true
            loadData(LoadType.Init)
        }
    }

    /**
     * When task "9" is selected, inflates the count-down stub on first use and starts it with the
     * task's total and current duration, each defaulting to 0 when the task bean is null;
     * otherwise it stops a count-down that already exists.
     */
    private fun updateTaskCountDown() {
        if (ActivityTaskManager.isTaskSelected("9")) {
            if (taskCountDownView == null) {
                val stubTaskCountDownView: ViewStub = mBinding.modulePlayerViewStubCountDownTask
                // A ViewStub can be inflated only once, so the inflated view is cached here and
                // the stub is never inflated a second time.
                taskCountDownView =
                    stubTaskCountDownView.inflate().findViewById(R.id.module_player_view_stub_count_down_task)
            }
            if (taskCountDownView != null) {
                val total: Int = ActivityTaskManager.mActivityTaskBean?.taskDuration ?: 0
                val current: Int = ActivityTaskManager.mActivityTaskBean?.currentDuration ?: 0
                taskCountDownView!!.startCountDown(total, current)
            }
        } else {
            if (taskCountDownView != null) {
                taskCountDownView!!.stopCountDown()
            }
        }
    }

    /**
     * Copies the channel values put in by newInstance into the view model. Because it runs from
     * onCreate, they are set before any load request.
     */
    private fun initArgs() {
        arguments?.let {
            viewModel.areaCode = it.getString("channel_name")
            viewModel.channelId = it.getString("channel_id")
            viewModel.channelType = it.getString("channel_type")
        }
    }

    private fun initListener() {
        // Both observers end with the view's lifecycle, so a result that arrives while there is no
        // view is not delivered to these handlers.
        viewModel.latestVideoLiveData.observe(viewLifecycleOwner, ::onListLoaded)
        viewModel.mErrorLiveData.observe(viewLifecycleOwner, ::onListError)
        mBinding.loadPlaceholder.setOnRetryClickListener { onRetryClicked() }

        (activity as? BaseActivity)?.registerWindowInsetsListener(this)

        //网络变化广播
        networkChangeReceiver = ShortVideoNetworkChangeReceiver()
        // Registered on the activity; switchToHolder later gives this receiver the current player
        // manager, or null for short-news holders.
        activity?.apply {
            this.registerReceiver(networkChangeReceiver, IntentFilter().apply {
                addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            })
        }

        //删除该篇文章广播,评论数量变化广播
        localReceiver = object : BroadcastReceiver() {
            // Sends each local broadcast action to its handler; other actions and a null intent
            // are ignored.
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                when (intent.action) {
                    "key_delete_article" -> {
                        removeArticleById(intent)
                    }

                    "refresh_comment" -> {
                        updateCommentCount(intent)
                    }

                    "user_delete_comment" -> {
                        updateCommentHolder(intent)
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(localReceiver!!, IntentFilter().apply {
            addAction("key_delete_article")
            addAction("refresh_comment")
            addAction("user_delete_comment")
        })

        //关注事件广播
        LocalUserFollowStatusManager.getInstance().addListener(this)
        //点赞状态广播
        LocalLikeStatusManager.getInstance().addListener(this)
        //收藏状态广播
        LocalCollectStatusManager.getInstance().addListener(this)
        //转发广播
        LocalShareCountManager.getInstance().addListener(this)
    }

    /**
     * Item prefetch starts switched off; onPageSelected switches it on once the user passes page
     * 5.
     */
    private fun initView() {
        mBinding.moduleListRefresh.setOnRefreshListener(this)
        mBinding.moduleListRefresh.setOnRefreshOffsetChangeListener(this)

        layoutManager = LinearLayoutManager(activity)
        layoutManager!!.setItemPrefetchEnabled(false)
        mBinding.moduleListRvVideo.setHasFixedSize(true)
        mBinding.moduleListRvVideo.layoutManager = layoutManager
        adapter = ScrollPageAdapter(articleList)
        adapter?.setEmptyView(
            EmptyDarkPageHolder(
                mBinding.moduleListRvVideo, EmptyDarkPageHolder.ArgsBuilder.create()
                    .setIconRes(R.mipmap.module_biz_ic_empty_content_dark).setContent("哎呀,内容离家出走了~")
            ).itemView
        )
        mBinding.moduleListRvVideo.adapter = adapter
        mBinding.moduleListRvVideo.setOnViewPagerListener(this)

        mBinding.moduleListRefresh.setMarginEnd(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_35))
    }

    private fun onRetryClicked() {
        loadData(LoadType.Retry)
    }

    /**
     * Refresh requested from outside. It is ignored before the binding exists or while a refresh
     * or a placeholder load is running; after an error it retries with the full loading
     * placeholder, otherwise it starts the refresh layout's own pull-to-refresh.
     */
    override fun notifyRefresh() {
        if(!::mBinding.isInitialized)return
        if (!isRefreshing()) {
            if (mBinding.loadPlaceholder.isShowError) {
                loadData(LoadType.Retry)
            } else {
                mBinding.moduleListRefresh.autoRefresh()
            }
        }
    }


    /**
     * Cancels any request still running before asking for a refresh, then sets the activity's
     * content alpha back to 1.
     */
    override fun onRefresh() {
        viewModel.cancelApiCall()
        loadData(LoadType.Refresh)
        notifyActivityOffset(1f)
    }

    /**
     * Deletes the article with the broadcast id and keeps playback on a sensible page. With 5
     * items and currentPosition 3: removing index 1 moves currentPosition to 2 and the same video
     * keeps playing. Removing index 3 leaves 4 items and selects index 3, the next video. Removing
     * index 4 while on page 4 selects index 3. Emptying the list resets currentPosition to 0.
     */
    private fun removeArticleById(intent: Intent) {
        if (intent.extras != null) {
            val toDeleteId = intent.extras!!.getString("id") ?: return
            // An empty id never matches, so it is ignored.
            if (toDeleteId.isEmpty()) return
            val size = articleList.size
            var newIndex = -1
            for (i in 0 until size) {
                if (toDeleteId == articleList.getOrNull(i)?.getId()) {
                    articleList.removeAt(i)

                    newIndex = i
                    // Adapter positions include the header rows, so headerCount is added. The
                    // range change makes the rows after the removed one bind again with their new
                    // positions.
                    adapter?.notifyItemRemoved((adapter?.headerCount ?: 0) + newIndex)
                    adapter?.notifyItemRangeChanged(
                        (adapter?.headerCount ?: 0) + newIndex, articleList.size - newIndex
                    )
                    break
                }
            }
            if (articleList.isNotEmpty()) {
                if (newIndex > -1) {
                    // Removing a page other than the current one keeps the current page selected.
                    if (newIndex != currentPosition) {
                        if (newIndex < currentPosition) currentPosition--
                        return
                    }
                    // When the removed item was the last one, the index falls off the end, so the
                    // new last item is selected.
                    val selectIndex = if (newIndex >= articleList.size) {
                        articleList.size - 1
                    } else {
                        newIndex
                    }
                    // Posted so that the RecyclerView has applied the removal and laid out again
                    // before findViewByPosition is called in onPageSelected.
                    mBinding.moduleListRvVideo.post {
                        // 强制重新选中当前位置
                        currentPosition = Int.MAX_VALUE
                        onPageSelected(selectIndex)
                    }
                }
            } else {
                currentPosition = 0
                return
            }
        }
    }

    /**
     * Only Init and Retry cover the list with the loading placeholder; Refresh uses the pull
     * header and LoadMore shows nothing.
     */
    private fun loadData(type: LoadType) {
        if (type == LoadType.Init || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        viewModel.loadLatestVideo(type)
    }

    /**
     * True while either the pull-to-refresh or the full-screen placeholder load is running; used
     * to decide on refresh requests and to drop load-more results.
     */
    private fun isRefreshing(): Boolean {
        return mBinding.moduleListRefresh.isRefreshing || mBinding.loadPlaceholder.isLoading
    }

    private fun onListLoaded(data: SingleMessage<*>) {
        // Each SingleMessage is handled once; a message that was already consumed yields null and
        // is ignored.
        val content = data.getContentIfUnHandled() as Pair<LoadType, LatestVideoListBean?>? ?: return
        val (first, second) = content
        if (first == LoadType.LoadMore) {
            // A load-more page is dropped while a refresh or initial load is running, so older
            // items are not appended to a list that is about to be replaced.
            if (isRefreshing()) return
            // hasMore and the cursor are updated before filtering, so paging moves on even when
            // every item in the page is filtered out.
            mBinding.moduleListRvVideo.hasMore = second?.has_more == true
            updateSortNumber(second)
            val filtered: List<ArticleBean?>? = filterData(second?.article_list)
            if (filtered == null || filtered.isEmpty()) return
            adapter?.addData(filtered, true)
            CacheFactory.getInstance().preloadStrategySources(filtered, true)
        } else {
            handleLoadResult(content)
        }

    }

    /**
     * A failed Refresh keeps the current list, ends the pull header and shows the error message; a
     * failed Init or Retry shows the error placeholder; a failed LoadMore changes nothing on
     * screen.
     */
    private fun onListError(data: SingleMessage<*>) {
        val (first, second) = data.getContentIfUnHandled() as Pair<LoadType, CustomException>? ?: return
        if (first == LoadType.Refresh) {
            mBinding.moduleListRefresh.onRefreshFinish()
            ZBToast.showShortTextToast(activity, second.errorMsg)
        } else if (first == LoadType.Init || first == LoadType.Retry) {
            mBinding.loadPlaceholder.showError()
        }
    }

    /**
     * The cursor is the sort_number of the last item before filtering, so items dropped by
     * filterData still move the next page forward.
     */
    private fun updateSortNumber(data: LatestVideoListBean?) {
        data?.article_list?.lastOrNull()?.let { viewModel.cursor = it.sort_number }
    }

    /**
     * Keeps non-null items whose doc_type is 8, 9, 10 or 12 and whose id has not been seen in
     * recentIdQueue, and preloads each kept item's cover. Input [null, type 1, type 9 id "a", type
     * 9 id "a"] gives one item. A null or empty input returns null; if all items are dropped, the
     * result is an empty list.
     */
    private fun filterData(list: List<ArticleBean?>?): List<ArticleBean>? {
        if (list.isNullOrEmpty()) return null
        val result = ArrayList<ArticleBean>()
        for (item in list) {
            if (item == null) continue

            val docType = item.doc_type
            val isVideoType = docType == 9 || docType == 10 || docType == 12 || docType == 8
            if (!isVideoType) continue

            if (recentIdQueue?.contains(item.getId()) == true) continue

            item.setAudio_url(null)
            result.add(item)
            CacheFactory.getInstance().preloadImage(activity, NewsUtils.getLiveVideoCover(item))
            // The id is recorded as soon as the item is kept, so a repeat later in the same batch
            // is dropped as well.
            recentIdQueue?.put(item.getId())
        }
        return result
    }

    /**
     * Handles Init, Retry and Refresh results. The list is replaced only when it is empty or the
     * first id differs: for an old list [a,b] and a new one [a,c], nothing is replaced and the "no
     * new" branch runs; for a new list [d,a], the list is replaced.
     */
    private fun handleLoadResult(pair: Pair<LoadType, LatestVideoListBean?>) {
        mBinding.loadPlaceholder.hide()
        mBinding.moduleListRefresh.onRefreshFinish()

        val articleList = pair.second?.article_list
        if (!articleList.isNullOrEmpty()) {
            // 比较首条ID防止无意义刷新
            val newFirstId = pair.second?.article_list?.firstOrNull()?.getId()
            val oldFirstId = this.articleList.firstOrNull()?.getId()
            if (this.articleList.isEmpty() || newFirstId != oldFirstId) {
                mBinding.moduleListRvVideo.hasMore = pair.second?.has_more == true
                updateSortNumber(pair.second)
                // A replaced list starts a fresh duplicate history; the queue is created with
                // capacity 60 the first time.
                recentIdQueue?.clear() ?: run { recentIdQueue = LimitQueue(60) }
                val filteredData = filterData(pair.second?.article_list)
                // If every new item was filtered out, the old list stays and no toast is shown,
                // although hasMore and the cursor have already changed.
                if (filteredData.isNullOrEmpty()) return
                mBinding.moduleListRvVideo.setHasInit(false)
                this.articleList.clear()
                this.articleList.addAll(filteredData)
                // When the user is past the first page, the old player is stopped, the list
                // scrolls to the top and page 0 is selected after layout. Because currentPosition
                // is greater than 0, onPageSelected(0) does not return early.
                if (currentPosition > 0) {
                    playerManager?.stop()
                    mBinding.moduleListRvVideo.scrollToPosition(0)
                    adapter?.notifyDataSetChanged()
                    mBinding.moduleListRvVideo.post { onPageSelected(0) }
                } else {
                    adapter?.notifyDataSetChanged()
                }

                CacheFactory.getInstance().preloadStrategySources(filteredData, false);
                return
            }
        }

        // 刷新流程不展示空页面，保留原列表
        if (this.articleList.isNotEmpty()) {
            ZBToast.showShortTextToast(activity, "暂无新的推荐")
            if (currentPosition > 0) {
                playerManager?.stop()
                mBinding.moduleListRvVideo.scrollToPosition(0)
                mBinding.moduleListRvVideo.post { onPageSelected(0) }
            }
        }
    }

    /**
     * Sets red packet status 1 on the player's custom view only when the current item has a
     * positive video duration.
     */
    private fun showRedPacket() {
        val data = articleList.getOrNull(currentPosition)
        val videoDuration: Int = data?.video_duration ?: 0
        if (videoDuration <= 0) {
            return
        }
        val manager: IPlayerManager? = playerManager
        manager?.customView?.setRedPacketStatus(1)
    }

    private fun hideRedPacket() {
        val manager: IPlayerManager? = playerManager
        manager?.customView?.setRedPacketStatus(4)
    }

    // ===== 状态变化广播处理 =====
    private fun updateCommentHolder(intent: Intent) {
        val articleId = intent.getStringExtra("id")
        for (i in articleList.indices) {
            val data = articleList.getOrNull(i)
            if (articleId == NewsUtils.getCommentId(data)) {
                val view = layoutManager?.findViewByPosition(i) ?: return
                val holder = mBinding.moduleListRvVideo.getChildViewHolder(view)
                if (holder is BaseMediaHolder) {
                    holder.onCommentDeleted()
                    return
                }
            }
        }
    }

    /**
     * Updates the item's data before its view, so the model holds the new count even when the item
     * is off screen. The Long count is narrowed with toInt.
     */
    private fun updateCommentCount(intent: Intent) {
        val articleId = intent.getStringExtra("id")
        val commentCount = intent.getLongExtra("comment_count", 0L)
        val hasComment = intent.getBooleanExtra("red_packet_has_comment", false)
        for (i in articleList.indices) {
            val data = articleList.getOrNull(i)
            if (articleId == NewsUtils.getCommentId(data)) {
                if (hasComment && data != null) {
                    data.setHas_comment(true)
                }
                data?.setComment_count(commentCount.toInt())
                val view = layoutManager?.findViewByPosition(i) ?: return
                val holder = mBinding.moduleListRvVideo.getChildViewHolder(view)
                if (holder is BaseMediaHolder) {
                    holder.updateCommentCount()
                    return
                }
            }
        }
    }


    /**
     * Writes the liked flag and like count into the matching item, then updates its holder if the
     * item is on screen; the search stops at the first match that has a view.
     */
    override fun onLikeStatusChanged(articleId: String?, isLiked: Boolean, likeCount: Long) {
        for (index in articleList.indices) {
            val data = articleList.getOrNull(index)
            if (articleId == NewsUtils.getLikeAndCollectId(data)) {
                data?.setLiked(isLiked)
                data?.setLike_count(likeCount)
                val view = layoutManager?.findViewByPosition(index) ?: return
                val holder = mBinding.moduleListRvVideo.getChildViewHolder(view)
                if (holder is BaseMediaHolder) {
                    holder.updateLikeStatus(false)
                    return
                }
            }
        }
    }

    /**
     * Called when the hosting pager changes which tab is visible. The first visible call after the
     * view exists starts the first load. Playback resumes only when the fragment is visible and
     * resumed and the user did not pause it; otherwise it is paused.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !initialized && null != rootView) {
            initialized = true
            loadData(LoadType.Init)
        }
        if (isVisibleToUser && isResumed) {
            applyPlaybackState(!(playerManager?.mediaController?.isPausedByUser() ?: false))
        } else {
            pausePlayback()
        }
        // Passes the visibility on to each short-news holder on screen. If nothing is laid out,
        // the first visible position is -1, so the range -1..-1 finds no view and the loop
        // returns.
        if (::mBinding.isInitialized && { layoutManager }() != null) {
            for (position in layoutManager!!.findFirstVisibleItemPosition() until layoutManager!!.findLastVisibleItemPosition() + 1) {
                val child = layoutManager!!.findViewByPosition(position) ?: return
                val viewHolder = mBinding.moduleListRvVideo.getChildViewHolder(child)
                if (viewHolder is ShortNewsHolder) {
                    viewHolder.setUserVisibleHint(isVisibleToUser)
                }
            }
        }
    }

    /**
     * Stops the task count-down only while task "9" is selected, and pauses the player only when
     * it has a controller.
     */
    private fun pausePlayback() {
        if (taskCountDownView != null && ActivityTaskManager.isTaskSelected("9")) {
            taskCountDownView?.stopCountDown()
        }
        if (playerManager?.mediaController != null) {
            playerManager?.onPause()
        }
    }

    /**
     * When coming back from landscape full screen, the activity intent carries the earlier playing
     * state. Those extras are removed so that they apply only once. In every other case playback
     * resumes unless the user paused it.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            var shouldPlay = true
            var autoResumed = false
            if (activity != null) {
                val intent = activity!!.intent
                if (intent != null && intent.getBooleanExtra("on_land_fullscreen_result", false)) {
                    shouldPlay = intent.getBooleanExtra("key_is_playing", false)
                    intent.removeExtra("key_is_playing")
                    intent.removeExtra("on_land_fullscreen_result")
                    autoResumed = true
                }
            }
            if (!autoResumed) {
                shouldPlay = !(playerManager?.mediaController?.isPausedByUser() ?: false)
            }
            applyPlaybackState(shouldPlay)
        }
    }

    /**
     * setPlayWhenReady needs an existing controller; the task count-down is updated in any case.
     */
    private fun applyPlaybackState(shouldPlay: Boolean) {
        if (playerManager?.mediaController != null) {
            playerManager?.setPlayWhenReady(shouldPlay)
        }
        updateTaskCountDown()
    }

    /**
     * Only the visible tab pauses; for a hidden tab setUserVisibleHint has already paused it.
     */
    override fun onPause() {
        super.onPause()
        if (userVisibleHint) pausePlayback()
    }

    /**
     * Returns true only when the view for currentPosition is laid out and has been passed to
     * switchToHolder as the first selection; otherwise it returns false.
     */
    override fun onInitComplete(): Boolean {
        layoutManager?.findViewByPosition(currentPosition)?.let {
            switchToHolder(it, true)
            return true
        }
        return false
    }

    /**
     * Makes the page's holder the active one: it takes the holder's player manager, seeks to the
     * cached progress, plays, reports exposure, asks for more data near the end, records history
     * and, on the first page, may show the gesture guide. Holders that are not BaseMediaHolder are
     * ignored.
     */
    private fun switchToHolder(view: View, isInit: Boolean) {
        val holder = mBinding.moduleListRvVideo.getChildViewHolder(view)
        if (holder !is BaseMediaHolder) return
        val managerForHolder: IPlayerManager? = holder.playerManager
        if (managerForHolder != playerManager) {
            playerManager = managerForHolder
        }
        networkChangeReceiver?.setPlayerManager(if (holder is ShortNewsHolder) null else playerManager)
        if (playerManager != null) {
            // Without a video URL the seek is skipped (-1); otherwise the position is read from
            // PlayerCache.
            val startPlaybackPosition: Int = if (playerManager?.builder?.videoUrl.isNullOrEmpty()) {
                -1
            } else {
                PlayerCache.getInstance().getProgress(playerManager!!.builder!!.videoUrl).toInt()
            }
            // The holder builds its player only when the manager has no controller yet, and the
            // engine is initialized before the seek and play.
            if (null == playerManager?.mediaController) holder.createPlayer()
            playerManager?.mediaController?.initEngine()
            if (startPlaybackPosition >= 0) playerManager?.mediaController?.seekTo(startPlaybackPosition)
            if (userVisibleHint && isResumed) {
                // Play is launched in the view's lifecycle scope so it ends with the view.
                // Visibility, resumed state and the controller are checked again on the main thread
                // because they may change before it runs.
                viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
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

            showRedPacket()
            val articleBean = playerManager?.builder?.article?.also {
                PlayerAnalyManager.fetchArticleDetailForFragment(this, NewsUtils.getLikeAndCollectId(it))
            }

            articleBean?.let {
                if (holder !is ShortNewsHolder) {
                    // Reported only for holders that are not short-news holders and only when the
                    // article needs exposure or has a request id. The data source depends on
                    // whether that id is present, and the article position is 1-based
                    // (currentPosition 0 is reported as 1).
                    if (it.isNeedExposure == true || !it.getHuoshan_request_id().isNullOrEmpty()) {
                        val dataSource = if (it.getHuoshan_request_id().isNullOrEmpty()) "TM" else "bytedance"
                        val builder = Analytics.createBuilderWithPageAndTrack(
                            "A0100",
                            "视频详情页",
                            false
                        )
                            .eventName("滑动播放视频")
                            .eventChannelClassId(it.channel_id)
                            .eventChannelClassName(it.channel_name)
                            .ext(
                                Analytics.AnalyticsExtBuilder().requestId(it.huoshan_request_id)
                                    .dataSource(dataSource)
                                    .articlePosition(currentPosition + 1)
                                    .exposureIds(it.getId())
                                    .build()
                            ).build()
                        builder.report()
                    }
                }
            }
        }

        // Asks for the next page when the current page is within the last 5: with 20 items, page
        // 16 (16 > 15) triggers it, provided hasMore is set and no request is running.
        if (currentPosition > articleList.size - 5) {
            if (mBinding.moduleListRvVideo.hasMore && !viewModel.isRequesting()) viewModel.loadLatestVideo(LoadType.LoadMore)
        }

        if (articleList.size > currentPosition) NewsUtils.recordHistory(articleList.getOrNull(currentPosition))

        // The gesture guide is shown only on the first selection of page 0, when there is more
        // than one item and the guide has not been marked as shown; it is marked as shown right
        // after it appears.
        if (isInit && currentPosition == 0 && articleList.size > 1 && !SettingManager.getInstance()
                .isGestureGuideClicked(activity)
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(500)
                // The fragment may have been detached during the 500 ms delay, so the popup is
                // shown only if it is still alive.
                if (!this@LatestVideoFragment.isFragmentAlive()) return@launch
                VideoGuidePopupWindow(requireActivity()).showAtLocation(this@LatestVideoFragment.view, Gravity.CENTER, 0, 0)
                SettingManager.getInstance().setGestureGuideClicked(activity, true)
            }
        }
    }

    /**
     * Returns at once when the same page is selected again and its player is ready. If the page
     * has no laid-out view, it returns without changing currentPosition.
     */
    override fun onPageSelected(position: Int) {
        if (position == currentPosition && playerManager != null && playerManager?.mediaController != null) return
        val view = layoutManager!!.findViewByPosition(position) ?: return
        currentPosition = position
        switchToHolder(view, false)
        if (currentPosition > 5 && layoutManager != null) layoutManager!!.setItemPrefetchEnabled(true)
    }

    override fun onPageScrolled() {
        // Shows the player module's string as a toast each time the pager reports this event.
        ZBToast.showShortTextToast(activity, getString(zjol.com.cn.fashion.R.string.module_player_bottom_toast))
    }

    /**
     * The content alpha falls as the pull grows: an offset of 0.3 gives alpha 0.7.
     */
    override fun onOffsetChange(offsetPercent: Float) {
        notifyActivityOffset(1 - offsetPercent)
    }

    private fun notifyActivityOffset(alpha: Float) {
        val activity: VideoChannelActivity = activity as? VideoChannelActivity ?: return
        activity.setContentAlpha(alpha)
    }

    /**
     * Unregisters everything that initListener registered, reports the watched duration for
     * short-video players, and destroys the player. rootView is kept, so the next switchToHolder
     * takes a player manager from the holder again.
     */
    override fun onDestroyView() {
        if (null != networkChangeReceiver) {
            activity?.unregisterReceiver(networkChangeReceiver)
            networkChangeReceiver = null
        }
        if (null != localReceiver) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
                localReceiver!!
            )
            localReceiver = null
        }

        //关注状态广播
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        //点赞状态广播
        LocalLikeStatusManager.getInstance().removeListener(this)
        //收藏状态广播
        LocalCollectStatusManager.getInstance().removeListener(this)
        //转发广播
        LocalShareCountManager.getInstance().removeListener(this)
        hideRedPacket()

        val manager: IPlayerManager? = playerManager
        if (manager is ShortVideoPlayerManager && manager.mediaController != null) {
            val article = playerManager?.builder?.article
            if (article != null) {
                AnalyticsDurationManager.getInstance()
                    .reportPlayDuration(
                        article,
                        playerManager?.mediaController?.watchedDuration ?: 0L
                    )
            }
        }
        if (playerManager != null) {
            playerManager?.onDestroy()
        }
        playerManager = null

        if (activity is BaseActivity) {
            (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        }

        super.onDestroyView()
    }

    /**
     * Reacts only to article targets and stores the collected state through setFollowed on the
     * first matching item, then refreshes its holder if it is on screen.
     */
    override fun onCollectStatusChanged(targetId: String?, targetType: Int, isCollected: Boolean) {
        if (!CollectUtils.isArticle(targetType)) return
        for (index in articleList.indices) {
            val data = articleList.getOrNull(index)
            if (targetId == NewsUtils.getLikeAndCollectId(data)) {
                data?.setFollowed(isCollected)
                val view = layoutManager?.findViewByPosition(index) ?: return
                val holder = mBinding.moduleListRvVideo.getChildViewHolder(view)
                if (holder is BaseMediaHolder) {
                    holder.updateCollectStatus()
                    return
                }
            }
        }
    }

    /**
     * Updates the share count of the first item whose like-and-collect id matches, then refreshes
     * its holder if the item has a view.
     */
    override fun onShareCountChanged(articleId: String?, shareCount: Long) {
        for (index in articleList.indices) {
            val data = articleList.getOrNull(index)
            if (articleId == NewsUtils.getLikeAndCollectId(data)) {
                data?.setShare_count(shareCount)
                val view = layoutManager?.findViewByPosition(index) ?: return
                val holder = mBinding.moduleListRvVideo.getChildViewHolder(view)
                if (holder is BaseMediaHolder) {
                    holder.updateShareCount()
                    return
                }
            }
        }
    }

    /**
     * Matches by account_id and stops at the first match that has no view or has a
     * BaseMediaHolder, so later items by the same account may keep the old status.
     */
    override fun onUserFollowStatusChanged(accountId: String?, followStatus: Int) {
        for (index in articleList.indices) {
            val data = articleList.getOrNull(index)
            if (accountId == data?.account_id) {
                data?.setFollow_status(followStatus)
                val view = layoutManager?.findViewByPosition(index) ?: return
                val holder = mBinding.moduleListRvVideo.getChildViewHolder(view)
                if (holder is BaseMediaHolder) {
                    holder.updateFollowStatus()
                    return
                }
            }
        }
    }

    /**
     * The refresh header may grow to dp_22 plus the status bar height. The root is padded above
     * the navigation bar, and the count-down, or its stub before inflation, is placed below the
     * status bar plus dp_78.
     */
    override fun onWindowInsetsChanged(
        isKeyboardShowing: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int
    ) {
        mBinding.moduleListRefresh.setMaxHeaderHeight((getDimenPixelSize(R.dimen.dp_22, activity) + statusBarHeight).toFloat())

        setPaddingBottom(mBinding.root, navigationBarHeight)
        setMarginTop(taskCountDownView ?: mBinding.modulePlayerViewStubCountDownTask, statusBarHeight + getDimenPixelSize(R.dimen.dp_78, activity))
    }

    /**
     * The arguments are read here, before any view exists, so the view model has its channel
     * values before the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    companion object {
        /**
         * Only non-empty tab values are put into the arguments, so initArgs reads null for any
         * value that is missing.
         */
        fun newInstance(navBean: TabBean): Fragment {
            val fragment: Fragment = LatestVideoFragment()
            val bundle = Bundle()
            if (!navBean.getNav_parameter().isNullOrEmpty()) {
                bundle.putString("channel_id", navBean.getNav_parameter())
            }
            if (!navBean.getName().isNullOrEmpty()) {
                bundle.putString("channel_name", navBean.getName())
            }
            if (!navBean.getNav_type().isNullOrEmpty()) {
                bundle.putString("channel_type", navBean.getNav_type())
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
