/*
 * Renders a recommended-circles card: an optional title row that opens a square-type page, and a
 * banner holding up to four circles with a page indicator. bindView sizes the banner from the
 * circle count, then posts onBannerLaidOut so that setupBanner builds the adapters only after the
 * banner passes isViewReady. The holder also listens to the host lifecycle, to attach and detach
 * of its root, and to user-visibility hints. Each of these paths either goes through resumeBanner
 * or calls bannerView.n() directly. isAutoPlayEnabled returns false, so bindView removes the
 * lifecycle observer instead of adding it, and resumeBanner returns before m().
 */
package zjol.com.cn.topic.holder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.view.banner.BannerIndicatorLayout
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.setViewHeight
import com.selrovel.core.utils.findLifecycle
import com.selrovel.core.utils.isViewReady

import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.RecommendCircleBannerAdapter
import zjol.com.cn.topic.databinding.ModuleTopicDoubleColumnRecommendCirclesHolderBinding
import zjol.com.cn.topic.databinding.ModuleTopicRecommendBannerIndicatorBinding

/**
 * 双列布局-推荐圈子ViewHolder
 */
class DoubleColumnRecommendCircleHolder(
    mParent: ViewGroup,
) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleTopicDoubleColumnRecommendCirclesHolderBinding.inflate(
        LayoutInflater.from(mParent.context),
        mParent,
        false
    ).root
), DefaultLifecycleObserver, View.OnAttachStateChangeListener {

    /**
     * 宿主 ViewGroup 引用
     */
    val parent = mParent
    /**
     * Binds the root inflated in the constructor call, because that binding is passed to the
     * superclass and not kept.
     */
    private val binding = ModuleTopicDoubleColumnRecommendCirclesHolderBinding.bind(itemView)
    /**
     * bindView sets resumed, attached and userVisible to true. The lifecycle callbacks then change
     * resumed, the attach callbacks change attached, and the visibility hint changes userVisible.
     */
    private var resumed = false
    private var attached = false
    private var userVisible = false
    private var pageCount = 0

    init {
        binding.root.addOnAttachStateChangeListener(this)
    }

    override fun bindView() {
        // With no data, the holder returns before touching any view, so the views keep whatever
        // the previous bind set.
        if (mData == null) return

        userVisible = true
        attached = true
        resumed = true

        // 设置圈子标题
        if (mData.isTitle_show && !mData.title.isNullOrEmpty()) {
            binding.clTitle.visibility = View.VISIBLE
            binding.tvTitle.text = mData.title
            binding.clTitle.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickTracker.isDoubleClick()) return
                    // Builds the target from the router string resource with type=square appended
                    // as a query parameter, then hands it to Nav.
                    val path = Uri.parse(itemView.context.getString(R.string.router_path_native_chaoke_common)).buildUpon()
                        .appendQueryParameter("type", "square")
                        .build()
                        .toString()
                    Nav.with(itemView.context)
                        .to(path)
                }
            })
        } else {
            binding.clTitle.visibility = View.GONE
        }

        // 根据圈子数量设置 banner 尺寸
        pageCount = if (mData.circles.size > 4) 4 else mData.circles.size
        // Height is pageCount rows of dp_51 plus pageCount−1 gaps of dp_10. For example, 3 circles
        // give three dp_51 plus two dp_10, and 6 circles are capped at 4, giving four dp_51 plus
        // three dp_10. 0 circles give 0, because the gap count is clamped to at least zero.
        setViewHeight(
            binding.bannerView,
            pageCount * com.selrovel.core.utils.dimenPx(R.dimen.dp_51, itemView.context) +
                    (pageCount - 1).coerceAtLeast(0) * com.selrovel.core.utils.dimenPx(R.dimen.dp_10, itemView.context)
        )

        // The post defers the readiness check to a later message-loop turn, after the height
        // change above. If isViewReady fails then, no adapter is set for this bind.
        binding.bannerView.post { onBannerLaidOut(this) }

        // 自动播放时监听生命周期
        if (isAutoPlayEnabled()) {
            registerLifecycle()
        } else {
            unregisterLifecycle()
        }
    }

    private fun registerLifecycle() {
        // Removing first keeps a rebound holder from being added to the same lifecycle twice. If
        // findLifecycle returns null, both calls are skipped.
        unregisterLifecycle()
        findLifecycle(parent)?.addObserver(this)
    }

    private fun unregisterLifecycle() {
        findLifecycle(parent)?.removeObserver(this)
    }

    /**
     * 自动播放已关闭
     */
    private fun isAutoPlayEnabled(): Boolean {
        return false
    }

    /**
     * Runs only from onBannerLaidOut after the readiness check. take(4) keeps the first four
     * circles, or all of them when there are fewer, matching the height computed in bindView.
     */
    private fun setupBanner() {
        val circles: MutableList<CircleData> = mData.circles

        // 最多显示4个
        val subList = circles.take(4)

        // 创建圈子banner适配器
        val adapter = RecommendCircleBannerAdapter(subList, mData.id)

        // 设置适配器
        binding.bannerView.adapter = adapter

        binding.indicatorView.adapter = BannerIndicatorAdapter()
        binding.indicatorView.setupWithBanner(binding.bannerView)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * onResume, onViewAttachedToWindow and a visible hint each record their flag and go through
     * resumeBanner. onPause, detach and a hidden hint call bannerView.n() directly.
     */
    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        resumeBanner()
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
        binding.bannerView.n()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onViewAttachedToWindow(view: View) {
        attached = true
        resumeBanner()
    }

    override fun onViewDetachedFromWindow(view: View) {
        attached = false
        binding.bannerView.n()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            resumeBanner()
        } else {
            binding.bannerView.n()
        }
    }

    private fun resumeBanner() {
        // 停止自动
        binding.bannerView.n()
        // n() runs on every path before this check, so m() is reached only when isAutoPlayEnabled
        // returns true.
        if (!isAutoPlayEnabled()) return

        // 开启自动播放
        binding.bannerView.m()
    }

    /**
     * 自定义适配器
     */
    private class BannerIndicatorAdapter : BannerIndicatorLayout.IndicatorAdapter {

        override fun a(
            position: Int, indexView: View, offset: Float,
            nextPosition: Int, laterIndexView: View, nextOffset: Float
        ) {
            // Selection changes only at the exact end of a move, with offset 0 and nextOffset 1.
            // Intermediate offsets leave both views as they are.
            if (offset == 0f && nextOffset == 1f) {
                indexView.isSelected = true
                laterIndexView.isSelected = false
            }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return ModuleTopicRecommendBannerIndicatorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        }
    }

    companion object {

        /**
         * 等待 bannerView 就绪后，创建适配器
         */
        private fun onBannerLaidOut(holder: DoubleColumnRecommendCircleHolder) {
            // 检查 bannerView 是否就绪。
            if (isViewReady(holder.binding.bannerView)) {
                holder.setupBanner()
            }
        }
    }
}
