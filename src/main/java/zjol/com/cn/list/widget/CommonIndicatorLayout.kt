/*
 * Builds a horizontal row of inflated indicator views with one selected. addIndicators rebuilds
 * the row and selects the first indicator, and setSelectedIndex then moves the selection. Spacing
 * and single-indicator visibility come from XML attributes read once in init.
 */
package zjol.com.cn.list.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import kotlin.jvm.JvmOverloads

import zjol.com.cn.list.R

/**
 * 通用指示器布局
 */
class CommonIndicatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
   private var itemMargin = 0
   private var onlyOneVisible = true
   init {
        readAttributes(context, attrs)
    }

    /**
     * 添加指示器
     */
    fun addIndicators(count: Int) {
        // A negative count keeps the current indicators; 0 clears the row.
        if (count<0) return
        removeAllViews()
        // onlyOneVisible 为 false 且 count<2 时隐藏
        visibility = if (onlyOneVisible|| count>=2) View.VISIBLE else View.GONE
        for (index in 0 until count) {
            val indicatorView = LayoutInflater.from(context).inflate(
                R.layout.module_list_layout_item_common_indicator, this, false
            )
            val indicatorParams = indicatorView.layoutParams as LinearLayout.LayoutParams
            // Example: count 3 with itemMargin 8 px gives margins 0, 8, 8, so the gaps fall only
            // between indicators.
            if (index != 0) {
                indicatorParams.marginStart = itemMargin
            }
            indicatorView.isSelected = index == 0
            addView(indicatorView, indicatorParams)
        }
    }

    /**
     * 选中指示器
     * @param selectedIndex 选中指示器位置
     */
    fun setSelectedIndex(selectedIndex: Int) {
        val childCount = childCount
        // An out-of-range index leaves the selection unchanged; otherwise exactly one child ends
        // up selected.
        if (selectedIndex < 0 || childCount < 1 || selectedIndex >= childCount) return
        for (index in 0 until childCount) {
            getChildAt(index).isSelected = selectedIndex == index
        }
    }

    /**
     * 读取xml属性
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val attributes =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CommonIndicatorLayout,
                0, 0
            )
        itemMargin =attributes.getDimensionPixelSize(
            R.styleable.CommonIndicatorLayout_banner_itemMargin,
            0
        )
        onlyOneVisible = attributes.getBoolean(
            R.styleable.CommonIndicatorLayout_banner_onlyOneVisible,
            true)
        attributes.recycle()
        // This runs after LinearLayout's constructor, so it replaces any orientation or gravity
        // given in XML.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }
}
