/*
 * Adds gaps between grid items so each column gets an equal share of the horizontal spacing, and
 * adds top spacing to every row but the first.
 */
package com.selrovel.zjxw.detail.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final String tag = "GridSpaceItemDecoration";
    private int spacing;
    private int topSpacing;
    private int spanCount;

    public GridSpaceItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // With 3 columns and spacing 30, columns 0, 1 and 2 get left/right offsets of 0/20, 10/10
        // and 20/0. Each gap between neighbours then totals 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if (position >= spanCount) {
            outRect.top = topSpacing; // item top
        }
    }
}
