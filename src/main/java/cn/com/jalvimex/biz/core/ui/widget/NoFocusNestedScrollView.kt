/*
 * A NestedScrollView that never scrolls by itself to bring a focused child on screen, because the
 * override reports no needed scroll distance.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * 禁止滚动时自动定位到获取焦点的子view
 * computeScrollDeltaToGetChildRectOnScreen：获取view滚动数据时触发，这里返回0，不需要滚动数据，就不会滑动
 */
class NoFocusNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int {
        return 0
    }
}
