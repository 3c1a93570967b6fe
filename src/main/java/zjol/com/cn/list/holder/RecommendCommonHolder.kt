/*
 * Shows a titled, horizontal list of recommended entries whose adapter is rebuilt on every
 * bindView and which may run as an auto-scrolling carousel. The carousel runs only while
 * canAutoCarousel holds: the list is non-empty, it does not fit on the screen, round_carousel is
 * true, and the holder is visible, attached and resumed. setUserVisibleHint, the attach-state
 * listener and, in carousel mode only, an observer on the parent's view lifecycle keep those last
 * three flags current. Each of these callbacks re-evaluates the condition, while pause and detach
 * switch scrolling off directly. Item taps open the entry's url and report an analytics event.
 */
package zjol.com.cn.list.holder

import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.CommonRecommendBean
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getViewLifecycle
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendCommonAdapter
import zjol.com.cn.list.databinding.ModuleListRecommendCommonHolderBinding
import zjol.com.cn.list.utils.getChannelInfoFromHolder

class RecommendCommonHolder(mParent: ViewGroup, val style: Int) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        ModuleListRecommendCommonHolderBinding.inflate(LayoutInflater.from(mParent.context), mParent, false)
            .root
    ), OnItemClickListener, DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    val parent: ViewGroup
    private lateinit var mAdapter: RecommendCommonAdapter
    var binding: ModuleListRecommendCommonHolderBinding
    /**
     * Starts true, so a holder that never receives setUserVisibleHint counts as visible.
     */
    private var visible = true
    private var attached = false
    private var resumed = false
    /**
     * Set in bindView from computeFitsScreen; while the whole list fits, the carousel stays off.
     */
    private var fitsScreen = false

    init {
        parent = mParent
        binding = ModuleListRecommendCommonHolderBinding.bind(itemView)
        binding.recyclerColumn.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // Style 72 spaces items 20dp apart and every other style 10dp; computeFitsScreen and the
        // text-image item width rely on the same gaps.
        binding.recyclerColumn.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(
                UIUtils.getDimensionPixelSize(
                    mParent.context,
                    if (style == 72) R.dimen.dp_20 else R.dimen.dp_10
                )
            ).build()
        )
        binding.recyclerColumn.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // Attaching and detaching the item view drive the attached flag.
        binding.root.addOnAttachStateChangeListener(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    private fun registerLifecycleObserver() {
        unregisterLifecycleObserver()
        // Removing first leaves a single registration however often bindView runs; with no parent
        // view lifecycle both calls do nothing.
        parent.getViewLifecycle()?.addObserver(this)
    }

    private fun unregisterLifecycleObserver() {
        parent.getViewLifecycle()?.removeObserver(this)
    }

    private fun canAutoCarousel(): Boolean {
        // A null round_carousel counts as false because of the == true comparison.
        return !(mData as ProposalRecommendBean).commons.isNullOrEmpty() && !fitsScreen && mData.round_carousel == true && visible && attached && resumed
    }

    override fun bindView() {
        if (mData == null) return
        binding.recommendTitle.setData(mData as ProposalRecommendBean)
        // The flags are forced true while the carousel mode is picked, then the real state is
        // restored. Visibility, attach and lifecycle callbacks keep them current.
        val wasVisible = visible
        visible = true
        attached = true
        resumed = true
        // fitsScreen must be set before canAutoCarousel is called, because canAutoCarousel reads
        // it.
        fitsScreen = computeFitsScreen()
        val carousel = canAutoCarousel()
        visible = wasVisible
        attached = itemView.isAttachedToWindow
        // With no view lifecycle the holder counts as resumed, so the carousel then depends only
        // on visibility and attachment.
        resumed = parent.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        // The carousel mode is fixed in the adapter at build time and changes only on the next
        // bindView; null entries are dropped here.
        mAdapter = RecommendCommonAdapter((data as ProposalRecommendBean).commons?.filterNotNull()?.toMutableList(), mData.style, carousel)
        mAdapter.setOnItemClickListener(this)
        binding.recyclerColumn.adapter = mAdapter
        if (carousel) {
            // The mode was chosen with forced flags, so this second check with the real flags
            // decides whether scrolling starts now.
            binding.recyclerColumn.setAutoCarouselEnable(canAutoCarousel())
            registerLifecycleObserver()
        } else {
            binding.recyclerColumn.setAutoCarouselEnable(false)
            // Non-carousel holders stop observing the lifecycle, so pause and resume leave this
            // list alone.
            unregisterLifecycleObserver()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
        binding.recyclerColumn.setAutoCarouselEnable(canAutoCarousel())
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        resumed = false
        binding.recyclerColumn.setAutoCarouselEnable(false)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onViewAttachedToWindow(v: View) {
        attached = true
        binding.recyclerColumn.setAutoCarouselEnable(canAutoCarousel())
    }

    override fun onViewDetachedFromWindow(v: View) {
        attached = false
        binding.recyclerColumn.setAutoCarouselEnable(false)
    }

    override fun onItemClick(v: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val size = mAdapter.dataSize
        // For example, with 5 entries the adapter position 12 maps to entry 2.
        val index: Int = position % size //环形轮播下需要计算真实的position
        val bean = mAdapter.getData(index) as CommonRecommendBean
        Nav.with(v.context).to(bean.url)
        // The pair's first value is reported as the channel class name and its second as the
        // channel class id.
        val channelInfo = getChannelInfoFromHolder(this)
        Analytics.createBuilderWithPageAndTrack("560003", "首页", false)
            .eventName("点击通用推荐位")
            .eventObjectName(bean.title)
            .eventLinkUrl(bean.url)
            .eventChannelClassId(channelInfo.second)
            .eventChannelClassName(channelInfo.first)
            .ext(
                Analytics.AnalyticsExtBuilder()
                    .operationId(mData.id)
                    .style(mData.style).build()
            )
            .build()
            .report()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible restarts scrolling only if every other condition already holds.
        visible = isVisibleToUser
        binding.recyclerColumn.setAutoCarouselEnable(canAutoCarousel())
    }

    /**
     * 计算推荐位列表的总宽度是否不超过屏幕宽度
     */
    private fun computeFitsScreen(): Boolean {
        val style = data.style
        // A null list counts as fitting, which keeps the carousel off.
        val commons = (data as ProposalRecommendBean).commons ?: return true
        when (style) {
            72 -> return commons.size <= 4 //图文样式四个以内视为不超出屏幕
            73 -> {
                // Style 73 assumes fixed 97dp items, 10dp gaps and a 15dp margin; for 3 items that
                // is 3*97 + 2*10 + 15 = 326dp, compared in pixels with the screen width.
                val length: Float = ((UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_97) * commons.size
                        + (UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_10) * (commons.size - 1))
                        + UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_15))).toFloat()
                return length <= UIUtils.getScreenWidth(ContextUtils.getActivity(itemView.context))
            }

            else -> {
                // A throwaway item view is inflated only to borrow its text paint, so the measured
                // widths use the real items' font.
                val view = LayoutInflater.from(itemView.context).inflate(R.layout.module_list_recommend_common_text_item, null, false)
                val textView = view.findViewById<TextView>(R.id.module_list_tv_topic_name)
                val paint = textView.paint
                var width = 0f
                for (bean in commons) {
                    if (bean == null) continue
                    textView.text = bean.title
                    // Each title adds its measured width plus 14dp of padding on each side; null
                    // beans are skipped here but still count toward the gaps below.
                    width += (if (bean.title.isNullOrEmpty()) 0f else Layout.getDesiredWidth(bean.title, 0, bean.title!!.length, paint))
                    width += 2 * UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_14)
                }
                // The total is the item widths plus 10dp per gap plus a 15dp margin, and it must
                // not exceed the screen width.
                return width + (UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_10) * (commons.size - 1)
                        ) + UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_15) <=
                        UIUtils.getScreenWidth(ContextUtils.getActivity(itemView.context))
            }
        }
    }

}
