/*
 * A RecyclerView item holder that shows a horizontal carousel of article banners with a page
 * indicator, a day countdown, three decorative images and a clickable background picture.
 * Auto-scroll moves one item every 5 seconds and runs only while four flags agree: more than one
 * element, visible to the user, attached to the window, and resumed. bindView, the attach
 * listener, the parent's view lifecycle observer and setUserVisibleHint each update their own flag
 * and then start or stop the timer. A user drag pauses auto-scroll until the carousel settles, and
 * a tap on the centered item opens the article and reports an analytics event.
 */
package zjol.com.cn.list.holder.asiangames

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.carousel.CarouselLayoutManager
import cn.com.jalvimex.biz.core.ui.carousel.CarouselZoomPostLayoutListener
import cn.com.jalvimex.biz.core.ui.carousel.CenterScrollListener
import cn.com.jalvimex.biz.core.ui.carousel.DefaultChildSelectionListener
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.bumptech.glide.request.RequestOptions
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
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
import zjol.com.cn.list.adapter.RecommendAsianGamesBannerAdapter
import zjol.com.cn.list.bean.RecommendAsianGamesBannerBean
import zjol.com.cn.list.databinding.ModuleListRecommendAsianGamesBannerHolderBinding
import zjol.com.cn.list.utils.getChannelInfo

class AsianGamesRecommendBannerHolder(val mParent: ViewGroup) : BaseRecyclerViewHolder<RecommendAsianGamesBannerBean>(
    ModuleListRecommendAsianGamesBannerHolderBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
), View.OnAttachStateChangeListener, DefaultLifecycleObserver,
    View.OnClickListener {

    /**
     * Bound to the same itemView inflated in the constructor call, so it and itemView share one
     * view tree.
     */
    private var binding: ModuleListRecommendAsianGamesBannerHolderBinding =
        ModuleListRecommendAsianGamesBannerHolderBinding.bind(itemView)

    /**
     * attached, visibleToUser and resumed are combined by canAutoScroll; each is set by a
     * different callback.
     */
    private var attached = false
    private var visibleToUser = false
    private var resumed = false
    /**
     * Last item reported by the selection listener; the auto-scroll timer uses it to pick the next
     * target.
     */
    private var currentPosition = 0
    /**
     * True only between a user drag and the next idle state, so timer-driven smooth scrolls that
     * settle to idle do not start a second timer.
     */
    private var scrolling = false
    /**
     * At most one pending timer: startAutoScroll disposes the old one before creating a new one.
     */
    private var autoScrollDisposable: Disposable? = null

    /**
     * Example with no parent padding, parent width 1080 and dp_25 = 75, dp_33 = 99, dp_20 = 60 px:
     * 1080 - 150 - 198 = 732, 732 * 292 / 260 = 822 (integer division), 822 - 60 = 762. The parent
     * width is read once, here, at construction.
     */
    init {
        // 按 260:292 的比例计算 banner 高度，再减去 dp_20
        val bannerHeight = (mParent.width - mParent.paddingStart - mParent.paddingEnd - 2 * R.dimen.dp_25.getDimenPixelSize(mParent.context) - 2 * R.dimen.dp_33.getDimenPixelSize(mParent.context)) * 292 / 260 - R.dimen.dp_20.getDimenPixelSize(
            mParent.context
        )
        binding.moduleListRvBanner.setHeight(bannerHeight)
        // 居中吸附
        GravitySnapHelper(Gravity.CENTER).attachToRecyclerView(binding.moduleListRvBanner)

        val layoutManager = CarouselLayoutManager(RecyclerView.HORIZONTAL, true)
        layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
        // Only one carousel item is laid out as visible at a time.
        layoutManager.setMaxVisibleItems(1)
        binding.moduleListRvBanner.layoutManager = layoutManager
        binding.moduleListRvBanner.addOnScrollListener(object : CenterScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any user drag cancels the pending timer so the banner does not jump under the
                // finger.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    scrolling = true
                    stopAutoScroll()
                } else if (scrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false
                    startAutoScroll()
                }
            }
        })

        // Keeps the page indicator and the auto-scroll base in step with whichever item the
        // carousel centers.
        layoutManager.addOnItemSelectionListener { position: Int ->
            currentPosition = position
            binding.moduleListBannerIndicator.setSelectedIndex(position)
        }
        DefaultChildSelectionListener.initCenterItemListener({ recyclerView: RecyclerView, _: CarouselLayoutManager, view: View ->
            if (ClickTracker.isFastClick()) {
                return@initCenterItemListener
            }
            val child = recyclerView.getChildLayoutPosition(view)
            // getOrNull ignores clicks on a position outside the list and a null elements list.
            val news = mData.elements?.getOrNull(child) ?: return@initCenterItemListener
            // Opens the article through the hosting fragment when one is found, otherwise through
            // the view's context.
            val findFragment = itemView.findFragment()
            findFragment?.let {
                NewsUtils.itemClick(findFragment, news)
            } ?: let {
                NewsUtils.itemClick(itemView.context, news)
            }
            //埋点
            val channelInfo = findFragment.getChannelInfo()
            Analytics.createBuilderWithPageAndTrack("550008", "首页", false)
                .eventName("亚运焦点图点击")
                .selfObjectId(news.id)
                .eventObjectId(news.mlf_id)
                .eventObjectName(news.doc_title)
                .eventLinkUrl(news.url)
                .eventChannelClassId(channelInfo.second)
                .eventChannelClassName(channelInfo.first)
                .eventObjectClassName(news.account_nick_name)
                .eventObjectClassId(news.account_id)
                .build()
                .report()
        }, binding.moduleListRvBanner, layoutManager)
        // Attach and detach events drive the attached flag and the timer.
        itemView.addOnAttachStateChangeListener(this)
        binding!!.moduleListIvBg.setOnClickListener(this)
    }

    private fun registerLifecycle() {
        // Removing first means repeated binds leave a single registration on the parent's view
        // lifecycle.
        unregisterLifecycle()
        mParent.getViewLifecycle()?.addObserver(this)
    }

    /**
     * With zero or one element, or a null list, auto-scroll never runs.
     */
    private val canAutoScroll: Boolean get() = (data.elements?.size ?: 0) > 1 && visibleToUser && attached && resumed

    private fun unregisterLifecycle() {
        mParent.getViewLifecycle()?.removeObserver(this)
    }

    /**
     * Each call schedules one 5-second timer; when it fires it scrolls and calls itself again,
     * forming a loop that ends when a flag turns false or the view is gone.
     */
    private fun startAutoScroll() {
        stopAutoScroll()
        if (!canAutoScroll) {
            return
        }
        autoScrollDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // If the view is no longer alive the loop stops because no new timer is scheduled.
                if (itemView.isViewAlive()) {
                    // Wraps to the start: with 3 elements, position 2 goes to 0 and position 1
                    // goes to 2.
                    val nextPosition = if (currentPosition < mData.elements!!.size - 1) currentPosition + 1 else 0
                    binding.moduleListRvBanner.smoothScrollToPosition(nextPosition)
                    startAutoScroll()
                }
            }
    }

    /**
     * Safe to call repeatedly; it does nothing when no timer is pending.
     */
    private fun stopAutoScroll() {
        autoScrollDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            autoScrollDisposable = null
        }
    }

    /**
     * Binding assumes the holder is visible, attached and resumed, resets position to 0, then lets
     * canAutoScroll decide.
     */
    override fun bindView() {
        mData ?: return
        visibleToUser = true
        attached = true
        resumed = true
        scrolling = false
        currentPosition = 0
        // Height before layout, compared inside the post block with the height after layout.
        val backgroundHeight = binding!!.moduleListIvBg.height
        itemView.setBackground(null)
        // A negative day count hides the countdown. Otherwise the count is split into tens and
        // units: 27 gives "2" and "7", while 123 gives "12" and "3".
        if (mData.recommend_yayun_days < 0) {
            binding!!.moduleListClLeftDay.visibility = View.GONE
        } else {
            binding!!.moduleListClLeftDay.visibility = View.VISIBLE
            binding!!.moduleListTvLeftDayFirst.text = "${mData.recommend_yayun_days / 10}"
            binding!!.moduleListTvLeftDaySecond.text = "${mData.recommend_yayun_days % 10}"
            // Each decorative image falls back to a bundled drawable when its URL is null or
            // empty.
            if (mData.recommend_yayun_right_up_pic.isNullOrEmpty()) {
                GlideApp.with(binding!!.moduleListIvAsianGamesTop).load(R.mipmap.module_list_ic_asian_games_top)
                    .into(binding!!.moduleListIvAsianGamesTop)
            } else {
                GlideApp.with(binding!!.moduleListIvAsianGamesTop).load(mData.recommend_yayun_right_up_pic)
                    .into(binding!!.moduleListIvAsianGamesTop)
            }
        }
        if (mData.recommend_yayun_left_pic.isNullOrEmpty()) {
            GlideApp.with(binding!!.moduleListIvAsianGamesLeft).load(R.mipmap.module_list_ic_asian_games_left)
                .into(binding!!.moduleListIvAsianGamesLeft)
        } else {
            GlideApp.with(binding!!.moduleListIvAsianGamesLeft).load(mData.recommend_yayun_left_pic)
                .into(binding!!.moduleListIvAsianGamesLeft)
        }
        if (mData.recommend_yayun_right_pic.isNullOrEmpty()) {
            GlideApp.with(binding!!.moduleListIvAsianGamesRight).load(R.mipmap.module_list_ic_asian_games_right)
                .into(binding!!.moduleListIvAsianGamesRight)
        } else {
            GlideApp.with(binding!!.moduleListIvAsianGamesRight).load(mData.recommend_yayun_right_pic)
                .into(binding!!.moduleListIvAsianGamesRight)
        }
        // The lifecycle observer is registered only while auto-scroll is possible.
        if (canAutoScroll) {
            startAutoScroll()
            registerLifecycle()
        } else {
            stopAutoScroll()
            unregisterLifecycle()
        }
        // A null elements list leaves the carousel without an adapter and the indicator at 0
        // items.
        val adapter = mData.elements?.let { RecommendAsianGamesBannerAdapter(it, mParent) }
        binding!!.moduleListRvBanner.adapter = adapter
        binding!!.moduleListRvBanner.scrollToPosition(0)
        binding!!.moduleListBannerIndicator.setItemCount(mData.elements?.size ?: 0)
        // Runs after the next layout pass, when the background view has its final height.
        binding!!.moduleListIvBg.post {
            val loadOptions: RequestOptions
            val backgroundHeightReady = binding!!.moduleListIvBg.height
            // 绑定时与绘制后的背景高度不一致时，追加加载参数
            if (backgroundHeight != backgroundHeightReady && backgroundHeight > 0 && backgroundHeightReady > 0) {
                loadOptions = AppGlideOptions.topOrBottomCropWidth(1, false).skipMemoryCache(true)
            } else {
                loadOptions = AppGlideOptions.topOrBottomCropWidth(1, false)
            }
            if (mData == null || mData.bg_down_image_url.isNullOrEmpty()) {
                GlideApp.with(binding!!.moduleListIvBg.context).load(R.mipmap.module_list_bg_header_bottom).apply(loadOptions)
                    .into(binding!!.moduleListIvBg)
            } else {
                GlideApp.with(binding!!.moduleListIvBg.context).load(mData.bg_down_image_url).apply(loadOptions)
                    .into(binding!!.moduleListIvBg)
            }
        }
    }

    /**
     * Only the background image is handled; it navigates when a link URL is present.
     */
    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.moduleListIvBg -> {
                if (!mData.channel_down_pic_link_url.isNullOrEmpty()) {
                    Nav.with(v.context).to(mData.channel_down_pic_link_url)
                }
            }
        }
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Resuming the parent's view lifecycle sets resumed and tries to start the timer; pausing
     * clears it and stops the timer.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
        startAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        resumed = false
        stopAutoScroll()
    }

    override fun onViewAttachedToWindow(view: View) {
        attached = true
        startAutoScroll()
    }

    override fun onViewDetachedFromWindow(view: View) {
        attached = false
        stopAutoScroll()
    }

    /**
     * Visibility hints from the host toggle visibleToUser and start or stop the timer accordingly.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }
}
