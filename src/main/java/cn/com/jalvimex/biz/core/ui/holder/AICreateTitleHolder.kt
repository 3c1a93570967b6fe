/*
 * Binds one AI-suggested title row: the view is inflated for the superclass and bound once in
 * init, and bindView writes a numbered label and the selected state from mData on every bind.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutAiCreateTitleHolderBinding
import cn.com.jalvimex.biz.core.model.AITitleBean
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * AI帖子标题选择列表
 */
class AICreateTitleHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AITitleBean>(ModuleBizLayoutAiCreateTitleHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val mBinding: ModuleBizLayoutAiCreateTitleHolderBinding

    init {
        mBinding = ModuleBizLayoutAiCreateTitleHolderBinding.bind(itemView)
    }

    override fun bindView() {
        // A null index prints as 1, so index null with title "Spring" shows "1、Spring".
        mBinding.tvTitle.text = ((mData.index ?: 1).toString() + "、" + mData.title)
        mBinding.tvTitle.isSelected = mData.selected == true
    }
}
