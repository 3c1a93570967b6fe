/*
 * Shows one image in the theme preview list. The bound item is a plain String, passed directly to
 * Glide as the image source with rounded corners.
 */
package cn.com.jalvimex.me.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.me.databinding.ModuleMeLayoutThemePreviewListItemBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

/**
 * 主题预览列表项
 */
class ThemePreviewHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<String>(ModuleMeLayoutThemePreviewListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    var binding:ModuleMeLayoutThemePreviewListItemBinding

    init {
        binding = ModuleMeLayoutThemePreviewListItemBinding.bind(itemView)
    }

    /**
     * mData itself is the load source, and there is no null check before loading.
     */
    override fun bindView() {
        GlideApp.with(binding.moduleMeIvThemeCover)
            .load(mData)
            .apply(AppGlideOptions.roundedDpCorners(itemView.context))
            .into(binding.moduleMeIvThemeCover)
    }
}
