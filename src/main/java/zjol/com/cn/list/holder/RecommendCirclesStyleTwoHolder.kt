/*
 * Shows a recommended-circles card: an optional themed title and logo, a "more" link, and a
 * horizontal RecyclerView of circles that can scroll by itself. Auto-carousel is decided in two
 * steps. bindView first decides from the data alone whether the adapter should run in carousel
 * mode. It then turns scrolling on or off from four flags that track visibility, window
 * attachment, host resume state and row width. When the carousel is used, the holder observes the
 * parent's view lifecycle so that resume and pause, together with the attach/detach and visibility
 * callbacks, keep scrolling in step with those flags.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.model.ThemeBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getViewLifecycle
import java.io.File
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendCirclesAdapter
import zjol.com.cn.list.databinding.ModuleListCirclesRecommendStyleTwoHolderBinding

class RecommendCirclesStyleTwoHolder(val mParent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleListCirclesRecommendStyleTwoHolderBinding.inflate(
        LayoutInflater.from(mParent.context), mParent, false
    ).root
), DefaultLifecycleObserver, View.OnAttachStateChangeListener {

    var binding: ModuleListCirclesRecommendStyleTwoHolderBinding
    private lateinit var mAdapter: RecommendCirclesAdapter

    /**
     * These flags gate the carousel. Each callback below updates one flag and then re-checks
     * shouldAutoCarousel(), while pause and detach switch scrolling off at once. Visibility starts
     * true, so only attachment and resume have to be reported.
     */
    private var isVisibleToUser = true
    private var isAttached = false
    private var isResumed = false
    /**
     * Holds the result of fitsScreenWidth(), so it is true when the row fits on screen. In that
     * case shouldAutoCarousel() refuses to scroll.
     */
    private var isOverflowing = false

    /**
     * Stays 0 unless the theme supplies a parseable main colour.
     */
    private var titleColor: Int = 0

    init {
        binding = ModuleListCirclesRecommendStyleTwoHolderBinding.bind(itemView)
        // Theming is applied only when the host context implements MainActivityInterface. Other
        // hosts keep the layout's own colours and images.
        if (mParent.context is MainActivityInterface) {
            val themeBean: ThemeBean? = ThemeManager.instance.themeBean
            if (themeBean != null) {
                if (!themeBean.global_config?.main_color.isNullOrEmpty()) {
                    // Color.parseColor throws on a malformed string. The catch lets the holder
                    // still build, keeping the default title colour.
                    try {
                        titleColor = Color.parseColor(themeBean.global_config!!.main_color)
                        binding.tvCircleTitle.setTextColor(titleColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Both theme images are local file paths. They are loaded only when the file
                // exists on disk; otherwise the layout's default drawable stays.
                if (!themeBean.recommend_circles_icon_image_path.isNullOrEmpty()
                    && File(themeBean.recommend_circles_icon_image_path!!).exists()
                ) {
                    GlideApp.with(binding.moduleListIvCirclesLogo)
                        .load(themeBean.recommend_circles_icon_image_path)
                        .into(binding.moduleListIvCirclesLogo)
                }
                if (!themeBean.recommend_circles_bg_image_path.isNullOrEmpty()
                    && File(themeBean.recommend_circles_bg_image_path!!).exists()
                ) {
                    GlideApp.with(binding.moduleListIvCirclesBg)
                        .load(themeBean.recommend_circles_bg_image_path)
                        .into(binding.moduleListIvCirclesBg)
                }
            }
        }
        // init recycler view
        binding.rvCircles.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // Registered once per holder, so the isAttached flag follows every later attach and detach
        // of the recycled view.
        binding.root.addOnAttachStateChangeListener(this)
        binding.tvMore.setOnClickListener { onMoreClick(this, it) }
    }

    private fun registerLifecycle() {
        // Removing first means a holder that is bound again is not left observing twice.
        unregisterLifecycle()
        mParent.getViewLifecycle()?.addObserver(this)
    }

    /**
     * True only with a non-empty circle list, a row wider than the screen, round_carousel set to
     * true, and the holder visible, attached and resumed.
     */
    private fun shouldAutoCarousel() =
        mData?.circles.run { !isNullOrEmpty() && !isOverflowing && mData?.round_carousel == true && isVisibleToUser && isAttached && isResumed }

    private fun unregisterLifecycle() {
        mParent.getViewLifecycle()?.removeObserver(this)
    }

    private fun fitsScreenWidth(): Boolean {
        // Width is one dp_72 slot per circle plus one dp_7_5 margin. For example, with 200 px
        // slots, a 20 px margin and 5 circles, the row is 1020 px, which fits a 1080 px screen, so
        // no carousel runs. A null list counts as 0 circles.
        val contentLength = (UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_72).times(mData?.circles?.size ?: 0) + UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_7_5)).toFloat()
        return contentLength <= UIUtils.getScreenWidth(ContextUtils.getActivity(mParent.context))
    }

    override fun bindView() {
        val data = mData ?: return
        // Binding treats the holder as visible, attached and resumed while the carousel mode is
        // picked, then restores the real state. The callbacks below keep these flags current.
        val visible = isVisibleToUser
        isVisibleToUser = true
        isAttached = true
        isResumed = true
        if (data.title.isNullOrEmpty()) {
            binding.moduleListIvCirclesLogo.visibility = View.GONE
            binding.tvCircleTitle.visibility = View.GONE
        } else {
            binding.moduleListIvCirclesLogo.visibility = View.VISIBLE
            binding.tvCircleTitle.visibility = View.VISIBLE
            binding.tvCircleTitle.text = data.title
        }
        // Must be set before shouldAutoCarousel() is evaluated, because that check reads it.
        isOverflowing = fitsScreenWidth()
        val shouldCarousel = shouldAutoCarousel()
        isVisibleToUser = visible
        isAttached = itemView.isAttachedToWindow
        // With no lifecycle found, the holder is treated as resumed.
        isResumed = mParent.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        val rvCircles = binding.rvCircles
        // The adapter receives the data-only carousel decision and a copy of the circles with null
        // entries dropped.
        mAdapter = RecommendCirclesAdapter(data.circles?.filterNotNull()?.toMutableList(), shouldCarousel)
        mAdapter.setOnItemClickListener { view, position -> onItemClick(this, view, position) }
        rvCircles.adapter = mAdapter
        if (shouldCarousel) {
            // Uses the real flags just restored, so a holder bound while detached or paused waits
            // for a callback before scrolling.
            binding.rvCircles.setAutoCarouselEnable(shouldAutoCarousel())
            registerLifecycle()
        } else {
            binding.rvCircles.setAutoCarouselEnable(false)
            unregisterLifecycle()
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
        isResumed = true
        // Resuming turns scrolling back on only if every other gate still holds.
        binding.rvCircles.setAutoCarouselEnable(shouldAutoCarousel())
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isResumed = false
        binding.rvCircles.setAutoCarouselEnable(false)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Lets the host report visibility changes, for example when the page holding this card is
        // switched.
        this.isVisibleToUser = isVisibleToUser
        binding.rvCircles.setAutoCarouselEnable(shouldAutoCarousel())
    }

    override fun onViewAttachedToWindow(view: View) {
        isAttached = true
        binding.rvCircles.setAutoCarouselEnable(shouldAutoCarousel())
    }

    override fun onViewDetachedFromWindow(view: View) {
        isAttached = false
        binding.rvCircles.setAutoCarouselEnable(false)
    }

    private companion object {
        private fun onItemClick(holder: RecommendCirclesStyleTwoHolder, itemView: View, position: Int) {
            if (ClickTracker.isFastClick()) {
                return
            }
            // In carousel mode, adapter positions run past the data size, so the index wraps
            // around. With 5 circles, position 12 maps to circle 2.
            val target = position % holder.mAdapter.dataSize
            val circleData = holder.mAdapter.getData(target)

            val analyticsExtBuilder = Analytics.AnalyticsExtBuilder()
            // A missing circle id is reported as 0 and a missing operation id as -1.
            val ext = analyticsExtBuilder.circleId(circleData.id ?: 0)
                .operationId(holder.mData.id ?: -1).build()
            Analytics.createBuilderWithPageAndTrack(
                "540001",
                "潮圈推荐页",
                false
            )
                .eventName("圈子推荐位点击进入圈子")
                .ext(ext)
                .build()
                .report()
            Nav.with(itemView.context).to(circleData.url)
        }

        fun onMoreClick(holder: RecommendCirclesStyleTwoHolder, view: View) {
            if (ClickTracker.isFastClick()) {
                return
            }
            // Opens the full circle list through the router path stored in string resources, after
            // the same fast-click guard used for items.
            Nav.with(holder.itemView.context).to(holder.itemView.context.getString(R.string.router_path_circle_list))
        }
    }
}
