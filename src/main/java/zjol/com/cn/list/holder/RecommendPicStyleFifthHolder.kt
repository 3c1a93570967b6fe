/*
 * Shows a recommendation bean as a title row and two fixed picture slots, filled from the first
 * and second entries of its picture list. The title, the More label and both pictures share one
 * click handler, which tells them apart by view identity. Title and More open the bean's
 * jump_model_url when it is non-empty. A picture tap opens that picture's url and then reports an
 * analytics event with the channel and the bean's id and style.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.list.databinding.ModuleListRecommendPicStyleFifthHolderBinding
import zjol.com.cn.list.utils.getChannelInfoFromHolder

class RecommendPicStyleFifthHolder(
    parent: ViewGroup,
) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleListRecommendPicStyleFifthHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
), View.OnClickListener {
    private val binding: ModuleListRecommendPicStyleFifthHolderBinding =
        ModuleListRecommendPicStyleFifthHolderBinding.bind(itemView)

    init {
        // Title and More are separate click targets that lead to the same url.
        binding.recommendTitle.setOnClickListener(this)
        binding.tvMore.setOnClickListener(this)
        binding.ivFirst.setOnClickListener(this)
        binding.ivSecond.setOnClickListener(this)
    }

    /**
     * ViewHolder bind data.
     */
    override fun bindView() {
        // data is null
        mData ?: return
        // 标题
        binding.recommendTitle.setData(mData)
        // 跳转更多
        binding.tvMore.isVisible =
            binding.recommendTitle.isVisible && !mData.jump_model_url.isNullOrEmpty()
        // firstOrNull and getOrNull give null when the list is short or missing, and that null is
        // what gets loaded.
        GlideApp.with(binding.ivFirst)
            .load(mData.pics?.firstOrNull()?.pic_url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.ivFirst)
        GlideApp.with(binding.ivSecond)
            .load(mData.pics?.getOrNull(1)?.pic_url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.ivSecond)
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
        // Views are matched by identity against the bound views; a click from any other view does
        // nothing.
        if (v == binding.recommendTitle || v == binding.tvMore) {
            // recommend title.
            if (!mData.jump_model_url.isNullOrEmpty()) {
                Nav.with(itemView.context)
                    .to(mData.jump_model_url)
            }
        } else if (v == binding.ivFirst) {
            jumpAndReport(mData.pics?.first()?.url)
        } else if (v == binding.ivSecond) {
            jumpAndReport(mData.pics?.getOrNull(1)?.url)
        }
    }

    /**
     * 点击跳转和上报
     */
    private fun jumpAndReport(jumpUrl: String?) {
        // Navigation is requested before the report is built.
        Nav.with(itemView.context)
            .to(jumpUrl)
        val channelInfo = getChannelInfoFromHolder(this)
        // Uses the same event id and name as the strip holder's picture taps, but passes a page
        // name here.
        Analytics.createBuilderWithPageAndTrack("550004", "首页")
            .eventName("点击图片推荐位")
            .eventLinkUrl(jumpUrl)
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
    }

}
