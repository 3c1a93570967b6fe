/*
 * Shows a recommendation bean as a title row over a horizontal strip of pictures, and decides when
 * that strip scrolls by itself. Auto-scroll needs data conditions plus three state flags: visible,
 * attached and resumed. Each outside signal updates its flag and then turns carousel on or off
 * through canAutoCarousel; the signals are bindView, page pause and resume, window attach and
 * detach, and the user-visible hint. bindView must run before clicks or lifecycle events: it sets
 * the flags, measures whether all pictures fit on screen, builds a fresh adapter and registers
 * with the page lifecycle only when carousel can start.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.getViewLifecycle

import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendPicAdapter
import zjol.com.cn.list.databinding.ModuleListRecommendPicHolderBinding
import zjol.com.cn.list.utils.getChannelInfoFromHolder

class RecommendPicHolder(
    private var parent: ViewGroup,
    private var style: Int,
) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleListRecommendPicHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
), OnItemClickListener, DefaultLifecycleObserver, View.OnAttachStateChangeListener,
    View.OnClickListener {
    /**
     * Bound to the same root that the super constructor inflated, so it reaches this holder's
     * views.
     */
    private val binding: ModuleListRecommendPicHolderBinding =
        ModuleListRecommendPicHolderBinding.bind(itemView)
    /**
     * Carousel runs only while visibleToUser, attached and resumed are all true and fitsWidth is
     * false; see canAutoCarousel.
     */
    private var visibleToUser = false // 可见
    private var attached = false // 已经添加到Window
    private var resumed = false // 已经到Resume生命周期.
    private var fitsWidth = false // 是不是可以全部显示
    /**
     * Replaced on each bindView; onItemClick reads it, so a click before the first bind would find
     * it uninitialized.
     */
    private lateinit var adapter: RecommendPicAdapter

    init {
        binding.rvList.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        // The gap between pictures is 10dp for styles 62 and 63 and 6dp otherwise, the same gaps
        // computeFitsWidth adds, so the two must change together.
        binding.rvList.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(
                    UIUtils.getDimensionPixelSize(
                        parent.context,
                        when (style) {
                            62 -> {
                                R.dimen.dp_10
                            }
                            63 -> {
                                R.dimen.dp_10
                            }
                            else -> {
                                R.dimen.dp_6
                            }
                        }
                    )
                ).build()
        )
        binding.tvMore.text = if (ContextUtils.isViewEnglish(parent)) "More" else "更多"
        binding.clRecommendTitle.setOnClickListener(this)
        // Attach and detach of the item root drive the attached flag.
        binding.root.addOnAttachStateChangeListener(this)
    }

    /**
     * 计算是否可以显示全部数据
     */
    private fun computeFitsWidth(): Boolean {
        val pics = mData.pics
        // data is null
        val maxWidth = (if (pics == null) true else run {
            // Strip width is count times picture width, plus one gap fewer than the count, plus
            // 15dp end padding. For example, style 62 with 3 pictures gives 3*105 + 2*10 + 15 =
            // 350dp. An empty list gives 15dp minus one gap, which fits.
            val sizeAll = when (style) {
                62 -> pics.size * getDimenPixelSize(R.dimen.dp_105, itemView.context) + (pics.size - 1) * getDimenPixelSize(R.dimen.dp_10, itemView.context) + getDimenPixelSize(
                    R.dimen.dp_15, itemView.context
                ) // 最后面的Padding
                63 -> pics.size * getDimenPixelSize(R.dimen.dp_150, itemView.context) + (pics.size - 1) * getDimenPixelSize(R.dimen.dp_10, itemView.context) + getDimenPixelSize(
                    R.dimen.dp_15, itemView.context
                ) // 最后面的Padding
                else -> pics.size * getDimenPixelSize(R.dimen.dp_144, itemView.context) + (pics.size - 1) * getDimenPixelSize(R.dimen.dp_6, itemView.context) + getDimenPixelSize(
                    R.dimen.dp_15, itemView.context
                ) // 最后面的Padding
            }
            return@run when {
                // Only a width strictly greater than the screen counts as not fitting; equal width
                // fits.
                sizeAll > UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context)) -> false
                else -> true
            }
        })
        return maxWidth
    }

    /**
     * 是否可以开启自动轮播
     */
    private fun canAutoCarousel(): Boolean {
        // round_carousel must be exactly true, so null disables carousel, as does a null or empty
        // picture list.
        return (mData.pics?.isNotEmpty() ?: false) && !fitsWidth && (mData.round_carousel == true) && visibleToUser && attached && resumed
    }

    /**
     * 注册生命周期
     */
    private fun registerLifecycleObserver() {
        // Removing first means repeated binds leave this holder registered once.
        unregisterLifecycleObserver()
        // When getViewLifecycle gives null nothing is registered, and the check below yields null
        // rather than false, so resumed keeps the value bindView set.
        parent.getViewLifecycle()?.addObserver(this)
        // A newly added observer gets no pause event, so a page that is not resumed is read here.
        if (parent.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == false) {
            resumed = false
            binding.rvList.setAutoCarouselEnable(false)
        }
    }

    /**
     * 反注册生命周期
     */
    private fun unregisterLifecycleObserver() {
        parent.getViewLifecycle()?.removeObserver(this)
    }

    /**
     * ViewHolder bind data.
     */
    override fun bindView() {
        // data is null
        mData ?: return
        // 可见
        visibleToUser = true
        // 已经添加到Window
        attached = true
        // 已经到Resume生命周期.
        resumed = true
        // 设置标题
        binding.recommendTitle.setData(mData)
        // 跳转更多
        binding.tvMore.isVisible = binding.recommendTitle.isVisible && !mData.jump_model_url.isNullOrEmpty()
        // The title row hides with the title view, which decides its own visibility in setData.
        binding.clRecommendTitle.isVisible = binding.recommendTitle.isVisible
        // fitsWidth must be set before canAutoCarousel reads it.
        fitsWidth = computeFitsWidth()
        val couldRoundCarousel = canAutoCarousel()
        // The adapter gets a copy of the pictures with null entries dropped, so the positions it
        // reports refer to that filtered list.
        adapter = RecommendPicAdapter(style, mData.pics?.filterNotNull()?.toMutableList(), couldRoundCarousel)
        adapter.setOnItemClickListener(this)
        binding.rvList.adapter = adapter
        // Registration follows the carousel decision, since only a running carousel needs pause
        // and resume events.
        if (couldRoundCarousel) {
            binding.rvList.setAutoCarouselEnable(true)
            registerLifecycleObserver() // 进行注册
        } else {
            binding.rvList.setAutoCarouselEnable(false)
            unregisterLifecycleObserver() // 不再进行注册
        }
    }

    /**
     * item View click.
     *
     * @param view     View
     * @param position int
     */
    override fun onItemClick(view: View, position: Int) {
        // 短时间多次点击
        if (ClickTracker.isFastClick()) {
            return
        }
        // Positions are reduced modulo the data count, so one past the end wraps around; with 4
        // pictures, position 9 reads index 1.
        val pic = adapter.getData(position % adapter.dataSize)
        // A picture without a url is ignored, with no report and no navigation.
        if (pic?.url.isNullOrEmpty()) {
            return
        }
        // first is the channel name and second its id, as used below.
        val channelInfo = getChannelInfoFromHolder(this)
        Analytics.createBuilderWithPageAndTrack(
            "550004",
            "", false
        )
            .eventName("点击图片推荐位")
            .eventLinkUrl(pic?.url)
            .eventChannelClassId(channelInfo.second)
            .eventChannelClassName(channelInfo.first) // 栏目名称
            .ext(
                Analytics.AnalyticsExtBuilder()
                    .operationId(mData.id)
                    .style(mData.style)
                    .build()
            )
            .build()
            .report()

        // Navigation happens after the report is sent.
        Nav.with(view.context).to(pic?.url)
    }

    /**
     * 点击事件
     *
     * @param v View
     */
    override fun onClick(v: View?) {
        // 短时间多次点击
        if (ClickTracker.isFastClick()) {
            return
        }
        // The row stays clickable even when the More label is hidden; an empty url makes the click
        // do nothing.
        if (!mData.jump_model_url.isNullOrEmpty()) {
            Nav.with(itemView.context)
                .to(mData.jump_model_url)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Pause stops carousel whatever the other flags are.
        resumed = false
        binding.rvList.setAutoCarouselEnable(false)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Resume re-checks every condition rather than forcing carousel on.
        resumed = true
        // 页面可见, 轮播
        binding.rvList.setAutoCarouselEnable(canAutoCarousel())
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * This method is called when this view is attached to a window.
     *
     * @param view The view that was attached
     */
    override fun onViewAttachedToWindow(view: View) {
        attached = true
        // Re-attaching restarts carousel only if every other condition still holds.
        binding.rvList.setAutoCarouselEnable(canAutoCarousel())
    }

    /**
     * This method is called when this view was just detached from a window.
     *
     * @param view The view that was detached
     */
    override fun onViewDetachedFromWindow(view: View) {
        attached = false
        binding.rvList.setAutoCarouselEnable(false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hiding stops carousel; showing restarts it only if canAutoCarousel allows.
        visibleToUser = isVisibleToUser
        binding.rvList.setAutoCarouselEnable(canAutoCarousel()) // 可以轮播
    }
}
