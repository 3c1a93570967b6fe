/*
 * Reserves a gap of topOffset above every data row whose region type is STREET, except index 0,
 * and paints that gap as a rectangle with side insets. getItemOffsets and onDraw use the same
 * test. Both skip positions the adapter's isInnerPosition reports, map the rest through
 * cleanPosition, and look the row up in data. Rows outside data get no gap.
 */
package com.selrovel.zjxw.detail.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.type.RegionType
import com.selrovel.zjxw.detail.ui.community.adapter.SelectCommunityAdapter

/**
 * 选择社区分割线
 **/
class SelectCommunityDivider(
    var topOffset: Int,
    var leftInset: Int,
    var rightInset: Int,
    @ColorInt var dividerColor: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The paint copies dividerColor when the decoration is created.
     */
    private var dividerPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = dividerColor
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter as? SelectCommunityAdapter
        adapter?.run {
            // A return inside these inline run blocks leaves getItemOffsets itself. Example:
            // STREET at index 0 gets no gap, while STREET at index 3 gets topOffset.
            val groupStart = run {
                val itemPosition = parent.getChildAdapterPosition(view)
                if (isInnerPosition(itemPosition)) {
                    outRect.set(0, 0, 0, 0)
                    return
                }
                val index = cleanPosition(itemPosition)
                val list = data
                if (list == null || index >= list.size) {
                    outRect.set(0, 0, 0, 0)
                    return
                }
                val bean = list.getOrNull(index) ?: return
                index != 0 && bean.regionType == RegionType.STREET.type
            }
            if (groupStart) {
                outRect.set(0, topOffset, 0, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? SelectCommunityAdapter
        adapter?.run {
            val left = parent.paddingStart
            val right = parent.width - parent.paddingEnd

            (0 until parent.childCount).forEach {
                val view = parent.getChildAt(it)
                val itemPosition = parent.getChildAdapterPosition(view)
                if (isInnerPosition(itemPosition)) return@forEach

                val index = cleanPosition(itemPosition)

                val list = data
                if (list == null || index >= list.size) return@forEach
                val bean = list.getOrNull(index) ?: return@forEach

                val groupStart: Boolean = index != 0 && bean.regionType == RegionType.STREET.type

                if (groupStart) {
                    (view.layoutParams as? RecyclerView.LayoutParams)?.run {

                        // The rectangle is topOffset tall and ends at the view top minus its top
                        // margin.
                        val bottom = view.top - topMargin
                        val top = bottom - topOffset

                        // Example: view top 300, topMargin 0 and topOffset 24 draw from 276 to
                        // 300, spanning paddingStart plus leftInset to width minus paddingEnd
                        // minus rightInset.
                        c.drawRect(
                            (left + leftInset).toFloat(),
                            top.toFloat(),
                            (right - rightInset).toFloat(),
                            bottom.toFloat(),
                            dividerPaint
                        )
                    }
                }
            }
        }
    }
}
