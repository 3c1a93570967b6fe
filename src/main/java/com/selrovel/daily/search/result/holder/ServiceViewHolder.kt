/*
 * Binds one service entry of the search results list: the icon is loaded with rounded corners, the
 * name gets highlight spans over matched ranges, and the area name is shown as its location.
 */
package com.selrovel.daily.search.result.holder

import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.com.jalvimex.biz.core.utils.NewsUtils

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchResultItemServiceBinding

import zjol.com.cn.list.widget.HighLightSpan

class ServiceViewHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<ServiceBean>(
    ModuleSearchResultItemServiceBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
) {
    private val binding: ModuleSearchResultItemServiceBinding = ModuleSearchResultItemServiceBinding.bind(itemView)

    override fun bindView() {
        GlideApp.with(binding.searchServiceIcon)
            .load(mData.pic_url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.searchServiceIcon)
        // A null or empty name, or no highlight ranges, shows the name as is, so a SpannableString
        // is built only when there is a name to mark.
        if (mData.highlight_fields?.name.isNullOrEmpty() || mData.name.isNullOrEmpty()) {
            binding.searchServiceName.text = mData.name
        } else {
            val spaString = SpannableString(mData.name)
            mData.highlight_fields?.name?.forEach { highLightBean ->
                if (NewsUtils.isHighLightValid(highLightBean, mData.name)) {
                    // Each range that NewsUtils.isHighLightValid accepts gets a HighLightSpan
                    // built from the color resource; for example, a range with start 0 and end 2
                    // highlights the first two characters of the name.
                    spaString.setSpan(
                        HighLightSpan(R.color.color_40a7ff, itemView.context),
                        highLightBean.start,
                        highLightBean.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.searchServiceName.text = spaString
        }

        binding.searchServiceLocation.text = mData.area_name
    }

}
