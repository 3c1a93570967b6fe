/*
 * Gives the items of a two-column StaggeredGridLayoutManager a gap on their outer side and a gap
 * below, choosing the side from the column each item was placed in.
 */
package com.nornezo.cbn.ui.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {
  int mSpanCount;
  int mDividerWidth;
  int mDividerHeight;

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    // 获取总列数
    int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
    // 获取当前view的LayoutParams，如果是瀑布流则是StaggeredGridLayoutManager.LayoutParams
    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
    // 当前view在哪一列
    int spanIndex = params.getSpanIndex();
    // Offsets are set only when there are exactly two spans and a span has been assigned. A
    // spanIndex of -1 means the item has no column yet, and with any other span count every offset
    // stays zero.
    if (spanCount == 2 && spanIndex != -1) {
      // Column 0 gets its gap on the left and column 1 on the right, so no gap is added between
      // the two columns.
      if (spanIndex % 2 == 0) { // left
        outRect.left = mDividerWidth;
        outRect.right = 0;
      } else {
        outRect.left = 0;
        outRect.right = mDividerWidth;
      }
      outRect.bottom = mDividerHeight;
    }
  }

  public StaggeredGridItemDecoration(int spanCount,int mDividerWidth , int mDividerHeight) {
    this.mSpanCount = spanCount;
    this.mDividerWidth = mDividerWidth;
    this.mDividerHeight = mDividerHeight;
  }
}
