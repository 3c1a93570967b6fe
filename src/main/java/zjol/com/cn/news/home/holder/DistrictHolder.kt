/*
 * Binds a TabBean to a district name view whose selected state mirrors the bean. When the holder
 * is built and the theme supplies a main colour, the name view's background becomes a selector. It
 * shows a solid rounded main colour when selected and a faint version of the same colour when not.
 * If parsing fails, the error is logged and the layout's own background stays.
 */
package zjol.com.cn.news.home.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.utils.ThemeManager
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.getDimenPixelSize
import java.util.Locale
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsItemDistrictBinding

/**
@desc : 城市分类Holder
 */
class DistrictHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<TabBean>(
        ModuleNewsItemDistrictBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {

    val binding = ModuleNewsItemDistrictBinding.bind(itemView)
    override fun bindView() {
        binding.moduleNewsTvDistrictName.text = mData.name
        // Toggling isSelected is what switches between the two selector states built in init.
        binding.moduleNewsTvDistrictName.isSelected = mData.isSelected

    }

    init {
        // A null theme, config or colour anywhere in this chain skips the custom background
        // entirely.
        ThemeManager.instance.themeBean?.global_config?.main_color?.let {
            try {
                binding.moduleNewsTvDistrictName.background =
                    StateListDrawable().apply {
                        addState(
                            intArrayOf(android.R.attr.state_selected),
                            GradientDrawable().apply {
                                cornerRadius =
                                    R.dimen.dp_2.getDimenPixelSize(parent.context).toFloat()
                                setColor(Color.parseColor(it))
                            })
                        addState(
                            intArrayOf(-android.R.attr.state_selected),
                            GradientDrawable().apply {
                                cornerRadius =
                                    R.dimen.dp_2.getDimenPixelSize(parent.context).toFloat()
                                // Inserting "1f" after the '#' adds an alpha byte, so "#ff0000"
                                // becomes "#1fff0000", about 12% opacity. A colour that already
                                // has eight hex digits would come out with ten, make parseColor
                                // throw, and land in the catch below.
                                setColor(Color.parseColor(StringBuilder(it.lowercase(Locale.getDefault())).insert(1,"1f").toString()))
                            })
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
