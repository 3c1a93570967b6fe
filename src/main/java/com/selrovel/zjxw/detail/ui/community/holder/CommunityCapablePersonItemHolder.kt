/*
 * Binds one CommunityCapablePersonBean into a row of the inner talent list: avatar through Glide,
 * nickname, an optional score, and a type badge with one line of detail. A branch on type chooses
 * the badge image and which text field fills tvService.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityCapablePersonItemBinding
import com.selrovel.zjxw.detail.request.bean.CommunityCapablePersonBean
import com.selrovel.zjxw.detail.request.bean.TalentType

class CommunityCapablePersonItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<CommunityCapablePersonBean>(
        ModuleDetailItemCommunityCapablePersonItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    val binding: ModuleDetailItemCommunityCapablePersonItemBinding =
        ModuleDetailItemCommunityCapablePersonItemBinding.bind(itemView)

    override fun bindView() {
        GlideApp.with(itemView).load(mData.image_url).apply(AppGlideOptions.defaultOptions())
            .into(binding.ivAvatar)
        binding.tvName.text = mData.nick_name
        // The score is hidden when it is null or empty. Otherwise the 分 suffix is added, so "4.8"
        // shows as "4.8分".
        if (mData.score.isNullOrEmpty()) {
            binding.tvScore.visibility = View.GONE
        } else {
            binding.tvScore.visibility = View.VISIBLE
            binding.tvScore.text = "${mData.score}分"
        }
        // Holders are recycled, so every branch sets the visibility of ivType and tvService
        // explicitly. This stops a badge or text from an earlier row from remaining.
        if (mData.type == TalentType.SERVICE_TALENT.type) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.mipmap.module_detail_ic_community_service_talent)
            binding.tvService.visibility =
                if (mData.first_service.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Text is set even when the view is hidden, so a null value also clears text left from
            // an earlier bind.
            binding.tvService.text = mData.first_service
        } else if (mData.type == TalentType.ACTIVE_TALENT.type) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.mipmap.module_detail_ic_community_active_talent)
            binding.tvService.visibility =
                if (mData.information.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvService.text = mData.information
        } else {
            binding.ivType.visibility = View.GONE
            binding.tvService.visibility =
                if (mData.information.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvService.text = mData.information
        }
    }
}
