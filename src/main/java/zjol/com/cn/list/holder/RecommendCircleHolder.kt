/*
 * Shows up to four recommended circles in a banner, with a page indicator and a "more" link to the
 * circle list. Theme colours and images are applied in init. Auto-carousel runs only when three
 * things hold: the data allows it, the row is attached, and its lifecycle is RESUMED. To track
 * this, the holder registers itself as a lifecycle observer on bind and attach, and unregisters on
 * detach and destroy. Pause stops the carousel, and resume re-checks the conditions.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ThemeManager
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.view.banner.BannerIndicatorAdapter
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.findLifecycle
import com.selrovel.core.utils.dimenToPx
import com.selrovel.core.utils.setViewHeight
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendCirclesBannerAdapter
import zjol.com.cn.list.databinding.ModuleListCirclesRecommendBannerItemIndicatorBinding
import zjol.com.cn.list.databinding.ModuleListItemRecommendCircleBinding
import java.io.File

/**
 * 推荐圈子
 */
class RecommendCircleHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(ModuleListItemRecommendCircleBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root),
    DefaultLifecycleObserver {
    var bannerAdapter: RecommendCirclesBannerAdapter? = null
    lateinit var binding: ModuleListItemRecommendCircleBinding
    /**
     * Removing first means repeated binds or attaches leave the holder registered at most once.
     */
    private fun addLifecycleListener() {
        removeLifecycleListener()
        findLifecycle(itemView)?.addObserver(this)
    }

    /**
     * All three conditions must hold. For example, five circles with round_carousel true still
     * return false while the host is only STARTED, or while the row is detached.
     */
    private fun canAutoCarousel(): Boolean {
        return isRoundCarousel() && itemView.isAttachedToWindow && findLifecycle(itemView)
            ?.currentState == Lifecycle.State.RESUMED
    }

    /**
     * 是否支持轮播
     */
    private fun isRoundCarousel(): Boolean {
        // This needs more than four circles and round_carousel exactly true; null counts as false.
        // So any list of four or fewer never auto-rotates.
        return if (mData != null && (mData.circles?.size ?: 0) > 4 && mData.round_carousel == true) {
            true
        } else false
    }

    private fun removeLifecycleListener() {
        findLifecycle(itemView)?.removeObserver(this)
    }

    override fun bindView() {
        if (mData == null) return
        if (mData.title.isNullOrEmpty()) {
            binding.moduleListIvCirclesLogo.visibility = View.GONE
            binding.tvCircleTitle.visibility = View.GONE
        } else {
            binding.moduleListIvCirclesLogo.visibility = View.VISIBLE
            binding.tvCircleTitle.visibility = View.VISIBLE
            binding.tvCircleTitle.text = mData.title
        }
        // The height is based on the full circles count, not the trimmed list. For example, three
        // circles give dp_91, while one or two give dp_45.
        binding.bannerCircles.setViewHeight(dimenToPx((if ((mData.circles?.size ?: 0) > 2) R.dimen.dp_91 else R.dimen.dp_45), itemView.context))
        /* 最多只展示4个 */
        val list = mData.circles?.take(4)
        // A new adapter is created on every bind, built from the trimmed list and the bean's id.
        bannerAdapter = RecommendCirclesBannerAdapter(list, mData.id)
        binding.bannerCircles.adapter = bannerAdapter
        // The indicator is shown only when at least two circles are displayed. A single circle
        // hides it, but setupWithBanner is still called.
        val isShow = (list?.size ?: 0) > 1
        if (isShow) {
            binding.bannerIndicator.adapter = CircleBannerIndicatorAdapter()
        }
        binding.bannerIndicator.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.bannerIndicator.setupWithBanner(binding.bannerCircles)
        // This sets the current carousel state at once. Registering as an observer below lets
        // later pause and resume events change it.
        binding.bannerCircles.setAutoCarousel(canAutoCarousel())
        if (isRoundCarousel()) {
            addLifecycleListener()
        } else {
            removeLifecycleListener()
        }
    }

    /**
     * Each page dot is an inflated indicator view. Selection is shown only through isSelected: the
     * old page's view is cleared and the new one is set, while scroll progress is ignored.
     */
    class CircleBannerIndicatorAdapter : BannerIndicatorAdapter {
        override fun createIndicator(parent: ViewGroup): View {
            return ModuleListCirclesRecommendBannerItemIndicatorBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ).root

        }

        override fun onPageScrolling(
            position: Int,
            view: View?,
            offset: Float,
            nextPosition: Int,
            nextView: View?,
            nextOffset: Float
        ) {
        }

        override fun onPageSelected(
            position: Int,
            view: View?,
            nextPosition: Int,
            nextView: View?
        ) {
            view?.isSelected = false
            nextView?.isSelected = true
        }

    }

    /**
     * Detaching unregisters the observer, so re-attaching has to register again. A lifecycle that
     * is already resumed replays onResume to the new observer, and that replay re-checks the
     * carousel.
     */
    override fun onAttachedToWindow() {
        if (isRoundCarousel()) {
            addLifecycleListener()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    /**
     * Unregistering on destroy stops the lifecycle from keeping a reference to this holder.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        removeLifecycleListener()
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    /**
     * Stops rotation at once and unregisters, so no lifecycle event can restart the carousel while
     * the row is off screen.
     */
    override fun onDetachedFromWindow() {
        binding.bannerCircles.setAutoCarousel(false)
        removeLifecycleListener()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        binding.bannerCircles.setAutoCarousel(false)
    }

    /**
     * Re-checks all three conditions instead of simply enabling rotation, so a detached row or
     * unsuitable data stays still.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        binding.bannerCircles.setAutoCarousel(canAutoCarousel())
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    companion object {
        /**
         * Rapid repeated taps are dropped by the fast-click check. Otherwise the app navigates to
         * the route named by the circle-list string resource.
         */
        fun onMoreClick(holder: RecommendCircleHolder, v: View) {
            if (ClickTracker.isFastClick()) return
            Nav.with(holder.itemView.context)
                .to(holder.itemView.context.getString(R.string.router_path_circle_list))
        }
    }

    init {
        // The views must be bound before the theme code below uses them. Theming is applied only
        // when the host context implements MainActivityInterface.
        binding = ModuleListItemRecommendCircleBinding.bind(itemView)
        (mParent.context as? MainActivityInterface)?.apply {
            //设置主题
            val themeBean = ThemeManager.instance.themeBean
            themeBean?.apply {
                if (!global_config?.main_color.isNullOrEmpty()) {
                    try {
                        // parseColor throws on a string it cannot parse. That failure is caught
                        // and printed, and the title keeps its layout colour.
                        val parseColor = Color.parseColor(global_config!!.main_color)
                        binding.tvCircleTitle.setTextColor(parseColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The icon loads from a local file path, and only if that file exists. Otherwise
                // the layout's default logo stays.
                if (!recommend_circles_icon_image_path.isNullOrEmpty() && File(recommend_circles_icon_image_path!!).exists()) {
                    GlideApp.with(binding.moduleListIvCirclesLogo)
                        .load(recommend_circles_icon_image_path)
                        .into(binding.moduleListIvCirclesLogo)
                }
                if (!recommend_circles_bg_image_path.isNullOrEmpty() && File(recommend_circles_bg_image_path!!).exists()) {
                    GlideApp.with(binding.moduleListIvCirclesBg)
                        .load(recommend_circles_bg_image_path)
                        .into(binding.moduleListIvCirclesBg)
                }
            }
        }
        binding.tvMore.setOnClickListener { v -> onMoreClick(this, v) }
    }
}
