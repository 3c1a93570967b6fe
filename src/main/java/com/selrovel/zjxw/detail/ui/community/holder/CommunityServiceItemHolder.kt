/*
 * Holds one service tile. Its size is fixed once at construction from the width the parent row
 * computed, and each bind loads the service icon through Glide with the shared default options.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.setSize
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityServiceItemBinding
import com.selrovel.zjxw.detail.request.bean.CommunityServiceBean

/**
 * 服务项item
 */
class CommunityServiceItemHolder(var parent: ViewGroup, width: Int) : BaseRecyclerViewHolder<CommunityServiceBean>(
    ModuleDetailItemCommunityServiceItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {

    val binding: ModuleDetailItemCommunityServiceItemBinding = ModuleDetailItemCommunityServiceItemBinding.bind(itemView)

    init {
        // Height keeps an 84:76 ratio, multiplying before dividing so integer math loses little; a
        // width of 217 gives 217 * 84 / 76 = 239.
        itemView.setSize(width, width * 84 / 76)
    }

    override fun bindView() {
        mData ?: return
        GlideApp.with(binding.ivService)
            .load(mData.icon)
            .apply(AppGlideOptions.defaultOptions())
            .into(binding.ivService)
    }
}
