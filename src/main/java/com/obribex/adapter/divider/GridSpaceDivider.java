/*
 * Spaces out, and can paint, the gaps between cells of a RecyclerView laid out by a
 * GridLayoutManager in either orientation. getItemOffsets gives each cell a share of one gap based
 * on how many spans come before it in its row, so neighbouring cells end up one spacing apart, and
 * includeEdge adds a full gap on the outer edges. onDraw repeats the same arithmetic in floats and
 * fills those offsets with the paint. When drawLastEdge is set it also draws bars through the
 * empty cells of a row that is not full. Positions that a CompatAdapter reports as inner get
 * neither an offset nor paint, and other layout managers are left alone.
 */
package com.obribex.adapter.divider;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.CompatAdapter;

/**
 * GridSpaceDivider 需要在外面设置好 view 的 padding,view 的 padding 同样要配合 GridSpaceDivider 的space属性进行设置
 *
 *
 */
public class GridSpaceDivider extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels. The dp constructor converts to pixels; the Builder passes its value through
     * unchanged.
     */
    public int spacing;
    public boolean includeEdge;
    public boolean drawLastEdge;
    /**
     * Stays null when the colour is 0, and then onDraw draws nothing.
     */
    public Paint dividerPaint;

    /**
     * @param size         gap in dp
     * @param color        colour of the painted gaps; 0 paints nothing
     * @param includeEdge  gaps on the outer edges as well
     * @param drawLastEdge a gap after the last row as well
     */
    public GridSpaceDivider(float size, @ColorInt int color, boolean includeEdge, boolean drawLastEdge) {
        // Converts dp to pixels rounded to the nearest pixel, for example 1.5 dp at density 2.75
        // gives (int) 4.625 = 4 px.
        this(new Builder()
                .setSpacing((int) (size * Resources.getSystem().getDisplayMetrics().density + 0.5f))
                .setColor(color)
                .setIncludeEdge(includeEdge)
                .setDrawLastEdge(drawLastEdge));
    }

    /**
     * @param size gap in dp, not painted, not on the outer edges
     */
    public GridSpaceDivider(float size) {
        this(size, 0, false, false);
    }

    public GridSpaceDivider(Builder builder) {
        this.spacing = builder.spacing;
        this.includeEdge = builder.includeEdge;
        this.drawLastEdge = builder.drawLastEdge;
        // A colour of 0 is treated as "no paint", so a fully transparent colour can't be chosen to
        // paint.
        if (builder.color != 0) {
            this.dividerPaint = new Paint();
            dividerPaint.setAntiAlias(true);
            dividerPaint.setColor(builder.color);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Other layout managers keep the offsets from super, which are zero.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = lm.getSpanCount();
            GridLayoutManager.SpanSizeLookup slu = lm.getSpanSizeLookup();
            int orientation = lm.getOrientation();

            int pos = parent.getChildAdapterPosition(view);
            // A view with no adapter position, such as one pending removal, gets no offset.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            int cleanPos = pos;
            if (parent.getAdapter() instanceof CompatAdapter) {
                CompatAdapter compatAdapter = (CompatAdapter) parent.getAdapter();
                if (compatAdapter.isInnerPosition(pos)) {
                    return;
                }
                // The clean position is used only for the first-row test; span lookups below keep
                // the raw position.
                cleanPos = compatAdapter.cleanPosition(pos);
            }

            int size = slu.getSpanSize(pos);
            int spanIndex = slu.getSpanIndex(pos, spanCount);
            // remain is the number of spans used by earlier cells of the same row. The loop walks
            // back until it reaches the cell with span index 0 and adds up each span size. For
            // example, with spans 2 and 1 before this cell, remain is 3.
            int remain = 0;
            if (0 != spanIndex) {
                int tempPos = pos;
                do {
                    remain += slu.getSpanSize(--tempPos);
                } while (0 != slu.getSpanIndex(tempPos, spanCount));
            }

            if (includeEdge) {
                if (GridLayoutManager.VERTICAL == orientation) {
                    // With 3 spans, a spacing of 30 and one-span cells, the left/right offsets are
                    // 30/10, 20/20 and 10/30, giving 30 on both outer edges and 10+20 between
                    // neighbours. Integer division may shorten a share by up to a pixel.
                    outRect.left = spacing - spacing * remain / spanCount;
                    outRect.right = spacing * (remain + size) / spanCount;
                    // A cell counts as being in the first row when its clean position equals its
                    // span index. For one-span cells with no inner positions this holds only in
                    // the first row. That row gets a top gap, and every cell gets a bottom gap, so
                    // rows end up one spacing apart.
                    if (cleanPos == spanIndex) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing;
                } else {
                    // In a horizontal grid the roles swap: spans run top to bottom and the first
                    // column gets the extra leading gap.
                    outRect.top = spacing - spacing * remain / spanCount;
                    outRect.bottom = spacing * (remain + size) / spanCount;
                    if (cleanPos == spanIndex) {
                        outRect.left = spacing;
                    }
                    outRect.right = spacing;
                }
            } else {
                if (GridLayoutManager.VERTICAL == orientation) {
                    // Without edges the same 3-span example gives left/right offsets of 0/20,
                    // 10/10 and 20/0, so the outer edges are flush.
                    outRect.left = spacing * remain / spanCount;
                    outRect.right = spacing - spacing * (remain + size) / spanCount;
                    // Every row except the first gets one gap above it, so only the gaps between
                    // rows remain.
                    if (cleanPos != spanIndex) {
                        outRect.top = spacing;
                    }
                } else {
                    outRect.top = spacing * remain / spanCount;
                    outRect.bottom = spacing - spacing * (remain + size) / spanCount;
                    if (cleanPos != spanIndex) {
                        outRect.left = spacing;
                    }
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (dividerPaint != null) {
            if (null == parent.getAdapter()) {
                return;
            }

            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
                int spanCount = lm.getSpanCount();
                GridLayoutManager.SpanSizeLookup slu = lm.getSpanSizeLookup();
                int orientation = lm.getOrientation();

                CompatAdapter compatAdapter;
                if (parent.getAdapter() instanceof CompatAdapter) {
                    compatAdapter = (CompatAdapter) parent.getAdapter();
                } else {
                    compatAdapter = null;
                }

                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View child = parent.getChildAt(i);
                    int pos = parent.getChildAdapterPosition(child);
                    if (pos == RecyclerView.NO_POSITION) {
                        continue;
                    }

                    int cleanPos = pos;
                    if (null != compatAdapter) {
                        if (compatAdapter.isInnerPosition(pos)) {
                            continue;
                        }
                        cleanPos = compatAdapter.cleanPosition(pos);
                    }

                    // The same span and remain calculation as getItemOffsets, so that the painted
                    // area matches the offsets.
                    int size = slu.getSpanSize(pos);
                    int spanIndex = slu.getSpanIndex(pos, spanCount);
                    int remain = 0;
                    if (0 != spanIndex) {
                        int tempPos = pos;
                        do {
                            remain += slu.getSpanSize(--tempPos);
                        } while (0 != slu.getSpanIndex(tempPos, spanCount));
                    }

                    // Margins are added so that painting starts at the cell's outer bounds rather
                    // than inside them.
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    float left = child.getLeft() - lp.leftMargin;
                    float top = child.getTop() - lp.topMargin;
                    float right = child.getRight() + lp.rightMargin;
                    float bottom = child.getBottom() + lp.bottomMargin;
                    // The child bounds are pushed out by the same amounts as the offsets, but with
                    // float division. They can differ from the truncated integer offsets by less
                    // than a pixel.
                    float childLeft = left;
                    float childRight = right;
                    float childTop = top;
                    float childBottom = bottom;

                    if (includeEdge) {
                        if (GridLayoutManager.VERTICAL == orientation) {
                            childRight += spacing * (remain + size) / (float) spanCount;
                            childBottom += spacing;
                            if (cleanPos == spanIndex) {
                                childTop -= spacing;
                            }
                            childLeft -= spacing - spacing * remain / (float) spanCount;
                        } else {
                            childRight += spacing;
                            childTop -= spacing - spacing * remain / (float) spanCount;
                            if (cleanPos == spanIndex) {
                                childLeft -= spacing;
                            }
                            childBottom += spacing * (remain + size) / (float) spanCount;
                        }
                    } else {
                        if (GridLayoutManager.VERTICAL == orientation) {
                            childLeft -= spacing * remain / (float) spanCount;
                            childRight += spacing - spacing * (remain + size) / (float) spanCount;
                            if (cleanPos != spanIndex) {
                                childTop -= spacing;
                            }
                        } else {
                            childTop -= spacing * remain / (float) spanCount;
                            childBottom += spacing - spacing * (remain + size) / (float) spanCount;
                            if (cleanPos != spanIndex) {
                                childLeft -= spacing;
                            }
                        }
                    }

                    // left
                    if (left != childLeft) {
                        // The four strips tile the ring around the cell, and each corner is drawn
                        // by exactly one strip, so a translucent colour is not painted twice
                        // there.
                        c.drawRect(childLeft, childTop, left, bottom, dividerPaint);
                    }
                    // top
                    if (top != childTop) {
                        c.drawRect(left, childTop, childRight, top, dividerPaint);
                    }
                    // right
                    if (right != childRight) {
                        c.drawRect(right, top, childRight, childBottom, dividerPaint);
                    }
                    // bottom
                    if (bottom != childBottom) {
                        c.drawRect(childLeft, bottom, right, childBottom, dividerPaint);
                    }

                    if (drawLastEdge) {
                        // Only the last cell of its row goes on: either there is no next item, or
                        // the next item starts a new row.
                        if (pos + 1 < parent.getAdapter().getItemCount() && slu.getSpanIndex(pos + 1, spanCount) != 0) {
                            continue;
                        }
                        // remain now counts every span the row uses; a full row (remain equal to
                        // spanCount) has no empty cells to fill.
                        remain += slu.getSpanSize(pos);
                        if (remain >= spanCount) {
                            continue;
                        }

                        // top
                        if (top != childTop) {
                            // Carries the top strip across the empty rest of the row, up to the
                            // parent's right padding edge.
                            c.drawRect(childRight, childTop, parent.getWidth() - parent.getPaddingRight(), top, dividerPaint);
                        }

                        // fill the empty cells left of the last row's end
                        int count = includeEdge ? spanCount - remain + 1 : spanCount - remain;
                        // count is spanCount - remain bars, plus one with edges. For example, 3
                        // spans with 1 used gives 2 bars, or 3 with includeEdge.
                        float distance = right - left;
                        float offset = right;
                        float itemLeft;
                        float itemRight;
                        float itemTop = top;
                        float itemBottom = bottom;
                        for (int j = 0; j < count; ++j) {
                            // Each bar is one spacing wide, and bars repeat every cell width plus
                            // spacing. For a cell 100 wide, spacing 30 and right edge 130, the
                            // bars cover 130–160, 260–290 and 390–420.
                            itemLeft = offset + (spacing + distance) * j;
                            itemRight = itemLeft + spacing;

                            c.drawRect(itemLeft, itemTop, itemRight, itemBottom, dividerPaint);
                        }

                        // bottom
                        if (bottom != childBottom) {
                            // Carries the bottom strip across the empty rest of the row in the
                            // same way.
                            c.drawRect(childRight, bottom, parent.getWidth() - parent.getPaddingRight(), childBottom, dividerPaint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects pixel values directly. A colour of 0 builds a divider that only spaces the cells.
     */
    public static class Builder {
        public int spacing = 0;
        @ColorInt
        public int color = 0;
        public boolean includeEdge;
        public boolean drawLastEdge;

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public Builder setDrawLastEdge(boolean drawLastEdge) {
            this.drawLastEdge = drawLastEdge;
            return this;
        }

        public GridSpaceDivider build() {
            return new GridSpaceDivider(this);
        }
    }

}
