/*
 * Binds one AI-suggested comment row: a numbered style label, the comment text, and a selected
 * state applied to both the text view and the whole row.
 */
package cn.com.jalvimex.comment.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.comment.databinding.ModuleCommentItemAiCommentHolderBinding
import cn.com.jalvimex.comment.model.AICommentBean
import com.obribex.adapter.BaseRecyclerViewHolder

class AICommentItemHolder(
        parent: ViewGroup
) : BaseRecyclerViewHolder<AICommentBean>(
        ModuleCommentItemAiCommentHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    lateinit var binding: ModuleCommentItemAiCommentHolderBinding

    init {
        // itemView is the root inflated in the superclass call, so binding wraps that same layout.
        binding = ModuleCommentItemAiCommentHolderBinding.bind(itemView)
    }

    override fun bindView() {
        // Only a null index falls back to 1. For example, index 2 with style "Formal" gives
        // "2.Formal", and the bean's default index of 0 gives "0.".
        binding.moduleCommentAiCommentStyle.text = "${mData.index ?: 1}.${mData.style}"
        binding.moduleCommentAiCommentContent.text = mData.comment
        // A null selected counts as not selected.
        binding.moduleCommentAiCommentContent.isSelected = mData.selected == true
        itemView.isSelected = mData.selected == true
    }
}
