/*
 * Binds one recommended-question string into a title text view. Null data leaves the view showing
 * its previous text.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityQuestionItemBinding

class CommunityQuestionItemHolder(var parent: ViewGroup) :
    BaseRecyclerViewHolder<String>(
        ModuleDetailItemCommunityQuestionItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {
    /**
     * Bound at construction to the root view that was inflated for the superclass.
     */
    val binding = ModuleDetailItemCommunityQuestionItemBinding.bind(itemView)
    override fun bindView() {
        val title = mData ?: return
        binding.tvTitle.text = title
    }
}
