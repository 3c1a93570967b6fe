/*
 * Shows a recommended-audio card in a list: up to two horizontal rows of column cards that can
 * auto-scroll, plus a non-scrolling list of articles. Taps on the card become navigation, audio
 * playback and analytics reports. bindView measures whether each row fits the screen, syncs
 * playing flags from the shared AudioPlayer, builds the three adapters and then starts or stops a
 * 3-second carousel timer. The carousel runs only while round_carousel is set and the
 * visibleToUser, attached and resumed flags are all true; view attach and detach, the parent
 * lifecycle observer and setUserVisibleHint change those flags. A player callback redraws every
 * adapter on each play-state change, and loadColumnArticles fetches further pages of a column, up
 * to 30 articles, to autoplay or extend the queue.
 */
package zjol.com.cn.list.holder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.model.TopicArticleListBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.NormalTopicArticleListTask
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks
import cn.torvavel.news.listen.type.AudioType
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import cn.torvavel.news.listen.utils.SideFloatHelper
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.getViewLifecycle
import com.selrovel.core.utils.isViewAlive
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendAudioAdapter
import zjol.com.cn.list.adapter.RecommendAudioArticleAdapter
import zjol.com.cn.list.databinding.ModuleListRecommendAudioHolderBinding
import zjol.com.cn.list.utils.getChannelInfoFromHolder

/**
 * Observes the parent's view lifecycle to pause the carousel, listens to its own attach state to
 * pair player callbacks and the timer with window presence, and handles clicks on the title and
 * the square button.
 */
class RecommendAudioHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleListRecommendAudioHolderBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
),
    DefaultLifecycleObserver, View.OnClickListener, View.OnAttachStateChangeListener {

    /**
     * Kept so later calls can look up the hosting lifecycle and the screen width through the
     * parent's context.
     */
    private var parent: ViewGroup = mParent
    /**
     * Adapters are rebuilt on every bind and set to null when their list is empty, so the
     * null-safe refresh calls elsewhere skip hidden lists.
     */
    private var firstColumnAdapter: RecommendAudioAdapter? = null
    private var secondColumnAdapter: RecommendAudioAdapter? = null
    private var articleAdapter: RecommendAudioArticleAdapter? = null
    /**
     * These three flags are all required by shouldCarousel and the needs*Carousel checks; a false
     * value in any one of them stops new carousel ticks from scrolling.
     */
    private var visibleToUser = false
    private var attached = false
    private var resumed = false
    /**
     * Set by measureColumns: true when a row's cards fit inside the screen width or the row is
     * empty, in which case that row is not carouselled.
     */
    private var firstColumnFits = false
    private var secondColumnFits = false
    /**
     * The single running interval subscription; startCarousel always disposes the old one before
     * creating another.
     */
    private var carouselTimer: Disposable? = null
    /**
     * Set on a user drag, so that only the idle state that follows a drag restarts the carousel.
     */
    private var firstColumnDragging = false
    private var secondColumnDragging = false
    private val binding = ModuleListRecommendAudioHolderBinding.bind(itemView)
    /**
     * Snap helpers also supply the carousel's current position and perform its smooth scrolls.
     */
    private var firstSnapHelper: GravitySnapHelper? = null
    private var secondSnapHelper: GravitySnapHelper? = null
    /**
     * Any play or pause re-derives each bean's playing flag, then redraws all three lists so their
     * play icons match the player.
     */
    private var playerCallbacks: AbsPlayerCallbacks = object : AbsPlayerCallbacks() {
        override fun onPlayStateChanged(isPlay: Boolean) {
            refreshPlayingState()
            firstColumnAdapter?.notifyDataSetChanged()
            secondColumnAdapter?.notifyDataSetChanged()
            articleAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * All listeners, decorations and snap helpers are set up once per holder; bindView only swaps
     * data and adapters.
     */
    init {
        // 第一个分栏 RV
        binding.rvColumnFirst.apply {
            layoutManager = LinearLayoutManager(mParent.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(mParent.context, R.dimen.dp_5))
                    .build()
            )
            // A user drag stops the auto-scroll. The timer restarts on the next idle state only if
            // a drag started it, so the settle from the carousel's own smooth scroll, which never
            // enters DRAGGING, does not reset the timer on every tick.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            firstColumnDragging = true
                            cancelCarousel()
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (firstColumnDragging) {
                                firstColumnDragging = false
                                startCarousel()
                            }
                        }
                    }
                }
            })
        }
        // 第二个分栏 RV
        binding.rvColumnSecond.apply {
            layoutManager = LinearLayoutManager(mParent.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(mParent.context, R.dimen.dp_5))
                    .build()
            )
            // Same drag and idle handling as the first row, using its own dragging flag.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            secondColumnDragging = true
                            cancelCarousel()
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (secondColumnDragging) {
                                secondColumnDragging = false
                                startCarousel()
                            }
                        }
                    }
                }
            })
        }
        // 稿件列表 RV
        binding.rvArticle.apply {
            // Vertical scrolling is disabled so the article list never scrolls by itself and
            // vertical gestures reach the enclosing list.
            layoutManager = object : LinearLayoutManager(mParent.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(mParent.context, R.dimen.dp_10))
                    .build()
            )
        }
        // Start-gravity snapping that honours padding keeps a card aligned to the row's leading
        // edge; 50 ms per inch sets how fast the snap and carousel scrolls move.
        firstSnapHelper = GravitySnapHelper(Gravity.START)
        firstSnapHelper?.setScrollMsPerInch(50f)
        firstSnapHelper?.setSnapToPadding(true)
        firstSnapHelper?.attachToRecyclerView(binding.rvColumnFirst)
        secondSnapHelper = GravitySnapHelper(Gravity.START)
        secondSnapHelper?.setScrollMsPerInch(50f)
        secondSnapHelper?.setSnapToPadding(true)
        secondSnapHelper?.attachToRecyclerView(binding.rvColumnSecond)
        // Registered once; it drives the attached flag and adds or removes the player callback as
        // the row enters or leaves the window.
        binding.root.addOnAttachStateChangeListener(this)
    }

    /**
     * Builds or hides each of the three lists from mData. It must run after measureColumns,
     * because the adapters read the needs*Carousel results, which depend on the fit flags.
     */
    private fun bindColumnAdapters() {
        val columnData = mData.columns
        if (columnData.isNullOrEmpty()) {
            binding.rvColumnFirst.visibility = View.GONE
            firstColumnAdapter = null
        } else {
            binding.rvColumnFirst.visibility = View.VISIBLE
            // The second argument tells the adapter whether this row is carouselling at bind time.
            val adapter = RecommendAudioAdapter(
                mData.columns?.filterNotNull(),
                needsFirstColumnCarousel()
            )
            // Card tap: the square type opens the audio square route, the past type opens the
            // column's own url, and any other type does nothing.
            adapter.setOnItemClickListener { view, position ->
                if (ClickTracker.isFastClick()) return@setOnItemClickListener
                // The position is reduced modulo the column count, so a position past the end maps
                // back onto a real column; for example, position 7 with 3 columns gives index 1.
                val index = position % mData.columns!!.size
                mData.columns?.getOrNull(index)?.let { columnBean ->
                    when (columnBean.type) {
                        //广场
                        AudioType.currentType -> {
                            Nav.with(binding.root.context).to(binding.root.context.getString(R.string.router_path_audio_square))
                        }
                        //往期
                        AudioType.lastType -> {
                            Nav.with(binding.root.context).to(columnBean.url)
                        }
                    }
                }
            }
            // Only taps on the play view reach the child-click handler below; taps elsewhere on
            // the card go to the item handler.
            adapter.addItemChildClickViewIds(R.id.module_list_audio_play)
            adapter.setOnItemChildClickListener { view, position ->
                if (ClickTracker.isFastClick()) return@setOnItemChildClickListener
                val index = position % mData.columns!!.size
                val columnBean = mData.columns?.getOrNull(index) ?: return@setOnItemChildClickListener
                val currentArticle = AudioPlayer.getInstance().currentArticle
                // The play list keeps only articles with an audio url, while the containment check
                // scans every article in the column.
                val playList: MutableList<ArticleBean> = mutableListOf()
                var isContainsCurrentAudio = false
                for (articles in columnBean.articles) {
                    //过滤无音频地址的稿件
                    if (!articles.audio_url.isNullOrEmpty()) playList.add(articles)
                    if (articles.audio_play_id == currentArticle?.audio_play_id) isContainsCurrentAudio = true
                }
                // When the column already holds the current track, nothing new starts. A paused
                // player just gets the next page appended to its queue, and the side float is
                // shown either way.
                if (isContainsCurrentAudio) {
                    if (!AudioPlayer.getInstance().isPlaying()) {
                        //如果暂停，加载音频分页数据，播放已缓存的音频
                        loadColumnArticles(columnBean, false, playList)
                    }
                    SideFloatHelper.getSideFloat().showAndScheduleHide()
                } else {
                    // Otherwise the first playable article starts. With no playable article, a
                    // page is fetched with autoplay on, so the first fetched playable item starts
                    // or a short toast appears.
                    if (playList.isNotEmpty()) {
                        AudioPlayerCompat.setPending(playList, playList.first())
                        AudioPlayerCompat.play(playList.first())
                        //加载下一分页数据
                        loadColumnArticles(columnBean, false, playList)
                    } else {
                        //当前没有可播音频
                        loadColumnArticles(columnBean, true, null)
                    }
                }
                // Reports the column click with the card's operation id and style, falling back to
                // -1 when either is missing or null.
                getChannelInfoFromHolder(this).let { (channelName, channelId) ->
                    Analytics.createBuilderWithPageAndTrack("7000013", "首页", false)
                        .eventName("点击听栏目")
                        .eventLinkUrl(mData.url)
                        .eventChannelClassId(channelId)
                        .eventChannelClassName(channelName)
                        .ext(
                            Analytics.AnalyticsExtBuilder()
                                .operationId(mData.id?.toLong() ?: -1)
                                .style(mData.style?.toInt() ?: -1)
                                .build()
                        )
                        .eventObjectClassId(columnBean.id)
                        .eventObjectClassName(columnBean.name)
                        .build()
                        .report()
                }
            }
            firstColumnAdapter = adapter
            binding.rvColumnFirst.adapter = adapter
        }
        val columnData2 = mData.columns_two
        if (columnData2.isNullOrEmpty()) {
            binding.rvColumnSecond.visibility = View.GONE
            secondColumnAdapter = null
        } else {
            binding.rvColumnSecond.visibility = View.VISIBLE
            // The second row applies the same rules as the first, except that a card tap always
            // opens the column's url regardless of type.
            val adapter = RecommendAudioAdapter(
                mData.columns_two!!.filterNotNull(),
                needsSecondColumnCarousel()
            )
            adapter.setOnItemClickListener { view, position ->
                if (ClickTracker.isFastClick()) return@setOnItemClickListener
                // Same modulo mapping as the first row, so positions beyond the list wrap back
                // onto a column.
                val index = position % mData.columns_two!!.size
                mData.columns_two?.getOrNull(index)?.let { columnBean2 ->
                    Nav.with(binding.root.context).to(columnBean2.url)
                }
            }
            adapter.addItemChildClickViewIds(R.id.module_list_audio_play)
            adapter.setOnItemChildClickListener { view, position ->
                if (ClickTracker.isFastClick()) return@setOnItemChildClickListener
                val index = position % mData.columns_two!!.size
                val columnBean = mData.columns_two?.getOrNull(index) ?: return@setOnItemChildClickListener
                val currentArticle = AudioPlayer.getInstance().currentArticle
                val playList: MutableList<ArticleBean> = mutableListOf()
                var isContainsCurrentAudio = false
                for (articles in columnBean.articles) {
                    //过滤无音频地址的稿件
                    if (!articles.audio_url.isNullOrEmpty()) playList.add(articles)
                    if (articles.audio_play_id == currentArticle?.audio_play_id) isContainsCurrentAudio = true
                }
                if (isContainsCurrentAudio) {
                    if (!AudioPlayer.getInstance().isPlaying()) {
                        //如果暂停，加载音频分页数据，播放已缓存的音频
                        loadColumnArticles(columnBean, false, playList)
                    }
                    SideFloatHelper.getSideFloat().showAndScheduleHide()
                } else {
                    if (playList.isNotEmpty()) {
                        AudioPlayerCompat.setPending(playList, playList.first())
                        AudioPlayerCompat.play(playList.first())
                        //加载下一分页数据
                        loadColumnArticles(columnBean, false, playList)
                    } else {
                        //当前没有可播音频
                        loadColumnArticles(columnBean, true, null)
                    }
                }
                getChannelInfoFromHolder(this).let { (channelName, channelId) ->
                    Analytics.createBuilderWithPageAndTrack("7000013", "首页", false)
                        .eventName("点击听栏目")
                        .eventLinkUrl(mData.url)
                        .eventChannelClassId(channelId)
                        .eventChannelClassName(channelName)
                        .ext(
                            Analytics.AnalyticsExtBuilder()
                                .operationId(mData.id?.toLong() ?: -1)
                                .style(mData.style?.toInt() ?: -1)
                                .build()
                        )
                        .eventObjectClassId(columnBean.id)
                        .eventObjectClassName(columnBean.name)
                        .build()
                        .report()
                }
            }
            secondColumnAdapter = adapter
            binding.rvColumnSecond.adapter = adapter
        }
        // The article list uses the raw position with no modulo, so positions line up with
        // mData.articles including any null entries.
        val articleData = mData.articles
        if (articleData.isNullOrEmpty()) {
            binding.rvArticle.visibility = View.GONE
            articleAdapter = null
        } else {
            binding.rvArticle.visibility = View.VISIBLE
            val adapter = RecommendAudioArticleAdapter(
                mData.articles?.filterNotNull()
            )
            adapter.setOnItemClickListener { view, position ->
                if (ClickTracker.isFastClick()) return@setOnItemClickListener
                Nav.with(itemView.context).to(mData.articles?.getOrNull(position)?.url)
            }
            adapter.addItemChildClickViewIds(R.id.iv_play)
            // Play tap on an article. The queue is built from every article with audio in this
            // card, not only the tapped one.
            adapter.setOnItemChildClickListener { view, position ->
                if (ClickTracker.isFastClick()) return@setOnItemChildClickListener
                val articleBean = mData.articles?.getOrNull(position) ?: return@setOnItemChildClickListener
                val currentArticle = AudioPlayer.getInstance().currentArticle
                val playList: MutableList<ArticleBean> = mutableListOf()
                var isContainsCurrentAudio = false
                mData.articles?.forEach { article ->
                    //过滤无音频地址的稿件
                    if (article != null && !article.audio_url.isNullOrEmpty()) playList.add(article)
                    // The containment check runs over all articles in this card, including entries
                    // without an audio url.
                    if (article?.audio_play_id == currentArticle?.audio_play_id) isContainsCurrentAudio = true
                }
                // If the card's list already holds the current track, tapping another article
                // jumps within the queue and tapping the current one resumes it.
                if (isContainsCurrentAudio) {
                    if (currentArticle?.audio_play_id != articleBean.audio_play_id) {
                        // The skip index is looked up in the filtered play list. For example, with
                        // articles A (no audio), B and C, tapping C gives index 1.
                        val skipIndex = playList.indexOfFirst { it.audio_play_id == articleBean.audio_play_id }
                        if (skipIndex >= 0) AudioPlayer.getInstance().skipTo(skipIndex)
                    } else {
                        AudioPlayer.getInstance().resume()
                    }
                } else {
                    // A new queue starts at the tapped article itself rather than at the first
                    // entry.
                    if (playList.isNotEmpty()) {
                        AudioPlayerCompat.setPending(playList, articleBean)
                        AudioPlayerCompat.play(articleBean)
                    }
                }
                getChannelInfoFromHolder(this).let { (channelName, channelId) ->
                    Analytics.createBuilderWithPageAndTrack("7000014", "首页", false)
                        .eventName("点击听稿件")
                        .selfObjectId(articleBean.id)
                        .eventObjectId(articleBean.mlf_id)
                        .eventObjectName(articleBean.doc_title)
                        .eventLinkUrl(articleBean.url)
                        .eventChannelClassId(channelId)
                        .eventChannelClassName(channelName)
                        .eventObjectClassId(articleBean.account_id)
                        .eventObjectClassName(articleBean.account_nick_name)
                        .ext(
                            Analytics.AnalyticsExtBuilder()
                                .operationId(mData.id?.toLong() ?: -1)
                                .style(mData.style?.toInt() ?: -1)
                                .build()
                        )
                        .build()
                        .report()
                }
            }
            articleAdapter = adapter
            binding.rvArticle.adapter = adapter
            // Top padding is larger when either column row is shown above the articles and smaller
            // when the articles stand alone.
            binding.rvArticle.setPadding(
                binding.rvArticle.paddingStart, when {
                    !mData.columns.isNullOrEmpty() -> getDimenPixelSize(R.dimen.dp_20, itemView.context)
                    !mData.columns_two.isNullOrEmpty() -> getDimenPixelSize(R.dimen.dp_20, itemView.context)
                    else -> getDimenPixelSize(R.dimen.dp_11, itemView.context)
                },
                binding.rvArticle.paddingEnd,
                binding.rvArticle.paddingBottom
            )
        }
    }

    //分页逻辑
    private fun loadColumnArticles(
        columnBean: TopicLabelBean,
        isAutoPlay: Boolean,
        currentList: List<ArticleBean>?,
    ) {
        // Pages are capped at 30 articles per column. When the server reports no more or the cap
        // is reached, nothing is requested, and an autoplay caller gets a short toast.
        if (!columnBean.isHas_more || columnBean.articles.size >= 30) {
            if (isAutoPlay) {
                ZBToast.showShortTextToast(itemView.context, "暂无可播音频")
            }
            return
        }
        // The last loaded article's sort_number serves as the cursor, and the ids already loaded
        // are sent so the server can exclude them.
        val schedule_time = columnBean.articles.lastOrNull()?.sort_number
        val ids = StringBuilder()
        // Joins the ids with commas, for example "11,12,13"; an empty column sends null instead of
        // an empty string.
        for (index in 0 until columnBean.articles.size) {
            if (index != 0) {
                ids.append(",")
            }
            ids.append(columnBean.articles.getOrNull(index)?.id)
        }
        // Requests 30 minus the loaded count, so with 12 loaded it asks for 18. Column id is sent
        // only for non-square types.
        NormalTopicArticleListTask(object : APIExpandCallback<TopicArticleListBean>() {
            override fun onSuccess(bean: TopicArticleListBean?) {
                // The response may arrive after the row has been recycled or detached, so results
                // are dropped when the view is no longer alive.
                if (!itemView.isViewAlive()) return
                bean?.let {
                    // has_more is updated even when the page is empty, so the next call can stop
                    // early.
                    columnBean.setHas_more(it.isHas_more)
                    if (it.article_list.isNullOrEmpty()) {
                        if (isAutoPlay) {
                            ZBToast.showShortTextToast(itemView.context, "暂无可播音频")
                        }
                        return@let
                    }
                    // Every fetched article, including those without audio, is appended to the
                    // column, so later calls count it toward the 30 cap and exclude its id.
                    columnBean.articles.addAll(it.article_list)
                    val articleList: MutableList<ArticleBean> = mutableListOf()
                    // Play ids follow the square's scheme, prefixed by type and, for past columns,
                    // the column id. The current-track checks compare these ids, so they must
                    // match what the player holds.
                    it.article_list?.forEach { articleBean ->
                        articleBean.setAudio_play_id(
                            if (columnBean.type == AudioType.currentType) {
                                "audio_square_selected_audio_${NewsUtils.getLikeAndCollectId(articleBean)}"
                            } else {
                                "audio_square_selected_column_${columnBean.id}_${NewsUtils.getLikeAndCollectId(articleBean)}"
                            }
                        )
                        if (articleBean.audio_url.isNullOrEmpty()) return@forEach
                        articleList.add(articleBean)
                    }
                    // Autoplay replaces the queue and starts the first playable fetched article;
                    // otherwise playable articles are appended after currentList.
                    if (isAutoPlay) {
                        if (articleList.isNotEmpty()) {
                            AudioPlayerCompat.setPending(articleList, articleList.first())
                            AudioPlayerCompat.play(articleList.first())
                        } else {
                            ZBToast.showShortTextToast(itemView.context, "暂无可播音频")
                        }
                    } else {
                        if (articleList.isNotEmpty()) {
                            AudioPlayerCompat.appendToQueue(currentList, articleList)
                        }
                    }
                }
            }
        }).exe(
            if (columnBean.type == AudioType.currentType) null else columnBean.id,
            0,
            schedule_time,
            columnBean.type,
            if (ids.isNotEmpty()) ids.toString() else null,
            30 - columnBean.articles.size
        )
    }

    /**
     * Returns null without effect when the parent has no view lifecycle.
     */
    private fun removeLifecycleObserver() = parent.getViewLifecycle()?.removeObserver(this)

    /**
     * Decides per row whether all cards fit on screen; rows that fit are not carouselled.
     */
    fun measureColumns() {
        val horizontalPadding: Int =
            getDimenPixelSize(R.dimen.dp_15, itemView.context)
        val cellWidth: Int =
            getDimenPixelSize(R.dimen.dp_160, itemView.context)
        val cellMargin: Int =
            getDimenPixelSize(R.dimen.dp_10, itemView.context)
        val screenWidth: Int = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context))
        if (data.columns.isNullOrEmpty()) {
            firstColumnFits = true
        } else {
            // Needed width is cells plus the gaps between them plus padding once. For example, 480
            // px cells, 30 px gaps, 45 px padding and 3 columns need 1545 px, which does not fit a
            // 1080 px screen.
            firstColumnFits = (
                    cellWidth * data.columns!!.size +
                            cellMargin * (data.columns!!.size - 1) +
                            horizontalPadding <= screenWidth
                    )
        }
        if (data.columns_two.isNullOrEmpty()) {
            secondColumnFits = true
        } else {
            secondColumnFits = (
                    cellWidth * data.columns_two!!.size +
                            cellMargin * (data.columns_two!!.size - 1) +
                            horizontalPadding <= screenWidth
                    )
        }
    }

    //轮播列表
    private fun startCarousel() {
        // Cancelling first guarantees at most one timer, whichever path calls this.
        cancelCarousel()
        if (!shouldCarousel()) return
        // Ticks every 3 seconds on the main thread. The checks inside are evaluated on each tick,
        // so a row that stops qualifying is left alone while the timer keeps running.
        carouselTimer = Observable.interval(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (needsFirstColumnCarousel()) {
                    firstSnapHelper?.currentSnappedPosition?.let {
                        // A snapped position of -1, meaning none, is treated as 0, so the first
                        // tick scrolls to item 1.
                        val position = if (it < 0) 0 else it
                        firstSnapHelper?.smoothScrollToPosition(position + 1)
                    }
                }
                if (needsSecondColumnCarousel()) {
                    secondSnapHelper?.currentSnappedPosition?.let {
                        val position = if (it < 0) 0 else it
                        secondSnapHelper?.smoothScrollToPosition(position + 1)
                    }
                }
            }
    }

    /**
     * Safe to call repeatedly; it clears the field so later checks see no timer.
     */
    private fun cancelCarousel() {
        carouselTimer?.apply {
            if (!this.isDisposed) dispose()
        }
        carouselTimer = null
    }

    /**
     * Starts the whole carousel only if some row is non-empty and at least one row overflows the
     * screen. The per-row checks below then pick which rows actually move.
     */
    private fun shouldCarousel() = mData != null &&
            (!mData.columns.isNullOrEmpty() || !mData.columns_two.isNullOrEmpty()) &&
            !(firstColumnFits && secondColumnFits) &&
            mData.round_carousel == true &&
            visibleToUser &&
            attached &&
            resumed

    /**
     * Also evaluated when the adapter is built, which fixes the adapter's carousel mode until the
     * next bind.
     */
    fun needsFirstColumnCarousel() = !mData?.columns.isNullOrEmpty() && !firstColumnFits && mData?.round_carousel == true && visibleToUser && attached && resumed

    fun needsSecondColumnCarousel() = !mData?.columns_two.isNullOrEmpty() && !secondColumnFits && mData?.round_carousel == true && visibleToUser && attached && resumed

    //播放状态刷新
    private fun refreshPlayingState() {
        // Writes the playing flag onto each bean. A column counts as playing when the player is
        // playing and any of its articles shares the current play id.
        val currentArticle = AudioPlayer.getInstance().currentArticle
        mData.columns?.forEach {
            val isPlaying = currentArticle != null &&
                    AudioPlayer.getInstance().isPlaying() &&
                    it?.articles?.find { col ->
                        col.audio_play_id == currentArticle.audio_play_id
                    } != null
            it?.setAudioPlay(isPlaying)
        }
        mData.columns_two?.forEach {
            val isPlaying = currentArticle != null &&
                    AudioPlayer.getInstance().isPlaying() &&
                    it?.articles?.find { col ->
                        col.audio_play_id == currentArticle.audio_play_id
                    } != null
            it?.setAudioPlay(isPlaying)
        }
        // Articles match on their own play id; null entries are skipped.
        mData.articles?.forEach {
            if (it != null) {
                val isPlaying = currentArticle?.audio_play_id == it.audio_play_id && AudioPlayer.getInstance().isPlaying()
                it.setAudioPlay(isPlaying)
            }
        }
    }

    /**
     * Removing first keeps the observer registered at most once across rebinds.
     */
    private fun addLifecycleObserver() {
        removeLifecycleObserver()
        parent.getViewLifecycle()?.addObserver(this)
    }

    /**
     * Bind assumes the row is visible, attached and resumed; later callbacks correct these flags.
     */
    override fun bindView() {
        visibleToUser = true
        attached = true
        resumed = true

        // The flags above are still set when there is no data, but nothing else is bound.
        if (mData == null) return
        binding.recommendTitle.setData(mData)
        measureColumns()
        // Evaluated after measurement so the fit flags are current. Playing state is refreshed
        // before the adapters are built, so they start with the right icons.
        val shouldAutoCarousel = shouldCarousel()
        refreshPlayingState()
        bindColumnAdapters()
        // The lifecycle observer is needed only while carouselling, so pause and resume can stop
        // and restart the timer.
        if (shouldAutoCarousel) {
            startCarousel()
            addLifecycleObserver()
        } else {
            cancelCarousel()
            removeLifecycleObserver()
        }

        binding.moduleListAudioSquare.setOnClickListener(this)
        binding.recommendTitle.setOnClickListener(this)
        //绑定播放器
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
        AudioPlayer.getInstance().addCallback(playerCallbacks)
    }

    /**
     * Both the square button and the title lead here: they open the audio square and report the
     * entry click.
     */
    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        Nav.with(itemView.context).to(itemView.context.getString(R.string.router_path_audio_square))
        getChannelInfoFromHolder(this).let { (channelName, channelId) ->
            Analytics.createBuilderWithPageAndTrack("7000012", "首页", false)
                .eventName("点击进入音频广场")
                .eventLinkUrl(mData.url)
                .eventChannelClassId(channelId)
                .eventChannelClassName(channelName)
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .operationId(mData.id?.toLong() ?: -1)
                        .style(mData.style?.toInt() ?: -1)
                        .build()
                )
                .build()
                .report()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    /**
     * Resume re-allows the carousel and restarts it if every other condition holds.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        resumed = true
        if (shouldCarousel()) startCarousel()
    }

    /**
     * Pausing the host stops the timer; the resumed flag blocks restarts until onResume.
     */
    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        resumed = false
        cancelCarousel()
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onViewAttachedToWindow(v: View) {
        // Bind already sets attached to true, so the first attach after a bind skips the refresh
        // below; only a reattach after a detach redoes it.
        val wasAttached = attached
        attached = true
        if (shouldCarousel()) startCarousel()
        // While detached the callback was removed and play state may have changed, so flags are
        // re-derived, lists redrawn and the callback re-added.
        if (!wasAttached) {
            refreshPlayingState()
            firstColumnAdapter?.notifyDataSetChanged()
            secondColumnAdapter?.notifyDataSetChanged()
            articleAdapter?.notifyDataSetChanged()
            AudioPlayer.getInstance().removeCallback(playerCallbacks)
            AudioPlayer.getInstance().addCallback(playerCallbacks)
        }
    }

    /**
     * Detaching stops the timer and the player callback, so an off-screen row does no work.
     */
    override fun onViewDetachedFromWindow(v: View) {
        attached = false
        cancelCarousel()
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
    }

    /**
     * Only starts the carousel. When visibility turns false, the timer keeps ticking but scrolls
     * nothing, since the per-row checks require visibleToUser.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        if (shouldCarousel()) startCarousel()
    }

}
