/*
 * Binds a RelatedVoteBean by handing its articleBean to the vote view in the row layout. Nothing
 * is bound when the data is null.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.RelatedVoteBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRelatedVoteBinding

class RelatedVoteHolder(parent: ViewGroup) : BaseRecyclerViewHolder<RelatedVoteBean>(
        ModuleDetailItemRelatedVoteBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    /**
     * Binds to the root that the superclass constructor call already inflated, rather than
     * inflating a second layout.
     */
    private val binding = ModuleDetailItemRelatedVoteBinding.bind(itemView)

    override fun bindView() {
        mData ?: return
        binding.moduleDetailVote.setData(mData.articleBean)
    }
}
