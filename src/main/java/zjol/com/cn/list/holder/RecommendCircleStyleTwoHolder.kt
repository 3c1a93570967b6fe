/*
 * Renders a recommended-circles card: a title row styled from ThemeManager, a horizontal circle
 * list and a "more" link to the circle-list route. On each bind it checks whether all circles fit
 * across the container, and it allows auto-carousel only when they don't and round_carousel is
 * true. While that holds, the holder registers itself on the lifecycle found from itemView.
 * Attach, detach, pause and resume then switch the carousel of rvCircles on and off. A circle
 * click reduces the adapter position to a data index, sends an analytics event and navigates to
 * the circle's url.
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
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.findLifecycle
import java.io.File
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendCirclesAdapter
import zjol.com.cn.list.databinding.ModuleListItemRecommendCircleStyleTwoBinding

/**
 * Implementing DefaultLifecycleObserver lets the holder add itself to the lifecycle found from
 * itemView and react to pause, resume and destroy.
 */
class RecommendCircleStyleTwoHolder(val mParent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleListItemRecommendCircleStyleTwoBinding.inflate(
        LayoutInflater.from(
            mParent.context
        ), mParent, false
    ).root
), DefaultLifecycleObserver {
    private var circlesAdapter: RecommendCirclesAdapter? = null
    /**
     * Set on every bind by computeCirclesFit; while true, isRoundCarouselEnabled returns false
     * whatever round_carousel says.
     */
    private var circlesFitWidth = false
    private var binding: ModuleListItemRecommendCircleStyleTwoBinding = ModuleListItemRecommendCircleStyleTwoBinding.bind(itemView)

    init {
        val context = mParent.context
        // Theme colours and images apply only when the parent context implements
        // MainActivityInterface; otherwise the layout's own styling stays.
        if (context is MainActivityInterface) {
            val themeBean = ThemeManager.instance.themeBean
            if (themeBean != null) {
                if (!themeBean.global_config?.main_color.isNullOrEmpty()) {
                    // Color.parseColor throws on an unparseable string, so a bad main_color leaves
                    // the title at its layout colour.
                    try {
                        val parseColor = Color.parseColor(themeBean.global_config!!.main_color)
                        binding.tvCircleTitle.setTextColor(parseColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Glide is used only when the path names an existing local file; a missing or
                // stale path keeps whatever the layout shows.
                if (!themeBean.recommend_circles_icon_image_path.isNullOrEmpty() && File(themeBean.recommend_circles_icon_image_path!!).exists()) {
                    GlideApp.with(binding.moduleListIvCirclesLogo).load(themeBean.recommend_circles_icon_image_path).into(binding.moduleListIvCirclesLogo)
                }
                if (!themeBean.recommend_circles_bg_image_path.isNullOrEmpty() && File(themeBean.recommend_circles_bg_image_path!!).exists()) {
                    GlideApp.with(binding.moduleListIvCirclesBg).load(themeBean.recommend_circles_bg_image_path).into(binding.moduleListIvCirclesBg)
                }
            }
        }

        binding.rvCircles.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.tvMore.setOnClickListener {
            if (ClickTracker.isFastClick()) {
                return@setOnClickListener
            }
            Nav.with(itemView.context).to(itemView.context.getString(R.string.router_path_circle_list))
        }
    }

    /**
     * 在 View Holder 中可以对其进行监听
     */
    private fun addLifecycleListener() {
        // Removing first means calls from both bindView and onViewAttachedToWindow leave at most
        // one registration on the lifecycle.
        removeLifecycleListener()
        itemView.findLifecycle()?.addObserver(this)
    }

    private fun removeLifecycleListener() {
        itemView.findLifecycle()?.removeObserver(this)
    }

    /**
     * 支持自动轮播需要 RecyclerView 显示时才应该自动轮播
     */
    private fun canAutoCarousel(): Boolean {
        // All three conditions must hold. If findLifecycle returns null, the state comparison is
        // false, so the carousel stays off.
        return isRoundCarouselEnabled() && itemView.isAttachedToWindow && itemView.findLifecycle()?.currentState == Lifecycle.State.RESUMED
    }

    private fun isRoundCarouselEnabled() = !mData.circles.isNullOrEmpty() && !circlesFitWidth && mData.round_carousel == true

    private fun computeCirclesFit(): Boolean {
        // Worked example: if dp_72 resolves to 216px and dp_7_5 to 22.5px, five circles need
        // 1102.5px. On a 1080px container they don't fit, so the carousel may run.
        val itemWidthTotal = UIUtils.getDimension(itemView.context, R.dimen.dp_72) * (mData.circles?.size ?: 0) + UIUtils.getDimension(itemView.context, R.dimen.dp_7_5)
        // Before layout the parent width is 0, so the activity's screen width is used instead.
        val containerWidth = mParent.width.takeIf { it > 0 } ?: UIUtils.getScreenWidth(ContextUtils.getActivity(mParent.context))
        return itemWidthTotal <= containerWidth
    }

    override fun bindView() {
        mData ?: return
        // Logo and title are shown or hidden together, depending on whether a title exists.
        if (mData.title.isNullOrEmpty()) {
            binding.moduleListIvCirclesLogo.visibility = View.GONE
            binding.tvCircleTitle.visibility = View.GONE
        } else {
            binding.moduleListIvCirclesLogo.visibility = View.VISIBLE
            binding.tvCircleTitle.visibility = View.VISIBLE
            binding.tvCircleTitle.text = mData.title
        }

        // This must run before isRoundCarouselEnabled, which reads circlesFitWidth.
        circlesFitWidth = computeCirclesFit()
        val roundCarousel = isRoundCarouselEnabled()

        // A fresh adapter is built on every bind from the non-null circles. It is kept in
        // circlesAdapter so onItemClick can look items up.
        binding.rvCircles.setAdapter(RecommendCirclesAdapter(mData.circles?.filterNotNull()?.toMutableList(), roundCarousel).apply {
            setOnItemClickListener { view, index ->
                onItemClick(this, view, index)
            }
        }.also {
            circlesAdapter = it
        })

        // During binding the view is often not yet attached, so this usually passes false. The
        // carousel is then started later through onResume.
        binding.rvCircles.setAutoCarouselEnable(canAutoCarousel())
        // A recycled holder may have been registered for an earlier item, so it is unregistered
        // when this item doesn't carousel.
        if (roundCarousel) {
            addLifecycleListener()
        } else {
            removeLifecycleListener()
        }
    }

    /**
     * 跳转圈子页面
     */
    private fun onItemClick(adapter: RecommendCirclesAdapter, itemView: View, index: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Maps a position back into the data range: with dataSize 4, position 9 gives index 1.
        val actualIndex = index % adapter.dataSize
        val itemData : CircleData? = circlesAdapter?.getData(actualIndex)
        itemData ?: return
        val navigation: String? = itemData.url
        // A missing circle id is sent as 0 and a missing operation id as -1.
        GsAnalytics.event("540001")
            .pageType("潮圈推荐页")
            .eventName("圈子推荐位点击进入圈子")
            .ext(AnalyticsExtBean().circleId(itemData.id ?: 0L).operationId(mData.id ?: -1L))
            .onEvent()
        Nav.with(itemView.context).to(navigation)
    }


    /**
     * Registering with an already resumed lifecycle replays the events up to ON_RESUME, so
     * onResume runs here and may start the carousel.
     */
    override fun onViewAttachedToWindow() {
        if (isRoundCarouselEnabled()) {
            addLifecycleListener()
        }
    }


    override fun onViewDetachedFromWindow() {
        // Off screen, the carousel stops and the holder stops hearing lifecycle events until it is
        // attached again.
        binding.rvCircles.setAutoCarouselEnable(false)
        removeLifecycleListener()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeLifecycleListener()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        binding.rvCircles.setAutoCarouselEnable(false)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // canAutoCarousel is checked again here, so resuming a detached or non-carousel item keeps
        // the carousel off.
        binding.rvCircles.setAutoCarouselEnable(canAutoCarousel())
    }
}
