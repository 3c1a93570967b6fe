/*
 * Builds the title row shown above a news detail's related articles. It takes the label text and
 * the top and bottom padding from its NewsCategoryBean.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.databinding.ModuleDetailCategoryTitleHolderBinding
import com.selrovel.zjxw.detail.request.bean.NewsCategoryBean

/**
 * 用于显示新闻详情相关推荐文章的标题栏
 */
class NewsDetailCategoryHolder(parent: ViewGroup) : BaseRecyclerViewHolder<NewsCategoryBean>(ModuleDetailCategoryTitleHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    private var binding: ModuleDetailCategoryTitleHolderBinding = ModuleDetailCategoryTitleHolderBinding.bind(itemView)
    override fun bindView() {
        // Clears any listener and clickability a recycled row may carry, so the title never reacts
        // to taps.
        itemView.setOnClickListener(null)
        itemView.isClickable = false
        // Keeps the current start and end padding and replaces only the vertical padding; mData
        // must be set before binding.
        itemView.setPadding(itemView.paddingStart, mData!!.paddingTop, itemView.paddingEnd, mData!!.paddingBottom)
        binding.tvRelated.text = mData!!.name
    }

}
