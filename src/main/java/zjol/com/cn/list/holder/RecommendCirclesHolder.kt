/*
 * Shows a recommended circles card: a themed title and logo, a paged banner with four circles to a
 * page, a page indicator and a "more" link to the circle list. The constructor applies the theme
 * colour and local theme images once; bindView sizes the banner, builds its pages and adapter, and
 * picks whether it auto-plays. Auto-play runs only while shouldAutoPlay holds: more than four
 * circles, round_carousel set, and the visible, attached and resumed flags all true.
 * setUserVisibleHint, the attach callbacks and the host lifecycle's onResume and onPause each
 * update one flag and then start or stop the banner. The holder observes the lifecycle only when
 * the data allows auto-play.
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
import com.obribex.view.banner.BannerIndicatorLayout
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.getViewLifecycle
import com.selrovel.core.utils.setHeight

import java.io.File

import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendCirclesBannerAdapter
import zjol.com.cn.list.databinding.ModuleListCirclesRecommendHolderBinding

class RecommendCirclesHolder(val parent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleListCirclesRecommendHolderBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
), DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    /**
     * Supplies indicator views for the banner and updates their selected state as pages scroll.
     */
    inner class BannerIndicatorAdapter : BannerIndicatorLayout.IndicatorAdapter {
        /**
         * 更新指示器状态和偏移量
         *
         * @param position 指示器位置
         * @param pv       指示器视图
         * @param offset   指示器移动偏移量
         * @param np       指示器新位置
         * @param nv       指示器视图（新位置）
         * @param nOffset  指示器移动偏移量
         */
        override fun updateIndicator(
            position: Int,
            pv: View?,
            offset: Float,
            np: Int,
            nv: View?,
            nOffset: Float
        ) {
            // Selection changes only in the settled case where offset is 0 and nOffset is 1; every
            // other pair of offsets leaves the indicators as they are.
            if (offset == 0.0f && nOffset == 1.0f) {
                pv?.isSelected = true
                nv?.isSelected = false
            }
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            return LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.module_list_circles_recommend_banner_item_indicator,
                    parent,
                    false
                )

        }
    }

    var binding: ModuleListCirclesRecommendHolderBinding =
        ModuleListCirclesRecommendHolderBinding.bind(itemView)

    /**
     * Holds the theme main colour, and stays 0 until the constructor parses one from the theme.
     */
    var mainColor: Int = 0

    /**
     * Unlike the other flags, this starts true, so a card that never receives a visibility hint
     * counts as visible.
     */
    var visibleToUser: Boolean = true
    var attached: Boolean = false
    var resumed: Boolean = false
    var bannerAdapter: RecommendCirclesBannerAdapter? = null

    init {
        // Theme styling applies only when the holder is hosted in a MainActivityInterface context;
        // elsewhere the layout defaults remain.
        if (parent.context is MainActivityInterface) {
            val themeBean = ThemeManager.instance.themeBean
            themeBean?.run {
                if (!global_config?.main_color.isNullOrEmpty()) {
                    try {
                        // parseColor throws on a malformed string, and the catch then leaves both
                        // the title colour and mainColor unchanged.
                        mainColor = Color.parseColor(global_config?.main_color!!)
                        binding.tvCircleTitle.setTextColor(mainColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!recommend_circles_icon_image_path.isNullOrEmpty()) {
                    // Theme images are local file paths and load only when the file exists;
                    // otherwise the layout image stays.
                    if (File(recommend_circles_icon_image_path!!).exists()) {
                        GlideApp.with(binding.moduleListIvCirclesLogo)
                            .load(recommend_circles_icon_image_path)
                            .into(binding.moduleListIvCirclesLogo)
                    }
                }
                if (!recommend_circles_bg_image_path.isNullOrEmpty()) {
                    if (File(recommend_circles_bg_image_path!!).exists()) {
                        GlideApp.with(binding.moduleListIvCirclesBg)
                            .load(recommend_circles_bg_image_path)
                            .into(binding.moduleListIvCirclesBg)
                    }
                }
            }
        }
        binding.root.addOnAttachStateChangeListener(this)
        // The more link is wired once here, not in bindView, because it does not depend on the
        // bound data.
        binding.tvMore.setOnClickListener { onMoreClick(this) }
    }

    private fun startObserving() {
        stopObserving()
        val lifecycle = parent.getViewLifecycle()
        lifecycle?.addObserver(this)
    }


    /**
     * 计算自动播放
     */
    private fun shouldAutoPlay(): Boolean {
        // Example: 5 circles make 2 pages and auto-play when round_carousel is true and all flags
        // hold; 4 circles fit on one page and never auto-play.
        return (mData?.circles?.size ?: 0) > 4 && mData?.round_carousel == true && visibleToUser && attached && resumed
    }

    private fun stopObserving() {
        val lifecycle = parent.getViewLifecycle()
        lifecycle?.removeObserver(this)
    }

    /**
     * 控制 运行状态
     */
    private fun setBannerPlaying(isFlipping: Boolean) {
        if (isFlipping) {
            binding.bannerCircles.startAutoPlay()
        } else {
            binding.bannerCircles.stopAutoPlay()
        }
    }

    override fun bindView() {
        mData ?: return
        // Forced while the auto-play mode is picked below; the real state is restored right after.
        val visible = visibleToUser
        visibleToUser = true
        attached = true
        resumed = true
        if (mData.title.isNullOrEmpty()) {
            binding.moduleListIvCirclesLogo.visibility = View.GONE
            binding.tvCircleTitle.visibility = View.GONE
        } else {
            binding.moduleListIvCirclesLogo.visibility = View.VISIBLE
            binding.tvCircleTitle.visibility = View.VISIBLE
            binding.tvCircleTitle.text = mData.title
        }
        val circlesBannerBinding = binding.bannerCircles
        circlesBannerBinding.setHeight(
            (if ((mData.circles?.size ?: 0) > 2) getDimenPixelSize(R.dimen.dp_91,itemView.context) else getDimenPixelSize(
                R.dimen.dp_45,itemView.context
            ))
        )
        // Each banner page holds four circles, so 6 circles give 2 pages. Null circles
        // give a null list.
        val bannerItems = mData.circles?.filterNotNull()?.chunked(4) { it.toMutableList() }
        val needIndicator = (bannerItems?.size ?: 0) > 1
        // With every flag forced true, this reflects only the data, and it decides below whether
        // the lifecycle is observed.
        val autoPlay = shouldAutoPlay()
        visibleToUser = visible
        attached = itemView.isAttachedToWindow
        resumed = parent.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        // Auto mode uses the restored real state, so it can differ from autoPlay above when the
        // card is bound while paused, hidden or detached.
        circlesBannerBinding.setAuto(shouldAutoPlay())
        circlesBannerBinding.adapter =
            RecommendCirclesBannerAdapter(bannerItems, mData.id).also { bannerAdapter = it }
        val indicatorLayoutBinding = binding.bannerIndicator
        indicatorLayoutBinding.visibility = if (needIndicator) View.VISIBLE else View.GONE
        if (needIndicator) {
            // The indicator adapter is set only when there are at least two pages, but
            // setupWithBanner below runs in both cases.
            indicatorLayoutBinding.setAdapter(BannerIndicatorAdapter())
        }
        indicatorLayoutBinding.setupWithBanner(binding.bannerCircles)
        // Observing only when the data allows auto-play keeps onResume from reaching cards that
        // never play.
        if (autoPlay) {
            startObserving()
        } else {
            stopObserving()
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
        // shouldAutoPlay still requires visibility and attachment, so resuming alone does not
        // start a hidden card.
        setBannerPlaying(shouldAutoPlay())
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        resumed = false
        setBannerPlaying(false)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        setBannerPlaying(shouldAutoPlay())
    }

    /**
     * 当view绑定到窗口时调用
     */
    override fun onViewAttachedToWindow(view: View) {
        attached = true
        // The resumed flag is not read again on attach, so it keeps the last value set by bindView
        // or the lifecycle callbacks.
        setBannerPlaying(shouldAutoPlay())
    }

    /**
     * 当view从窗口分离时调用
     */
    override fun onViewDetachedFromWindow(view: View) {
        attached = false
        setBannerPlaying(false)
    }

    companion object {
        /**
         * Takes the holder as a parameter so the click lambda in init can call it; a fast repeat
         * click returns before navigating to the circle list route.
         */
        private fun onMoreClick(holder: RecommendCirclesHolder) {
            if (ClickTracker.isFastClick()) return
            Nav.with(holder.itemView.context)
                .to(holder.itemView.context.getString(R.string.router_path_circle_list))
        }
    }
}
