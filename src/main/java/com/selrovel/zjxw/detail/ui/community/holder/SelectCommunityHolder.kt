/*
 * Binds one community row. The name is always shown, and the selected flag chooses between the
 * selected and normal check icons and toggles a rounded highlight background on the name.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemSelectCommunityBinding
import com.selrovel.zjxw.detail.request.bean.CommunityInfoBean

/**
 * 社区和街道
 */
class SelectCommunityHolder(var parent: ViewGroup) : BaseRecyclerViewHolder<CommunityInfoBean>(
    ModuleDetailItemSelectCommunityBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {

    val binding = ModuleDetailItemSelectCommunityBinding.bind(itemView)

    override fun bindView() {
        val data = mData ?: return
        binding.tvName.text = data.name
        if (data.selected == true) {
            binding.ivSelect.setImageResource(R.mipmap.module_biz_ic_community_selected)
            binding.tvName.setBackgroundResource(R.drawable.module_detail_bg_r4_140f63f8)
        } else {
            binding.ivSelect.setImageResource(R.mipmap.module_biz_ic_community_normal)
            // The background is cleared explicitly because rows are recycled; otherwise a row that
            // was once selected would keep its highlight. A null selected flag also lands here.
            binding.tvName.background = null
        }
    }
}
