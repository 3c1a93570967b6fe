/*
 * Reserves a strip of dividerSize pixels after each list item in getItemOffsets: below it in
 * horizontal mode, to its right otherwise. onDraw then paints a rectangle into that same strip.
 * With a DecorAdapter, both methods skip the same items: inner positions, items of view type 3,
 * and items followed by a type 3 item. When includeLast is false, they also skip the last item
 * before the footers, so drawn lines and reserved gaps stay aligned. Nothing is drawn when no
 * Paint was created or the adapter is not a DecorAdapter, though offsets are still reserved in the
 * second case.
 */
package cn.com.jalvimex.im.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.DecorAdapter;
import com.selrovel.core.utils.DisplayUtils;

/**
 * Every size field holds pixels already converted from dp in the constructor, so drawing and
 * offset code use them directly.
 */
public class InviteFriendDecoration extends RecyclerView.ItemDecoration {
    protected Paint paint;
    /**
     * Thickness of each divider strip, used both as the reserved gap and as the painted
     * rectangle's height or width.
     */
    protected int dividerSize = 0;
    /**
     * Insets that shorten the line at its start and end, measured inside the parent's padding;
     * they do not change the reserved gap.
     */
    protected int startOffset = 0;
    protected int endOffset = 0;
    /**
     * True draws lines across the list under each item; false draws lines down the list to the
     * right of each item.
     */
    protected boolean horizontal = true;
    /**
     * When false, the last content item (the one just before any footers) gets neither gap nor
     * line.
     */
    protected boolean includeLast = true;

    /**
     * With color resource 0 and showLast false, the full constructor creates no Paint, so this
     * default reserves 0.5 dp gaps but never paints them.
     */
    public InviteFriendDecoration() {
        this(0.5, 0, false);
    }

    protected void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (parent.getAdapter() == null) {
            return;
        }
        // The line spans the parent's inner width; startOffset and endOffset shrink it further
        // when the rectangle is drawn.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount;
        final int itemCount;
        int footCount = 0;

        // Footer count and item count are read once per frame here, and only a DecorAdapter gets
        // lines.
        if (parent.getAdapter() instanceof DecorAdapter) {
            DecorAdapter adapter = (DecorAdapter) parent.getAdapter();
            footCount = adapter.getFooterCount();
            itemCount = parent.getAdapter().getItemCount();
            childCount = parent.getChildCount();
        } else {
            return;
        }
        // Only attached children are visited, so cost depends on visible rows, not on adapter
        // size.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            // A child with no adapter position (for example one being removed) is skipped rather
            // than drawn at a stale place.
            if (position == -1) {
                continue;
            }
            if (!includeLast) {
                // 不显示最后一个
                if (position == itemCount - 1 - footCount) {
                    continue;
                }
            }
            int type = -1;
            int nextType = -1;
            if (parent.getAdapter() instanceof DecorAdapter) {
                DecorAdapter adapter = (DecorAdapter) parent.getAdapter();
                type = adapter.getItemViewType(position);
                // Looking one item ahead means a type 3 item removes the line both below itself
                // and below the item right before it.
                nextType = position < adapter.getItemCount() ? adapter.getItemViewType(position + 1) : 0;
                if (adapter.isInnerPosition(position) || type == 3 || nextType == 3) {
                    continue;
                }
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts right after the child's bottom margin, which is the same place
            // getItemOffsets reserved with its bottom inset.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            canvas.drawRect(left + startOffset, top, right - endOffset, bottom, paint);
        }
    }

    protected void drawVertical(Canvas canvas, RecyclerView parent) {
        if (parent.getAdapter() == null) {
            return;
        }

        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount;
        final int itemCount;
        int footCount = 0;
        if (parent.getAdapter() instanceof DecorAdapter) {
            DecorAdapter adapter = (DecorAdapter) parent.getAdapter();
            footCount = adapter.getFooterCount();
            itemCount = parent.getAdapter().getItemCount();
            childCount = parent.getChildCount();
        } else {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (position == -1) {
                continue;
            }
            if (!includeLast) {
                if (position == itemCount - 1 - footCount) {
                    continue;
                }
            }
            int type = -1;
            int nextType = -1;
            if (parent.getAdapter() instanceof DecorAdapter) {
                DecorAdapter adapter = (DecorAdapter) parent.getAdapter();
                type = adapter.getItemViewType(position);
                nextType = position < adapter.getItemCount() ? adapter.getItemViewType(position + 1) : 0;
                // Same skip rules as drawHorizontal, so the vertical lines match the right-hand
                // gaps reserved in getItemOffsets.
                if (adapter.isInnerPosition(position) || type == 3 || nextType == 3) {
                    continue;
                }

            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors the horizontal case: the strip begins after the child's right margin and is
            // dividerSize wide.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            canvas.drawRect(left, top + startOffset, right, bottom - endOffset, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int footCount = 0;
        // The position can be -1 for a view that is not bound; with a DecorAdapter that case
        // returns before any view type lookup.
        int position = parent.getChildAdapterPosition(view);
        if (parent.getAdapter() instanceof DecorAdapter) {
            DecorAdapter adapter = (DecorAdapter) parent.getAdapter();
            footCount = adapter.getFooterCount();

            if (position < 0) {
                return;
            }
            int type = adapter.getItemViewType(position);
            int nextType = position < adapter.getItemCount() ? adapter.getItemViewType(position + 1) : 0;
            // Skipped items get an explicitly cleared rect, so no gap is reserved where onDraw
            // will draw nothing.
            if (adapter.isInnerPosition(position) || type == 3 || nextType == 3) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }

        if (!includeLast) {
            // Without a DecorAdapter footCount stays 0, so this compares against the adapter's
            // very last position.
            if (position == parent.getAdapter().getItemCount() - 1 - footCount) {
                return;
            }
        }
        // The inset goes on the bottom or right edge only, matching where the draw methods place
        // their rectangles.
        if (horizontal) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Paint stays null when the constructor skipped creating it; offsets are then reserved but
        // left blank.
        if (paint == null) {
            return;
        }
        if (horizontal) {
            drawHorizontal(canvas, parent);
        } else {
            drawVertical(canvas, parent);
        }
    }

    /**
     *
     * @param dividerDp 分割线的尺寸 单位 dp
     * @param colorRes  颜色资源
     */
    public InviteFriendDecoration(double dividerDp, int colorRes, boolean showLast) {
        // Defaults to horizontal lines with no start or end offset.
        this(dividerDp, colorRes, true, showLast);
    }

    /**
     *
     * @param dividerDp 分割线的尺寸 单位 dp
     * @param colorRes  颜色资源
     * @param horizontal 是否是水平方向
     */
    public InviteFriendDecoration(double dividerDp, int colorRes, boolean horizontal, boolean showLast) {
        this(dividerDp, colorRes, 0, horizontal, showLast);
    }

    /**
     * @param dividerDp   分割线的尺寸 单位 dp
     * @param colorRes    颜色资源
     * @param offsetDp    偏移大小 单位dp
     * @param horizontal 是否是水平方向
     */
    public InviteFriendDecoration(double dividerDp, int colorRes, float offsetDp, boolean horizontal, boolean showLast) {
        // Uses the same offset at both ends and always includes the last item; showLast only
        // affects whether a Paint is made.
        this(dividerDp, colorRes, offsetDp, offsetDp, horizontal, true, showLast);
    }

    /**
     * @param dividerDp    分割线的尺寸 单位 dp
     * @param colorRes     颜色资源
     * @param startOffsetDp 整体向后偏移距离 单位dp
     * @param endOffsetDp   整体向前偏移距离 单位dp
     * @param horizontal   是否是水平方向
     * @param includeLast   是否包括最后一个
     */
    public InviteFriendDecoration(double dividerDp, int colorRes, float startOffsetDp,
                                  float endOffsetDp, boolean horizontal, boolean includeLast, boolean showLast) {
        dividerSize = DisplayUtils.dp2px((float) dividerDp);
        // A Paint is built when showLast is true or a color resource is given; showLast does not
        // decide which items get lines, which is includeLast's job.
        if (showLast || colorRes != 0) {
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(DisplayUtils.getContext(), colorRes));
            paint.setAntiAlias(true);
        }

        this.startOffset = DisplayUtils.dp2px(startOffsetDp);
        this.endOffset = DisplayUtils.dp2px(endOffsetDp);
        this.horizontal = horizontal;
        this.includeLast = includeLast;
    }

}
