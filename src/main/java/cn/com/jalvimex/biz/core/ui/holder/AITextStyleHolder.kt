/*
 * Binds one style tag in the AI post editing area. It shows the name and marks the text view
 * selected only when selected is exactly true, so null counts as unselected.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutAiTextStyleHolderBinding
import cn.com.jalvimex.biz.core.model.AITextStyleBean
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * AI帖子编辑区标签选择
 */
class AITextStyleHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AITextStyleBean>(ModuleBizLayoutAiTextStyleHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val mBinding: ModuleBizLayoutAiTextStyleHolderBinding

    init {
        mBinding = ModuleBizLayoutAiTextStyleHolderBinding.bind(itemView)
    }

    override fun bindView() {
        mBinding.tvName.text = mData.name
        mBinding.tvName.isSelected = mData.selected == true
    }

}
