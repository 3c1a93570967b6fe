/*
 * Binds one category row in the board-group list; every visual cue follows the same selected flag
 * being exactly true.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizCircleCategoryHolderBinding
import cn.com.jalvimex.biz.core.model.CircleCategoryBean
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * 板块分组列表
 */
class CircleCategoryHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CircleCategoryBean>(ModuleBizCircleCategoryHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val mBinding: ModuleBizCircleCategoryHolderBinding

    init {
        mBinding = ModuleBizCircleCategoryHolderBinding.bind(itemView)
    }

    override fun bindView() {
        mBinding.tvCategory.text = mData.name
        mBinding.tvCategory.isSelected = mData.selected == true
        mBinding.ivIndicator.visibility = if (mData.selected == true) View.VISIBLE else View.GONE
        // A selected row gets a white background, bold text and a visible indicator, while others
        // turn transparent and normal weight. All four are set on each bind so a recycled row
        // keeps no stale look.
        mBinding.root.setBackgroundColor(if (mData.selected == true) Color.WHITE else Color.TRANSPARENT)

        mBinding.tvCategory.setTypeface(null, if (mData.selected == true) Typeface.BOLD else Typeface.NORMAL)
    }
}
