/*
 * Binds one list row that stacks a horizontal king-kong strip, a horizontal schedule strip and an
 * advertisement banner with its indicator, each shown only when its list is non-empty. bindView
 * builds an adapter per section, sizes items from the row width and sends clicks to Nav, with
 * analytics for king-kong and banner clicks. A section auto-carousels only while it has more items
 * than fit, the row is attached and the found lifecycle is RESUMED. The holder observes that
 * lifecycle and window attach events to switch carousels off and back on.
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
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.findLifecycle
import com.selrovel.core.utils.getDimenPx
import com.selrovel.core.utils.setTopMargin
import zjol.com.cn.list.adapter.BasketballEventBannerIndicatorAdapter
import zjol.com.cn.list.adapter.BasketballEventBannerPagerAdapter
import zjol.com.cn.list.adapter.BasketballEventKingKongAdapter
import zjol.com.cn.list.adapter.BasketballEventScheduleAdapter
import zjol.com.cn.list.bean.RecommendBasketballEventBean
import zjol.com.cn.list.databinding.ModuleListItemBasketballEventBinding
import zjol.com.cn.list.utils.channelInfo

class BasketballEventHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<RecommendBasketballEventBean>(
    ModuleListItemBasketballEventBinding.inflate(
        LayoutInflater.from(mParent.context),
        mParent,
        false
    ).root
), DefaultLifecycleObserver {

    /**
     * Set once in init from the inflated itemView, so it is ready before any bindView.
     */
    lateinit var binding: ModuleListItemBasketballEventBinding

    /**
     * Taken once at construction: the parent's width if laid out, otherwise the screen width of
     * the activity found from the parent's context; item sizes derive from it and are not
     * recomputed on later binds.
     */
    private var width = if (
        mParent.width > 0
    ) mParent.width else UIUtils.getScreenWidth(ContextUtils.findActivity(mParent.context))

    /**
     * The layout managers are set here once, so each bind only replaces the adapters.
     */
    init {
        binding = ModuleListItemBasketballEventBinding.bind(itemView)
        binding.rvKingKong.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.rvSchedule.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Removing before adding keeps this holder registered at most once; a lifecycle that is
     * already resumed brings the new observer up to its state, so onResume runs and restarts the
     * carousels. Nothing happens if no lifecycle is found.
     */
    private fun addLifecycleListener() {
        removeLifecycleListener()
        itemView.findLifecycle()?.addObserver(this)
    }

    private fun removeLifecycleListener() {
        itemView.findLifecycle()?.removeObserver(this)
    }

    /**
     * Sections are handled in order king-kong, schedule, banner; a null or empty list hides its
     * section and forces its carousel off, so a reused holder does not keep running a carousel
     * from an earlier bind.
     */
    override fun bindView() {
        if (mData == null) {
            return
        }

        val kingKongScrollable = isKingKongScrollable()
        val canAutoCarouselKingKong = canAutoCarouselKingKong()
        if (mData.kingkong?.isNotEmpty() == true) {
            binding.rvKingKong.visibility = View.VISIBLE
            binding.rvKingKong.run {
                // Scrollable strips give each item width / 4.5, so four and a half items span the
                // row; otherwise four share it, e.g. width 1080 gives 240 px scrollable or 270 px
                // fixed.
                adapter = BasketballEventKingKongAdapter(
                    mData.kingkong, if (kingKongScrollable) (width / 4.5F).toInt() else width / 4,
                    kingKongScrollable
                ).apply {
                    setOnItemClickListener { _, i ->
                        if (!ClickTracker.isDoubleClick()) {
                            mData.kingkong?.let {
                                val size = it.size
                                if (size > 0) {
                                    // Positions are taken modulo the list size, so a position past
                                    // the end maps back into the list, e.g. position 7 with 5
                                    // items reads item 2; null items are skipped.
                                    getData(i % size)?.let {

                                        Nav.with(itemView.context).to(it.url)

                                        // The event records the tapped item's name and url with
                                        // the channel id and name from channelInfo.
                                        this@BasketballEventHolder.channelInfo().let { info ->
                                            GsAnalytics.event("860001")
                                                .eventName("点击金刚位")
                                                .eventObjectName(it.name)
                                                .eventLinkUrl(
                                                    it.url
                                                )
                                                .eventChannelClassId(info.first)
                                                .eventChannelClassName(info.second)
                                                .onEvent()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            binding.rvKingKong.setAutoCarouselEnable(canAutoCarouselKingKong)
        } else {
            binding.rvKingKong.visibility = View.GONE
            binding.rvKingKong.setAutoCarouselEnable(false)
        }

        val scheduleScrollable = isScheduleScrollable()
        val canAutoCarouselSchedule = canAutoCarouselSchedule()
        if (mData.schedule?.isNotEmpty() == true) {
            binding.rvSchedule.visibility = View.VISIBLE
            binding.rvSchedule.run {
                // Scrollable schedule items get half of the width less dp_9 and dp_35, otherwise
                // half of the width less two dp_9; e.g. width 1080 with dp_9 at 27 px gives (1080
                // - 54) / 2 = 513 px in the fixed case.
                adapter = BasketballEventScheduleAdapter(
                    mData.schedule,
                    if (scheduleScrollable) (width - R.dimen.dp_9.getDimenPx(itemView.context) - R.dimen.dp_35.getDimenPx(
                        itemView.context
                    )) / 2
                    else (width - R.dimen.dp_9.getDimenPx(itemView.context) * 2) / 2,
                    scheduleScrollable
                ).apply {
                    setOnItemClickListener { _, i ->
                        if (!ClickTracker.isDoubleClick()) {
                            mData.schedule?.let {
                                val size = it.size
                                if (size > 0) {
                                    getData(i % size)?.let {
                                        // Only items with a non-null link navigate; schedule
                                        // clicks log no analytics event.
                                        it.link?.run {
                                            Nav.with(itemView.context).to(this)
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
            binding.rvSchedule.setAutoCarouselEnable(canAutoCarouselSchedule)
        } else {
            binding.rvSchedule.visibility = View.GONE
            binding.rvSchedule.setAutoCarouselEnable(false)
        }

        val hasMultipleAdvertisements = hasMultipleAdvertisements()
        val canAutoCarouselBanner = canAutoCarouselBanner()
        if (mData.advertisement?.isNotEmpty() == true) {
            binding.cvBanner.visibility = View.VISIBLE
            // The top gap depends on what sits above the banner: dp_14 under a schedule strip,
            // dp_20 when only the king-kong strip shows, dp_10 when neither does.
            setTopMargin(
                binding.cvBanner,
                when {
                    mData.schedule?.isNotEmpty() == true -> R.dimen.dp_14.getDimenPx(itemView.context)
                    mData.kingkong?.isNotEmpty() == true -> R.dimen.dp_20.getDimenPx(itemView.context)
                    else -> R.dimen.dp_10.getDimenPx(itemView.context)
                }
            )

            binding.bannerView.run {
                adapter = BasketballEventBannerPagerAdapter(
                    mData.advertisement
                ).apply {
                    setOnItemClickListener { _, i ->
                        if (!ClickTracker.isDoubleClick()) {
                            // getOrNull ignores a position outside the list instead of throwing,
                            // and ads without link_url neither navigate nor log.
                            mData.advertisement?.getOrNull(i)?.let {
                                it.link_url?.run {
                                    Nav.with(itemView.context).to(this)
                                    this@BasketballEventHolder.channelInfo().let { info ->
                                        GsAnalytics.event("860002")
                                            .eventName("点击广告位")
                                            .eventLinkUrl(this)
                                            .eventChannelClassId(info.first)
                                            .eventChannelClassName(info.second)
                                            .onEvent()
                                    }
                                }
                            }
                        }

                    }
                }
            }
            // The indicator gets a fresh adapter and is tied to the banner only after the banner's
            // own adapter is set.
            binding.bannerIndicator.visibility = View.VISIBLE
            binding.bannerIndicator.adapter = BasketballEventBannerIndicatorAdapter()
            binding.bannerView.setAutoCarousel(canAutoCarouselBanner)
            binding.bannerIndicator.setupWithBanner(binding.bannerView)
        } else {
            binding.cvBanner.visibility = View.GONE
            binding.bannerView.setAutoCarousel(false)
            binding.bannerIndicator.visibility = View.GONE
        }

        // Lifecycle callbacks are only needed when some section can carousel; otherwise any
        // registration from an earlier bind is dropped.
        if (kingKongScrollable || scheduleScrollable || hasMultipleAdvertisements) {
            addLifecycleListener()
        } else {
            removeLifecycleListener()
        }
    }

    /**
     * Pausing stops all three carousels, whichever were running.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        binding.rvKingKong.setAutoCarouselEnable(false)
        binding.rvSchedule.setAutoCarouselEnable(false)
        binding.bannerView.setAutoCarousel(false)
    }

    /**
     * Each carousel restarts only if its own checks pass again, so sections that fit their width
     * stay still.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        binding.rvKingKong.setAutoCarouselEnable(canAutoCarouselKingKong())
        binding.rvSchedule.setAutoCarouselEnable(canAutoCarouselSchedule())
        binding.bannerView.setAutoCarousel(canAutoCarouselBanner())
    }

    /**
     * Re-registers when the row comes back on screen; detach has already dropped the observer, so
     * nothing is removed here.
     */
    override fun onAttachedToWindow() {
        if (isKingKongScrollable() || isScheduleScrollable() || hasMultipleAdvertisements()) {
            addLifecycleListener()
        }
    }

    /**
     * Leaving the window unregisters and stops every carousel, so off-screen rows neither animate
     * nor get lifecycle callbacks.
     */
    override fun onDetachedFromWindow() {
        removeLifecycleListener()
        binding.rvKingKong.setAutoCarouselEnable(false)
        binding.rvSchedule.setAutoCarouselEnable(false)
        binding.bannerView.setAutoCarousel(false)
    }

    /**
     * Drops the registration once the observed lifecycle is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        removeLifecycleListener()
        super.onDestroy(owner)
    }

    /**
     * True only when the strip overflows, itemView is attached and its lifecycle is exactly
     * RESUMED; a missing lifecycle gives false.
     */
    fun canAutoCarouselKingKong() =
        isKingKongScrollable() && itemView.isAttachedToWindow && itemView.findLifecycle()?.currentState == Lifecycle.State.RESUMED

    /**
     * More than four items overflow the width / 4 layout, e.g. five scroll and four do not; a null
     * list counts as zero.
     */
    fun isKingKongScrollable() = (mData.kingkong?.size ?: 0) > 4

    fun canAutoCarouselSchedule() =
        isScheduleScrollable() && itemView.isAttachedToWindow && itemView.findLifecycle()?.currentState == Lifecycle.State.RESUMED

    /**
     * More than two items overflow the two-card layout; a null list counts as zero.
     */
    fun isScheduleScrollable() = (mData.schedule?.size ?: 0) > 2

    private fun canAutoCarouselBanner() =
        hasMultipleAdvertisements() && itemView.isAttachedToWindow && itemView.findLifecycle()?.currentState == Lifecycle.State.RESUMED

    /**
     * Two or more ads are needed both for the carousel and for this holder to observe the
     * lifecycle.
     */
    private fun hasMultipleAdvertisements() = (mData.advertisement?.size ?: 0) > 1
}
