/*
 * A range bar made of two handle views and a range view, all found by id after inflation. Dragging
 * the start handle changes the left margin of the handles' shared parent and adjusts the range
 * width by the same amount, so the right edge stays put. Dragging the end handle changes only the
 * range width. rangeLeft and rangeWidth cache the last applied margin and width. The listener
 * hears each move and each drag end, and the handles show only while the view is selected.
 */
package com.jalvimex.video.editor.widget.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalvimex.video.R;

public class RangeSliderView extends LinearLayout {

    /**
     * Lower bound on the range width for drags and for the cached width. A value of 0 allows any
     * width.
     */
    public int minRangeWidth = 0; // 最小宽度

    private RangeSliderListener rangeSliderListener;

    View startView; // control
    View endView; // control
    View rangeView; // range

    private int rangeLeft;
    private int rangeWidth;

    public RangeSliderView(Context context) {
        this(context, null);
    }

    public RangeSliderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSliderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from onFinishInflate, so the three views must come from the inflated layout, and the
     * handle fields stay null until then.
     */
    private void initViews() {
        startView = findViewById(R.id.start_view);
        endView = findViewById(R.id.end_view);
        rangeView = findViewById(R.id.range_view);

        startView.setVisibility(isSelected() ? VISIBLE : INVISIBLE);
        endView.setVisibility(isSelected() ? VISIBLE : INVISIBLE);

        TouchDragHelper startViewTouchDragHelper = new TouchDragHelper(startView);
        startViewTouchDragHelper.setTouchDragListener(dragCallback);

        TouchDragHelper endViewTouchDragHelper = new TouchDragHelper(endView);
        endViewTouchDragHelper.setTouchDragListener(dragCallback);
    }

    TouchDragHelper.TouchDragListener dragCallback = new TouchDragHelper.TouchDragListener() {

        // Running float width for one drag, seeded with the layout width at drag start, so
        // fractional dx values are not lost to rounding between moves.
        private float startWidth;

        @Override
        public void onDragStart(View dragView) {
            getParent().requestDisallowInterceptTouchEvent(true);
            startWidth = rangeView.getLayoutParams().width;
        }

        @Override
        public void onDragMove(View dragView, float dx, float dy) {
            if (dragView == startView) {
                // 左右边距加区域宽度不能超过总的宽度
                startWidth -= dx;
                // Dragging left gives a negative dx and grows startWidth. For example, width 200,
                // margin 50 and dx -10 give startWidth 210 and rightMargin 10, so the width
                // becomes 210 and the margin 40.
                int rightMargin = Math.max(0, Math.round(startWidth)) - rangeView.getLayoutParams().width;
                if (rightMargin != 0) {
                    int newWidth = rangeWidth + rightMargin;
                    if (newWidth >= minRangeWidth) {
                        ViewGroup group = (ViewGroup) startView.getParent();
                        MarginLayoutParams lp = (MarginLayoutParams) group.getLayoutParams();
                        // Growth is capped by the remaining margin: with margin 4 and a requested
                        // 10, only 4 applies, giving width 204 and margin 0. Dragging right gives
                        // a negative amount, which narrows the range and grows the margin.
                        int subWidth = lp.leftMargin - rightMargin >= 0 ? rightMargin : lp.leftMargin;
                        rangeView.getLayoutParams().width  += subWidth;
                        // rangeView 是从 startView x 轴开始
                        lp.leftMargin = lp.leftMargin - subWidth;
                        group.requestLayout();
                        rangeWidth = rangeView.getLayoutParams().width;
                        rangeLeft = lp.leftMargin;
                    }
                }
            } else if (dragView == endView) { // 右边拖动，需要修改滑块宽度
                // The minimum is checked on the cached width plus dx first. The new width is then
                // the rounded running total, clamped between 0 and getMaxRangeWidth.
                if (rangeWidth + dx >= minRangeWidth) {
                    startWidth += dx;
                    ViewGroup group = (ViewGroup) startView.getParent();
                    MarginLayoutParams lp = (MarginLayoutParams) group.getLayoutParams();
                    rangeLeft = lp.leftMargin;
                    int newWidth = Math.round(startWidth) < 0 ? 0 : Math.min(Math.round(startWidth), getMaxRangeWidth());
                    rangeView.getLayoutParams().width = newWidth;
                    // 改变宽度
                    rangeView.requestLayout();
                    rangeWidth = rangeView.getLayoutParams().width;
                }
            }

            // Only the cached value is raised to the minimum. The range view's layout width is
            // left as it is.
            if (rangeWidth < minRangeWidth) {
                rangeWidth = minRangeWidth;
            }

            if (rangeSliderListener != null) {
                rangeSliderListener.onRangeChanged(RangeSliderView.this);
            }
        }

        @Override
        public void onDragEnd(View dragView) {
            if (rangeSliderListener != null) {
                rangeSliderListener.onRangeChangeEnd(RangeSliderView.this);
            }
        }

    };

    private int getMaxRangeWidth() {
        return getWidth() - startView.getWidth() - endView.getWidth();
    }

    public int getRangeLeft() {
        return rangeLeft;
    }

    public RangeSliderListener getRangeSliderListener() {
        return rangeSliderListener;
    }

    public int getRangeWidth() {
        return rangeWidth;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    // 外部主动设置rangeLeft
    public void setRangeLeft(int rangeLeft) {
        // Stores the value and writes the parent's left margin, without requesting a layout or
        // calling the listener.
        this.rangeLeft = rangeLeft;
        ViewGroup group = ((ViewGroup) startView.getParent());
        ViewGroup.LayoutParams groupLayoutParams = group.getLayoutParams();
        MarginLayoutParams lp = (MarginLayoutParams) groupLayoutParams;
        lp.leftMargin = rangeLeft;
    }

    public void setRangeSliderListener(RangeSliderListener rangeSliderListener) {
        this.rangeSliderListener = rangeSliderListener;
    }

    // 外部主动设置rangeWidth
    public void setRangeWidth(int rangeWidth) {
        // Unlike setRangeLeft, this re-lays out the range view and reports onRangeChanged.
        this.rangeWidth = rangeWidth;
        ViewGroup.LayoutParams rangeLayoutParams = this.rangeView.getLayoutParams();
        rangeLayoutParams.width = rangeWidth;
        // 修改宽度
        rangeView.requestLayout();

        if (rangeSliderListener != null) {
            rangeSliderListener.onRangeChanged(this);
        }
    }

    /**
     * 设置选中
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Handles use INVISIBLE rather than GONE, so they keep their space in the layout.
        startView.setVisibility(selected ? VISIBLE : INVISIBLE);
        endView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    public interface RangeSliderListener {
        void onRangeChanged(RangeSliderView view);
        void onRangeChangeEnd(RangeSliderView view);
    }
}
