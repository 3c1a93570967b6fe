/*
 * Binds a recommendation bean's groups to a ViewPager of pages and a horizontal tab RecyclerView,
 * and keeps the selected tab and the shown page in step in both directions. Tab selection lives in
 * each group's selected flag, which this holder changes and the tab adapter reads. A 5-second
 * timer advances the pager only while canCarousel holds: more than one group, round_carousel true,
 * user-visible, attached and resumed. The visibility hint, attach/detach and lifecycle
 * resume/pause callbacks each update one of these flags and then start or cancel the timer. A user
 * drag on either view stops the timer, and it restarts once that drag settles.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getViewLifecycle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import zjol.com.cn.list.adapter.RecommendAggregationPagerAdapter
import zjol.com.cn.list.adapter.RecommendAggregationTabAdapter
import zjol.com.cn.list.databinding.ModuleListRecommendAggregationHolderBinding

class RecommendAggregationHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(ModuleListRecommendAggregationHolderBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
        .root), DefaultLifecycleObserver, ViewPager.OnPageChangeListener, OnItemClickListener,
    View.OnAttachStateChangeListener {
    var binding: ModuleListRecommendAggregationHolderBinding
    /**
     * Index of the page on screen: reset to 0 on bind, updated in onPageSelected, and read by the
     * timer to decide whether to wrap.
     */
    private var currentPosition = 0
    val parent: ViewGroup
    /**
     * Set only when the user drags, so reaching idle restarts the timer after a user drag and not
     * after a programmatic page change.
     */
    private var userScrolling = false
    /**
     * The single pending auto-advance timer; scheduleAutoScroll always cancels the old one before
     * creating a new one.
     */
    private var carouselTimer: Disposable? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Starts true so a holder that never gets a visibility hint can still run the carousel.
     */
    private var userVisible = true
    private var attached = false
    private var resumed = false
    override fun bindView() {
        val data = mData ?: return
        // Binding reads the current attach and lifecycle state, and visibility keeps its last
        // hint. Later callbacks update these flags when that changes.
        attached = binding.root.isAttachedToWindow
        // Falls back to resumed when the parent has no view lifecycle, so that missing lifecycle
        // does not block the carousel.
        resumed = parent.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        currentPosition = 0
        data.groups?.let {
            // Keeps every page alive; for example, 3 groups give a limit of 3, so no page is torn
            // down while the user swipes.
            binding.moduleListVp.offscreenPageLimit = it.size
            binding.moduleListVp.adapter = RecommendAggregationPagerAdapter(mData)
            // Deferred to the view's message queue so the reset to page 0 and the first timer run
            // after the adapter change is handled.
            binding.moduleListVp.post {
                binding.moduleListVp.currentItem = 0
                scheduleAutoScroll()
            }
            binding.moduleListRvTab.run {
                // Marks only the first group as selected so that the tab strip agrees with page 0;
                // this changes the shared group items in place.
                it.forEachIndexed { index, item ->
                    item?.selected = index == 0
                }
                layoutManager = LinearLayoutManager(binding.moduleListRvTab.context, RecyclerView.HORIZONTAL, false)
                adapter = RecommendAggregationTabAdapter(it).apply {
                    setOnItemClickListener(this@RecommendAggregationHolder)
                }
                binding.moduleListRvTab.post { binding.moduleListRvTab.scrollToPosition(0) }
            }
        }
        attachListeners()
    }
    /**
     * Removes the old listeners first so that binding the holder again never registers them twice.
     * The lifecycle observer is added only when the carousel can run, so resume and pause are
     * tracked only in that case. With zero or one group, no page or scroll listener is added.
     */
    fun attachListeners() {
        detachListeners()
        if (hasMultipleGroups() && data.round_carousel == true) {
            parent.getViewLifecycle()?.addObserver(this)
        }
        if (hasMultipleGroups()) {
            binding.moduleListVp.addOnPageChangeListener(this)
            // detachListeners has just cleared scrollListener, so every call here creates a new
            // listener.
            if (scrollListener == null) {
                scrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            userScrolling = true
                            cancelTimer()
                        } else if (userScrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            userScrolling = false
                            scheduleAutoScroll()
                        }
                    }
                }
                binding.moduleListRvTab.addOnScrollListener(scrollListener!!)
            }
        }
    }

    fun detachListeners() {
        binding.moduleListVp.removeOnPageChangeListener(this)
        parent.getViewLifecycle()?.removeObserver(this)
        scrollListener?.let {
            binding.moduleListRvTab.removeOnScrollListener(it)
            scrollListener = null
        }
    }

    /**
     * Schedules a one-shot 5-second tick that is delivered on the main thread. If the tick lands
     * on the last page, for example currentPosition 2 of 3 groups, it jumps to page 0 without
     * animation and schedules the next tick itself. Otherwise it animates to the next page, and
     * onPageSelected schedules the next tick.
     */
    private fun scheduleAutoScroll() {
        cancelTimer()
        if (!canCarousel()) {
            return
        }
        carouselTimer = Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { t: Long ->
                if (canCarousel()) {
                    if (currentPosition == (mData.groups?.size ?: 0) - 1) {
                        binding.moduleListVp.currentItem = 0
                        scheduleAutoScroll()
                    } else {
                        binding.moduleListVp.setCurrentItem(currentPosition + 1, true)
                    }
                } else {
                    cancelTimer()
                }
            }
    }

    private fun canCarousel(): Boolean {
        return hasMultipleGroups() && data.round_carousel == true && userVisible && attached && resumed
    }

    private fun cancelTimer() {
        carouselTimer?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            carouselTimer = null
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Any page change, whether from a swipe, a tap or the timer, restarts the 5-second countdown
     * from now. The analytics action is 1-based, so page 0 reports "1", and the operation id falls
     * back to -1.
     */
    override fun onPageSelected(position: Int) {
        currentPosition = position // 这里要赋值
        scheduleAutoScroll()
        //上报
        Analytics.createBuilderWithPageAndTrack("200023", "", false)
            .eventName("tab切换")
            .eventAction((position + 1).toString())
            .ext(Analytics.AnalyticsExtBuilder().operationId(mData.id?:-1).build())
            .build().report()
        // Skipped when the tab is already selected, as when onItemClick has called selectTab
        // before it moves the pager.
        if (mData?.groups?.getOrNull(currentPosition)?.selected != true) {
            selectTab(currentPosition) // 同步tab选中状态
        }
    }

    /**
     * Pager counterpart of the tab strip's scroll listener: dragging pauses the carousel, and
     * settling after a drag resumes it.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            userScrolling = true
            cancelTimer()
        } else if (userScrolling && state == ViewPager.SCROLL_STATE_IDLE) {
            userScrolling = false
            scheduleAutoScroll()
        }
    }

    /**
     * Ignores rapid repeat taps. A tap on the selected tab opens that group's group_url, if it has
     * one. A tap on any other tab selects it first and then animates the pager, so onPageSelected
     * finds the tab already selected.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        val group = mData?.groups?.getOrNull(position)
        //点击的是当前tab，进入到更多聚合
        if (group?.selected == true) {
            val groupUrl = group.group_url
            groupUrl?.let { Nav.with(binding.root.context).to(it) }
        } else {
            //不是当前tab
            selectTab(position)
            binding.moduleListVp.setCurrentItem(position, true)
        }
    }

    /** 选中指定位置的tab，并取消原先选中的tab */
    fun selectTab(position: Int) {
        val nextGroup = mData?.groups?.getOrNull(position)
        // Clears only the first selected item it finds and then exits the loop, and it refreshes
        // only that row.
        run loop@{
            mData?.groups?.forEachIndexed { index, item ->
                if (item?.selected == true) {
                    item.selected = false
                    binding.moduleListRvTab.adapter?.notifyItemChanged(index)
                    return@loop
                }
            }
        }
        // nextGroup was read before clearing. If position is out of range, nothing is selected,
        // but the row at that position is still notified and scrolled to.
        nextGroup?.selected = true
        binding.moduleListRvTab.adapter?.notifyItemChanged(position)
        binding.moduleListRvTab.scrollToPosition(position)
    }

    /**
     * The attach listener is registered once for the life of the holder, unlike the listeners in
     * attachListeners, which are replaced on each bind.
     */
    init {
        this.parent = parent
        binding = ModuleListRecommendAggregationHolderBinding.bind(itemView)
        binding.root.addOnAttachStateChangeListener(this)
    }

    fun hasMultipleGroups(): Boolean {
        // A null group list counts as 0, so hasMultipleGroups is false.
        return (data.groups?.size ?: 0) > 1
    }

    /**
     * 设置当前view被用户看见还是看不见
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Records the hint for canCarousel, then starts or stops the timer to match it.
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            scheduleAutoScroll()
        } else {
            cancelTimer()
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // scheduleAutoScroll checks canCarousel itself, so being attached alone does not start the
        // timer.
        attached = true
        scheduleAutoScroll()
    }

    override fun onViewDetachedFromWindow(v: View) {
        attached = false
        cancelTimer()
    }

    /**
     * Called only when attachListeners has added this observer, that is, when there are multiple
     * groups and round_carousel is true.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
        scheduleAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        resumed = false
        cancelTimer()
    }

}
