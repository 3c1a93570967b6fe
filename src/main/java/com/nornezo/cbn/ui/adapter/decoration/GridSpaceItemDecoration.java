/*
 * Splits each column gap between neighbouring cells so that every cell gives up the same total
 * width. Column c gets left c·s/n and right s−(c+1)·s/n, and every row after the first gets
 * rowSpacing on top. Each item is taken to fill one column in order, since the column comes from
 * position % spanCount.
 */
package com.nornezo.cbn.ui.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of spanCount columns: rowSpacing between rows, columnSpacing between
 * columns, none at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mRowSpacing;
    private final int mColumnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % mSpanCount;
        outRect.left = column * mColumnSpacing / mSpanCount;
        // E.g. n=3, s=12: columns get (left, right) = (0,8), (4,4), (8,0); each gap is 8+4=12, and
        // each cell loses 8.
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
