/*
 * Shows a circle row by loading logo_url into the logo view with the logo Glide options and
 * setting the circle name. A null item is skipped.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleData

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemShortNewsCircleBinding

class ShortNewsCircleHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CircleData>(
        ModuleDetailItemShortNewsCircleBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    /**
     * Reuses the view inflated in the superclass constructor call, so the layout is inflated only
     * once per holder.
     */
    private val binding = ModuleDetailItemShortNewsCircleBinding.bind(itemView)

    override fun bindView() {
        mData ?: return

        GlideApp.with(binding.moduleDetailCircleLogo)
                .load(mData.logo_url)
                .apply(AppGlideOptions.logoOptions())
                .into(binding.moduleDetailCircleLogo)

        binding.moduleDetailCircleName.text = mData.name
    }
}
