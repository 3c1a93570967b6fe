/*
 * Binds a FilmBean to a related-film row. It loads the cover with rounded corners, sets the type
 * and title, and shows an episode label only when the current item_article_id matches one of the
 * film's items. The theme text and its divider are hidden when there are no theme names. A final
 * label shows the total or updated episode count for multi-item films and the duration otherwise.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.FilmBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.dimensionPixelSize
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRelatedFilmBinding

import zjol.com.cn.list.R

class RelatedFilmHolder(parent: ViewGroup) : BaseRecyclerViewHolder<FilmBean>(
        ModuleDetailItemRelatedFilmBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val binding = ModuleDetailItemRelatedFilmBinding.bind(itemView)

    override fun bindView() {
        // With no data the method returns before touching any view.
        mData ?: return
        GlideApp.with(binding.moduleDetailFilmCover)
                .load(mData.list_pic_h)
                .apply(AppGlideOptions.roundedCornersOptions(R.dimen.dp_4.dimensionPixelSize(itemView.context)))
                .into(binding.moduleDetailFilmCover)
        binding.moduleDetailFilmType.text = mData.type_name
        binding.moduleDetailFilmName.text = mData.title
        // An index of -1 means no matching episode was found, which hides the episode label and
        // its divider.
        var index = -1
        // A null item_article_id counts as 0, so a missing or non-positive id skips the search.
        // For example, if item_article_id 42 matches items[2], the index is 2 and the label is
        // built from 3.
        if (mData.multi_items == true && (mData.item_article_id ?: 0L) > 0L && !mData.items.isNullOrEmpty()) {
            mData.items?.let { items ->
                for ((i, filmItemBean) in items.withIndex()) {
                    if (filmItemBean.article_id == mData.item_article_id) {
                        index = i
                        break
                    }
                }
            }
        }
        if (index >= 0) {
            binding.filmNameDivider.visibility = View.VISIBLE
            binding.moduleDetailFilmEpisodeNum.visibility = View.VISIBLE
            binding.moduleDetailFilmEpisodeNum.text = "\u7B2C${index + 1}\u96C6"
        } else {
            binding.filmNameDivider.visibility = View.GONE
            binding.moduleDetailFilmEpisodeNum.visibility = View.GONE
        }
        if (mData.theme_names.isNullOrEmpty()) {
            binding.moduleDetailFilmTheme.visibility = View.GONE
            binding.filmThemeDivider.visibility = View.GONE
        } else {
            binding.moduleDetailFilmTheme.visibility = View.VISIBLE
            binding.filmThemeDivider.visibility = View.VISIBLE
            binding.moduleDetailFilmTheme.text = mData.theme_names
        }
        // A finished series shows item_total_count and an unfinished one shows item_count. A film
        // that is not multi-item, or has no items, shows its duration instead.
        if (data.multi_items == true && !data.items.isNullOrEmpty()) {
            if (data.finish == true) {
                binding.moduleDetailFilmTotalNum.text = "\u5168${mData.item_total_count}\u96C6"
            } else {
                binding.moduleDetailFilmTotalNum.text = "\u66F4\u65B0\u81F3${mData.item_count}\u96C6"
            }
        } else {
            binding.moduleDetailFilmTotalNum.text = "${mData.duration}\u5206\u949F"
        }
    }
}
