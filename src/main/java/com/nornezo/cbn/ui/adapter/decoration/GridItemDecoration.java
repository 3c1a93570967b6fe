/*
 * Reserves and paints a divider after each item of a linear list except the last. getItemOffsets
 * opens the gap below the item (vertical) or to its right (horizontal), and onDraw fills that same
 * gap with the drawable at the child's current edges. Both go through thickness and isLast, so the
 * space reserved and the space painted agree.
 */
package com.nornezo.cbn.ui.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the items of a list: in a vertical list below every item but the last, in a
 * horizontal list to the right of it. The divider is dividerHeight thick (or the drawable's own
 * size when none is set) and drawn with the drawable.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    /**
     * -1 means unset; any value of 0 or more, including 0, overrides the drawable's own size.
     */
    private int mDividerHeight = -1;
    private Drawable mDrawable;

    public GridItemDecoration(Context context, int orientation) {
        // The context is not kept, and any orientation other than RecyclerView.VERTICAL is handled
        // as horizontal.
        this.mOrientation = orientation;
    }

    public void setDividerHeight(int dividerHeight) {
        this.mDividerHeight = dividerHeight;
    }

    public void setDrawable(Drawable drawable) {
        this.mDrawable = drawable;
    }

    private int thickness() {
        if (mDividerHeight >= 0) return mDividerHeight;
        if (mDrawable == null) return 0;
        // E.g. no height set and a drawable 10 wide and 2 high: a vertical list reserves 2, a
        // horizontal one 10.
        return mOrientation == RecyclerView.VERTICAL ? mDrawable.getIntrinsicHeight() : mDrawable.getIntrinsicWidth();
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, every child counts as last, so no space is reserved or drawn.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without a drawable, a set dividerHeight still leaves the gap in place, but nothing is
        // drawn in it.
        if (mDrawable == null) return;
        int size = thickness();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            if (mOrientation == RecyclerView.VERTICAL) {
                int top = child.getBottom();
                // The bounds span the child's width and start at its bottom edge, where the
                // reserved gap begins.
                mDrawable.setBounds(child.getLeft(), top, child.getRight(), top + size);
            } else {
                int left = child.getRight();
                mDrawable.setBounds(left, child.getTop(), left + size, child.getBottom());
            }
            mDrawable.draw(c);
        }
    }
}
