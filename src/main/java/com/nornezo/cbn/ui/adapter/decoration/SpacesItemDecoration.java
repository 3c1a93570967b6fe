/*
 * Spaces out the items of a RecyclerView driven by a LinearLayoutManager. Vertical lists get equal
 * left and right insets, while horizontal lists split the gap between neighbours and add an outer
 * margin at both ends.
 */
package com.nornezo.cbn.ui.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int mDividerWidth;
    private int marginSide;

    public SpacesItemDecoration(int spaceWidth, int marginSide) {
        this.mDividerWidth = spaceWidth;
        this.marginSide = marginSide;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast expects a LinearLayoutManager or a subclass such as GridLayoutManager, and any
        // other manager throws ClassCastException.
        LinearLayoutManager mManager = ((LinearLayoutManager) parent.getLayoutManager());
        if (mManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            if (parent.getChildAdapterPosition(view) == (mManager.getItemCount() - 1)) {
                outRect.bottom = 0;//最后一个不需要设置
            }
            outRect.top = 0;
            outRect.left = mDividerWidth;
            outRect.right = mDividerWidth;
        } else {
            // In a horizontal list each inner side gets half the gap, so two neighbours add up to
            // the full gap. With spaceWidth 15 and marginSide 20, item 0 gets left 20 and right 7,
            // middle items get 7 and 7, and the last item gets 7 and 20. A single item takes this
            // first branch.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = marginSide;
                outRect.right = mDividerWidth / 2;
            } else {
                outRect.left = mDividerWidth / 2;
                if (parent.getChildAdapterPosition(view) == (mManager.getItemCount() - 1)) {
                    outRect.right = marginSide;
                } else {
                    outRect.right = mDividerWidth / 2;
                }
            }
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
