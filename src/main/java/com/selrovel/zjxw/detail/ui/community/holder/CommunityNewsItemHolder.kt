/*
 * Fills one article card from an ArticleBean with a title, a centre-cropped picture, an author
 * avatar, a nickname and a timeline string, loading both images through GlideApp.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityNewsItemBinding

class CommunityNewsItemHolder(mParent: ViewGroup)
    : BaseRecyclerViewHolder<ArticleBean>(
    ModuleDetailItemCommunityNewsItemBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
) {

    lateinit var binding: ModuleDetailItemCommunityNewsItemBinding

    init {
        binding = ModuleDetailItemCommunityNewsItemBinding.bind(itemView)
        // Tints the card's outline spot shadow once at creation, so it is not recomputed on each
        // bind.
        binding.root.outlineSpotShadowColor = ContextCompat.getColor(mParent.context, R.color.color_1a000000)
    }

    override fun bindView() {
        // With no data the method returns early, so the views keep whatever they showed before.
        val bean = mData ?: return

        // A null or empty list_title falls back to a generated caption that embeds
        // account_nick_name.
        binding.tvTitle.text = bean.list_title?.takeIf { it.isNotEmpty() } ?: ("来自${bean.account_nick_name}分享的图片内容")
        // The same placeholder mipmap is passed for both arguments of centerCropNullable.
        GlideApp.with(binding.ivPic).load(bean.firstListPicUrl).apply(
            AppGlideOptions.centerCropNullable(
                R.mipmap.module_detail_ic_community_news_placeholder,
                R.mipmap.module_detail_ic_community_news_placeholder
            )
        ).into(binding.ivPic)
        GlideApp.with(binding.ivAvatar).load(bean.author_img).apply(AppGlideOptions.defaultAvatar())
            .into(binding.ivAvatar)
        binding.tvNickname.text = bean.account_nick_name
        binding.tvTime.text = bean.timeline
    }
}
