/*
 * Binds a FilmBean into a related-film row: a cover with rounded corners, the type and title, an
 * optional episode number, optional theme tags, and a line showing either an episode count or a
 * duration. The episode number appears only when the film's item_article_id matches an entry in
 * its items list.
 */
package com.selrovel.zjxw.detail.ui.shortnews.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.FilmBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRelatedFilmBinding

import zjol.com.cn.list.R

class RelatedFilmHolder(parent: ViewGroup) : BaseRecyclerViewHolder<FilmBean>(
        ModuleDetailItemRelatedFilmBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ModuleDetailItemRelatedFilmBinding.bind(itemView)
    override fun bindView() {
        if (mData == null) return
        GlideApp.with(binding.moduleDetailFilmCover).load(mData.list_pic_h)
                .apply(AppGlideOptions.roundedCornersDefaults(getDimenPixelSize(R.dimen.dp_4, itemView.context)))
                .into(binding.moduleDetailFilmCover)
        binding.moduleDetailFilmType.setText(mData.type_name)
        binding.moduleDetailFilmName.setText(mData.title)
        // childIndex stays -1 unless multi_items is true, item_article_id is positive and items is
        // non-empty. For example, a match at index 2 shows episode 3.
        var childIndex = -1
        if (mData.multi_items == true && (mData.item_article_id ?: 0L)>0 && !mData.items.isNullOrEmpty()) {
            childIndex = mData.items?.indexOfFirst { item -> item?.article_id == mData.item_article_id } ?: -1
        }
        // 新闻名称下面
        if (childIndex >= 0) {
            binding.filmNameDivider.visibility = View.VISIBLE
            binding.moduleDetailFilmEpisodeNum.visibility = View.VISIBLE
            binding.moduleDetailFilmEpisodeNum.text = "第" + (childIndex + 1) + "集"
        } else {
            binding.filmNameDivider.visibility = View.GONE
            binding.moduleDetailFilmEpisodeNum.visibility = View.GONE
        }

        //profile[主题标签]下面
        if (mData.theme_names.isNullOrEmpty()) {
            binding.moduleDetailFilmTheme.visibility = View.GONE
            binding.filmThemeDivider.visibility = View.GONE
        } else {
            binding.moduleDetailFilmTheme.visibility = View.VISIBLE
            binding.filmThemeDivider.visibility = View.VISIBLE
            binding.moduleDetailFilmTheme.text = mData.theme_names
        }

        //总时长下面
        if (data.multi_items == true && !data.items.isNullOrEmpty()) {
            if (data.finish == true) {
                binding.moduleDetailFilmTotalNum.text = "全" + mData.item_total_count + "集"
            } else {
                binding.moduleDetailFilmTotalNum.text = "更新至" + mData.item_count + "集"
            }
        }else{
            binding.moduleDetailFilmTotalNum.text =
                "${mData.duration.toString()}分钟"
        }
    }
}
