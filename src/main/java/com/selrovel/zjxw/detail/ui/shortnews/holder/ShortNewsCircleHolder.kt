/*
 * Binds a CircleData row by loading logo_url into the logo view with the default avatar options
 * and putting the name in the text view. A null item returns early, which leaves a recycled row's
 * previous logo and name in place.
 */
package com.selrovel.zjxw.detail.ui.shortnews.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleData

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemShortNewsCircleBinding

class ShortNewsCircleHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CircleData>(
        ModuleDetailItemShortNewsCircleBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ModuleDetailItemShortNewsCircleBinding.bind(itemView)
    override fun bindView() {
        mData ?: return
        GlideApp.with(binding.moduleDetailCircleLogo).load(mData.logo_url)
                .apply(AppGlideOptions.defaultAvatar())
                .into(binding.moduleDetailCircleLogo)
        binding.moduleDetailCircleName.text = mData.name
    }
}
