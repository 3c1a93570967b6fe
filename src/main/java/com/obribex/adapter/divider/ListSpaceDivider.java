/*
 * Puts a fixed gap before each item of a RecyclerView and can paint it as a bar. The gap's
 * direction follows a LinearLayoutManager's orientation, and any other layout manager is treated
 * as vertical. getItemOffsets places the gap above items in a vertical list or to their left in a
 * horizontal one. It skips the first item unless includeFirst is set and can add a gap after the
 * last item. onDraw fills the gap before each visible child with a bar across the list, shortened
 * by the start and end offsets. Settings come from dp constructors, which convert to pixels and
 * take a colour resource, or from a Builder that holds pixels and a colour.
 */
package com.obribex.adapter.divider;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.CompatAdapter;

/**
 * LinearLayoutManager.VERTICAL:
 * 列表竖直时第一个 item 默认不显示分割线, 若要显示可以调用 setIncludeFirst 方法
 *
 */
public class ListSpaceDivider extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels.
     */
    public int spacing;
    /**
     * Pixels trimmed from the bar's start and end, across the list.
     */
    public int startOffset;
    public int endOffset;
    /**
     * Only the Builder can set this; the dp constructors leave it false.
     */
    public boolean includeFirst;
    /**
     * Stays null unless painting is enabled, and then onDraw draws nothing.
     */
    public Paint dividerPaint;
    /**
     * Colour resource of the dp constructors, resolved against the RecyclerView's context when
     * painting; 0 keeps the Builder's colour.
     */
    private int dividerColorRes;
    /**
     * The dp constructors' drawLast: the last item also gets the gap, after it.
     */
    protected boolean drawLast;
    /**
     * The dp constructors' horizontal: bars across a vertical list.
     */
    protected boolean horizontal;

    /**
     * The gaps are painted when a colour resource is given (not 0).
     */
    public ListSpaceDivider(double size, int dividerColor, boolean horizontal) {
        this(size, dividerColor, horizontal, dividerColor != 0);
    }

    public ListSpaceDivider(double size, int dividerColor, boolean horizontal, boolean paintEnabled) {
        // No offsets and no trailing gap.
        this(size, dividerColor, 0, 0, horizontal, false, paintEnabled);
    }

    /**
     * @param size         gap in dp
     * @param dividerColor colour resource of the painted bar
     * @param startOffset  dp the bar is shortened by at its left/top end
     * @param endOffset    dp the bar is shortened by at its right/bottom end
     * @param horizontal   bars across a vertical list; the gap's direction follows the
     *                     LinearLayoutManager's orientation, as for the Builder form
     * @param drawLast     the last item gets the gap after it as well
     * @param paintEnabled paint the gaps in dividerColor; without it only the spacing applies
     */
    public ListSpaceDivider(double size, int dividerColor, float startOffset, float endOffset,
                            boolean horizontal, boolean drawLast, boolean paintEnabled) {
        // Each dp value is rounded to the nearest pixel, for example 0.5 dp at density 3 gives
        // (int) 2.0 = 2 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.spacing = (int) (size * density + 0.5f);
        this.startOffset = (int) (startOffset * density + 0.5f);
        this.endOffset = (int) (endOffset * density + 0.5f);
        this.drawLast = drawLast;
        this.horizontal = horizontal;
        if (paintEnabled) {
            // The colour resource is kept rather than resolved, because no Context is available
            // here. onDraw resolves it. With resource 0 the paint keeps Paint's default black.
            this.dividerColorRes = dividerColor;
            this.dividerPaint = new Paint();
            dividerPaint.setAntiAlias(true);
        }
    }

    /**
     * The Builder's values are already in pixels. drawLast stays false here, so the Builder form
     * never adds a trailing gap.
     */
    public ListSpaceDivider(Builder builder) {
        this.spacing = builder.spacing;
        this.startOffset = builder.startOffset;
        this.endOffset = builder.endOffset;
        this.includeFirst = builder.includeFirst;
        if (builder.color != 0) {
            this.dividerPaint = new Paint();
            dividerPaint.setAntiAlias(true);
            dividerPaint.setColor(builder.color);
        }
    }

    /**
     * Used for vertical lists: draws a horizontal bar in the gap above each visible child, running
     * across the parent's width inside its padding.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (null == adapter) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos < 0) {
                continue;
            }
            if (adapter instanceof CompatAdapter) {
                CompatAdapter compatAdapter = (CompatAdapter) adapter;
                // The same children that getItemOffsets gives no gap are skipped here: inner
                // positions, and the first item unless includeFirst is set.
                if (compatAdapter.isInnerPosition(pos) || (!includeFirst && compatAdapter.cleanPosition(pos) == 0)) {
                    continue;
                }
            } else {
                if (!includeFirst && pos == 0) {
                    continue;
                }
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar sits just above the child's top margin. For example, a child top of 200, a
            // top margin of 8 and a spacing of 10 give a bar from 182 to 192.
            int top = child.getTop() - params.topMargin - spacing;
            int bottom = top + spacing;
            float drawLeft = left + startOffset;
            float drawTop = top;
            float drawRight = right - endOffset;
            float drawBottom = bottom;
            c.drawRect(drawLeft, drawTop, drawRight, drawBottom, dividerPaint);
        }
    }

    /**
     * Used for horizontal lists: draws a vertical bar in the gap to the left of each visible
     * child, running down the parent's height inside its padding.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (null == adapter) {
            return;
        }
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos < 0) {
                continue;
            }
            if (adapter instanceof CompatAdapter) {
                CompatAdapter compatAdapter = (CompatAdapter) adapter;
                if (compatAdapter.isInnerPosition(pos) || (!includeFirst && compatAdapter.cleanPosition(pos) == 0)) {
                    continue;
                }
            } else {
                if (!includeFirst && pos == 0) {
                    continue;
                }
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Uses the start margin, which matches the left margin in a left-to-right layout.
            int left = child.getLeft() - params.getMarginStart() - spacing;
            int right = left + spacing;
            float drawLeft = left;
            float drawTop = top + startOffset;
            float drawRight = right;
            float drawBottom = bottom - endOffset;
            c.drawRect(drawLeft, drawTop, drawRight, drawBottom, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (parent.getAdapter() instanceof CompatAdapter) {
            CompatAdapter compatAdapter = (CompatAdapter) parent.getAdapter();
            // With a CompatAdapter, all later checks work on the clean position.
            int cleanPos = compatAdapter.cleanPosition(pos);
            if (compatAdapter.isInnerPosition(pos)) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            pos = cleanPos;
        }
        // pos <= 0 covers the first item as well as NO_POSITION (-1), so a view without a position
        // gets no gap.
        if (!includeFirst && pos <= 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            int orientation = RecyclerView.VERTICAL;
            if (lm instanceof LinearLayoutManager) {
                orientation = ((LinearLayoutManager) lm).getOrientation();
            }
            // The gap goes on the leading side only, so the space between two items is one
            // spacing.
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(0, spacing, 0, 0);
            } else {
                outRect.set(spacing, 0, 0, 0);
            }
        }
        // Only the dp constructors set drawLast. The check compares the raw adapter position with
        // the adapter's total count, so only the very last adapter item gets the trailing gap.
        if (drawLast && parent.getAdapter() != null && pos >= 0
                && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            // A horizontal LinearLayoutManager gets the trailing gap on the right; everything
            // else, including other layout managers, gets it at the bottom.
            if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
                outRect.right = spacing;
            } else {
                outRect.bottom = spacing;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (dividerPaint == null) {
            return;
        }
        // The resource is resolved on every draw against the RecyclerView's own context.
        if (dividerColorRes != 0) {
            dividerPaint.setColor(ContextCompat.getColor(parent.getContext(), dividerColorRes));
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int orientation = RecyclerView.VERTICAL;
        if (lm instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) lm).getOrientation();
        }
        // A vertical list needs horizontal bars between rows, and a horizontal list needs vertical
        // ones.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Holds pixel values and a resolved colour, not a resource. A colour of 0 builds a divider
     * that only spaces the items.
     */
    public static class Builder {
        public int spacing = 0;
        @ColorInt
        public int color = 0;
        public int startOffset = 0;
        public int endOffset = 0;
        public boolean includeFirst = false;

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setIncludeFirst(boolean includeFirst) {
            this.includeFirst = includeFirst;
            return this;
        }

        public Builder setEndOffset(int endOffset) {
            this.endOffset = endOffset;
            return this;
        }

        public Builder setStartOffset(int startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public ListSpaceDivider build() {
            return new ListSpaceDivider(this);
        }
    }

}
