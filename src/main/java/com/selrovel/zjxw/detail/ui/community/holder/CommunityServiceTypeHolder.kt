/*
 * Binds one option in the service-type list, showing its text and mirroring its selected flag
 * through the view's selected state.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityServiceTypeBinding
import com.selrovel.zjxw.detail.request.bean.CommunityServiceTypeBean

/**
 * 服务类型item
 */
class CommunityServiceTypeHolder(var parent: ViewGroup) : BaseRecyclerViewHolder<CommunityServiceTypeBean>(
    ModuleDetailItemCommunityServiceTypeBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {

    val binding: ModuleDetailItemCommunityServiceTypeBinding = ModuleDetailItemCommunityServiceTypeBinding.bind(itemView)

    override fun bindView() {
        val data = mData ?: return
        binding.tvType.text = data.type
        // A null flag counts as unselected. The state is set on every bind, so recycled rows never
        // keep an old highlight.
        binding.tvType.isSelected = data.selected == true
    }
}
