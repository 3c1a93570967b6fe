/*
 * Binds one report-reason row, showing the reason name and driving the selector icon's selected
 * state from the bean.
 */
package cn.com.jalvimex.comment.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.comment.databinding.ModuleCommentReportCommentItemBinding
import cn.com.jalvimex.comment.model.CommentReportReasonBean
import com.obribex.adapter.BaseRecyclerViewHolder

class CommentReportReasonHolder(
    parent: ViewGroup
) : BaseRecyclerViewHolder<CommentReportReasonBean>(
    ModuleCommentReportCommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    /**
     * Wraps the root inflated in the constructor call.
     */
    val binding = ModuleCommentReportCommentItemBinding.bind(itemView)

    override fun bindView() {
        // With no data the row is left untouched, so a recycled view keeps its previous text and
        // state.
        val bean = mData ?: return
        binding.moduleCommentTvReportReason.text = bean.type_name
        binding.moduleCommentIvSelector.isSelected = bean.selected
    }
}
