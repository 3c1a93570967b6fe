/*
 * Binds one plain reason row of the AI feedback dialog, copying the reason text and selected flag
 * from mData into the views each time bindView runs.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutAiFeedbackNormalReasonHolderBinding
import cn.com.jalvimex.biz.core.model.AIFeedbackBean
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * AI 内容反馈弹窗
 * 普通原因项
 */
class AIFeedbackNormalReasonHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AIFeedbackBean>(ModuleBizLayoutAiFeedbackNormalReasonHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val mBinding: ModuleBizLayoutAiFeedbackNormalReasonHolderBinding

    init {
        mBinding = ModuleBizLayoutAiFeedbackNormalReasonHolderBinding.bind(itemView)
    }

    override fun bindView() {
        // Only a selected value of exactly true marks the icon; null and false both leave it
        // unselected.
        mBinding.ivReason.isSelected = mData.selected == true
        mBinding.tvReason.text = mData.reason
    }
}
