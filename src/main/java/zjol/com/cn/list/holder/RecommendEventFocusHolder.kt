/*
 * Shows a header web view, a tappable background image and a one-item carousel of banners that
 * advances by itself every 5 seconds. Auto-advance runs only while there is more than one element
 * and the item is user-visible, attached and resumed. The visibility hint, attach/detach callbacks
 * and the parent view lifecycle keep those flags current. Each change either rearms or cancels the
 * single RxJava timer in scrollDisposable. When the timer fires, advanceBanner scrolls one step
 * and arms the next timer, so the chain continues until a gate closes. A user drag stops the
 * chain, and the scroll going idle after that drag restarts it.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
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
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.dpToPx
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
import zjol.com.cn.list.bean.RecommendEventFocusBean
import zjol.com.cn.list.databinding.ModuleListRecommendEventFocusHolderBinding
import zjol.com.cn.list.utils.getChannelInfo

class RecommendEventFocusHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<RecommendEventFocusBean>(
        ModuleListRecommendEventFocusHolderBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ), DefaultLifecycleObserver, View.OnAttachStateChangeListener, View.OnClickListener {
    private var binding: ModuleListRecommendEventFocusHolderBinding
    val parent: ViewGroup
    private var attachedToWindow = false
    private var userVisible = true
    private var resumed = false
    /**
     * Set by the carousel's selection listener and reset to 0 on each bind, so advanceBanner steps
     * from the item currently centered.
     */
    private var currentPosition = 0
    /**
     * Set only by a user drag, so the idle state after advanceBanner's own smooth scroll does not
     * arm a second timer, because advanceBanner already rearms.
     */
    private var scrolling = false
    /**
     * Holds at most one pending timer, because scheduleAutoScroll cancels the old one before it
     * creates a new one.
     */
    private var scrollDisposable: Disposable? = null

    // Scrolls to the next banner item, wrapping back to the first one
    fun advanceBanner(tick: Long) {
        // The timer can fire after the view is gone, so the tick is dropped without arming
        // another.
        if (!itemView.isViewAlive()) {
            return
        }
        // Wraps around. With 3 elements, position 0 goes to 1 and position 2 goes back to 0.
        val nextPosition = if (currentPosition < mData.elements!!.size - 1){
            currentPosition + 1
        }else{
            0
        }
        binding.moduleListRvBanner.smoothScrollToPosition(nextPosition)
        scheduleAutoScroll()
    }

    init {
        binding = ModuleListRecommendEventFocusHolderBinding.bind(itemView)
        this.parent = mParent

        binding.moduleListWebView.setBackgroundColor(Color.TRANSPARENT)
        binding.moduleListWebView.setEnableScroll(false)
        // Uses the parent's inner width less two dp_25 and two dp_33 insets. Example at 3x density
        // with a 1080 px parent and no padding: 1080 - 150 - 198 = 732.
        val width = mParent.width - mParent.paddingStart - mParent.paddingEnd - R.dimen.dp_25.getDimenPixelSize(mParent.context) * 2 - R.dimen.dp_33.getDimenPixelSize(mParent.context) * 2
        // Keeps a 292:260 height-to-width ratio, less dp_20. Continuing the example: 732 * 292 /
        // 260 = 822 with integer division, and 822 - 60 = 762 px.
        val height = width * 292 / 260 - R.dimen.dp_20.getDimenPixelSize(mParent.context)
        binding.moduleListRvBanner.setHeight(height)
        val snapHelper = GravitySnapHelper(Gravity.CENTER)
        snapHelper.attachToRecyclerView(binding.moduleListRvBanner)
        // Horizontal carousel with one visible item. The snap helper above centers whichever item
        // the user releases near.
        val layoutManager = CarouselLayoutManager(RecyclerView.HORIZONTAL, true)
        layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
        layoutManager.setMaxVisibleItems(1)
        binding.moduleListRvBanner.layoutManager = layoutManager

        binding.moduleListRvBanner.addOnScrollListener(object : CenterScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        scrolling = true
                        cancelAutoScroll()
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (scrolling) {
                            scrolling = false
                            scheduleAutoScroll()
                        }
                    }
                }
            }

        })

        // Keeps currentPosition and the indicator in step with the centered item, whether a swipe
        // or the timer moved it.
        layoutManager.addOnItemSelectionListener { currentPosition = it
            binding.moduleListBannerIndicator.setSelectedIndex(it)
        }

        // Handles taps on the centered item. It skips fast repeat taps, and getOrNull drops a
        // position outside the element list. It navigates through the fragment when one is found,
        // or through the context otherwise.
        DefaultChildSelectionListener.initCenterItemListener({ recyclerView: RecyclerView, _: CarouselLayoutManager, v: View ->
            if (ClickTracker.isFastClick()) {
                return@initCenterItemListener
            }
            val position = recyclerView.getChildLayoutPosition(v)
            val data = mData.elements?.getOrNull(position) ?: return@initCenterItemListener

            val mFragment: Fragment? = itemView.findFragment()
            if (mFragment != null) {
                NewsUtils.itemClick(mFragment, data)
            } else {
                NewsUtils.itemClick(itemView.context, data)
            }

            // Reports the click with the item's ids, title, link and account, and the channel name
            // and id as first and second of the returned pair.
            val info = mFragment.getChannelInfo()
            Analytics.createBuilderWithPageAndTrack("550008", "首页", false)
                .eventName("亚运焦点图点击")
                .selfObjectId(data.id)
                .eventObjectId(data.mlf_id)
                .eventObjectName(data.doc_title)
                .eventLinkUrl(data.url)
                .eventChannelClassId(info.second)
                .eventChannelClassName(info.first)
                .eventObjectClassName(data.account_nick_name)
                .eventObjectClassId(data.account_id)
                .build()
                .report()
        }, binding.moduleListRvBanner, layoutManager)

        // Registered once per holder. bindView does not add it again, so rebinding never stacks
        // listeners.
        binding.root.addOnAttachStateChangeListener(this)
        binding.moduleListIvBg.setOnClickListener(this)
    }

    override fun bindView() {
        if (mData == null) {
            return
        }
        // Binding treats the item as visible, attached and resumed while it decides below whether
        // the lifecycle is observed, then restores the real state so the timer only runs when
        // every gate holds. Later lifecycle, attach and visibility callbacks keep these flags.
        val visible = userVisible
        userVisible = true
        attachedToWindow = true
        resumed = true
        scrolling = false
        currentPosition = 0
        // Captured before this bind changes anything, then compared after layout in
        // loadBackgroundImage.
        val preHeight = binding.moduleListIvBg.height
        itemView.background = null
        // nav_html_height is in dp and is converted to pixels. A null height gives 0, which
        // collapses the web view.
        val navHtmlHeight = mData.nav_html_height?.let { dpToPx(it.toFloat(), itemView.context) } ?: 0
        binding.moduleListWebView.setHeight(navHtmlHeight)
        // firstUrl remembers the content last loaded, so rebinding the same content does not
        // reload the page. The load is posted and reads mData when it runs.
        if (!mData.nav_html_content.equals(binding.moduleListWebView.firstUrl)) {
            binding.moduleListWebView.post { loadNavHtml() }
            binding.moduleListWebView.firstUrl = mData.nav_html_content
        }
        val autoScroll = canAutoScroll()
        userVisible = visible
        attachedToWindow = itemView.isAttachedToWindow
        // With no view lifecycle available, the item counts as resumed.
        resumed = parent.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        // Because the gates were forced open, autoScroll here depends only on the element count.
        // Multi-element data therefore stays registered with the lifecycle even while paused, so a
        // later onResume can start the timer.
        if (autoScroll) {
            scheduleAutoScroll()
            registerLifecycle()
        } else {
            cancelAutoScroll()
            unregisterLifecycle()
        }
        // A new adapter is built on every bind over a copy of elements, and a null list throws
        // here. Scrolling to 0 matches the currentPosition reset above.
        val adapter = RecommendAsianGamesBannerAdapter(mData.elements!!.toMutableList(), parent)
        binding.moduleListRvBanner.adapter = adapter
        binding.moduleListRvBanner.scrollToPosition(0)
        binding.moduleListBannerIndicator.setItemCount(mData.elements!!.size)

        // Posted so the image view's height after this bind's layout can be compared with
        // preHeight.
        binding.moduleListIvBg.post {
            loadBackgroundImage(preHeight)
        }

    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        val data = mData
        // Only the background image navigates, and only when its link is non-empty.
        if (v == binding.moduleListIvBg && data.channel_down_pic_link_url?.isNotEmpty()==true){
            Nav.with(v.context)
                .to(mData.channel_down_pic_link_url)
        }
    }

    /**
     * Arms a one-shot 5 second timer on the io scheduler and delivers the tick on the main thread,
     * because advanceBanner touches views.
     */
    private fun scheduleAutoScroll() {
        cancelAutoScroll()
        if (!canAutoScroll()) {
            return
        }
        scrollDisposable = Observable
            .timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::advanceBanner)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (userVisible) {
            scheduleAutoScroll()
        } else {
            cancelAutoScroll()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
        scheduleAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        resumed = false
        cancelAutoScroll()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * All gates must hold. For example, a single element never auto-scrolls, whatever the
     * visibility or lifecycle state.
     */
    private fun canAutoScroll(): Boolean {
        return mData != null && mData.elements != null && mData.elements!!.size > 1 && userVisible && attachedToWindow && resumed
    }

    private fun cancelAutoScroll() {
        if (scrollDisposable != null) {
            if (!scrollDisposable!!.isDisposed) {
                scrollDisposable?.dispose()
            }
            scrollDisposable = null
        }
    }

    /**
     * Removing first leaves exactly one registration after repeated binds.
     */
    private fun registerLifecycle() {
        unregisterLifecycle()
        parent.getViewLifecycle()
            ?.addObserver(this)
    }


    private fun unregisterLifecycle() {
        parent.getViewLifecycle()
            ?.removeObserver(this)
    }

    override fun onViewAttachedToWindow(view: View) {
        attachedToWindow = true
        scheduleAutoScroll()
    }

    override fun onViewDetachedFromWindow(view: View) {
        attachedToWindow = false
        cancelAutoScroll()
    }

    private fun loadNavHtml() {
        // A null nav_html_content loads an empty page.
        binding.moduleListWebView.loadDataWithBaseURL(null,mData.nav_html_content ?: "" , "text/html", "utf-8", null)
    }

    private fun loadBackgroundImage(bindHeight : Int) {
        if (!binding.moduleListIvBg.isViewAlive()) return
        val viewHeight = binding.moduleListIvBg.height
        // When both heights are positive and differ, the view was resized since the bind, so the
        // memory cache is skipped to get a crop for the new size. Example: 400 vs 520 skips the
        // cache, while 0 vs 520 uses it.
        val options = if (bindHeight != viewHeight && ((viewHeight > 0 && bindHeight >0))){
            AppGlideOptions.topOrBottomCropWidth(1, false).skipMemoryCache(true)
        }else{
            AppGlideOptions.topOrBottomCropWidth(1, false)
        }
        when{
            // Falls back to the bundled header image when there is no background URL.
            mData?.bg_down_image_url?.isNotEmpty()==true -> GlideApp.with(binding.moduleListIvBg.context)
                .load(mData.bg_down_image_url)
                .apply(options)
                .into(binding.moduleListIvBg)
            else -> GlideApp.with(binding.moduleListIvBg.context)
                .load(R.mipmap.module_list_bg_header_bottom)
                .apply(options)
                .into(binding.moduleListIvBg)
        }
    }
}
