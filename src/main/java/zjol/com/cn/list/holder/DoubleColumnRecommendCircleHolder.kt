/*
 * Renders a titled block of recommended circles as a paged banner inside a list, with an optional
 * tappable title that opens a square-type native route. Binding sizes the banner for up to four
 * rows, then posts adapter creation so the pager and its indicator are wired after the current
 * pass. The holder always listens to its own attach state, and listens to the parent's view
 * lifecycle only when auto play is on. Each callback funnels into updateBannerPlayback or
 * stopAutoPlay, so playback stops whenever the view detaches, pauses or is hidden.
 */
package zjol.com.cn.list.holder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.view.banner.BannerIndicatorLayout
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.getViewLifecycle
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setHeight

import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.DoubleColumnRecommendCircleBannerAdapter
import zjol.com.cn.list.databinding.ModuleListDoubleColumnRecommendBannerIndicatorBinding
import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnRecommendCircleBinding

class DoubleColumnRecommendCircleHolder(private val mParent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        ModuleListItemDoubleColumnRecommendCircleBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ), DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    private val binding: ModuleListItemDoubleColumnRecommendCircleBinding =
        ModuleListItemDoubleColumnRecommendCircleBinding.bind(itemView)
    /**
     * Number of banner rows, capped at four; read only to size the banner height.
     */
    private var bannerItemCount = 0
    private var userVisible = false
    private var attached = false
    private var resumed = false

    init {
        // Registered once in init rather than per bind, so the same listener covers every later
        // attach and detach of this item view.
        binding.root.addOnAttachStateChangeListener(this)
    }

    private fun observeLifecycle() {
        // Removing first means repeated binds replace the registration rather than stack it; if
        // getViewLifecycle() yields null, neither step does anything.
        unobserveLifecycle()
        mParent.getViewLifecycle()?.addObserver(this)
    }

    // Auto play is turned off.
    private fun shouldAutoPlay(): Boolean = false

    private fun unobserveLifecycle() {
        mParent.getViewLifecycle()?.removeObserver(this)
    }

    private fun updateBannerPlayback() {
        // Stops before the optional restart, so a restart always begins from a stopped banner;
        // with shouldAutoPlay false this method only stops playback.
        binding.bannerView.stopAutoPlay()
        if (shouldAutoPlay()) {
            binding.bannerView.startAutoPlay()
        }
    }

    override fun bindView() {
        if (mData == null) return
        userVisible = true
        attached = true
        resumed = true
        var title: CharSequence? = null
        // The title shows only when title_show is exactly true; null or false hides the header
        // even when a title string exists.
        if (mData.title_show == true) {
            title = mData.title
        }
        if (title.isNullOrEmpty()) {
            binding.clTitle.visibility = View.GONE
        } else {
            binding.clTitle.visibility = View.VISIBLE
            binding.tvTitle.text = mData.title
            binding.clTitle.setOnClickListener {
                if (ClickTracker.isFastClick()) {
                    return@setOnClickListener
                }

                // Appends type=square to the route held in router_path_native_chaoke_common;
                // parameters already in that route are kept by buildUpon.
                val url = Uri.parse(itemView.context.getString(R.string.router_path_native_chaoke_common))
                    .buildUpon()
                    .appendQueryParameter("type", "square")
                    .build()
                    .toString()
                Nav.with(itemView.context)
                    .to(url)
            }
        }

        // Rows on the first banner page: 6 circles give 4, 3 give 3, and a null list counts as 0.
        bannerItemCount = (mData?.circles?.size ?: 0).coerceAtMost(4)
        // Height is rows of dp_51 plus dp_10 gaps between them, so 3 rows give 3×dp_51 + 2×dp_10.
        setHeight(binding.bannerView, (bannerItemCount)*getDimenPixelSize(R.dimen.dp_51,itemView.context)+(bannerItemCount-1)* getDimenPixelSize(R.dimen.dp_10,itemView.context))
        // Setup waits for the view's message queue and is skipped when isViewAlive reports false,
        // so a runnable from an earlier bind cannot touch a banner that is gone.
        binding.bannerView.post {
            if (binding.bannerView.isViewAlive()) {
                setupBanner()
            }
        }
        // Registers on the parent's lifecycle only when auto play can start; otherwise any earlier
        // registration is dropped, so pause and resume stop reaching this holder.
        if (shouldAutoPlay()) {
            observeLifecycle()
        } else {
            unobserveLifecycle()
        }
    }

    /**
     * Each call replaces both the page adapter and the indicator adapter with new instances built
     * from the current mData.
     */
    fun setupBanner() {
        // Pages of four must match the four-item cap used for the height above.
        val data = mData.circles?.filterNotNull()?.chunked(4)
        // Null entries are dropped before paging, so 6 circles become pages of 4 and 2; a null
        // circles list passes null to the adapter.
        val adapter = DoubleColumnRecommendCircleBannerAdapter(data)
        binding.bannerView.setAdapter(adapter)
        binding.indicatorView.setAdapter(BannerIndicatorAdapter())
        binding.indicatorView.setupWithBanner(binding.bannerView)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * Resume goes through the auto-play rule, while pause, detach and hidden each stop the banner
     * directly.
     */
    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        updateBannerPlayback()
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
        binding.bannerView.stopAutoPlay()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onViewAttachedToWindow(v: View) {
        attached = true
        updateBannerPlayback()
    }

    override fun onViewDetachedFromWindow(v: View) {
        attached = false
        binding.bannerView.stopAutoPlay()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Going hidden stops at once; becoming visible goes through updateBannerPlayback so
        // shouldAutoPlay decides.
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            updateBannerPlayback()
        } else {
            binding.bannerView.stopAutoPlay()
        }
    }

    class BannerIndicatorAdapter : BannerIndicatorLayout.IndicatorAdapter {
        override fun updateIndicator(
            position: Int,
            currentView: View,
            currentOffset: Float,
            laterPosition: Int,
            laterView: View,
            laterOffset: Float
        ) {
            // Selection flips only at the settled end of a swipe, current offset 0 and later
            // offset 1; in-between offsets leave both views as they are.
            if (currentOffset == 0f && laterOffset == 1f) {
                currentView.isSelected = true
                laterView.isSelected = false
            }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Each page gets a newly inflated indicator view, and its state is driven through
            // isSelected.
            val binding = ModuleListDoubleColumnRecommendBannerIndicatorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return binding.root
        }
    }
}
