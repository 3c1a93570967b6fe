/*
 * Binds one entry of a category list in which the selected entry is highlighted. The constructor
 * tints the indicator bar and the selected text color from the app theme's main_color, once per
 * holder. bindView then only sets the name and toggles the selected state, background, indicator
 * visibility and bold text. The ColorStateList picks the text color from isSelected.
 */
package zjol.com.cn.fashion.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.utils.ThemeManager
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.bean.MatrixCategoryBean
import zjol.com.cn.fashion.databinding.ModuleFashionLayoutItemMatrixCategoryBinding

class MatrixCategoryHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<MatrixCategoryBean>(
        ModuleFashionLayoutItemMatrixCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    var matrixCategoryBinding: ModuleFashionLayoutItemMatrixCategoryBinding =
        ModuleFashionLayoutItemMatrixCategoryBinding.bind(itemView)

    init {
        // Theme tinting applies only when the hosting context implements MainActivityInterface and
        // the theme has a non-empty main_color. Otherwise the layout's own indicator background
        // and text colors stay.
        if (parent.context is MainActivityInterface) {
            val theme = ThemeManager.instance.themeBean
            if (theme != null && !theme.global_config?.main_color.isNullOrEmpty()) {
                try {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse; the catch then leaves the default colors in place.
                    val lightColor = Color.parseColor(theme.global_config!!.main_color)

                    matrixCategoryBinding.moduleTianmuViewIndicator.apply {
                        background = GradientDrawable().apply {
                            cornerRadius = R.dimen.dp_2.getDimenPixelSize(parent.context).toFloat()
                            setColor(lightColor)
                        }
                    }
                    // Selected text takes the theme color and unselected text takes color_151515,
                    // so bindView only needs to flip isSelected to change the text color.
                    val states = arrayOf<IntArray>(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_selected)
                    )
                    val textColors = intArrayOf(
                        lightColor,
                        ContextCompat.getColor(parent.context, R.color.color_151515)
                    )
                    val csl = ColorStateList(states, textColors)
                    matrixCategoryBinding.moduleTianmuTvCategory.setTextColor(csl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun bindView() {
        matrixCategoryBinding.moduleTianmuTvCategory.text = mData.class_name

        // A null selected counts as unselected. Both branches set all four properties because a
        // recycled holder keeps the previous item's state.
        if (mData.selected == true) {// 选中分类
            matrixCategoryBinding.root.setBackgroundColor(Color.WHITE)
            matrixCategoryBinding.moduleTianmuViewIndicator.isVisible = true
            matrixCategoryBinding.moduleTianmuTvCategory.isSelected = true
            // Bolding is done on the TextView's paint rather than through a typeface, so the else
            // branch has to turn it off again.
            matrixCategoryBinding.moduleTianmuTvCategory.paint.isFakeBoldText = true
        } else {
            matrixCategoryBinding.root.setBackgroundColor(Color.TRANSPARENT)
            matrixCategoryBinding.moduleTianmuViewIndicator.isVisible = false
            matrixCategoryBinding.moduleTianmuTvCategory.isSelected = false
            matrixCategoryBinding.moduleTianmuTvCategory.paint.isFakeBoldText = false
        }
    }
}
