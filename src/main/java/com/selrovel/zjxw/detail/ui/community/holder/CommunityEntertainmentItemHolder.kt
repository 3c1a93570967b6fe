/*
 * Shows one entertainment entry as an image tile. The tile's size is fixed at construction from
 * the given item width and kept at a 102:72 width-to-height ratio. Binding only loads the entry's
 * image_url through Glide with the default options.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.setSize
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityEntertainmentItemBinding
import com.selrovel.zjxw.detail.request.bean.CommunityEntertainmentBean

class CommunityEntertainmentItemHolder(
    var parent: ViewGroup,
    itemWidth: Int
) : BaseRecyclerViewHolder<CommunityEntertainmentBean>(
    ModuleDetailItemCommunityEntertainmentItemBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
) {
    val binding: ModuleDetailItemCommunityEntertainmentItemBinding

    init {
        binding = ModuleDetailItemCommunityEntertainmentItemBinding.bind(itemView)
        // Height uses integer math with the multiplication done first. For example, a width of 290
        // gives 72*290 = 20880, and 20880/102 = 204 after truncation.
        itemView.setSize(itemWidth, 72 * itemWidth / 102)
    }

    override fun bindView() {
        // With no data nothing is loaded, so a reused tile keeps whatever image it showed before.
        if (null == mData) {
            return
        }
        GlideApp.with(binding.ivPic)
            .load(mData.image_url)
            .apply(AppGlideOptions.defaultOptions())
            .into(binding.ivPic)
    }
}
