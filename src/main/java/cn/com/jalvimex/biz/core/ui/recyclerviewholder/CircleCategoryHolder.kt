/*
 * Row holder for a circle category list in which the selected row gets an indicator, a white
 * background and bold text. Other rows get no indicator, a transparent background and normal text.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.databinding.ModuleBizCircleCategoryHolderBinding
import cn.com.jalvimex.biz.core.model.CircleCategoryBean

import com.obribex.adapter.BaseRecyclerViewHolder

class CircleCategoryHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CircleCategoryBean>(
    ModuleBizCircleCategoryHolderBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
) {

    private var mBinding: ModuleBizCircleCategoryHolderBinding =
        ModuleBizCircleCategoryHolderBinding.bind(itemView)

    /**
     * Every visual property is set in both branches, so a recycled view never keeps styling from a
     * previous bean, and a null selected flag renders as unselected.
     */
    override fun bindView() {
        mBinding.tvCategory.text = mData.name
        mBinding.tvCategory.isSelected = mData.selected == true
        mBinding.ivIndicator.visibility = if(mData.selected==true) View.VISIBLE else View.GONE
        mBinding.root.setBackgroundColor(if(mData.selected==true) Color.WHITE else Color.TRANSPARENT)
        mBinding.tvCategory.setTypeface(null, if(mData.selected==true) Typeface.BOLD else Typeface.NORMAL)
    }

}
