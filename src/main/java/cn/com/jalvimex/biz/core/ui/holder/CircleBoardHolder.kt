/*
 * Binds one board chip for picking where to post. It sets the board name and marks the chip
 * selected only when publish_selected is exactly true, so null counts as unselected.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutItemSelectedBoardBinding
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * 选择发帖板块
 */
class CircleBoardHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<CircleBoardBean>(ModuleBizLayoutItemSelectedBoardBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root) {

    private val mBinding: ModuleBizLayoutItemSelectedBoardBinding

    init {
        mBinding = ModuleBizLayoutItemSelectedBoardBinding.bind(itemView)
    }

    override fun bindView() {
        mBinding.moduleBizTvBoard.text = mData.name
        mBinding.moduleBizTvBoard.isSelected = mData.publish_selected == true
    }
}
