/*
 * Binds a recommended-users block as a paged banner with an optional title and indicator. Binding
 * sizes the banner for up to four rows and posts the first adapter setup. As a SyncDataParent, it
 * can later rebuild the adapters from the current mData while keeping the user's page: syncData
 * calls setupBannerAt with the banner's current item.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.view.banner.BannerIndicatorLayout
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setHeight

import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.DoubleColumnRecommendUserBannerAdapter
import zjol.com.cn.list.databinding.ModuleListDoubleColumnRecommendBannerIndicatorBinding
import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnRecommendUserBinding
import zjol.com.cn.list.listeners.SyncDataParent

class DoubleColumnRecommendUserHolder(val parent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        ModuleListItemDoubleColumnRecommendUserBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ), SyncDataParent {
    private val binding: ModuleListItemDoubleColumnRecommendUserBinding =
        ModuleListItemDoubleColumnRecommendUserBinding.bind(itemView)

    override fun bindView() {
        var title: CharSequence? = null
        if (mData.title_show == true) {
            title = mData.title
        }

        // The title and viewIndicator are shown or hidden together, and shown only when title_show
        // is true and the title is non-empty.
        if (title.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.GONE
            binding.viewIndicator.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.viewIndicator.visibility = View.VISIBLE
            binding.tvTitle.text = mData.title
        }

        // Rows on the first page, capped at four; height is rows of dp_50 with dp_1 gaps, so 3
        // users give 3×dp_50 + 2×dp_1.
        val itemCount = (mData?.users?.size ?: 0).coerceAtMost(4)
        setHeight(
            binding.bannerView,
            itemCount * getDimenPixelSize(R.dimen.dp_50, itemView.context) + (itemCount - 1) * getDimenPixelSize(
                R.dimen.dp_1,
                itemView.context
            )
        )
        // Deferred to the banner's message queue and skipped when isViewAlive reports false; a
        // fresh bind always asks for the first page.
        binding.bannerView.post {
            if (binding.bannerView.isViewAlive()) {
                setupBannerAt(0)
            }
        }
    }

    fun setupBannerAt(currentItem: Int) {
        // Pages of four must match the four-item cap used for the height.
        val users = mData.users?.chunked(4)
        // Users go in pages of four, and the bean's id is handed to the adapter alongside them.
        val adapter = DoubleColumnRecommendUserBannerAdapter(users, mData.id)
        binding.bannerView.setAdapter(adapter)
        binding.indicatorView.setAdapter(BannerIndicatorAdapter())
        binding.indicatorView.setupWithBanner(binding.bannerView)
        // Only positive positions are applied, so 0 leaves the banner wherever the new adapter
        // starts it.
        if (currentItem > 0) {
            binding.bannerView.currentItem = currentItem
        }
    }

    /**
     * Keeps the visible page across a data refresh by rebuilding at the banner's current item.
     */
    override fun syncData() {
        setupBannerAt(binding.bannerView.currentItem)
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
            // Selection flips only at the settled offsets 0 and 1, as in the circle holder's
            // indicator; each page gets a newly inflated indicator view.
            if (currentOffset == 0f && laterOffset == 1f) {
                currentView.isSelected = true
                laterView.isSelected = false
            }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding = ModuleListDoubleColumnRecommendBannerIndicatorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return binding.root
        }
    }
}
