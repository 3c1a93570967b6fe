/*
 * Binds a plain string item to the declaration text view of a related-list row, building the
 * binding from itemView so that later binds update the same views.
 */
package com.selrovel.zjxw.detail.ui.shortnews.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRelatedOriginalDeclareBinding

class RelatedOriginalDeclareHolder(parent: ViewGroup) : BaseRecyclerViewHolder<String>(
    ModuleDetailItemRelatedOriginalDeclareBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private var binding = ModuleDetailItemRelatedOriginalDeclareBinding.bind(itemView)
    override fun bindView() {
        binding.moduleDetailTvOriginalDeclare.text = mData
    }
}
