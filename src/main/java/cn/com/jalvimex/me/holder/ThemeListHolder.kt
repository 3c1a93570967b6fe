/*
 * Renders one theme card: cover image, name, summary, a "current theme" marker and an optional new
 * or hot tip badge. All values come from the bound ThemeBean in bindView. The tip badge's text,
 * boldness, background and visibility are reset on every bind, so a reused card never keeps the
 * previous theme's badge.
 */
package cn.com.jalvimex.me.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.model.ThemeBean
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeLayoutThemeListItemBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

/**
 * 主题列表
 */
class ThemeListHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ThemeBean>(ModuleMeLayoutThemeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    /**
     * Assigned in init from the itemView inflated by the constructor.
     */
    var binding:ModuleMeLayoutThemeListItemBinding

    init {
        binding = ModuleMeLayoutThemeListItemBinding.bind(itemView)
    }

    override fun bindView() {
        GlideApp.with(binding.moduleMeIvThemeCover)
            .load(mData.cover_url)
            .apply(AppGlideOptions.centerCropDefaults())
            .into(binding.moduleMeIvThemeCover)

        // outlineSpotShadowColor exists only from API 28 (P). Older devices keep the card's
        // default shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            binding.moduleMeCardView.outlineSpotShadowColor = ContextCompat.getColor(itemView.context, R.color.color_p5000000)
        }

        binding.moduleMeTvThemeName.text = mData.name
        binding.moduleMeTvThemeIntroduction.text = mData.summary
        // A null selected flag hides the marker, just as false does.
        binding.moduleMeTvCurrentTheme.visibility = if (mData.selected == true) View.VISIBLE else View.GONE

        // tip_type 1 gives a non-bold "上新" badge and 2 gives a bold "HOT" badge. Any other value,
        // or null, hides the badge.
        when(mData.tip_type){
            1 -> {
                binding.moduleMeTvThemeTip.text = "上新"
                // The paint is reused across binds, so the bold flag must be cleared here after a
                // previous HOT row set it.
                binding.moduleMeTvThemeTip.paint.isFakeBoldText = false
                binding.moduleMeTvThemeTip.setBackgroundResource(R.drawable.module_me_bg_new_theme)
                binding.moduleMeTvThemeTip.visibility = View.VISIBLE
            }
            2 -> {
                binding.moduleMeTvThemeTip.text = "HOT"
                binding.moduleMeTvThemeTip.paint.isFakeBoldText = true
                binding.moduleMeTvThemeTip.setBackgroundResource(R.drawable.module_me_bg_hot_theme)
                binding.moduleMeTvThemeTip.visibility = View.VISIBLE
            }
            else -> {
                binding.moduleMeTvThemeTip.visibility = View.GONE
            }
        }
    }
}
