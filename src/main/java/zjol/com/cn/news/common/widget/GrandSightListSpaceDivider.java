package zjol.com.cn.news.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.CompatAdapter;
import com.selrovel.core.ui.divider.AbsSpaceDivider;

import zjol.com.cn.news.R;

/**
 * Spacing divider that skips footer and inner adapter positions and can leave out the last content
 * item.
 */
public class GrandSightListSpaceDivider extends AbsSpaceDivider {
    protected int dividerSize = 0;
    protected Paint dividerPaint;
    protected int startOffset = 0;
    protected int endOffset = 0;
    protected boolean horizontal = true;
    protected boolean drawLast = true;

    public GrandSightListSpaceDivider() {
        // The defaults are 0.5dp, 12dp insets on both ends, horizontal lines, no line after the
        // last item, and the paint enabled.
        this(0.5, R.color._f2f2f2, 12, 12, true, false, true);
    }

    public GrandSightListSpaceDivider(double size, int dividerColor, boolean paintEnabled) {
        this(size, dividerColor, true, paintEnabled);
    }

    public GrandSightListSpaceDivider(double size, int dividerColor, boolean horizontal, boolean paintEnabled) {
        this(size, dividerColor, 0, horizontal, paintEnabled);
    }

    public GrandSightListSpaceDivider(double size, int dividerColor, float offset, boolean horizontal, boolean paintEnabled) {
        this(size, dividerColor, offset, offset, horizontal, true, paintEnabled);
    }

    /**
     * @param size         分割线的size
     * @param dividerColor 分割线的颜色
     * @param startOffset  分割线left/top的左偏移量
     * @param endOffset    分割线right/bottom的右偏移量
     * @param horizontal   是否是水平方向
     * @param drawLast     是否绘制最后一个
     * @param paintEnabled 是否启用画笔
     */
    public GrandSightListSpaceDivider(double size, int dividerColor, float startOffset, float endOffset, boolean horizontal, boolean drawLast, boolean paintEnabled) {
        super(dividerColor, paintEnabled);
        dividerSize = dpToPx((float) size);

        // Without a paint, onDraw draws nothing and only the spacing from getItemOffsets applies.
        if (paintEnabled || dividerColor != 0) {
            dividerPaint = new Paint();
            dividerPaint.setAntiAlias(true);
        }

        this.startOffset = dpToPx(startOffset);
        this.endOffset = dpToPx(endOffset);
        this.horizontal = horizontal;
        this.drawLast = drawLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        int extra = 0;
        if (parent.getAdapter() instanceof CompatAdapter) {
            CompatAdapter adapter = (CompatAdapter) parent.getAdapter();
            // Footers are excluded from the last-item check. With 10 items and 1 footer, position
            // 8 is the last content item.
            extra = adapter.getFooterCount();
            if (adapter.isInnerPosition(position)) {
                // Inner positions get no spacing at all.
                outRect.set(0, 0, 0, 0);
                return;
            }
        }

        // Returning leaves outRect as passed in, so the last item gets no divider space.
        if (!drawLast && position == parent.getAdapter().getItemCount() - 1 - extra) {
            return;
        }
        // A horizontal line reserves space below each item; a vertical one reserves it to the
        // right.
        if (horizontal) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (null == dividerPaint) return;
        // The color is resolved from the context on every draw.
        dividerPaint.setColor(getDividerColor(parent.getContext()));
        if (horizontal) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    protected void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (parent.getAdapter() == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int extra = 0;
        CompatAdapter adapter = null;
        if (parent.getAdapter() instanceof CompatAdapter) {
            adapter = (CompatAdapter) parent.getAdapter();
            extra = adapter.getFooterCount();
        }

        int count = parent.getAdapter().getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips children with no adapter position.
            if (position == RecyclerView.NO_POSITION) continue;
            if (!drawLast && position == count - 1 - extra) {
                continue;
            }

            if (null != adapter && adapter.isInnerPosition(position)) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line is drawn in the gap reserved below the item's bottom margin.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            canvas.drawRect(left + startOffset, top, right - endOffset, bottom, dividerPaint);
        }
    }

    protected void drawVertical(Canvas canvas, RecyclerView parent) {
        if (parent.getAdapter() == null) return;
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int extra = 0;
        CompatAdapter adapter = null;
        if (parent.getAdapter() instanceof CompatAdapter) {
            adapter = (CompatAdapter) parent.getAdapter();
            extra = adapter.getFooterCount();
        }

        int count = parent.getAdapter().getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!drawLast && position == count - 1 - extra) {
                continue;
            }

            if (null != adapter && adapter.isInnerPosition(position)) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line is drawn in the gap reserved right of the item's right margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            canvas.drawRect(left, top + startOffset, right, bottom - endOffset, dividerPaint);
        }
    }
}
