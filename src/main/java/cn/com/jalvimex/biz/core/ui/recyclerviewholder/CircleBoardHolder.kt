/*
 * Compact holder for a circle board that shows the board name and sets the selected state from
 * publish_selected, with null counted as unselected.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutItemSelectedBoardBinding
import cn.com.jalvimex.biz.core.model.CircleBoardBean

import com.obribex.adapter.BaseRecyclerViewHolder

class CircleBoardHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<CircleBoardBean>(
    ModuleBizLayoutItemSelectedBoardBinding.inflate(
        LayoutInflater.from(
            mParent.context
        ), mParent, false
    ).root
) {
    /**
     * Bound to the root view inflated in the constructor call.
     */
    private val mBinding = ModuleBizLayoutItemSelectedBoardBinding.bind(itemView)
    override fun bindView() {
        mBinding.moduleBizTvBoard.text = mData.name
        mBinding.moduleBizTvBoard.isSelected = mData.publish_selected == true

    }

}
