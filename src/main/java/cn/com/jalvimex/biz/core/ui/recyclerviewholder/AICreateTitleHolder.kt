/*
 * Row holder for an AI-created title that shows the title with its number and marks the selected
 * row by setting the text view's selected state.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutAiCreateTitleHolderBinding
import cn.com.jalvimex.biz.core.model.AITitleBean

import com.obribex.adapter.BaseRecyclerViewHolder

class AICreateTitleHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AITitleBean>(
    ModuleBizLayoutAiCreateTitleHolderBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
) {
    private val mBinding: ModuleBizLayoutAiCreateTitleHolderBinding =
        ModuleBizLayoutAiCreateTitleHolderBinding.bind(itemView)

    override fun bindView() {
        // Prefixes the title with its index and the Chinese enumeration comma, and a null index
        // shows as 1; for example, index 3 with title "Hi" gives "3、Hi".
        mBinding.tvTitle.text = "${mData.index ?: 1}、${mData.title}"
        // A null selected flag counts as not selected.
        mBinding.tvTitle.isSelected = mData.selected == true
    }
}
