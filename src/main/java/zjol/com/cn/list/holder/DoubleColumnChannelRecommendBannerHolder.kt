/*
 * A full-width staggered-grid list cell that shows a list of articles as a swipeable carousel with
 * dot indicators, and hands video playback to the host fragment. bindView sets the title, installs
 * a page adapter that builds a picture, title and play-button page for each article, and an
 * indicator adapter that marks the selected dot. It then decides whether the carousel scrolls on
 * its own, and registers the holder as a lifecycle observer only when there are two or more
 * articles. Lifecycle pause and resume, plus window attach and detach, switch carousel and
 * observation on and off. A qualifying page change releases the current video and schedules a
 * delayed autoplay request to the fragment.
 */
package zjol.com.cn.list.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.view.banner.BannerIndicatorAdapter
import com.obribex.view.banner.BannerPagerAdapter
import com.obribex.view.banner.BannerView
import com.obribex.view.banner.OnItemClickListener
import com.obribex.view.banner.view.BannerViewPager
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.dimenToPx
import com.selrovel.core.utils.findHostFragment
import com.selrovel.core.utils.findLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnChannelRecommendBannerBinding
import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnChannelRecommendBannerItemBinding
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment
import zjol.com.cn.list.listeners.OnBannerItemChildClickListener
import zjol.com.cn.list.listeners.PlayVideoCallback
import zjol.com.cn.player.manager.list.ListVideoPlayerManager

/**
 * 双栏频道委员建议banner
 *
 */
class DoubleColumnChannelRecommendBannerHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        ModuleListItemDoubleColumnChannelRecommendBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ), OnItemClickListener, PlayVideoCallback,
    OnBannerItemChildClickListener, DefaultLifecycleObserver,
    BannerViewPager.OnPageChangeListener {

    /**
     * Page adapter that inflates a new view on each getItem call; the play button forwards to the
     * listener given here, which is the holder.
     */
    class RecommendVideoPagerAdapter(
        val articles: List<ArticleBean>?,
        val itemClickListener: OnBannerItemChildClickListener?
    ) : BannerPagerAdapter() {

        /**
         * Only two or more articles allow carousel; a null list or a single article gives false.
         */
        override fun canCarousel(): Boolean {
            return (articles?.size ?: 0) > 1
        }

        override fun getItem(container: ViewGroup, position: Int): View {
            // inflate
            val inflater = LayoutInflater.from(container.context)
            val binding = ModuleListItemDoubleColumnChannelRecommendBannerItemBinding.inflate(
                inflater,
                container,
                false
            )
            // getOrNull gives a null bean for a position past the list, so the image load and
            // title receive null instead of throwing.
            val bean = articles?.getOrNull(position)
            // load
            GlideApp.with(binding.ivPicture)
                .load(bean?.getFirstListPicUrl())
                .apply(AppGlideOptions.defaultOptions())
                .into(binding.ivPicture)

            binding.moduleListTvVideoTitle.text = bean?.list_title
            // The play icon shows only when NewsUtils.isVideoPlaying returns true for this page's
            // article.
            binding.moduleListIvVideoPlay.visibility = if (NewsUtils.isVideoPlaying(bean)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.moduleListIvVideoPlay.setOnClickListener {
                onPlayButtonClick(this, binding, it)
            }
            return binding.root
        }

        override fun getTruthCount() = articles?.size ?: 0

        companion object {

            /**
             * Drops rapid repeat taps through ClickTracker, then asks the listener to start video
             * using this page's root and its video container.
             */
            private fun onPlayButtonClick(
                adapter: RecommendVideoPagerAdapter,
                binding: ModuleListItemDoubleColumnChannelRecommendBannerItemBinding,
                view: View
            ) {
                if (ClickTracker.isFastDoubleClick()) return
                adapter.itemClickListener?.startVideoInItem(
                    binding.root,
                    binding.moduleListRlBannerVideoContainer
                )
            }

        }

    }

    /**
     * Indicator of 5dp square dots; only the current dot carries the selected state.
     */
    class RecommendVideoIndicatorAdapter : BannerIndicatorAdapter {

        override fun createIndicator(parent: ViewGroup): View {
            return View(parent.context).apply {
                val size = dimenToPx(R.dimen.dp_5, parent.context)
                layoutParams = LinearLayout.LayoutParams(size, size)
                setBackgroundResource(R.drawable.module_list_double_column_channel_recommend_banner_indicator)
            }
        }

        override fun onPageScrolling(
            position: Int,
            beforeView: View?,
            percentFromLeft: Float,
            beforePosition: Int,
            currView: View?,
            percentFromRight: Float,
        ) {
            // do nothing
        }

        override fun onPageSelected(
            beforePosition: Int,
            beforeView: View?,
            currPosition: Int,
            currView: View?,
        ) {
            // update state
            beforeView?.isSelected = false
            currView?.isSelected = true
        }
    }

    /**
     * Pending delayed autoplay; each qualifying page select cancels it and replaces it, so only
     * the latest one can run.
     */
    var autoPlayJob: Job? = null
    /**
     * Kept to look up the ViewTreeLifecycleOwner whose lifecycleScope runs the autoplay delay.
     */
    private val parentView = parent
    private val binding =
        ModuleListItemDoubleColumnChannelRecommendBannerBinding.bind(this.itemView)
    /**
     * Starts true, so the first onPageSelected is skipped; nothing here sets it back to true, so
     * later binds do not skip again.
     */
    private var ignoreNextPageSelect = true

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; isFullSpan makes the banner span every grid
        // column.
        this.itemView.layoutParams =
            StaggeredGridLayoutManager.LayoutParams(-1, -2).apply { isFullSpan = true }
    }

    /**
     * position indexes mData.articles; doc_type 10 or 9 goes to openVideoPlayer, others route
     * through the host fragment or, failing that, the activity.
     */
    override fun onItemClick(view: View?, position: Int) {
        if (ClickTracker.isFastDoubleClick()) return
        mData.articles?.getOrNull(position)?.run article@{
            val fragment = findHostFragment(itemView)
            if (this@article.doc_type == 10 || this@article.doc_type == 9) {
                openVideoPlayer(this@article)
                return
            }
            if (fragment == null) {
                NewsUtils.itemClick(ContextUtils.findActivity(itemView.context), this@article)
                return
            }
            NewsUtils.itemClick(fragment, this@article)
        }
    }

    override fun onArticleChanged(newArticle: ArticleBean?) {
        // do nothing
    }

    /**
     * Here itemView is the page root passed in, not the holder's view. If the current article's
     * player is prepared and paused in this page's container, it just resumes. Otherwise the
     * fragment starts playback and the carousel is stopped.
     */
    override fun startVideoInItem(itemView: View, videoContainer: ViewGroup) {
        val fragment = findHostFragment(itemView)
        if (fragment is AbsAutoPlayVideoFragment) {
            if (NewsUtils.isVideoPlaying(currentArticle)) {
                if (ListVideoPlayerManager.getInstance().builder?.getContainer() != null && ListVideoPlayerManager.getInstance()
                        .isPrepared() && ListVideoPlayerManager.getInstance().isPaused()
                ) {
                    if (ListVideoPlayerManager.getInstance().builder?.getContainer() === videoContainer) {
                        ListVideoPlayerManager.getInstance().play()
                        return
                    }
                }
                fragment.startPlay(this)
                binding.bannerView.setAutoCarousel(false)
            }
        } else {
            // Outside an AbsAutoPlayVideoFragment the tap becomes a click on the page root.
            itemView.callOnClick()
        }
    }

    override fun bindView() {
        // 标题
        binding.tvTitle.visibility =
            if (mData.title_show == true && mData.title?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.tvTitle.text = this@DoubleColumnChannelRecommendBannerHolder.mData.title

        // adapter
        binding.bannerView.addOnPageChangeListener(this)
        // A new adapter per bind, with the holder as both the child-click and the item-click
        // listener.
        binding.bannerView.setAdapter(
            RecommendVideoPagerAdapter(
                mData?.articles,
                this@DoubleColumnChannelRecommendBannerHolder
            ).apply {
                setOnItemClickListener(this@DoubleColumnChannelRecommendBannerHolder)
            }
        )
        binding.indicatorView.setAdapter(RecommendVideoIndicatorAdapter())
        binding.indicatorView.setupWithBanner(binding.bannerView)

        // 首次自动轮播和自动播放逻辑
        binding.bannerView.setAutoCarousel(isAutoCarouselAllowed())
        // With one article or none, a reused holder stops observing the lifecycle it may have
        // joined during an earlier bind.
        if (hasMultipleArticles()) {
            addLifecycleListener()
        } else {
            removeLifecycleListener()
        }
    }

    override fun getCurrentArticle(): ArticleBean? {
        // Returns the article at bannerView.currentItem, or null when the list is empty or the
        // index is out of range; for example, 3 articles with currentItem 3 gives null.
        return if (this@DoubleColumnChannelRecommendBannerHolder.mData.articles.isNullOrEmpty() || this@DoubleColumnChannelRecommendBannerHolder.mData.articles!!.size <= binding.bannerView.currentItem) null else this@DoubleColumnChannelRecommendBannerHolder.mData.articles!![binding.bannerView.currentItem]
    }

    override fun getVideoContainer(): ViewGroup? {
        // Uses the page whose position tag matches currentItem; null if that page is not found.
        return findCurrentItemView()?.findViewById(R.id.module_list_rl_banner_video_container)
    }

    /**
     * 是否允许自动轮播
     */
    fun isAutoCarouselAllowed(): Boolean {
        // A missing lifecycle makes the state check false, so no carousel.
        return hasMultipleArticles() &&
                itemView.isAttachedToWindow &&
                itemView.findLifecycle()?.currentState == Lifecycle.State.RESUMED
    }

    //region Lifecycle监听

    override fun onAttachedToWindow() {
        // Re-registers on reattach, since detach removed the observer.
        if (hasMultipleArticles()) {
            addLifecycleListener()
        }
    }

    override fun onDetachedFromWindow() {
        removeLifecycleListener()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stops the carousel while the lifecycle is paused.
        binding.bannerView.setAutoCarousel(false)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Recomputes rather than forcing true, so a single article or a detached view stays still.
        binding.bannerView.setAutoCarousel(isAutoCarouselAllowed())
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops observing once the lifecycle ends.
        removeLifecycleListener()
        super.onDestroy(owner)
    }

    /**
     * 添加view的生命周期监听
     */
    private fun addLifecycleListener() {
        // Clears any earlier registration before adding to the lifecycle found now.
        removeLifecycleListener()
        itemView.findLifecycle()?.addObserver(this)
    }

    /**
     * 移除view的生命周期监听
     */
    private fun removeLifecycleListener() {
        itemView.findLifecycle()?.removeObserver(this)
    }

    //endregion Lifecycle监听

    /**
     * 有没有多个文章
     */
    fun hasMultipleArticles(): Boolean {
        // A null mData or null list counts as 0, so false.
        return (mData?.articles?.size ?: 0) > 1
    }

    //region PageChangeListener

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // do nothing
    }

    /**
     * After the first skipped call, it acts only while attached and RESUMED. It releases the
     * player, cancels any pending job and waits 800 ms before asking the fragment to autoplay.
     * With no ViewTreeLifecycleOwner the job is null and nothing is scheduled.
     */
    override fun onPageSelected(position: Int) {
        if (ignoreNextPageSelect) {
            ignoreNextPageSelect = false
            return
        }
        val lifecycle = itemView.findLifecycle()
        if (itemView.isAttachedToWindow && lifecycle?.currentState == Lifecycle.State.RESUMED) {
            // 停止播放
            // 终止视频
            if (ListVideoPlayerManager.getInstance().builder?.isFullScreen() == false) {
                ListVideoPlayerManager.getInstance().release()
            }
            autoPlayJob?.cancel()
            autoPlayJob = ViewTreeLifecycleOwner.get(parentView)?.lifecycleScope?.launch {
                delay(800.milliseconds)
                val fragment = findHostFragment(itemView)
                // Rechecked after the delay because the view may have detached or the lifecycle
                // left RESUMED meanwhile.
                if (fragment is AbsAutoPlayVideoFragment && itemView.isAttachedToWindow && lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.autoPlay()
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }

    fun getBannerView(): BannerView = binding.bannerView

    fun findCurrentItemView(): View? {
        // Null when the banner has no viewPager or no child's tag_position equals currentItem.
        binding.bannerView.viewPager?.run {
            for (index in 0..<childCount) {
                val child = getChildAt(index) ?: continue
                if (child.getTag(R.id.tag_position) as? Int == binding.bannerView.currentItem) {
                    return child
                }
            }
        }
        return null
    }

    fun findCurrentPlayButton(): View? {
        findCurrentItemView()?.run {
            // The play button inside the current page, or null if no page matches.
            return findViewById<View>(R.id.module_list_iv_video_play)
        }
        return null
    }

    fun openVideoPlayer(articleBean: ArticleBean) {
        // Keeps only non-null articles with doc_type 10 or 9. For example, [A(10), B, C(9)] with C
        // tapped gives [A, C] and position 1.
        val videos =
            mData.articles?.filterNotNull()?.filter { it.doc_type == 10 || it.doc_type == 9 }
                ?: emptyList<ArticleBean>()
        val position = videos.indexOf(articleBean)
        // Returns if the tapped article is not among the filtered ones.
        if (videos.isEmpty() || position < 0) {
            return
        }
        videos.forEach {
            // 需要重新请求
            it.needRequestDetail = true
        }
        val bundle = Bundle()
        // The filtered list travels as a binder object under "data", with the tapped index under
        // "position".
        bundle.putBinder("data", BigDataWrapper(videos))
        bundle.putInt("position", position)
        Nav.with(itemView.context)
            .setExtras(bundle)
            .to(itemView.context.getString(R.string.router_path_player_full_screen_local_vertical))
    }
}
