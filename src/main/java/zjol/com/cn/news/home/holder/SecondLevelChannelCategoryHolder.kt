/*
 * Renders one TabBean as a selectable channel chip. The init block runs once per holder and, when
 * the theme supplies a main color, gives the root a rounded background that depends on its
 * selected state. bindView sets the icon and name, then sets the root's selected flag, and that
 * flag switches the background between the two states. Without a theme color, the layout's own
 * background stays.
 */
package zjol.com.cn.news.home.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.utils.ThemeManager

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.getDimenPixelSize

import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsLayoutItemSecondLevelChannelCategoryBinding

class SecondLevelChannelCategoryHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<TabBean>(
        ModuleNewsLayoutItemSecondLevelChannelCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {

    val binding: ModuleNewsLayoutItemSecondLevelChannelCategoryBinding =
        ModuleNewsLayoutItemSecondLevelChannelCategoryBinding.bind(itemView)

    init {
        // Runs only when themeBean, global_config and main_color are all non-null; otherwise the
        // root keeps the background defined in the layout.
        ThemeManager.instance.themeBean?.global_config?.main_color?.let { mainColor ->
            try {
                // Color.parseColor throws on a malformed color string. The whole drawable is built
                // before the assignment, so a failure leaves the old background unchanged and is
                // only printed.
                binding.root.background = StateListDrawable().apply {
                    // 选中状态
                    addState(
                        intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                            // Both states use the same dp_15 radius, converted to pixels for this
                            // context, so the shape does not change on selection.
                            cornerRadius = R.dimen.dp_15.getDimenPixelSize(parent.context).toFloat()
                            setColor(Color.parseColor(mainColor))
                        }
                    )
                    // 未选中状态
                    addState(
                        intArrayOf(-android.R.attr.state_selected), GradientDrawable().apply {
                            cornerRadius = R.dimen.dp_15.getDimenPixelSize(parent.context).toFloat()
                            setColor(ContextCompat.getColor(parent.context, R.color.color_eeeeee))
                        }
                    )
                }
            } catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    override fun bindView() {
        val nav_selected_icon_url = mData.nav_selected_icon_url
        val nav_unselected_icon_url = mData.nav_unselected_icon_url
        // The icon shows only when both URLs are present, so switching selection cannot pick an
        // empty URL. If either URL is null or empty, the view is hidden.
        if (nav_selected_icon_url.isNullOrEmpty() || nav_unselected_icon_url.isNullOrEmpty()) {
            binding.ivPic.visibility = View.GONE
        } else {
            binding.ivPic.visibility = View.VISIBLE
            // The URL is chosen from isSelected at bind time, so the icon changes only when
            // bindView runs again.
            GlideApp.with(binding.ivPic)
                .load(if (mData.isSelected) mData.nav_selected_icon_url else mData.nav_unselected_icon_url)
                .apply(AppGlideOptions.fitCenterAvatar()).into(binding.ivPic)
        }

        binding.tvName.text = mData.name
        // Drives the StateListDrawable from init: true shows the main-color fill and false the
        // color_eeeeee fill.
        binding.root.isSelected = mData.isSelected

    }
}
