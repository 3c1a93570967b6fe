/*
 * Renders one search-type tab: the name is shown, and the selected flag sets both the view's
 * selected state and a bold or normal weight.
 */
package com.selrovel.daily.search.result.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.TabBean
import com.selrovel.daily.search.databinding.ModuleSearchItemSearchTypeTabBinding

class SearchTypeTabHolder(parent: ViewGroup) : BaseRecyclerViewHolder<TabBean>(
    ModuleSearchItemSearchTypeTabBinding.inflate(
        LayoutInflater.from(parent.context),
    parent,
    false
    ).root) {

    private val binding: ModuleSearchItemSearchTypeTabBinding = ModuleSearchItemSearchTypeTabBinding.bind(itemView)

    override fun bindView() {
        binding.moduleSearchTvName.text = mData.name
        binding.moduleSearchTvName.isSelected = mData.selected
        // Passing null keeps the text view's current font family and changes only the style, so
        // both states must be applied on every bind of a recycled view.
        binding.moduleSearchTvName.setTypeface(null, if (mData.selected) Typeface.BOLD else Typeface.NORMAL)
    }
}
