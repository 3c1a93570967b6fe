/*
 * Hosts a two-page ViewPager (a news page and a life page) beneath a header with tab labels, a
 * flipping logo strip and an optional banner ad. Scroll callbacks write pageOffset, and
 * updateTabIndicator turns it into a cross-fade and a horizontal slide of the selected-tab
 * highlights. syncTabOffset snaps that offset to the settled page. The ad is inflated from a
 * ViewStub on the first showAd, sized by a dimension ratio, and loaded with Glide. Its close
 * button and click actions are wired only once the image is ready. adVisible and adSuppressed
 * together decide whether setAdSuppressed may show it again. The remaining public methods let the
 * host route refresh, search, guide popups and header visibility into the child pages.
 */
package zjol.com.cn.news.home.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.ResourceBiz
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.widget.CommonGuidePopupWindow
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.applyTopInset
import com.selrovel.core.utils.dimenToPx
import com.selrovel.core.utils.setTopMargin
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentHomeContainerBinding
import zjol.com.cn.news.databinding.ModuleNewsViewStubAdBinding
import zjol.com.cn.news.home.adapter.HomeContainerPagerAdapter
import zjol.com.cn.news.home.bean.AdvertiseBean
import java.util.regex.Pattern
import kotlin.time.Duration.Companion.milliseconds

/**
 * One onClick handler serves the tab labels and the search and newspaper buttons, matching the
 * clicked view by identity.
 */
class HomeContainerFragment : BaseFragment(), View.OnClickListener {
    lateinit var mBinding: ModuleNewsFragmentHomeContainerBinding
    private var pagerAdapter: HomeContainerPagerAdapter? = null
    /**
     * Fractional page position: 0 means the news page is shown and 1 means the life page is shown.
     * It is clamped because only two pages exist.
     */
    private var pageOffset = 0f
    /**
     * The last scroll state reported by the ViewPager. onPageSelected reads it so it does not snap
     * the indicator while a drag or settle is still running.
     */
    private var scrollState = ViewPager.SCROLL_STATE_IDLE
    /**
     * Starts false, so tapping the life tab jumps without animation. Once the life page has been
     * selected, later taps animate.
     */
    private var smoothScroll = false
    private var adBinding: ModuleNewsViewStubAdBinding? = null
    /**
     * Pending ad auto-close coroutine. At most one is kept, and it is always cleared through
     * cancelCloseTimer.
     */
    private var closeJob: Job? = null
    /**
     * True only after an ad image has loaded and been bound. setAdSuppressed(false) shows the ad
     * again only when this is true.
     */
    private var adVisible = false
    private var adSuppressed = false
    /**
     * Holds the ad-specific top inset (adInsetTop), not the general one. updateAdTopMargin adds it
     * to the base margin.
     */
    private var insetTop = 0

    private val pageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
                // When scrolling settles, the indicator snaps to the exact page, so any fractional
                // leftover from the last onPageScrolled is removed.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    syncTabOffset()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Dragging halfway from news gives 0 + 0.5 = 0.5. Resting on life gives 1 + 0 = 1.
                // The clamp keeps the value inside the 0..1 range that updateTabIndicator expects.
                pageOffset = (position + positionOffset).coerceIn(0f, 1f)
                updateTabIndicator()
            }

            override fun onPageSelected(position: Int) {
                // Snaps only when no scroll is in progress, such as a jump without animation.
                // During a drag, onPageScrolled and the later IDLE callback handle the indicator.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    syncTabOffset()
                }
                if (position == 1) {
                    smoothScroll = true
                }
                // Logged on every selection, whether by swipe, tab tap or programmatic change. The
                // action label is chosen by position.
                GsAnalytics.event("8110000")
                    .pageType("首页")
                    .eventName("点击顶部按钮")
                    .eventAction(if (position == 1) "生活" else "新闻")
                    .onEvent()
            }
        }

    private fun startHeaderFlipping() {
        mBinding.ivHeaderLogo.startFlipping()
    }

    /**
     * Kept in a field so the same instance can be removed in setupHeaderLogos and onDestroyView.
     */
    private val flipRunnable = Runnable { startHeaderFlipping() }

    override fun isEdgeToEdge() = true

    /**
     * Runs on every resume, so the activity's page style and the light status and navigation bars
     * are reapplied each time this fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        updatePageStyle()
        updateSystemBars()
    }

    private fun updatePageStyle() {
        (activity as? MainActivityInterface)?.updatePageStyle(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModuleNewsFragmentHomeContainerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onWindowInsetsChanged(
        handledBySystemFragment: Boolean,
        insetLeft: Int,
        insetTop: Int,
        adInsetTop: Int,
    ) {
        // The parameter insetTop shadows the field. Only adInsetTop is stored, while the tab
        // container takes the regular insetTop directly.
        this.insetTop = adInsetTop
        updateAdTopMargin()
        mBinding.clTabContainer.applyTopInset(insetTop)
    }

    override fun onDestroyView() {
        // The listener and any pending flip start are detached before the binding goes away.
        // hideAdView also cancels the auto-close timer. Clearing adBinding makes the next view's
        // showAd inflate a fresh stub.
        mBinding.viewPager.removeOnPageChangeListener(pageChangeListener)
        mBinding.ivHeaderLogo.removeCallbacks(flipRunnable)
        scrollState = ViewPager.SCROLL_STATE_IDLE

        hideAdView()

        adBinding = null
        pagerAdapter = null
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        // Rapid repeat taps are ignored for every button handled here.
        if (ClickTracker.isDoubleClick()) return

        when (view) {
            mBinding.tvTabNews -> mBinding.viewPager.setCurrentItem(PAGE_NEWS, true)
            // The news tab always animates, while the life tab animates only after smoothScroll
            // has been set.
            mBinding.tvTabLife -> mBinding.viewPager.setCurrentItem(PAGE_LIFE, smoothScroll)
            mBinding.ivSearch ->
                Nav.with(this)
                    .to(APIManager.uri(activity, R.string.router_path_news_search))
            mBinding.ivNewspaper ->
                Nav.with(this)
                    .to(APIManager.uri(activity, R.string.router_path_newspaper))
        }
    }

    private fun initView() {
        pagerAdapter =
            HomeContainerPagerAdapter(
                requireContext(),
                childFragmentManager,
                listOf(HomeNewsFragment(), HomeLifeFragment()),
            )

        // With PAGE_COUNT (2) as the limit, both page fragments stay alive while either one is
        // shown.
        mBinding.viewPager.offscreenPageLimit = PAGE_COUNT
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.addOnPageChangeListener(pageChangeListener)

        mBinding.tvTabNews.setOnClickListener(this)
        mBinding.tvTabLife.setOnClickListener(this)
        mBinding.ivSearch.setOnClickListener(this)
        mBinding.ivNewspaper.setOnClickListener(this)
        mBinding.ivSearch.setOnClickListener(this)
        mBinding.ivNewspaper.setOnClickListener(this)

        // Uses the cached settings. Callers can invoke setupHeaderLogos again later with newer
        // data.
        setupHeaderLogos(SettingBiz.get().resourceBiz)
        // Sets the initial tab alphas. The slide is skipped if the views have no width yet, and a
        // later scroll callback applies it.
        syncTabOffset()
    }

    /**
     * Returns null if the adapter is gone or if page 0 is not a HomeNewsFragment.
     */
    private fun getNewsFragment(): HomeNewsFragment? = pagerAdapter?.getFragment(PAGE_NEWS) as? HomeNewsFragment

    val isSecondFloorOpen: Boolean
        get() = getNewsFragment()?.isSecondFloorOpen ?: false

    /**
     * Forwards the refresh to whichever page is currently shown. It ignores calls made before the
     * view exists, after onDestroyView cleared the adapter, or as a rapid repeat.
     */
    override fun notifyRefresh() {
        if (!::mBinding.isInitialized || pagerAdapter == null || ClickTracker.isDoubleClick()) {
            return
        }

        (pagerAdapter?.getFragment(mBinding.viewPager.currentItem) as? BaseFragment)?.notifyRefresh()
    }

    fun setupHeaderLogos(biz: ResourceBiz?) {
        if (!::mBinding.isInitialized) return

        val resourceInfo = biz?.common_resource_info
        // The main logo is always first. The community and mall icons are added only when their
        // URLs are non-empty, so the list holds 1 to 3 icons. For example, having only a mall URL
        // gives [logo, mall].
        val logos =
            buildList {
                add(R.mipmap.module_news_ic_header_logo)
                if (resourceInfo?.shequ_link_url?.isNotEmpty() == true) {
                    add(R.mipmap.module_news_ic_header_community)
                }
                if (resourceInfo?.mall_mini_app_url?.isNotEmpty() == true) {
                    add(R.mipmap.module_news_ic_header_mall)
                }
            }

        mBinding.ivHeaderLogo.apply {
            // Animations are cleared so that removing and re-adding children does not animate.
            // They are restored after the children are in place, for the flips.
            inAnimation = null
            outAnimation = null
            removeAllViews()
            logos.forEach { iconRes ->
                val iconView =
                    ImageView(requireContext()).apply {
                        setImageResource(iconRes)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        layoutParams = FrameLayout.LayoutParams(-1, -1)
                        setOnClickListener {
                            if (ClickTracker.isDoubleClick()) return@setOnClickListener
                            // The icon resource decides which link to open and which analytics
                            // label to log. Nothing happens when that link is null or empty.
                            val (link, name) =
                                when (iconRes) {
                                    R.mipmap.module_news_ic_header_logo -> resourceInfo?.shequ_link_url to "潮"
                                    R.mipmap.module_news_ic_header_community -> resourceInfo?.shequ_link_url to "社区"
                                    else -> resourceInfo?.mall_mini_app_url to "商城"
                                }
                            if (!link.isNullOrEmpty()) {
                                Nav.with(requireActivity()).to(link)
                                GsAnalytics.event("8110026").eventName("点击logo区域按钮").eventAction(name).onEvent()
                            }
                        }
                    }
                addView(iconView)
            }
            displayedChild = 0
            // Stay longer on the first logo than on the others
            setOnViewChangedListener {
                // With three icons, one full cycle takes 4000 + 2000 + 2000 = 8000 ms.
                setFlipInterval(if (it == 0) FLIP_INTERVAL_LONG else FLIP_INTERVAL_SHORT)
            }
            inAnimation =
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.module_biz_flipper_anim_common_in,
                )
            outAnimation =
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.module_biz_flipper_anim_common_out,
                )
            // Drops any start queued by an earlier call. With several icons, flipping begins after
            // one long interval. A single icon never flips.
            removeCallbacks(flipRunnable)
            if (logos.size > 1) {
                setFlipInterval(FLIP_INTERVAL_LONG)
                postDelayed(flipRunnable, FLIP_INTERVAL_LONG.toLong())
            } else {
                stopFlipping()
            }
        }
    }

    fun showAd(ad: AdvertiseBean?) {
        // Does nothing when the view is gone or the ad is null. Otherwise it reuses one ad
        // binding, cancels any running timer and resets adVisible. The container is shown (unless
        // suppressed) with its close button hidden until the image is ready.
        if (!::mBinding.isInitialized || ad == null || view == null) return

        val binding = inflateAdStub()
        cancelCloseTimer()
        adVisible = false
        adBinding?.root?.visibility = if (adSuppressed) View.GONE else View.VISIBLE
        binding.moduleNewsIvCloseAd.visibility = View.GONE

        val radio = ad.advert_pic_ratio
        // The pattern needs two positive integers without leading zeros, for example "750:160",
        // which becomes "H,750:160" so the height follows the width. Values such as empty, "0:5"
        // or "3/2" fall back to DEFAULT_PIC_RATIO.
        val ratio =
            if (
                radio.isNullOrEmpty() ||
                !Pattern.matches(
                    PIC_RATIO_PATTERN,
                    radio,
                )
            ) {
                DEFAULT_PIC_RATIO
            } else {
                "H,$radio"
            }
        ConstraintSet().apply {
            // The set is cloned from the current layout, so only the image's ratio constraint
            // changes.
            clone(binding.root)
            setDimensionRatio(binding.moduleNewsIvAd.id, ratio)
            applyTo(binding.root)
        }

        binding.moduleNewsIvAd.post {
            // Runs after layout has applied the new ratio. It is dropped if another binding
            // replaced this one, the fragment was detached, or the view was destroyed in the
            // meantime.
            if (adBinding !== binding || !isAdded || view == null) {
                return@post
            }
            loadAdImage(ad, binding)
        }
    }

    private fun loadAdImage(
        ad: AdvertiseBean,
        binding: ModuleNewsViewStubAdBinding,
    ) {
        // Both listener methods return false, so Glide still completes its normal handling of the
        // target.
        GlideApp.with(this)
            .load(ad.pic_url)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // A failure hides the ad only if this binding is still the current one.
                        if (adBinding === binding) {
                            hideAdView()
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Results that arrive after the binding was replaced or the view was
                        // destroyed are ignored.
                        if (adBinding !== binding || !isAdded || view == null) {
                            return false
                        }

                        bindAdAction(ad, binding)
                        adVisible = true
                        binding.root.visibility = if (adSuppressed) View.GONE else View.VISIBLE
                        return false
                    }
                },
            ).into(binding.moduleNewsIvAd)
    }

    private fun inflateAdStub(): ModuleNewsViewStubAdBinding {
        // A ViewStub can be inflated only once, so the cached binding is returned on later calls.
        // After inflation, the top margin is applied to the inflated root.
        adBinding?.let { return it }

        return ModuleNewsViewStubAdBinding
            .bind(mBinding.moduleNewsViewStubAd.inflate())
            .also {
                adBinding = it
                updateAdTopMargin()
            }
    }

    private fun bindAdAction(
        advertiseBean: AdvertiseBean,
        binding: ModuleNewsViewStubAdBinding,
    ) {
        binding.moduleNewsIvCloseAd.visibility = View.VISIBLE

        binding.moduleNewsIvCloseAd.setOnClickListener {
            if (ClickTracker.isDoubleClick()) return@setOnClickListener
            // The close button hides the ad but keeps the binding, so a later showAd reuses it.
            hideAdView()
            GsAnalytics
                .event("310012")
                .pageType("首页")
                .eventName("点击关掉弹窗")
                .onEvent()
        }
        binding.moduleNewsIvAd.setOnClickListener {
            if (ClickTracker.isDoubleClick()) return@setOnClickListener
            // A click on an ad with no URL is ignored. Otherwise the ad is hidden before
            // navigating.
            if (advertiseBean.url.isNullOrEmpty()) return@setOnClickListener
            activity?.let {
                hideAdView()
                Nav
                    .with(it)
                    .to(advertiseBean.url)
                GsAnalytics
                    .event("310011")
                    .pageType("首页")
                    .eventName("点击打开霸屏广告")
                    .eventLinkUrl(advertiseBean.url)
                    .ext(AnalyticsExtBean().showPosition(advertiseBean.show_position))
                    .onEvent()
            }
        }

        // Auto-close after close_second seconds when close_type is 1
        val closeSecond = advertiseBean.close_second
        if (advertiseBean.close_type == 1 && closeSecond != null && closeSecond > 0) {
            // Only one timer runs at a time. It lives in the view lifecycle scope, so destroying
            // the view cancels it. For example, close_second 5 waits 5000 ms.
            cancelCloseTimer()
            closeJob =
                viewLifecycleOwner.lifecycleScope.launch {
                    delay((closeSecond * 1000L).milliseconds)
                    hideAdView()
                }
        }
    }

    private fun cancelCloseTimer() {
        closeJob?.cancel()
        closeJob = null
    }

    /**
     * mBinding is lateinit, so call this only after onCreateView.
     */
    fun setHeaderVisible(visible: Boolean) {
        mBinding.groupHomeHeader.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setAdSuppressed(suppressed: Boolean) {
        // The flag is stored even before any ad is inflated. showAd and onResourceReady read it
        // later.
        adSuppressed = suppressed
        adBinding?.root?.visibility = if (suppressed || !adVisible) View.GONE else View.VISIBLE
    }

    fun showNewsPageGuide() {
        // Only triggers autoRefresh on the news page.
        getNewsFragment()?.autoRefresh()
    }

    fun showChannelGuide(onComplete: () -> Unit) {
        // Posted so the anchor has been laid out. onComplete runs on dismiss, but the preference
        // flag is written as soon as the popup is shown. The negative offsets shift the popup left
        // and up from the anchor's bottom-left.
        mBinding.ivNewspaper.post {
            CommonGuidePopupWindow(
                requireActivity(),
                R.layout.module_news_ppw_channel_guide,
            ).apply {
                setOnDismissListener { onComplete() }
                showAsDropDown(
                    mBinding.ivNewspaper,
                    -R.dimen.dp_206.dimenToPx(this@HomeContainerFragment.context),
                    -R.dimen.dp_2.dimenToPx(this@HomeContainerFragment.context),
                )
            }
            SPHelper.getInstance().put("sp_key_guide_home_channel", true)
        }
    }

    fun showLifeGuide(onComplete: () -> Unit) {
        mBinding.tvTabLife.post {
            CommonGuidePopupWindow(
                requireActivity(),
                R.layout.module_news_ppw_life_guide,
            ).apply {
                setOnDismissListener { onComplete() }
                // Example at 3x density: a 200 px wide tab and dp_120 = 360 px give an x offset of
                // 100 − 360 = −260. In the y offset, −height moves the origin to the tab's top,
                // and dp_4 shifts it further up.
                showAsDropDown(
                    mBinding.tvTabLife,
                    mBinding.tvTabLife.width / 2 -
                        R.dimen.dp_120.dimenToPx(this@HomeContainerFragment.context),
                    -mBinding.tvTabLife.height - R.dimen.dp_4.dimenToPx(this@HomeContainerFragment.context),
                )
            }
            SPHelper.getInstance().put("sp_key_guide_home_life", true)
        }
    }

    private fun selectTab(index: Int) {
        // Ignores out-of-range indices and calls made before the view exists. The jump is not
        // animated.
        if (::mBinding.isInitialized && index in 0 until PAGE_COUNT) {
            mBinding.viewPager.setCurrentItem(index, false)
        }
    }

    fun openNewsSearch(
        pageCode: String?,
        columnId: String?,
        recommendEvent: String?,
    ) = selectTab(PAGE_NEWS).also {
        if (!::mBinding.isInitialized) return@also
        // The channel selection is posted so it runs after the page switch has been processed.
        mBinding.viewPager.post {
            getNewsFragment()?.selectChannel(
                pageCode,
                columnId,
                recommendEvent,
            )
        }
    }

    private fun hideAdView() {
        // Keeps adBinding, so the inflated view can be reused by the next showAd.
        cancelCloseTimer()
        adVisible = false
        adBinding?.root?.visibility = View.GONE
    }

    fun refreshNewsContent() {
        // Only closes the news page's second floor.
        getNewsFragment()?.closeSecondFloor()
    }

    private fun updateAdTopMargin() {
        if (!::mBinding.isInitialized) {
            return
        }

        // Before inflation the margin is set on the stub. Afterwards it is set on the ad root.
        // Example: dp_83 at 3x is 249 px, and with insetTop 30 the margin becomes 279 px.
        val target = adBinding?.root ?: mBinding.moduleNewsViewStubAd
        target.setTopMargin(
            R.dimen.dp_83.dimenToPx(requireContext()) +
                insetTop,
        )
    }

    private fun syncTabOffset() {
        // Current item 0 gives 0f and item 1 gives 1f.
        pageOffset = mBinding.viewPager.currentItem.toFloat().coerceIn(0f, 1f)
        updateTabIndicator()
    }

    private fun updateTabIndicator() {
        // The fade happens only while pageOffset is between 0.35 and 0.65. For example, 0.5 gives
        // (0.5 − 0.35) / 0.3 = 0.5, so both highlights are at half alpha, while 0.2 gives 0, so
        // the news highlight is fully shown.
        val progress = ((pageOffset - FADE_START) / (FADE_END - FADE_START)).coerceIn(0f, 1f)
        val newsTab = mBinding.tvTabNewsSelected
        val lifeTab = mBinding.tvTabLifeSelected
        newsTab.alpha = 1f - progress
        lifeTab.alpha = progress

        val newsLayoutParams = newsTab.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Before layout the widths are 0, so only the alphas are applied.
        if (newsTab.width <= 0 || mBinding.clTabContainer.width <= 0) {
            return
        }
        val startLeft =
            mBinding.clTabContainer.left +
                newsLayoutParams.marginStart
        val endLeft =
            mBinding.clTabContainer.right -
                newsLayoutParams.marginEnd -
                newsTab.width
        // Example: container left 0, right 1000, margins 20 and tab width 200 give startLeft 20
        // and endLeft 780. At offset 0.5 the target is 400, and both highlights move by 400 −
        // newsTab.left.
        val targetLeft = startLeft + (endLeft - startLeft) * pageOffset
        val translationX = targetLeft - newsTab.left
        newsTab.translationX = translationX
        lifeTab.translationX = translationX
    }

    private fun updateSystemBars() {
        SystemBarUtils
            .setStatusBarLightMode(requireActivity().window, true)
        SystemBarUtils
            .setNavigationBarLightMode(requireActivity().window, true)
    }

    companion object {
        /**
         * The page indices must match the fragment order given to the adapter in initView.
         */
        private const val PAGE_NEWS = 0
        private const val PAGE_LIFE = 1
        private const val PAGE_COUNT = 2

        /**
         * Flip intervals in milliseconds: the first logo stays for the long interval, and the
         * other icons for the short one.
         */
        private const val FLIP_INTERVAL_LONG = 4000
        private const val FLIP_INTERVAL_SHORT = 2000

        private const val FADE_START = 0.35f
        private const val FADE_END = 0.65f

        /**
         * Used when the ad's ratio is missing or does not match PIC_RATIO_PATTERN.
         */
        private const val DEFAULT_PIC_RATIO = "H,1125:240"

        private const val PIC_RATIO_PATTERN = "^[1-9]\\d*:[1-9]\\d*$"
        private const val DEFAULT_FLAG_VALUE = 1
    }
}
