/*
 * Hosts a vertical, page-by-page feed of video articles and plays the one on screen. A
 * RecyclerView with a ScrollPageAdapter shows the shared `articles` list, and its page callbacks
 * (`onInitComplete`, `onPageSelected`) feed `startPlayForView`. That method takes the holder's
 * player manager as `playerManager`, starts playback, reports exposure and asks for more pages
 * near the end of the list. The `paused` flag, set by `pausePlayback` and cleared by
 * `resumePlayback`, gates both the background play call and rotation into the landscape fullscreen
 * activity. Local broadcasts and status-manager listeners patch `articles` in place and refresh
 * only holders that are currently laid out; subclasses supply arguments, the first load and paging
 * through the abstract hooks.
 */
package zjol.com.cn.player.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.callbacks.OnUserNavCallback
import cn.com.jalvimex.biz.core.callbacks.UserHomeFragmentInterface
import cn.com.jalvimex.biz.core.constant.RequestCode
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.share.ShareDialogFragment
import cn.com.jalvimex.biz.core.ui.activity.DragSwipeBackActivity
import cn.com.jalvimex.biz.core.ui.dialog.VideoRedPacketDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.H5ActivityTaskCountDownView
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils
import cn.com.jalvimex.biz.core.utils.PlayerCache
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog
import cn.com.jalvimex.comment.dialog.ShortVideoCommentDialogFragment
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zjol.com.cn.player.R
import zjol.com.cn.player.databinding.ModulePlayerActivityVerticalShortVideoPlayBinding
import zjol.com.cn.player.impl.IPlayerManager
import zjol.com.cn.player.impl.OnViewPagerListener
import zjol.com.cn.player.manager.normal.orientation.OrientationListener
import zjol.com.cn.player.manager.normal.orientation.SingleOrientationHelper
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
 * Subclasses must implement `initArgs`, `initData` and `loadMore`, and feed results back through
 * `appendArticles`. A subclass may also set `dragBackLocked` in `initArgs`, which `onCreate` runs
 * before `initView` reads it.
 */
abstract class AbsScrollPlayVideoActivity : DragSwipeBackActivity(),
    OnViewPagerListener,
    LocalUserFollowStatusManager.OnUserFollowStatusChangedListener,
    LocalLikeStatusManager.OnLikeStatusChangedListener,
    LocalShareCountManager.OnShareCountChangedListener,
    OnUserNavCallback,
    View.OnClickListener,
    LocalCollectStatusManager.OnCollectStatusChangedListener,
    OrientationListener {
    /**
     * Inflated lazily from its ViewStub by `updateTaskCountDown`, so it stays null until a
     * matching task is selected.
     */
    @JvmField
    var taskCountDownView: TaskCountDownView? = null
    /**
     * Inflated lazily by `updateH5TaskCountDown` only while task "20" is selected.
     */
    @JvmField
    var h5TaskCountDownView: H5ActivityTaskCountDownView? = null
    /**
     * Adapter position of the page being played. `onPageSelected` sets it before calling
     * `startPlayForView`, which reads it for history, paging and analytics. `removeArticle`
     * briefly sets it to Int.MAX_VALUE so that the next `onPageSelected` call cannot match it.
     */
    @JvmField
    var currentPosition: Int = 0

    /**
     * Found in `initView` by R.id.fragment_user. When it implements UserHomeFragmentInterface, it
     * is bound to the current article's account while the drawer is dragged open and reset once
     * the drawer is fully closed.
     */
    @JvmField
    var userFragment: Fragment? = null
    var adapter: ScrollPageAdapter? = null
    @JvmField
    var layoutManager: LinearLayoutManager? = null
    /**
     * Always the manager of the holder last passed to `startPlayForView`. It is replaced on each
     * page change and destroyed and nulled in `onDestroy`.
     */
    @JvmField
    var playerManager: IPlayerManager? = null
    @JvmField
    var networkReceiver: ShortVideoNetworkChangeReceiver? = null
    @JvmField
    var localReceiver: BroadcastReceiver? = null
    @JvmField
    var orientationHelper: SingleOrientationHelper? = null
    /**
     * When true, swipe-back is never enabled. Otherwise swipe-back is allowed only on the first
     * page while the drawer is closed.
     */
    var dragBackLocked: Boolean = false
    /**
     * True between `pausePlayback` and `resumePlayback`. It is also set when rotation hands off to
     * the fullscreen activity, which stops the rotation handler and the background play call in
     * `startPlayForView` from acting again.
     */
    @JvmField
    var paused: Boolean = false
    /**
     * Inflated on first access. `initView` reads it first, so the layout is created inside
     * `onCreate`.
     */
    val binding by lazy{
        ModulePlayerActivityVerticalShortVideoPlayBinding.inflate(layoutInflater)
    }

    /**
     * The adapter holds this same list. Any change to it must be followed by a matching notify
     * call, which `appendArticles` and `removeArticle` do.
     */
    val articles: MutableList<ArticleBean> = ArrayList()
    /**
     * Ids already shown recently, used by `filterNewArticles` to drop repeats. It is created with
     * a limit of 60 and rebuilt by `resetRecentIds`.
     */
    val recentIds: LimitQueue<String> = LimitQueue(60)

    abstract fun initArgs()

    abstract fun initData()

    abstract fun loadMore()

    override fun isAudioFloatDisable(): Boolean {
        return true
    }

    override fun isImmersive(): Boolean {
        return true
    }

    /**
     * The order matters: arguments are read before the view is built, listeners attach to the
     * built views and adapter, and data loads last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A colour value of 0 is fully transparent, so the window draws no background behind the
        // video pages.
        window.setBackgroundDrawable(ColorDrawable(0))
        initArgs()
        initView()
        initListener()
        initData()
    }

        override fun onDestroy() {
            //清除任务倒计时
            ActivityTaskManager.mActivityTaskBean?.apply {
                // The task bean is cleared only if one of these tasks is selected and its article
                // id equals the current article's id or uuid. Tasks tied to other articles keep
                // their state.
                if (ActivityTaskManager.isTaskSelected("17") || ActivityTaskManager.isTaskSelected("18")
                    || ActivityTaskManager.isTaskSelected("19") || ActivityTaskManager.isTaskSelected("20")) {
                    if (ActivityTaskManager.mActivityTaskBean?.articleId == playerManager?.builder?.article?.id) {
                        ActivityTaskManager.mActivityTaskBean = null
                    } else if (ActivityTaskManager.mActivityTaskBean?.articleId == playerManager?.builder?.article?.uuid) {
                        ActivityTaskManager.mActivityTaskBean = null
                    }
                }
            }
            hideRedPacket()
            // Play duration is reported only for ShortVideoPlayerManager. This must run before
            // `playerManager.onDestroy()` below, because it reads the controller's watched
            // duration.
            if (playerManager is ShortVideoPlayerManager && playerManager?.mediaController != null) {
                val article = playerManager?.builder?.article
                if (article != null) {
                    AnalyticsDurationManager.getInstance().reportPlayDuration(article, playerManager?.mediaController?.watchedDuration?:0L)
                }
            }
            if (playerManager != null) {
                playerManager!!.onDestroy()
                playerManager = null
            }
            // Reports exit for the article at `currentPosition`. The bounds and non-empty id
            // checks skip the report when the list is empty or the position came from an emptied
            // list.
            if (currentPosition >= 0 && currentPosition < articles.size) {
                val article = articles.getOrNull(currentPosition)
                if (article != null && !article.id.isNullOrEmpty()) {
                    PlayerAnalyUtils.analy("A0044", article)
                    Analytics.createBuilderWithPageAndTrack("A0044", "视频详情页")
                        .eventName("点击退出全屏播放按钮")
                        .selfObjectId(article.id)
                        .eventObjectId(article.mlf_id)
                        .eventObjectName(article.doc_title)
                        .eventLinkUrl(article.url)
                        .eventChannelClassId(article.channel_id)
                        .eventChannelClassName(article.channel_name)
                        .eventObjectType(EventObjectType.C21.getCode())
                        .eventObjectClassName(article.account_nick_name)
                        .eventObjectClassId(article.account_id)
                        .build().report()
                }
            }
            // Undoes the registrations made in `initListener`. Each receiver is nulled so a second
            // unregister cannot happen.
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver)
                networkReceiver = null
            }
            if (localReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver!!)
                localReceiver = null
            }
            // Removes the four status listeners added in `initListener`, so the managers no longer
            // call back into a destroyed activity.
            LocalUserFollowStatusManager.getInstance().removeListener(this)
            LocalLikeStatusManager.getInstance().removeListener(this)
            LocalCollectStatusManager.getInstance().removeListener(this)
            LocalShareCountManager.getInstance().removeListener(this)
            super.onDestroy()
        }

    override fun onBackPressed() {
        // An open user-home drawer takes the back press first, and a second press leaves the
        // activity.
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerLayout.closeDrawer(Gravity.END, true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Handles the "user_delete_comment" local broadcast. Articles are matched by comment id, and
     * only holders currently laid out are told; off-screen pages get no call.
     */
    private fun onUserDeleteComment(intent: Intent) {
        val id = intent.getStringExtra("id")
        for (i in articles.indices) {
            val article: ArticleBean = articles[i]
            if (id == NewsUtils.getCommentId(article)) {
                val manager: LinearLayoutManager? = layoutManager
                if (manager != null) {
                    val itemView: View? = manager.findViewByPosition(i)
                    if (itemView != null) {
                        val holder: RecyclerView.ViewHolder? = binding.recycler.getChildViewHolder(itemView)
                        if (holder is BaseMediaHolder) {
                            holder.onCommentDeleted()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the "refresh_comment" broadcast. The model is updated for every matching article
     * before any holder refresh, so pages bound later show the new values. The Long count is
     * narrowed with `toInt()`.
     */
    private fun onRefreshComment(intent: Intent) {
        val id = intent.getStringExtra("id")
        val commentCount = intent.getLongExtra("comment_count", 0L)
        val hasComment = intent.getBooleanExtra("red_packet_has_comment", false)
        for (i in articles.indices) {
            if (id == NewsUtils.getCommentId(articles[i])) {
                articles[i].setComment_count(commentCount.toInt())
                articles[i].setHas_comment(hasComment)
                val manager: LinearLayoutManager? = layoutManager
                if (manager != null) {
                    val itemView: View? = manager.findViewByPosition(i)
                    if (itemView != null) {
                        val holder: RecyclerView.ViewHolder? = binding.recycler.getChildViewHolder(itemView)
                        if (holder is BaseMediaHolder) {
                            holder.updateCommentCount()
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除 article 并自动滑动到下一条
     */
    private fun removeArticle(intent: Intent) {
        // Handles the "key_delete_article" broadcast. Without extras or a non-empty id nothing
        // changes.
        val extras: Bundle? = intent.extras
        if (extras == null) return
        val id: String? = extras.getString("id")
        if (id.isNullOrEmpty()) return
        val index = articles.indexOfFirst { id == it.id }
        var list = -1
        if (index >= 0) {
            list = index
            articles.removeAt(index)
            // Adapter positions are offset by `headerCount`. The range change re-binds every page
            // after the removed one, because their positions each moved down by one.
            adapter?.let { it.notifyItemRemoved(it.headerCount + index) }
            adapter?.let { it.notifyItemRangeChanged(it.headerCount + index, articles.size - index) }
        }
        // Once the list is empty the activity closes itself. Swipe-back is re-enabled first,
        // unless it is locked.
        if (articles.isEmpty()) {
            currentPosition = 0
            setCanDragBack(!dragBackLocked)
            onBackPressed()
            return
        }
        if (list > -1) {
            // Stays on the same index, which now holds the next article, or moves to the new last
            // one. Example: with 5 articles, removing index 4 leaves 4, so 4 >= 4 and position 3
            // plays.
            val position: Int = if (list >= articles.size) articles.size - 1 else list
            binding.recycler.post {
                setCanDragBack(position == 0 && !dragBackLocked)
                // Int.MAX_VALUE never equals a real position, so the early return in
                // `onPageSelected` is skipped and the page is restarted. The call is posted so the
                // RecyclerView has laid out the changed items before `findViewByPosition` runs.
                currentPosition = Int.MAX_VALUE
                onPageSelected(position)
            }
            return
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A landscape fullscreen result is stored in the activity's own intent rather than applied
        // here. `resumePlayback`, which runs when the activity comes back, reads it and removes
        // both extras. The returned "key_is_playing" wins; without it, the local controller's
        // current state is used.
        if (requestCode == RequestCode.REQUEST_CODE_LAND_FULLSCREEN_ACTIVITY && playerManager != null && playerManager!!.mediaController != null) {
            val intent: Intent = getIntent()
            intent.putExtra("on_land_fullscreen_result", true)
            val isPlaying: Boolean = !playerManager!!.mediaController!!.isPaused
            intent.putExtra(
                "key_is_playing",
                data?.getBooleanExtra("key_is_playing", isPlaying) ?: isPlaying
            )
        }
    }

    /**
     * Builds the pager. Prefetch starts disabled and is turned on by `onPageSelected` after page
     * 5. The drawer starts disabled and is enabled per article in `startPlayForView` only when the
     * article has an `author_url`.
     */
    open fun initView() {
        setContentView(binding.root)

        val userHomeFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_user)
        this.userFragment = userHomeFragment
        (userHomeFragment as? UserHomeFragmentInterface)?.apply {
            val viewPager = this.viewPager
            val appBarLayout = this.appBarLayout
            binding.drawerLayout.setUserHomepageChildView(viewPager, appBarLayout)
        }
        binding.drawerLayout.setDrawerEnable(false)

        layoutManager = LinearLayoutManager(this)
        binding.recycler.setHasFixedSize(true)
        layoutManager?.setItemPrefetchEnabled(false)
        binding.recycler.setLayoutManager(layoutManager)
        adapter = ScrollPageAdapter(articles)
        adapter!!.setEmptyView(
            EmptyDarkPageHolder(
                binding.recycler, EmptyDarkPageHolder.ArgsBuilder.create()
                    .setIconRes(R.mipmap.module_biz_ic_empty_content_dark)
                    .setContent("哎呀,内容离家出走了~")
            ).itemView
        )
        binding.recycler.setAdapter(adapter)

        binding.modulePlayerRefresh.setCanRefresh(false)
        setCanDragBack(currentPosition == 0 && !dragBackLocked)
    }

    /**
     * Rotation is ignored while a share, red-packet or comment dialog is showing. It is also
     * ignored while `paused` is set, which stops a second fullscreen launch before this activity
     * resumes.
     */
    override fun onOrientationChanged(orientation: Int) {
        val shareFragment: Fragment? =
            this.supportFragmentManager.findFragmentByTag(ShareDialogFragment::class.java.getSimpleName())
        if (shareFragment is DialogFragment && (shareFragment as DialogFragment).getDialog() != null && (shareFragment as DialogFragment).getDialog()!!
                .isShowing) {
            return
        }
        val redPacketFragment: Fragment? = this.supportFragmentManager.findFragmentByTag(
            VideoRedPacketDialogFragment::class.java.getSimpleName()
        )
        if (redPacketFragment is DialogFragment && (redPacketFragment as DialogFragment).getDialog() != null && (redPacketFragment as DialogFragment).getDialog()!!
                .isShowing) {
            return
        }
        val commentDialogFragment: Fragment? = this.supportFragmentManager.findFragmentByTag(
            CommentOnWindowDialog::class.java.getSimpleName()
        )
        if (commentDialogFragment is DialogFragment && (commentDialogFragment as DialogFragment).getDialog() != null && (commentDialogFragment as DialogFragment).getDialog()!!
                .isShowing
        ) {
            return
        }
        val shortVideoDialogFragment: DialogFragment? = this.supportFragmentManager.findFragmentByTag(
            ShortVideoCommentDialogFragment::class.java.getSimpleName()
        ) as DialogFragment?
        if (shortVideoDialogFragment != null && shortVideoDialogFragment.getDialog() != null && shortVideoDialogFragment.getDialog()!!
                .isShowing
        ) {
            return
        }
        if ((orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) && !paused) {
            val bean = this.playerManager?.getBuilder()?.article
            if (bean != null) {
                // The handoff happens only when a controller exists and the render view is VISIBLE
                // (0). The current playback time is cached under the video URL, so
                // `startPlayForView` seeks back to it when the page is played again.
                if (this.playerManager != null && this.playerManager?.getMediaController() != null && this.playerManager?.getRenderView()?.visibility == 0) {
                    PlayerCache.getInstance()
                        .setProgress(this.playerManager?.getBuilder()?.videoUrl, this.playerManager?.getMediaController()?.currentPlaybackTime?.toLong() ?: 0L)
                    // 1. 记录暂停状态并切换方向
                    paused = true
                    // The landscape orientation is requested just long enough to launch the
                    // fullscreen activity with it, together with the list position and whether
                    // playback was running. Portrait is then requested again, so this page stays
                    // portrait.
                    requestedOrientation = orientation
                    val mediaController = playerManager!!.mediaController

                    // 2. 启动全屏播放页面（横屏）
                    LandFullScreenActivity.launch(
                        this,
                        bean,
                        playerManager!!.getBuilder()!!.position,
                        !mediaController!!.isPaused, orientation
                    )

                    // 3. 恢复竖屏
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    Analytics.createBuilderWithPageAndTrack("A0043", "视频详情页")
                        .eventName("点击全屏观看")
                        .eventAction("旋转手机全屏观看")
                        .selfObjectId(bean.id)
                        .eventObjectId(bean.mlf_id)
                        .eventObjectName(bean.doc_title)
                        .eventLinkUrl(bean.url)
                        .eventChannelClassId(bean.channel_id)
                        .eventChannelClassName(bean.channel_name)
                        .eventObjectClassName(bean.account_nick_name)
                        .eventObjectClassId(bean.account_id)
                        .eventObjectType(EventObjectType.C21.getCode())
                        .build().report()
                }
                // A landscape event with an article returns here even when the controller checks
                // fail, so no analytics is sent in that case.
                return
            }
        }
    }

    /**
     * Safe to call repeatedly; only one helper is created. `resumePlayback` calls it and
     * `pausePlayback` tears it down, so rotation is watched only while playback may run.
     */
    fun initOrientationHelper() {
        if (orientationHelper == null) {
            orientationHelper = SingleOrientationHelper(this)
            orientationHelper?.setOrientationListener(this)
        }
    }

    fun releaseOrientationHelper() {
        orientationHelper?.disable()
        orientationHelper = null
    }

    /**
     * Must run after `initView`, since it attaches to the recycler, drawer and adapter built
     * there. Everything registered here is removed in `onDestroy`.
     */
    private fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.recycler.setOnViewPagerListener(this)

        // Retry simply repeats the subclass's initial load.
        binding.loadPlaceholder.setOnRetryClickListener {
            initData()
        }
        // Opening the drawer pauses playback and blocks swipe-back; closing it resumes playback
        // and restores swipe-back on page 0.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) {
                resumePlayback()
                setCanDragBack(currentPosition == 0 && !dragBackLocked)
            }

            override fun onDrawerOpened(drawerView: View) {
                pausePlayback()
                setCanDragBack(false)
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            // The drawer layout is told each new state. Swipe-back is blocked during any drag or
            // settle and re-evaluated only once the drawer is idle.
            override fun onDrawerStateChanged(newState: Int) {
                binding.drawerLayout.setState(newState)
                if (newState == DrawerLayout.STATE_IDLE) {
                    setCanDragBack(!binding.drawerLayout.isDrawerOpen(Gravity.END) && currentPosition == 0 && !dragBackLocked)
                    if (!binding.drawerLayout.isDrawerOpen(Gravity.END) && userFragment is UserHomeFragmentInterface) { // 完全关闭侧滑时，重置用户主页数据
                        (userFragment as UserHomeFragmentInterface).resetUserInfo()
                    }
                } else {
                    setCanDragBack(false)
                    // Fires when a drag starts from the closed state, so each swipe toward the
                    // user page binds the user and reports once.
                    if (newState == DrawerLayout.STATE_DRAGGING && !binding.drawerLayout.isDrawerOpen(Gravity.END)) {
                        // Reports only when the adjusted position still points into the list.
                        // Example: 3 articles, no header, position 2 gives 3 > 2, so it reports.
                        if (articles.size > currentPosition - adapter!!.headerCount) { // 当前位置对应文章时上报
                            trackUserHomeEntry()
                        }
                    }
                }
            }

        })
        LocalUserFollowStatusManager.getInstance().addListener(this)
        LocalLikeStatusManager.getInstance().addListener(this)
        LocalCollectStatusManager.getInstance().addListener(this)
        LocalShareCountManager.getInstance().addListener(this)
        // Listens for system Wi-Fi and connectivity actions. `startPlayForView` gives this
        // receiver the current player manager.
        if (networkReceiver == null) {
            networkReceiver = ShortVideoNetworkChangeReceiver()
            val intentFilter: IntentFilter = IntentFilter()
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
            intentFilter.addAction("android.net.wifi.STATE_CHANGE")
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            registerReceiver(networkReceiver, intentFilter)
        }
        // Local broadcasts stay inside the app. Each of the three actions is routed to the handler
        // that patches `articles` and the visible holders.
        if (localReceiver == null) {
            localReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null){
                        return
                    }
                    val action: String? = intent.action
                    if (action != null) {
                        when (action) {
                            "key_delete_article" -> removeArticle(intent)
                            "refresh_comment" -> onRefreshComment(intent)
                            "user_delete_comment" -> onUserDeleteComment(intent)
                        }
                    }
                }
            }
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(localReceiver!!, IntentFilter().apply {
                    addAction("key_delete_article")
                    addAction("refresh_comment")
                    addAction("user_delete_comment")
                })
        }
    }

    /**
     * Binds the user-home fragment to the current article's account and reports the entry. The
     * event object type depends on whether `doc_type` is 12.
     */
    fun trackUserHomeEntry() {// 绑定用户主页并上报左滑进入事件
        if (userFragment != null  && currentPosition<articles.size) {
            if (userFragment is UserHomeFragmentInterface) {
                (userFragment as UserHomeFragmentInterface).bindUser(articles.getOrNull(currentPosition)?.account_id)
            }
            val article = articles.getOrNull(currentPosition)
            if (article != null) {
                Analytics.createBuilderWithPageAndTrack("200008",
                    "新闻详情页")
                    .eventName("左滑进入用户个人主页")
                    .selfObjectId(article.id)
                    .eventObjectId(article.mlf_id)
                    .eventObjectName(article.doc_title)
                    .eventLinkUrl(article.url)
                    .eventChannelClassId(article.channel_id)
                    .eventChannelClassName(article.channel_name)
                    .eventObjectType(if (article.doc_type == 12) EventObjectType.C61.getCode() else EventObjectType.C21.getCode())
                    .eventObjectClassName(article.account_nick_name)
                    .eventObjectClassId(article.account_id)
                    .build().report()
            }
        }
    }

    /**
     * Central play path, shared by `onInitComplete` (isInit true) and `onPageSelected` (false).
     * `currentPosition` must already point at `v`'s page. Views whose holder is not a
     * BaseMediaHolder are ignored.
     */
    private fun startPlayForView(v: View?, isInit: Boolean) {
        if (v == null)
            return
        val holder = binding.recycler.getChildViewHolder(v)
        if (holder is BaseMediaHolder) {
            playerManager = holder.getPlayerManager()
            // ShortNewsHolder pages give the network receiver a null manager, so network changes
            // are not applied to them.
            networkReceiver?.setPlayerManager(if (holder is ShortNewsHolder) null else playerManager)
            var progress = -1L
            playerManager?.apply {
                if (!this.builder?.videoUrl.isNullOrEmpty()) {
                    // Reads progress cached by `onOrientationChanged`. Only values of 0 or more
                    // lead to a seek below, so -1 means "start from the beginning".
                    progress = PlayerCache.getInstance().getProgress(this.builder?.videoUrl)
                }
                // A holder whose manager has no controller yet creates its player here, before the
                // engine is initialised.
                if (mediaController == null) {
                    holder.createPlayer()
                }
                mediaController?.initEngine()
                if (progress >= 0) {
                    mediaController?.seekTo(progress.toInt())
                }
                if (!paused) {
                    // Playback starts on the IO dispatcher. `paused` is checked again inside
                    // because the activity may be paused between launching and running the block.
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            if (!paused && playerManager?.mediaController != null) {
                                try {
                                    playerManager?.mediaController?.play()
                                } catch (tr: Exception) {
                                    tr.printStackTrace()
                                }
                            }
                        }
                    }
                }
                showRedPacket()
                this.builder?.article?.let {
                    PlayerAnalyManager.fetchArticleDetail(this@AbsScrollPlayVideoActivity, NewsUtils.getLikeAndCollectId(it))
                    // 视频曝光上报
                    if (holder !is ShortNewsHolder) {
                        // Exposure is reported only for non-ShortNewsHolder pages that need it or
                        // have a request id. The data source depends on whether that id is empty.
                        // The reported position is 1-based, so page 0 is sent as 1.
                        val isNeedExposure = it.isNeedExposure == true
                        val requestId = it.huoshan_request_id
                        if (isNeedExposure || !requestId.isNullOrEmpty()) {
                            Analytics.createBuilderWithPageAndTrack("A0100",
                                "视频详情页", false)
                                .eventName("滑动播放视频")
                                .eventChannelClassId(it.channel_id)
                                .eventChannelClassName(it.channel_name)
                                .ext(Analytics.AnalyticsExtBuilder()
                                    .requestId(it.huoshan_request_id)
                                    .dataSource(if (requestId.isNullOrEmpty()) "TM" else "bytedance")
                                    .exposureIds(it.id)
                                    .articlePosition(currentPosition + 1)
                                    .build()
                                )
                                .build()
                                .report()
                        }
                    }
                }
            }


            // Paging starts once fewer than four pages remain after the current one. Example: 10
            // articles, position 7 gives 7 > 6, so `loadMore` runs if the recycler reports more.
            if (currentPosition > articles.size - 4) {
                if (binding.recycler.hasMore) {
                    loadMore()
                }
            }
            if (articles.size > currentPosition) {
                articles.getOrNull(currentPosition)?.let {
                    NewsUtils.recordHistory(it)
                    // The user-home drawer can be opened only for articles with an `author_url`.
                    binding.drawerLayout.setDrawerEnable(!it.author_url.isNullOrEmpty())
                }
            }
            // 首次进入引导图
            if (isInit && currentPosition == 0 && articles.size > 1
                    && !SettingManager.getInstance().isGestureGuideClicked(this)) {
                lifecycleScope.launch {
                    delay(500)
                    if (this@AbsScrollPlayVideoActivity.isActivityAlive()) {
                        VideoGuidePopupWindow(this@AbsScrollPlayVideoActivity)
                            .showAtLocation(binding.root, Gravity.CENTER, 0, 0)
                        SettingManager.getInstance().setGestureGuideClicked(this@AbsScrollPlayVideoActivity, true)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the page at `currentPosition` is laid out and playback was started
     * for it; otherwise false.
     */
    override fun onInitComplete(): Boolean {
        if (layoutManager != null) {
            val itemView: View? = layoutManager!!.findViewByPosition(currentPosition)
            if (itemView != null) {
                startPlayForView(itemView, true)
                return true
            }
        }
        return false
    }

    override fun onPageSelected(position: Int) {
        // Re-selecting the page that is already playing does nothing. A page that was never laid
        // out is skipped, leaving `currentPosition` unchanged.
        if (position == currentPosition &&  playerManager?.mediaController != null) {  //已经选中这个页面,并且已经播放
            return
        }
        if (layoutManager == null) return

        val itemView: View = layoutManager!!.findViewByPosition(position) ?: return

        currentPosition = position
        startPlayForView(itemView, false)
        // Prefetch stays off for the first pages and is switched on from position 6, for example.
        if (position > 5) {
            layoutManager?.setItemPrefetchEnabled(true)
        }
        setCanDragBack(position == 0 && !dragBackLocked)
    }

    /**
     * Only shows a toast from R.string.module_player_bottom_toast; nothing else is changed.
     */
    override fun onPageScrolled() {
        ZBToast.showShortTextToast(this, getString(R.string.module_player_bottom_toast))
    }

    /**
     * Adds pages to `articles` in both modes. Null or empty input changes nothing. Cover images
     * are preloaded before the pages are added.
     */
    fun appendArticles(list: List<ArticleBean>?, isAppend: Boolean, lastPosition: Int) {
        if (list == null || list.isEmpty()) return

        // 预加载封面图
        list.forEach {
            CacheFactory.getInstance().preloadImage(this, NewsUtils.getLiveVideoCover(it))
        }

        val previousSize = articles.size
        articles.addAll(list)

        if (isAppend) {
            // Append mode inserts only the new range. Example: 8 existing plus 4 new notifies
            // positions 8 to 11.
            adapter?.notifyItemRangeInserted(previousSize, list.size)
        } else {
            adapter?.notifyDataSetChanged()
            // A restore position is honoured only when it is at least 1 and inside the grown list.
            // Since the pager no longer sits on page 0, swipe-back is disabled, and the scroll is
            // posted to run after the full refresh.
            if (lastPosition in 1 until articles.size) {
                currentPosition = lastPosition
                setCanDragBack(false)
                binding.recycler.post {
                    binding.recycler.scrollToPosition(lastPosition)
                }
            }
        }

        CacheFactory.getInstance().preloadStrategySources(list, isAppend)
    }

    /**
     * 返回按钮的显示与隐藏
     */
    fun setBackVisible(visibility: Boolean) {
        binding.ivBack.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * `isFastClick` drops rapid repeat taps before the back button is handled.
     */
    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == binding.ivBack) {
            onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        resumePlayback()
    }

    /**
     * `paused` is cleared first so later page changes may auto-play. A pending fullscreen result
     * is read once and its extras removed, so the next resume falls back to the controller's
     * "paused by user" state.
     */
    fun resumePlayback() {// 恢复播放
        paused = false
        updateTaskCountDown()
        updateH5TaskCountDown()
        initOrientationHelper()
        val shouldResume: Boolean = if (intent.getBooleanExtra("on_land_fullscreen_result", false)) {
            val result = intent.getBooleanExtra("key_is_playing", false)
            intent.removeExtra("key_is_playing")
            intent.removeExtra("on_land_fullscreen_result")
            result
        } else {
            !(playerManager?.mediaController?.isPausedByUser?:false)
        }

        // Without a controller nothing is resumed; the next `startPlayForView` starts playback
        // instead.
        if (playerManager?.mediaController != null) {
            playerManager?.setPlayWhenReady(shouldResume)
        }
    }
    /**
     * The task timers stop only when their tasks apply. Dropping the orientation helper stops
     * rotation from launching fullscreen while paused.
     */
    fun pausePlayback() {// 暂停播放
        paused = true
        if (taskCountDownView != null && shouldShowTaskCountDown()) {
            taskCountDownView?.stopCountDown()
        }
        if (h5TaskCountDownView != null && ActivityTaskManager.isTaskSelected("20")) {
            h5TaskCountDownView?.cancelTimer()
        }
        releaseOrientationHelper()
        if (playerManager?.mediaController != null) {
            playerManager?.onPause()
        }
    }

    /**
     * Keeps only articles whose `doc_type` is 8, 9, 10 or 12 and whose id is not in `recentIds`.
     * Each kept id is recorded at once, so a repeat within the same list is dropped. Example:
     * types [9, 3, 9 with the first id] keep only the first. Null or empty input returns an empty
     * list.
     */
    fun filterNewArticles(list: List<ArticleBean>?): List<ArticleBean> {//过滤出不同于近期文章的新文章
        val distinctList: MutableList<ArticleBean> = ArrayList<ArticleBean>()
        if (list != null && !list!!.isEmpty()) {
            for (a in list) {
                val docType: Int? = a?.doc_type
                if ((docType == null || docType != 9
                            && docType != 10 &&
                            docType != 12 && docType != 8)
                    || recentIds.contains(a.id)
                ) {
                    continue
                }

                distinctList.add(a)
                recentIds.put(a.id)
            }
        }
        return distinctList
    }

    /**
     * Clears `recentIds` and refills it with the non-empty ids of `list`, so `filterNewArticles`
     * treats exactly those as already seen.
     */
    fun resetRecentIds(list: MutableList<ArticleBean>?) {
        recentIds.clear()
        if (list != null && list.isNotEmpty()) {
            for (a in list) {
                if (!a?.id.isNullOrEmpty()) {
                    recentIds.put(a?.id!!)
                }
            }
        }
    }

    /**
     * Called from `startPlayForView` for each newly played page; `hideRedPacket` is called from
     * `onDestroy`. Both act only when the manager has a custom view.
     */
    private fun showRedPacket() { //视频开始播放时，显示红包
        if (playerManager != null && playerManager?.customView != null) {
            playerManager?.customView?.setRedPacketStatus(1)
        }
    }

    private fun hideRedPacket() {
        if (playerManager != null && playerManager?.customView != null) {
            playerManager?.customView?.setRedPacketStatus(4)
        }
    }

    /**
     * The ViewStub is inflated only on first use, and later calls reuse the view.
     * `ActivityTaskManager.mActivityTaskBean` must be non-null whenever `shouldShowTaskCountDown`
     * is true.
     */
    private fun updateTaskCountDown() {
        if (shouldShowTaskCountDown()) {
            if (taskCountDownView == null) {
                taskCountDownView = binding.modulePlayerViewStubCountDownTask.inflate().findViewById<TaskCountDownView>(R.id.module_player_view_stub_count_down_task)
            }
            taskCountDownView?.let {
                it.startCountDown(ActivityTaskManager.mActivityTaskBean!!.taskDuration, ActivityTaskManager.mActivityTaskBean!!.currentDuration)
                return
            }
        } else {
            taskCountDownView?.stopCountDown()
        }
    }

    /**
     * True for tab 0 with task "9", or tab 2 with task "12" or "14". `&&` binds tighter than `||`
     * in this expression.
     */
    fun shouldShowTaskCountDown(): Boolean {
        return (ActivityTaskManager.mCurrentTab == 0 && ActivityTaskManager.isTaskSelected("9") || ActivityTaskManager.mCurrentTab == 2 && ActivityTaskManager.isTaskSelected(
            "12"
        ) || ActivityTaskManager.mCurrentTab == 2
                && ActivityTaskManager.isTaskSelected(
            "14"
        ))
    }

    @SuppressLint("WrongViewCast")
    fun updateH5TaskCountDown() {
        if (ActivityTaskManager.isTaskSelected("20")) {
            if (h5TaskCountDownView == null) {
                h5TaskCountDownView = binding.modulePlayerViewStubH5CountDownTask.inflate().findViewById<H5ActivityTaskCountDownView>(
                    R.id.module_player_view_stub_h5_count_down_task
                )
            }
            if (h5TaskCountDownView != null) {
                h5TaskCountDownView?.startTimer(ActivityTaskManager.mActivityTaskBean!!.readDuration, ActivityTaskManager.mActivityTaskBean!!.currentReadDuration)
            }
        } else if (h5TaskCountDownView != null) {
            h5TaskCountDownView?.cancelTimer()
        }
    }

    // ----------------------------------------------------------------------------
    // 事件监听回调
    // ----------------------------------------------------------------------------

    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        // Updates each matching article's follow status and refreshes its holder if laid out. The
        // loop returns after the first holder refreshed, so matches further down the list keep
        // their old status.
        for (i in articles.indices) {
            val article: ArticleBean = articles[i]
            if (userId == article.account_id) {
                article.setFollow_status(followStatus)
                val manager: LinearLayoutManager? = layoutManager
                if (manager != null) {
                    val itemView: View? = manager.findViewByPosition(i)
                    if (itemView != null) {
                        val holder: RecyclerView.ViewHolder? = binding.recycler.getChildViewHolder(itemView)
                        if (holder is BaseMediaHolder) {
                            holder.updateFollowStatus()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pattern for likes, matched by the like/collect id. `false` is passed to
     * `updateLikeStatus`, and the loop stops after the first visible holder is refreshed.
     */
    override fun onLikeStatusChanged(articleId: String?, isLiked: Boolean, likeCount: Long) {
        for (i in articles.indices) {
            val article: ArticleBean = articles[i]
            if (articleId == NewsUtils.getLikeAndCollectId(article)) {
                article.setLiked(isLiked)
                article.setLike_count(likeCount)

                val manager: LinearLayoutManager? = layoutManager
                if (manager != null) {
                    val itemView: View? = manager.findViewByPosition(i)
                    if (itemView != null) {
                        val holder: RecyclerView.ViewHolder? = binding.recycler.getChildViewHolder(itemView)
                        if (holder is BaseMediaHolder) {
                            holder.updateLikeStatus(false)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pattern for the share count, matched by the like/collect id.
     */
    override fun onShareCountChanged(articleId: String?, shareCount: Long) {
        for (i in articles.indices) {
            val article: ArticleBean = articles[i]
            if (articleId == NewsUtils.getLikeAndCollectId(article)) {
                article.setShareCount(shareCount)
                val manager: LinearLayoutManager? = layoutManager
                if (manager != null) {
                    val itemView: View? = manager.findViewByPosition(i)
                    if (itemView != null) {
                        val holder: RecyclerView.ViewHolder? = binding.recycler.getChildViewHolder(itemView)
                        if (holder is BaseMediaHolder) {
                            holder.updateShareCount()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from the user-home page's back navigation; it closes the drawer with animation, which
     * then triggers the drawer-closed resume.
     */
    override fun onNavBack() {
        binding.drawerLayout.closeDrawer(Gravity.END, true)
    }

    override fun onCollectStatusChanged(relId: String?, collectType: Int, isCollect: Boolean) {
        // Collect changes for non-article types are ignored. For articles, the collect flag is
        // stored through `setFollowed`.
        if (!CollectUtils.isArticle(collectType)) return
        for (i in articles.indices) {
            val article: ArticleBean = articles[i]
            if (relId == NewsUtils.getLikeAndCollectId(article)) {
                article.setFollowed(isCollect)
                val manager: LinearLayoutManager? = layoutManager
                if (manager != null) {
                    val itemView: View? = manager.findViewByPosition(i)
                    if (itemView != null) {
                        val holder: RecyclerView.ViewHolder? = binding.recycler.getChildViewHolder(itemView)
                        if (holder is BaseMediaHolder) {
                            holder.updateCollectStatus()
                            return
                        }
                    }
                }
            }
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
        // Header max height is the status bar height plus R.dimen.dp_32. Example: a 72 px status
        // bar with that dimension resolving to 96 px gives 168f.
        binding.modulePlayerRefresh.setMaxHeaderHeight((statusBarHeight + UIUtils.getDimensionPixelSize(
            this,
            R.dimen.dp_32
        )).toFloat())
        // Keeps the back button below the status bar and the video container above the navigation
        // bar. Both are recalculated on every inset change.
        binding.ivBack.setMarginTop(statusBarHeight + UIUtils.getDimensionPixelSize(
            this,
            R.dimen.dp_10
        ))
        binding.clVideoContainer.setPaddingBottom(navigationBarHeight)
    }
}
