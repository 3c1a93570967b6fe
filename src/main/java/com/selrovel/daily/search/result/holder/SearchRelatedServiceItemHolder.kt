/*
 * Binds one cell of the related-services grid: the service logo is loaded with rounded corners,
 * the name is shown with its search-match ranges colored, and the area name is shown as the
 * location.
 */
package com.selrovel.daily.search.result.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.com.jalvimex.biz.core.utils.NewsUtils

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchItemRelatedServiceItemBinding

class SearchRelatedServiceItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ServiceBean>(
        ModuleSearchItemRelatedServiceItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
    private val binding: ModuleSearchItemRelatedServiceItemBinding =
        ModuleSearchItemRelatedServiceItemBinding.bind(itemView)

    override fun bindView() {
        GlideApp.with(binding.ivServiceLogo)
            .load(mData.pic_url)
            .apply(
                AppGlideOptions.roundedDpCornersDefaults(itemView.context)
            )
            .into(binding.ivServiceLogo)
        // With no highlight ranges the plain name is used; otherwise each range that
        // NewsUtils.isHighLightValid accepts is colored on a spannable copy of the name.
        if (mData.highlight_fields?.name.isNullOrEmpty()) {
            binding.tvServiceName.text = mData.name
        } else {
            val spannableString = SpannableString(mData.name)
            mData.highlight_fields?.name?.forEach { highLightBean ->
                if (NewsUtils.isHighLightValid(highLightBean, mData.name)) {
                    // Example: for a five-character name and a range with start 1 and end 3, the
                    // second and third characters are colored; the exclusive flags keep the span
                    // from growing when text is inserted at either edge.
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.color_40a7ff
                            )
                        ),
                        highLightBean.start,
                        highLightBean.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.tvServiceName.text = spannableString
        }

        binding.tvServiceLocation.text = mData.area_name
    }
}
