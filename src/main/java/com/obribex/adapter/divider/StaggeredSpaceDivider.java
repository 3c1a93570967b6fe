/*
 * Adds gaps between items of a RecyclerView laid out by a StaggeredGridLayoutManager and can paint
 * those gaps in a solid color. The Builder collects the gap size, the edge mode and the color, and
 * the constructor copies them, creating a Paint only for a non-zero color. getItemOffsets splits
 * each gap between neighbouring spans so that every span loses the same total width. onDraw
 * rebuilds the same gap rectangles around each visible child and fills them. Both methods skip
 * positions that a CompatAdapter reports as inner and use its cleaned positions, and neither does
 * anything under any other layout manager.
 */
package com.obribex.adapter.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obribex.adapter.CompatAdapter;

/**
 * StaggeredGrid offer recycler view space divider.
 * <pre>
 * StaggeredSpaceDivider.Builder builder = new StaggeredSpaceDivider.Builder();
 * StaggeredSpaceDivider divider = builder.setSpace(10).build();
 * rv.addItemDecoration(divider);
 * </pre>
 */
public class StaggeredSpaceDivider extends RecyclerView.ItemDecoration {

    /**
     * Stays null when the builder color was 0, and onDraw then paints nothing, so the decoration
     * only reserves space.
     */
    public Paint dividerPaint;
    /**
     * When true, the outer sides of the first and last span and the leading side of the first line
     * also get a full gap; when false, only the gaps between items do.
     */
    public boolean includeEdge;
    /**
     * Gap size, written straight into the offset Rect and so measured in pixels.
     */
    public int space;


    /**
     * Defaults are no gap, no edge gaps and color 0, which leaves the gaps unpainted.
     */
    public static class Builder {
        public int space = 0;
        public boolean includeEdge;
        @ColorInt
        public int color = 0;

        /**
         * These static getters are how the decoration's constructor reads the builder's values.
         */
        public static int getColor(Builder builder) {
            return builder.color;
        }

        public static int getSpace(Builder builder) {
            return builder.space;
        }

        public static boolean isIncludeEdge(Builder builder) {
            return builder.includeEdge;
        }

        public StaggeredSpaceDivider build() {
            return new StaggeredSpaceDivider(this);
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setSpace(int space) {
            this.space = space;
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }
    }


    public StaggeredSpaceDivider(Builder builder) {
        this.space = Builder.getSpace(builder);
        this.includeEdge = Builder.isIncludeEdge(builder);

        // A color of 0, which is fully transparent in ARGB, means the gaps are not painted.
        if (Builder.getColor(builder) != 0) {
            dividerPaint = new Paint();
            dividerPaint.setAntiAlias(true);
            dividerPaint.setColor(Builder.getColor(builder));
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent
            , @NonNull RecyclerView.State state) {
        // The base implementation zeroes outRect, so every early return below leaves the item with
        // no offsets.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            // Items laid out by a StaggeredGridLayoutManager carry its LayoutParams, which provide
            // the span the item was placed in.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)
                    view.getLayoutParams();

            int spanCount = gridLayoutManager.getSpanCount();
            int orientation = gridLayoutManager.getOrientation();
            int spanIndex = layoutParams.getSpanIndex();
            int position = parent.getChildAdapterPosition(view);
            // A view with no adapter position, such as one being removed, gets no offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (parent.getAdapter() instanceof CompatAdapter) {
                CompatAdapter zAdapter = (CompatAdapter) parent.getAdapter();
                if (zAdapter.isInnerPosition(position)) {
                    // Skip the adapter's inner positions.
                    return;
                }
                // The first-line test below compares span index with position, so it needs the
                // position counted without the adapter's inner positions.
                position = zAdapter.cleanPosition(position);
            }

            if (includeEdge) {
                if (orientation == OrientationHelper.VERTICAL) {
                    // The gap is shared so that each span gives up space in total. With space 10
                    // and 3 spans, spans 0, 1 and 2 get left/right of 10/3, 7/6 and 4/10. Each
                    // inner gap is then 3+7 = 10 and 6+4 = 10, and each outer edge is 10.
                    outRect.left = space - spanIndex * space / spanCount;
                    outRect.right = (spanIndex + 1) * space / spanCount;
                    // An item counts as part of the first row when its cleaned position equals its
                    // span index, as with positions 0 to spanCount-1 placed in spans 0 to
                    // spanCount-1. Only those items get a top gap, and every item gets a bottom
                    // gap.
                    if (position == spanIndex) {
                        outRect.top = space;
                    }
                    outRect.bottom = space;

                } else {
                    // Horizontal layout uses the same split, with top/bottom taking the place of
                    // left/right and left taking the place of the first-row top.
                    outRect.top = space - spanIndex * space / spanCount;
                    outRect.bottom = (spanIndex + 1) * space / spanCount;
                    if (position == spanIndex) {
                        outRect.left = space;
                    }
                    outRect.right = space;
                }
            } else {
                if (orientation == OrientationHelper.VERTICAL) {
                    // Without edges the outer sides get nothing. With space 10 and 3 spans, spans
                    // 0, 1 and 2 get left/right of 0/7, 3/4 and 6/0, so each inner gap is still
                    // 10.
                    outRect.left = spanIndex * space / spanCount;
                    outRect.right = space - (spanIndex + 1) * space / spanCount;

                    // The gap goes above every item except those in the first row, so no gap is
                    // left at the top of the list.
                    if (position != spanIndex) {
                        outRect.top = space;
                    }
                } else {
                    outRect.top = spanIndex * space / spanCount;
                    outRect.bottom = space - (spanIndex + 1) * space / spanCount;
                    if (position != spanIndex) {
                        outRect.left = space;
                    }
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Without a color there is nothing to paint, and without an adapter no positions can be
        // resolved.
        if (dividerPaint == null || parent.getAdapter() == null) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();

            int spanCount = gridLayoutManager.getSpanCount();
            int orientation = gridLayoutManager.getOrientation();

            CompatAdapter zAdapter = null;
            if (parent.getAdapter() instanceof CompatAdapter) {
                zAdapter = (CompatAdapter) parent.getAdapter();
            }

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                // Each child is checked the same way getItemOffsets checks it, so the painted
                // strips match the space that was reserved.
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                if (zAdapter != null) {
                    if (zAdapter.isInnerPosition(position)) {
                        // Skip the adapter's inner positions.
                        continue;
                    }
                    position = zAdapter.cleanPosition(position);
                }

                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = lp.getSpanIndex();


                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // These are the item's outer bounds including margins, and the gap strips are
                // drawn outside them.
                float left = view.getLeft() - layoutParams.leftMargin;
                float top = view.getTop() - layoutParams.topMargin;
                float right = view.getRight() + layoutParams.rightMargin;
                float bottom = view.getBottom() + layoutParams.bottomMargin;

                // Each strip bound starts equal to the item bound, and a side is painted below
                // only if its bound was moved outward.
                float space_left = left;
                float space_top = top;
                float space_right = right;
                float space_bottom = bottom;


                if (includeEdge) {
                    if (orientation == OrientationHelper.VERTICAL) {
                        if (position == spanIndex) {
                            space_top = top - space;
                        }
                        space_bottom = bottom + space;

                        // This repeats the offset formula with float division. With space 10, 3
                        // spans and span index 1, the strip runs from left - 6.67 to right + 6.67.
                        space_left = left - (space - spanIndex * space / (float) spanCount);
                        space_right = right + (spanIndex + 1) * space / (float) spanCount;
                    } else {
                        if (position == spanIndex) {
                            space_left = left - space;
                        }
                        space_right = right + space;

                        space_top = top - (space - spanIndex * space / (float) spanCount);
                        space_bottom = bottom + (spanIndex + 1) * space / (float) spanCount;

                    }
                } else {

                    if (orientation == OrientationHelper.VERTICAL) {
                        if (position != spanIndex) {
                            space_top = top - space;
                        }

                        // These bounds mirror the no-edge offsets: span 0 of 3 with space 10 gets
                        // no left strip and a right strip of 6.67.
                        space_left = left - spanIndex * space / (float) spanCount;
                        space_right = right + space - (spanIndex + 1) * space / (float) spanCount;
                    } else {
                        if (position != spanIndex) {
                            space_left = left - space;
                        }
                        space_top = top - spanIndex * space / (float) spanCount;
                        space_bottom = bottom + space - (spanIndex + 1) * space / (float) spanCount;
                    }


                }
                //Left Space
                if (left != space_left) {
                    // The left strip runs from the raised top down to the item's bottom, and the
                    // bottom strip starts at space_left, so the lower-left corner is filled by the
                    // bottom strip.
                    canvas.drawRect(space_left, space_top, left, bottom, dividerPaint);
                }
                //Top Space
                if (top != space_top) {
                    // The top strip reaches across to space_right and so also covers the
                    // upper-right corner.
                    canvas.drawRect(left, space_top, space_right, top, dividerPaint);
                }
                //Right Space
                if (right != space_right) {
                    // The right strip runs down to space_bottom, filling the lower-right corner.
                    canvas.drawRect(right, top, space_right, space_bottom, dividerPaint);
                }
                //Bottom Space
                if (bottom != space_bottom) {
                    // The bottom strip ends at the item's right edge because the right strip
                    // already covers the corner.
                    canvas.drawRect(space_left, bottom, right, space_bottom, dividerPaint);
                }

            }
        }
    }
}
