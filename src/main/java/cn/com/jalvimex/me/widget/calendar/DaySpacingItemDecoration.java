/*
 * Gives grid cells equal horizontal gaps by splitting the spacing across each column's left and
 * right offsets, with or without outer edges.
 */
package cn.com.jalvimex.me.widget.calendar;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DaySpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private int spacing;

    private boolean withBottomSpacing;

    public DaySpacingItemDecoration(int spanCount, int spacing, boolean withBottomSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.withBottomSpacing = withBottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);
        int column = childPosition % spanCount;
        if (withBottomSpacing) {
            // With edges: span 7 and spacing 14 give column 0 left 14 and right 2, and column 1
            // left 12. So every gap and both outer edges are 14. The first row gets top spacing
            // and every cell gets bottom spacing.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (childPosition < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges: the same numbers give column 0 left 0 and right 12, and column 1 left
            // 2. So inner gaps are 14, outer edges are 0, and rows after the first get top
            // spacing.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (childPosition >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
