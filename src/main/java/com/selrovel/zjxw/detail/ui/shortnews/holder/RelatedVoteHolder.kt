/*
 * Binds a RelatedVoteBean row by passing its articleBean to the vote view. A null item returns
 * early, so the recycled view keeps whatever it showed last.
 */
package com.selrovel.zjxw.detail.ui.shortnews.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.RelatedVoteBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRelatedVoteBinding

class RelatedVoteHolder(parent: ViewGroup) : BaseRecyclerViewHolder<RelatedVoteBean>(
        ModuleDetailItemRelatedVoteBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ModuleDetailItemRelatedVoteBinding.bind(itemView)
    override fun bindView() {
        mData ?: return
        binding.moduleDetailVote.setData(mData.articleBean)
    }
}
