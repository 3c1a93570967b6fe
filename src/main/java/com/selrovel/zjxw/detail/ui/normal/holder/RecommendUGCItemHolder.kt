/*
 * Binds one article as a grid cell in the recommended UGC section, showing a cover image or a
 * fallback picture, a title, a play icon for video types and a user widget. Without a cover url,
 * the fallback picture carries list_title as overlay text. With a cover url, that overlay is
 * hidden. The separate title view is shown whenever list_title is non-empty.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRecommendUgcItemBinding

class RecommendUGCItemHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ArticleBean>(
    ModuleDetailItemRecommendUgcItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {
    val binding = ModuleDetailItemRecommendUgcItemBinding.bind(itemView)
    override fun bindView() {
        val imgUrl = mData.firstListPicUrl
        if (imgUrl.isNullOrEmpty()) {
            // Clearing the pending Glide request keeps an image loaded for an earlier, recycled
            // binding from landing on this view after the fallback is set.
            GlideApp.with(binding.moduleDetailIvVideoCover)
                .clear(binding.moduleDetailIvVideoCover)
            binding.moduleDetailIvVideoCover.setImageResource(R.mipmap.module_detail_bg_double_column_text)
            val title = mData.list_title
            if (title.isNullOrEmpty()) {
                binding.moduleDetailTvContent.visibility = View.GONE
            } else {
                binding.moduleDetailTvContent.text = mData.list_title
                binding.moduleDetailTvContent.visibility = View.VISIBLE
            }
        } else {
            GlideApp.with(binding.moduleDetailIvVideoCover)
                .load(imgUrl)
                .apply(AppGlideOptions.centerCropDefaults())
                .into(binding.moduleDetailIvVideoCover)
            binding.moduleDetailTvContent.visibility = View.GONE
        }

        val title = mData.list_title
        if (title.isNullOrEmpty()) {
            binding.moduleDetailTvVideoTitle.visibility = View.GONE
        } else {
            binding.moduleDetailTvVideoTitle.text = mData.list_title
            binding.moduleDetailTvVideoTitle.visibility = View.VISIBLE
        }

        // Doc types 9 and 10 are the ones RecommendUGCHolder routes to the video page, so only
        // those cells show the play icon.
        binding.moduleDetailIvVideoPlay.visibility =
            if (mData.doc_type == 10 || mData.doc_type == 9) View.VISIBLE else View.GONE
        binding.moduleDetailUserWidget.setData(mData)
    }
}
