/*
 * Shows the image of the first operation position as a banner and, when tapped, opens its link and
 * records an analytics event with the community id. The holder is its own click listener, attached
 * once in init to the image view. bindView only sets the top margin and loads the image, and the
 * click handler reads the current bound data at the moment of the tap.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.dimenPx
import com.selrovel.core.utils.setMarginTop
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityImageBinding
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean

class CommunityImageHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<Pair<Int, CommunityHomepageBean>>(
        ModuleDetailItemCommunityImageBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ), View.OnClickListener {
    var binding: ModuleDetailItemCommunityImageBinding

    init {
        binding = ModuleDetailItemCommunityImageBinding.bind(itemView)
        binding.iv.setOnClickListener(this)
    }

    override fun bindView() {
        val data = mData.second
        // The top margin is 16dp when the entertainment list has at least one entry, and 0 when
        // that list is null or empty.
        binding.iv.setMarginTop(
            if (!data.entertainment.isNullOrEmpty()) {
                R.dimen.dp_16.dimenPx(itemView.context)
            } else {
                0
            }
        )
        // When there are no operation positions, the loaded URL is null.
        GlideApp.with(binding.iv)
            .load(data.operation_positions?.firstOrNull()?.image_url)
            .apply(AppGlideOptions.defaultOptions())
            .into(binding.iv)
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Only the banner image is registered with this listener, so this check matches only taps
        // on it.
        if (v == binding.iv) {
            // With no operation position, the tap does nothing: there is no navigation and no
            // event.
            val message = mData.second.operation_positions?.firstOrNull() ?: return
            Nav.with(itemView.context)
                .to(message.link_url)
            GsAnalytics.event("8900006")
                .eventName("点击推荐位")
                .eventLinkUrl(message.link_url)
                .ext(
                    AnalyticsExtBean()
                        .communityId(mData.second.neighbor_id)
                )
                .onEvent()
        }
    }
}
