package com.nornezo.cbn.ui.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of spanCount columns like {@link GridSpaceItemDecoration}: rowSpacing between
 * rows, columnSpacing between columns, and edgeSpacing on the left of the first column and the
 * right of the last.
 */
public class GridSpaceItemDecoration1 extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mRowSpacing;
    private final int mColumnSpacing;
    private final int mEdgeSpacing;

    public GridSpaceItemDecoration1(int spanCount, int rowSpacing, int columnSpacing, int edgeSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
        this.mEdgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % mSpanCount;
        // The row width shared out among the columns: two edges and (spanCount - 1) gaps.
        int total = 2 * mEdgeSpacing + (mSpanCount - 1) * mColumnSpacing;
        int each = total / mSpanCount;
        // Each column takes "each" in all; the gap between neighbours is right(c) + left(c + 1).
        outRect.left = mEdgeSpacing + column * (mColumnSpacing - each);
        outRect.right = each - outRect.left;
        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
