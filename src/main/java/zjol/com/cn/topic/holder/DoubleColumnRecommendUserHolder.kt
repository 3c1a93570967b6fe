/*
 * Renders a recommended-users card: an optional title with its indicator view, and a banner
 * holding up to four users with a page indicator. bindView sizes the banner from the user count
 * and posts onBannerLaidOut, which calls setupBanner(0) once isViewReady passes. syncData, from
 * SyncDataParent, rebuilds the adapters through setupBanner with the banner's current item, so the
 * page being shown is restored.
 */
package zjol.com.cn.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.model.UserInfoBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.view.banner.BannerIndicatorLayout
import com.selrovel.core.utils.isViewReady

import zjol.com.cn.list.listeners.SyncDataParent
import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.RecommendUserBannerAdapter
import zjol.com.cn.topic.databinding.ModuleTopicDoubleColumnRecommendUserHolderBinding
import zjol.com.cn.topic.databinding.ModuleTopicRecommendBannerIndicatorBinding

/**
 * 双列布局-推荐圈友ViewHolder
 */
class DoubleColumnRecommendUserHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleTopicDoubleColumnRecommendUserHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).getRoot()
), SyncDataParent {

    /**
     * 宿主 ViewGroup 引用
     */
    val parent = parent
    private val binding = ModuleTopicDoubleColumnRecommendUserHolderBinding.bind(itemView)

    override fun bindView() {
        // The title text and viewIndicator show or hide together, and only when isTitle_show is
        // set and the title is non-empty.
        if (mData.isTitle_show && !mData.title.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.viewIndicator.visibility = View.VISIBLE
            binding.tvTitle.text = mData.title
        } else {
            binding.tvTitle.visibility = View.GONE
            binding.viewIndicator.visibility = View.GONE
        }

        // 根据用户数量设置 banner 尺寸
        val count: Int = if (mData.users.size > 4) 4 else mData.users.size
        // Height is count rows of dp_50 plus count−1 gaps of dp_1, with count capped at four. For
        // example, 4 or more users give four dp_50 plus three dp_1, and 2 users give two dp_50
        // plus one dp_1.
        com.selrovel.core.utils.setViewHeight(
            binding.bannerView,
            count * com.selrovel.core.utils.dimenPx(
                R.dimen.dp_50,
                itemView.context
            ) + (count - 1) * com.selrovel.core.utils.dimenPx(
                R.dimen.dp_1,
                itemView.context
            )
        )

        binding.bannerView.post { onBannerLaidOut(this) }
    }

    /**
     * Creates a new adapter from the first four users on each call. Position 0 skips
     * setCurrentItem; any other value moves the banner to that page after the indicator is linked.
     */
    private fun setupBanner(position: Int) {
        val users: MutableList<UserInfoBean> = mData.getUsers()

        // 最多显示4个
        val subList = users.take(4)

        // 创建用户banner适配器
        val adapter = RecommendUserBannerAdapter(subList, mData.id)

        // 设置适配器
        binding.bannerView.adapter = adapter

        binding.indicatorView.adapter = BannerIndicatorAdapter()
        binding.indicatorView.setupWithBanner(binding.bannerView)

        if (position > 0) {
            binding.bannerView.setCurrentItem(position)
        }
    }

    override fun syncData() {
        setupBanner(binding.bannerView.currentItem)
    }

    /**
     * 自定义适配器
     */
    private class BannerIndicatorAdapter : BannerIndicatorLayout.IndicatorAdapter {

        override fun a(
            position: Int, indexView: View, offset: Float,
            nextPosition: Int, laterIndexView: View, nextOffset: Float
        ) {
            // Selection flips only at the exact end of a move, with offset 0 and nextOffset 1.
            if (offset == 0f && nextOffset == 1f) {
                indexView.isSelected = true
                laterIndexView.isSelected = false
            }
        }

        /**
         * A fresh indicator view is inflated for each position, and convertView is ignored.
         */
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
        private fun onBannerLaidOut(holder: DoubleColumnRecommendUserHolder) {
            // 检查 bannerView 是否就绪。
            if (isViewReady(holder.binding.bannerView)) {
                holder.setupBanner(0)
            }
        }
    }
}
