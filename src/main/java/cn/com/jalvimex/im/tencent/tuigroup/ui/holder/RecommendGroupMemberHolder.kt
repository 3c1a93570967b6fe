/*
 * Shows one avatar in the recommend-group member strip. A URL is loaded with the default avatar
 * options, and a null item stands for the overflow entry and gets the fixed "more" image.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImItemRecommendGroupMemberBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginStart

class RecommendGroupMemberHolder(parent: ViewGroup): BaseRecyclerViewHolder<String?>(ModuleImItemRecommendGroupMemberBinding.inflate(LayoutInflater.from(parent.context),parent,false).root) {
    lateinit var binding: ModuleImItemRecommendGroupMemberBinding

    init {
        binding = ModuleImItemRecommendGroupMemberBinding.bind(itemView)
    }
    override fun bindView() {
        // Only positions after the first get the dp_m_5 start margin, and position 0 gets 0. The
        // margin is set on every bind, so a recycled holder never keeps a stale margin.
        binding.ivAvatar.setMarginStart( if (bindingAdapterPosition>0) getDimenPixelSize(R.dimen.dp_m_5,itemView.context) else 0)
        if (mData == null){
            binding.ivAvatar.setImageResource(R.mipmap.module_tencent_ic_group_member_more)
        }else{
            GlideApp.with(binding.ivAvatar)
                .load(mData)
                .apply(AppGlideOptions.defaultAvatar())
                .into(binding.ivAvatar)
        }
    }
}
