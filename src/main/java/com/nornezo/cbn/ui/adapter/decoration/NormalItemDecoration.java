/*
 * Adds the same right-side and bottom gap to every item of a RecyclerView, whatever its position
 * or layout manager.
 */
package com.nornezo.cbn.ui.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class NormalItemDecoration extends RecyclerView.ItemDecoration {
  int mDividerWidth;
  int mDividerHeight;

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    // Only right and bottom are set, so items in the first column and first row get no leading
    // gap.
    outRect.right = mDividerWidth;
    outRect.bottom = mDividerHeight;
  }

  public NormalItemDecoration(int mDividerWidth, int mDividerHeight) {
    this.mDividerWidth = mDividerWidth;
    this.mDividerHeight = mDividerHeight;
  }
}
