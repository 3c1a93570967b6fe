/*
 * Row holder in a board picker for circles that shows the board name and, when publish_selected is
 * true, highlights the name and shows a selection mark.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.databinding.ModuleBizItemSelectCirclesBoardBinding
import cn.com.jalvimex.biz.core.model.CircleBoardBean

import com.obribex.adapter.BaseRecyclerViewHolder

class ChangeCircleBoardHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<CircleBoardBean>(
        ModuleBizItemSelectCirclesBoardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {
    private val mBinding = ModuleBizItemSelectCirclesBoardBinding.bind(itemView)
    override fun bindView() {
        mBinding.tvBoardName.text = mData.name
        // The highlight and the mark read the same flag with null treated as unselected, so they
        // never disagree.
        mBinding.tvBoardName.isSelected = mData.publish_selected == true
        mBinding.ivSelectBoard.visibility =
            if (mData.publish_selected == true) View.VISIBLE else View.GONE
    }
}
