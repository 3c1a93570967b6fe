/*
 * Draws a horizontal bar under chosen RecyclerView rows and reserves matching space for them. Both
 * methods take the adapter's header count off the adapter position. They skip inner positions and
 * rows whose type is not 203. When includeLast is off, they also skip the row just before the
 * footers. The bar spans the list's padded width, narrowed by leftMargin and rightMargin. Without
 * a SlowLiveListAdapter, drawHorizontal draws nothing, while getItemOffsets still reserves space
 * for every row.
 */
package zjol.com.cn.fashion.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obribex.adapter.divider.ListSpaceDivider
import zjol.com.cn.fashion.adapter.SlowLiveListAdapter

class SlowLiveDivider(
    heightDip: Double,
    colorOrColorId: Int,
    leftMargin: Float,
    rightMargin: Float,
    isColorId: Boolean
) : ListSpaceDivider(
    heightDip,
    colorOrColorId,
    leftMargin,
    rightMargin,
    true,
    false,
    isColorId
) {
    override fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        if (parent.adapter == null)
            return

        val leftPadding = parent.paddingLeft
        var startMarginPx = leftPadding.toFloat()
        var endMarginPx = (parent.width - parent.paddingRight).toFloat()
        startMarginPx += leftMargin
        endMarginPx -= rightMargin


        // Counts the whole adapter, headers and footers included, so the last-row test below
        // subtracts the footers itself.
        val lastPosition: Int
        var headerCount = 0
        var footerCount = 0
        var adapter: SlowLiveListAdapter? = null
        if (parent.adapter is SlowLiveListAdapter) {
            adapter = parent.adapter as SlowLiveListAdapter
            footerCount = adapter.footerCount
            headerCount = adapter.headerCount
        }

        lastPosition = parent.adapter!!.itemCount

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Header rows come out negative here; with one header, header 0 becomes -1.
            val position = parent.getChildAdapterPosition(child) - headerCount
            // A shifted position of -1 is skipped: the last header row when headers exist, or a
            // child with no adapter position when there are none.
            if (position == -1)
                continue

            // Example: itemCount 12 and footerCount 2 give 9, so the row at shifted position 9
            // gets no bar.
            if (!includeLast && position == lastPosition - 1 - footerCount)
                continue

            if (adapter != null && adapter.isInnerPosition(position))
                continue

            // only items of view type 203 get a divider
            if (!(adapter != null && adapter.getAbsItemViewType(position) == 203)) continue
            val params = child!!.layoutParams as RecyclerView.LayoutParams

            // The bar starts just below the child's bottom margin and is height pixels tall,
            // filling the space reserved in getItemOffsets.
            val top = child.bottom + params.bottomMargin
            val bottom = top + height

            c.drawRect(
                startMarginPx,
                top.toFloat(),
                endMarginPx,
                bottom.toFloat(),
                paint
            )
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition: Int
        var footerCount = 0
        var headerCount = 0
        var adapter: SlowLiveListAdapter? = null
        if ((parent.adapter is SlowLiveListAdapter)) {
            adapter = parent.adapter as SlowLiveListAdapter?
            if (adapter != null) {
                footerCount = adapter.footerCount
                headerCount = adapter.headerCount
                // Inner positions get zero offsets, so no gap is left under them.
                if (adapter.isInnerPosition(position - headerCount)) {
                    outRect.set(0, 0, 0, 0)
                    return
                }
                if (!(adapter.getAbsItemViewType(position - headerCount) == 203)) return
            }
            // The last row before the footers gets no space when includeLast is off, matching
            // drawHorizontal.
            if (!this.includeLast) {
                lastPosition = parent.adapter!!.itemCount
                if (position - headerCount == lastPosition - 1 - footerCount) {
                    return
                }
            }
        }

        // Vertical lists get the gap below the item; horizontal ones get it on the right.
        if (this.isVertical) {
            outRect.set(0, 0, 0, height)
        } else {
            outRect.set(0, 0, height, 0)
        }
    }
}
