/*
 * Binds one board choice in the board picker. It uses publish_selected to highlight the name and
 * to show the check icon, both only when that flag is exactly true.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizItemSelectCirclesBoardBinding
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * 类描述：选择板块
 */
class ChangeCircleBoardHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CircleBoardBean>(ModuleBizItemSelectCirclesBoardBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val mBinding: ModuleBizItemSelectCirclesBoardBinding

    init {
        mBinding = ModuleBizItemSelectCirclesBoardBinding.bind(itemView)
    }

    override fun bindView() {
        mBinding.tvBoardName.text = mData.name
        mBinding.tvBoardName.isSelected = mData.publish_selected == true
        mBinding.ivSelectBoard.visibility = if (mData.publish_selected == true) View.VISIBLE else View.GONE
    }

}
