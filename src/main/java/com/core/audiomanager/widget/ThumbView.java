/*
 * A thumb view that paints its drawable as its background, measures to a fixed width and widens
 * its touch target. The owner sets the tick index and pressed state. It calls hitTest with
 * coordinates in the parent's space, because getHitRect reports the view's rect relative to its
 * parent.
 */
package com.core.audiomanager.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * 滑块视图。
 */
public class ThumbView extends View {

    private static final int HIT_SLOP_DP = 15;

    private final int hitSlop;
    private int thumbWidth;
    private Drawable thumbDrawable;

    private boolean pressed;

    private int tickIndex;

    public ThumbView(Context context, int tickMarkW, Drawable tickMarkDrawable) {
        super(context);
        this.thumbWidth = tickMarkW;
        this.thumbDrawable = tickMarkDrawable;
        // Converts the 15dp slop to pixels once, so at a density of 2.0 it becomes 30px.
        this.hitSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HIT_SLOP_DP, context.getResources().getDisplayMetrics());

        setBackground(thumbDrawable);
    }

    // 点击判定区域向四周各扩大 hitSlop
    public boolean hitTest(int x, int y) {
        // Example: a view 20px wide at left 100 with 30px of slop accepts x in the range [70,
        // 150).
        Rect outRect = new Rect();
        getHitRect(outRect);

        outRect.left -= hitSlop;
        outRect.right += hitSlop;
        outRect.top -= hitSlop;
        outRect.bottom += hitSlop;

        return outRect.contains(x, y);
    }


    public void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        setBackground(thumbDrawable);
    }

    public void setThumbWidth(int width) {
        this.thumbWidth = width;
    }

    @Override
    public boolean isPressed() {
        // Reads a local field rather than the View's own pressed state.
        return pressed;
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setTickIndex(int index) {
        this.tickIndex = index;
    }

    public int getRangeIndex() {
        return tickIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width always equals thumbWidth. Height takes whatever size the parent offers, regardless
        // of mode, so AT_MOST 48 becomes EXACTLY 48.
        int widthSpec = MeasureSpec.makeMeasureSpec(thumbWidth, MeasureSpec.EXACTLY);

        int height = MeasureSpec.getSize(heightMeasureSpec);

        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthSpec, heightSpec);

        // Keeps the drawable's bounds in step with the measured size.
        this.thumbDrawable.setBounds(0, 0, thumbWidth, getMeasuredHeight());
    }
}
