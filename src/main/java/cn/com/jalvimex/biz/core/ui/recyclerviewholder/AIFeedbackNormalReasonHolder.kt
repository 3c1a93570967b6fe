/*
 * Row holder for a predefined feedback reason that shows the reason text and reflects the bean's
 * selected flag on the indicator image.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutAiFeedbackNormalReasonHolderBinding
import cn.com.jalvimex.biz.core.model.AIFeedbackBean

import com.obribex.adapter.BaseRecyclerViewHolder

class AIFeedbackNormalReasonHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIFeedbackBean>(
        ModuleBizLayoutAiFeedbackNormalReasonHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
    /**
     * Bound to itemView, which is the root inflated in the constructor call, so the binding and
     * the holder share one view tree.
     */
    private val mBinding = ModuleBizLayoutAiFeedbackNormalReasonHolderBinding.bind(itemView)
    override fun bindView() {
        // A null selected flag leaves the indicator unselected.
        mBinding.ivReason.isSelected = mData.selected == true
        mBinding.tvReason.text = mData.reason
    }
}
