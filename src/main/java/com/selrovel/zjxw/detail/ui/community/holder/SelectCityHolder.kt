/*
 * Binds one city row. The selected flag drives the text's selected state, the check icon's
 * visibility and bold versus normal font weight together.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.TextFontWeight
import com.selrovel.core.utils.applyFontWeight
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemSelectCityBinding
import com.selrovel.zjxw.detail.request.bean.CommunityInfoBean

/**
 * 城市
 */
class SelectCityHolder(var parent: ViewGroup) : BaseRecyclerViewHolder<CommunityInfoBean>(
    ModuleDetailItemSelectCityBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {

    val binding: ModuleDetailItemSelectCityBinding = ModuleDetailItemSelectCityBinding.bind(itemView)

    override fun bindView() {
        val data = mData ?: return
        binding.tvCity.text = data.name
        binding.tvCity.isSelected = data.selected == true
        // A null selected flag is treated as unselected. Each line sets its value in both cases,
        // so a recycled row never keeps the previous city's check icon or bold text.
        binding.ivSelect.visibility = if (data.selected == true) View.VISIBLE else View.GONE
        binding.tvCity.applyFontWeight(if (data.selected == true) TextFontWeight.BOLD else TextFontWeight.NORMAL)
    }
}
