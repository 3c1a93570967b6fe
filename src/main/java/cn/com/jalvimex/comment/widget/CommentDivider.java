/*
 * Reserves space above items in a RecyclerView backed by a BaseRecyclerAdapter and paints a
 * horizontal bar in that space, based on the type of each item and the one before it in the
 * adapter's data. getItemOffsets and onDraw run the same checks on the same pair, so a bar is only
 * drawn where space was reserved. Two related news items or two related subject items get a thin
 * divider. A top-level comment that follows a comment or footer gets a wider gap with the bar
 * centred in it. Inner positions, the first data item and positions outside the data get nothing.
 */
package cn.com.jalvimex.comment.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.RelatedNewsBean;
import cn.com.jalvimex.biz.core.model.RelatedSubjectsBean;
import cn.com.jalvimex.comment.model.CommentFooterBean;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CommentDivider extends RecyclerView.ItemDecoration {
    public int dividerHeight;
    public int groupSpacing;
    /**
     * Horizontal insets for the bar. They are added to the RecyclerView's own left and right
     * padding when drawing, and they never change the reserved space.
     */
    public int marginLeft;
    public int marginRight;
    public Paint paint;

    /**
     * Divider that spans the full padded width, with no extra left or right inset.
     */
    public CommentDivider(int height, int groupSpacing, @ColorInt int color) {
        this(height, groupSpacing, 0, 0, color);
    }

    public CommentDivider(int height, int groupSpacing, int marginLeft, int marginRight, @ColorInt int color) {
        this.dividerHeight = height;
        this.groupSpacing = groupSpacing;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (adapter.isInnerPosition(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Maps the adapter position to an index into getData(). Index 0 has no predecessor to
        // compare with, so it is rejected below together with out-of-range indexes.
        position = adapter.cleanPosition(position);
        List data = adapter.getData();
        if (position <= 0 || data == null || data.isEmpty() || position >= data.size()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        Object prev = data.get(position - 1);
        Object current = data.get(position);
        // a plain divider between related items of the same kind, a wider gap before a top-level comment
        boolean isDivider = (prev instanceof RelatedNewsBean && current instanceof RelatedNewsBean) || (prev instanceof RelatedSubjectsBean && current instanceof RelatedSubjectsBean);
        // A comment with a non-empty top comment id gets no gap. A null or empty id marks the
        // comment that qualifies for the wider group spacing.
        boolean isGroupSpacing = !isDivider && (current instanceof CommentBean && TextUtils.isEmpty(((CommentBean) current).getTop_comment_id())) && (prev instanceof CommentBean || prev instanceof CommentFooterBean);
        if (isGroupSpacing || isDivider) {
            // Example: dividerHeight 1 and groupSpacing 8 reserve 1 pixel between related items
            // and 1 + 16 = 17 pixels before a top-level comment.
            outRect.set(0, dividerHeight + (isDivider ? 0 : groupSpacing * 2), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        int childCount = parent.getChildCount();
        int padding = parent.getPaddingLeft();
        int width = parent.getWidth() - parent.getPaddingRight();
        int position;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            position = parent.getChildAdapterPosition(view);
            if (adapter.isInnerPosition(position)) {
                continue;
            }
            position = adapter.cleanPosition(position);
            List data = adapter.getData();
            if (position <= 0 || data == null || data.isEmpty() || position >= data.size()) {
                continue;
            }

            Object prev = data.get(position - 1);
            Object current = data.get(position);
            boolean isDivider = (prev instanceof RelatedNewsBean && current instanceof RelatedNewsBean) || (prev instanceof RelatedSubjectsBean && current instanceof RelatedSubjectsBean);
            boolean isGroupSpacing = !isDivider && (current instanceof CommentBean && TextUtils.isEmpty(((CommentBean) current).getTop_comment_id())) && (prev instanceof CommentBean || prev instanceof CommentFooterBean);
            if (isGroupSpacing || isDivider) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // RecyclerView places the decoration inset directly above the view's top margin,
                // so removing the margin gives the lower edge of the reserved gap.
                int top = view.getTop() - params.topMargin;
                // Despite its name, this is the bar's upper edge. For a group gap it is moved up
                // one extra groupSpacing so the bar sits in the middle. With dividerHeight 1 and
                // groupSpacing 8, the bar spans 9 to 8 pixels above the gap's lower edge, leaving
                // 8 pixels on each side of the 17-pixel gap. A plain divider fills its 1-pixel gap
                // exactly.
                int bottom = top - dividerHeight - (isDivider ? 0 : groupSpacing);
                c.drawRect(padding + marginLeft, bottom, width - marginRight,
                        bottom + dividerHeight, paint);
            }
        }
    }
}
