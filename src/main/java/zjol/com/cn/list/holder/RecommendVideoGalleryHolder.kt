/*
 * Shows a row of recommended articles as a snapping, zooming carousel inside a list, and advances
 * it on a timer while that is allowed. The constructor sizes the inner list from the parent's
 * width, wires scroll, selection and tap handling, and listens for window attach changes. bindView
 * builds the adapter and observes the parent's view lifecycle only for rows that qualify.
 * Auto-scroll is gated by canAutoScroll, which combines data conditions with the isBound,
 * isAttached and isResumed flags kept current by lifecycle, attach and visibility callbacks. Each
 * timer tick advances one item and schedules the next, and a user drag pauses the chain until
 * scrolling settles.
 */
package zjol.com.cn.list.holder

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.carousel.CarouselLayoutManager
import cn.com.jalvimex.biz.core.ui.carousel.CarouselZoomPostLayoutListener
import cn.com.jalvimex.biz.core.ui.carousel.CenterScrollListener
import cn.com.jalvimex.biz.core.ui.carousel.DefaultChildSelectionListener
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemChildClickListener
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.getViewLifecycle
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setHeight
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendVideoGalleryAdapter
import zjol.com.cn.list.databinding.ModuleListRecommendVideoGalleryHolderBinding
import zjol.com.cn.list.utils.getChannelInfo

class RecommendVideoGalleryHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleListRecommendVideoGalleryHolderBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
), OnItemChildClickListener, DefaultLifecycleObserver, View.OnAttachStateChangeListener {

    private var binding: ModuleListRecommendVideoGalleryHolderBinding
    private var isBound = false
    private var isAttached = false
    private var isResumed = false
    /**
     * Adapter position of the selected item, kept in sync by the layout manager's selection
     * listener; advanceCarousel steps forward from it.
     */
    private var currentPosition = 0
    private lateinit var mAdapter: RecommendVideoGalleryAdapter
    /**
     * Set only when a user drag starts, so the idle check below resumes the timer after a drag but
     * not after the carousel's own smooth scrolls, which reschedule themselves.
     */
    private var isScrolling = false
    /**
     * Holds at most one pending timer, because every schedule call cancels the previous one first.
     */
    private var autoScrollDisposable: Disposable? = null
    var parentView: ViewGroup

    init {
        binding = ModuleListRecommendVideoGalleryHolderBinding.bind(itemView)
        parentView = mParent
        // Example: if the parent is 1080px wide with no padding and the two dimens resolve to 45px
        // and 267px, width is 1080 - 90 - 534 = 456 and the height becomes 608.
        val width = parentView.width - parentView.paddingStart - parentView.paddingEnd -
                getDimenPixelSize(R.dimen.dp_15, parentView.context) * 2 -
                getDimenPixelSize(R.dimen.dp_89, parentView.context) * 2
        binding.recycler.setHeight(width * 4 / 3)

        // Snaps the item nearest the centre into place when a fling ends.
        GravitySnapHelper(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL).apply {
            attachToRecyclerView(binding.recycler)
        }
        val layoutManager = CarouselLayoutManager(0, true)
        layoutManager.setPostLayoutListener(
            CarouselZoomPostLayoutListener(0.04f, R.id.module_list_view_foreground,0.45f)
        )
        layoutManager.setMaxVisibleItems(2)

        binding.recycler.layoutManager = layoutManager
        binding.recycler.addOnScrollListener(object : CenterScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Stops the timer so an automatic advance does not fight the user's drag.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isScrolling = true
                    cancelAutoScroll()
                } else {
                    // State 0 is SCROLL_STATE_IDLE; the timer restarts only once the drag's motion
                    // has fully stopped.
                    if (isScrolling && newState == 0) {
                        isScrolling = false
                        scheduleAutoScroll()
                    }
                }
            }
        })
        // Keeps currentPosition on the item the user left centred, so the next automatic step
        // continues from there.
        layoutManager.addOnItemSelectionListener { adapterPosition: Int ->
            currentPosition = adapterPosition
        }

        DefaultChildSelectionListener.initCenterItemListener(
            { view, _, v ->
                if (ClickTracker.isFastClick()) {
                    return@initCenterItemListener
                }
                val data = mAdapter.data
                // The tapped child's layout position indexes the adapter data; getOrNull ignores
                // positions outside the list.
                data.getOrNull(view.getChildLayoutPosition(v))
                    ?.let { info ->
                        val fragment: Fragment? = itemView.findFragment()
                        // Video types open a full-screen player over only the video items, so
                        // position is the index in that filtered list. Example: data [video,
                        // article, video], tapping the third item gives position 1.
                        if (info.doc_type == 10 || info.doc_type == 9) {
                            val items = ArrayList<ArticleBean>()
                            for (item in data) {
                                if (item.doc_type == 10 || item.doc_type == 9) {
                                    item.isFromRecommend = true
                                    item.isQueryRecommendVideo = false
                                    items.add(item)
                                }
                            }
                            val bundle = Bundle()
                            bundle.putBinder("data", BigDataWrapper(items))
                            bundle.putInt("position", items.indexOf(info))
                            Nav.with(itemView.context)
                                .setExtras(bundle)
                                .to(itemView.context.getString(R.string.router_path_player_full_screen_local_vertical))
                        } else {
                            // Falls back to the context variant when the row is not hosted in a
                            // fragment.
                            if (fragment == null) {
                                NewsUtils.itemClick(itemView.context, info)
                            } else {
                                NewsUtils.itemClick(fragment, info)
                            }
                        }
                        // The pair's first value is the channel name and its second the channel
                        // id, both sent with the event below.
                        val pair = fragment.getChannelInfo()

                        Analytics.createBuilderWithPageAndTrack("570003", "", false)
                            .eventName("点击视频推荐位")
                            .eventObjectId(info.mlf_id)
                            .selfObjectId(info.id)
                            .eventLinkUrl(info.url)
                            .eventChannelClassId(pair.second)
                            .eventChannelClassName(pair.first)
                            .eventObjectClassId(info.account_id)
                            .eventObjectClassName(info.account_nick_name)
                            .ext(
                                Analytics.AnalyticsExtBuilder()
                                    .operationId(mData.id)
                                    .style(mData.style)
                                    .build()
                            )
                            .build()
                            .report()
                    }
            }, binding.recycler, layoutManager
        )
        // Lets isAttached follow window attachment so the timer stops while the row is off screen.
        binding.root.addOnAttachStateChangeListener(this)
    }

    override fun bindView(){
        // With no data nothing is bound and the previous adapter stays.
        val proposalBean = mData?: return
        // 标题
        binding.recommendTitle.setData(proposalBean)
        // bindView treats the holder as attached and resumed while it decides whether to observe
        // the lifecycle, then restores the real state; the callbacks keep it current later.
        isBound = true
        isAttached = true
        isResumed = true
        // Resets the selection to match the scroll back to the first item for the new data.
        currentPosition = 0
        // Null article entries are dropped before reaching the adapter, but canAutoScroll still
        // counts them in its size check.
        mAdapter = RecommendVideoGalleryAdapter(proposalBean.articles?.filterNotNull()?.toMutableList(), parentView)
        binding.recycler.adapter = mAdapter
        binding.recycler.scrollToPosition(0)
        mAdapter.addItemChildClickViewIds(R.id.module_list_iv_business_ad_close, R.id.iv_avatar, R.id.tv_user_name)
        mAdapter.setOnItemChildClickListener(this)
        // Because the flags are forced true above, this branch depends only on article count and
        // round_carousel, so only qualifying rows observe the lifecycle.
        if (canAutoScroll()) {
            scheduleAutoScroll()
            registerLifecycle()
        } else {
            cancelAutoScroll()
            unregisterLifecycle()
        }
        isAttached = itemView.isAttachedToWindow
        isResumed = parentView.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        // Re-checks with the real flags and cancels the timer started above if the row is detached
        // or the page is not resumed.
        scheduleAutoScroll()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Resuming the page restarts the timer that onPause cancelled.
        isResumed = true
        scheduleAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isResumed = false
        cancelAutoScroll()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (childView.id) {
            R.id.module_list_iv_business_ad_close ->{
                cancelAutoScroll()
                val data = mAdapter.data
                // The timer is stopped before removal and restarted afterwards, so the next step
                // wraps using the new size.
                data?.removeAt(position)
                mAdapter.notifyItemRemoved(position)
                // Rebinds the items that shifted down. Example: removing index 2 from 6 items
                // leaves 5 and refreshes positions 2 to 4.
                mAdapter.notifyItemRangeChanged(position, mAdapter.data.size-position)
                scheduleAutoScroll()
            }
            R.id.iv_avatar,R.id.tv_user_name ->{
                // Opens the author page of the article at the clicked position.
                Nav.with(childView.context).to(mAdapter.getData(position).author_url)
            }
        }
    }

    override fun onViewAttachedToWindow(view: View) {
        isAttached = true
        scheduleAutoScroll()
    }

    override fun onViewDetachedFromWindow(view: View) {
        isAttached = false
        cancelAutoScroll()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility changes pause or resume the timer without changing the lifecycle flags.
        if (isVisibleToUser) {
            scheduleAutoScroll()
        } else {
            cancelAutoScroll()
        }
    }

    private fun registerLifecycle() {
        // Removing first stops the same observer being added twice when bindView runs again.
        unregisterLifecycle()
        parentView.getViewLifecycle()?.run {
            addObserver(this@RecommendVideoGalleryHolder)
        }
    }

    private fun canAutoScroll(): Boolean {
        // Example: 5 articles with round_carousel true and all three flags set gives true; 4
        // articles gives false.
        return (mData.articles?.size ?: 0) > 4 && mData?.round_carousel == true && isBound && isAttached && isResumed
    }

    private fun unregisterLifecycle() {
        parentView.getViewLifecycle()?.run {
            removeObserver(this@RecommendVideoGalleryHolder)
        }
    }

    // Advances the carousel once after 3 seconds; each advance schedules the next one
    private fun scheduleAutoScroll() {
        cancelAutoScroll()
        if (!canAutoScroll()) {
            return
        }
        // The delay runs off the main thread, but the tick is delivered on the main thread because
        // it scrolls a view.
        autoScrollDisposable = Observable
            .timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { advanceCarousel() }
    }

    private fun advanceCarousel() {
        // Once the view is no longer alive the chain ends, because no new timer is scheduled.
        if (itemView.isViewAlive()) {
            // Wraps to the first item after the last. Example: with 5 items, position 4 moves to
            // 0.
            val nextPosition = if (currentPosition < mAdapter.data.size - 1) currentPosition + 1 else 0
            binding.recycler.smoothScrollToPosition(nextPosition)
            scheduleAutoScroll()
        }
    }

    private fun cancelAutoScroll() {
        autoScrollDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
            // Cleared even when already disposed, so a later cancel finds nothing to dispose.
            autoScrollDisposable = null
        }
    }
}
