/*
 * Draws a thin divider along the top edge of each visible row of a RecyclerView, inset on both
 * sides and painted over the row content.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import com.syvonix.mop.plugins.maps.R

internal class DividerDecoration(
    private val recyclerView: RecyclerView
) : RecyclerView.ItemDecoration() {
    private val dividerPaint = Paint()
    /**
     * Converts 16 dp to pixels: at density 2.0 each line starts 32 px right of the child's left
     * edge and ends 32 px before its right edge.
     */
    private val dividerInset = recyclerView.resources.displayMetrics.density * 16

    init {
        dividerPaint.strokeWidth = 0.5f
        dividerPaint.isAntiAlias = true
        dividerPaint.color = recyclerView.resources.getColor(R.color.fin_mop_plugins_color_divider)
    }

    /**
     * onDrawOver runs after the children are drawn, so the line sits above row backgrounds; the
     * first visible row also gets a line at its top.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawLine(
                child.left + dividerInset,
                child.top.toFloat(),
                child.right - dividerInset,
                child.top.toFloat(),
                dividerPaint
            )
        }
    }
}
