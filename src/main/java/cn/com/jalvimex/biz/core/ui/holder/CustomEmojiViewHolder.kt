/*
 * Shows one custom emoji as an image loaded with Glide, with its name as text.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizItemCustomEmojiBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CustomEmojiBean

class CustomEmojiViewHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<CustomEmojiBean>(
    ModuleBizItemCustomEmojiBinding.inflate(
        LayoutInflater.from(
            mParent.context
        ), mParent, false
    ).root
) {
    private var mBinding = ModuleBizItemCustomEmojiBinding.bind(itemView)
    override fun bindView() {
        // Glide is tied to the image view, so a new load into the same view replaces the earlier
        // request when the row is recycled; centerCropPlaceholders supplies the crop and
        // placeholder options.
        GlideApp.with(mBinding.ivEmoji)
            .load(mData.url)
            .apply(AppGlideOptions.centerCropPlaceholders())
            .into(mBinding.ivEmoji)
        mBinding.tvEmoji.text = mData.name
    }

}
