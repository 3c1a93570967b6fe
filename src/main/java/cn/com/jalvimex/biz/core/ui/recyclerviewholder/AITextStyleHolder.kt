/*
 * Item holder for an AI text style option that shows the style name and puts the name view into
 * its selected state when the bean's flag is true.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutAiTextStyleHolderBinding
import cn.com.jalvimex.biz.core.model.AITextStyleBean

import com.obribex.adapter.BaseRecyclerViewHolder

class AITextStyleHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AITextStyleBean>(
    ModuleBizLayoutAiTextStyleHolderBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
) {
    private val mBinding: ModuleBizLayoutAiTextStyleHolderBinding =
        ModuleBizLayoutAiTextStyleHolderBinding.bind(itemView)

    override fun bindView() {
        mBinding.tvName.text = mData.name
        // A null selected flag counts as not selected, so recycled rows are reset.
        mBinding.tvName.isSelected = mData.selected == true
    }
}
