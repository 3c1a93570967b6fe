/*
 * Draws a row of rounded page marks sized from the screen density. The banner feeds it the page
 * count and the selected page, and the style and colour setters return the view so calls can be
 * chained. Measuring sizes the view to fit the row exactly. Drawing walks the pages left to right
 * and widens the selected mark in style 1.
 */
package com.nornezo.cbn.ui.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The page dots of a banner: one dot per page, the selected one in the selector colour. Style 0
 * draws round dots, style 1 draws the selected page as a wider bar.
 */
public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mStyle = 0;
    private int mColor = Color.GRAY;
    private int mSelectorColor = Color.WHITE;
    private int mCount = 0;
    private int mSelected = 0;
    private final float mRadius;
    private final float mSpacing;

    /**
     * Sizes are fixed in dp at construction: with density 2 the radius is 6 px and the gap is 12
     * px.
     */
    public IndicatorView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.mStyle = style;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.mColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        this.mSelectorColor = color;
        invalidate();
        return this;
    }

    /** Called by the banner when its entries change. */
    public void setPageCount(int count) {
        this.mCount = count;
        // Layout is requested because the measured width depends on the count.
        requestLayout();
        invalidate();
    }

    /** Called by the banner when a page is selected. */
    public void setSelectedPage(int position) {
        this.mSelected = position;
        invalidate();
    }

    public int getSelectedPage() {
        return mSelected;
    }

    /**
     * Any style other than 1 gives the selected page the same width as the others.
     */
    private float selectedWidth() {
        return mStyle == 1 ? mRadius * 4 : mRadius * 2;
    }

    /**
     * The parent's measure specs are ignored. With 4 pages, style 1 and density 2 the view is 3 ×
     * (12 + 12) + 24 = 96 px wide and 12 px high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mCount <= 0 ? 0 : (int) ((mCount - 1) * (mRadius * 2 + mSpacing) + selectedWidth());
        setMeasuredDimension(width, (int) (mRadius * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With one page or none nothing is drawn. A selected index outside the pages leaves every
        // mark in the normal colour.
        if (mCount <= 1) return;
        float left = 0;
        for (int i = 0; i < mCount; i++) {
            float width = i == mSelected ? selectedWidth() : mRadius * 2;
            mPaint.setColor(i == mSelected ? mSelectorColor : mColor);
            mRect.set(left, 0, left + width, mRadius * 2);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
            left += width + mSpacing;
        }
    }
}
