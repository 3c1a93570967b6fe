/*
 * Binds one street row from three independent flags. Expandable shows an arrow whose image follows
 * expanded. Selectable enables the row and shows a check icon. Selected, only when the row is
 * selectable, swaps that icon and shows a background view.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemSelectStreetBinding
import com.selrovel.zjxw.detail.request.bean.CommunityInfoBean

/**
 * 社区和街道
 */
class SelectStreetHolder(var parent: ViewGroup) : BaseRecyclerViewHolder<CommunityInfoBean>(
    ModuleDetailItemSelectStreetBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {

    val binding: ModuleDetailItemSelectStreetBinding = ModuleDetailItemSelectStreetBinding.bind(itemView)

    override fun bindView() {
        val data = mData ?: return
        // A null expandable, expanded, selectable or selected flag is treated as false.
        if (data.expandable == true) {
            binding.ivExpand.visibility= View.VISIBLE
            binding.ivExpand.setImageResource(if (data.expanded == true) R.mipmap.module_detail_ic_street_expand_state else R.mipmap.module_detail_ic_street_collapse_state)
        } else {
            binding.ivExpand.visibility= View.GONE
        }
        binding.tvStreetName.text = data.name
        if (data.selectable == true) {
            // The enabled state is set on the whole row, while the arrow and name render the same
            // either way.
            itemView.isEnabled = true
            binding.ivSelect.visibility = View.VISIBLE
            if (data.selected == true) {
                binding.ivSelect.setImageResource(R.mipmap.module_biz_ic_community_selected)
                binding.viewBg.visibility = View.VISIBLE
            } else {
                binding.ivSelect.setImageResource(R.mipmap.module_biz_ic_community_normal)
                binding.viewBg.visibility = View.GONE
            }
        } else {
            // Every view changed in the selectable branch is reset here too, so a recycled row
            // drops any earlier check icon or background.
            itemView.isEnabled = false
            binding.ivSelect.visibility= View.GONE
            binding.viewBg.visibility = View.GONE
        }
    }
}
