/*
 * Lays out children left to right and starts a new row whenever the next child, margins included,
 * would pass the available width, optionally capping the number of rows. onMeasure measures every
 * child and sums row widths and heights with the configured horizontal and vertical spacing. It
 * then records the row count in mRows and sizes the layout. onLayout repeats the same wrapping
 * walk over the measured sizes to place each child. Spacing and the row limit come from XML
 * attributes or setters, and the layout params produced here are margin-aware so both passes can
 * read margins.
 */
package com.alibaba.gov.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.gov.android.foundation.R;

/**
 * Description:自动换行View
 */

public class AutoLineWrapLayout extends ViewGroup {

    /**
     * Gaps in pixels between neighbouring children in a row, and between rows, read as dimensions
     * from XML with 0 as the default.
     */
    private float mHorizontalSpacing;
    private float mVerticalSpacing;
    /**
     * Row limit, Integer.MAX_VALUE when the attribute is unset; mRows is the count recorded by the
     * last onMeasure.
     */
    private int mMaxRows;
    private int mRows;

    public AutoLineWrapLayout(Context context) {
        this(context, null);
    }

    public AutoLineWrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Wraps foreign params in a MarginLayoutParams subclass so the casts in onMeasure and
        // onLayout can read margins.
        return new AutoLineWrapLayoutParams(p);
    }

    public AutoLineWrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoLineWrapLayout);
        mHorizontalSpacing = a.getDimension(R.styleable.AutoLineWrapLayout_horizontalSpace, 0);
        mVerticalSpacing = a.getDimension(R.styleable.AutoLineWrapLayout_verticalSpace, 0);
        mMaxRows = a.getInt(R.styleable.AutoLineWrapLayout_maxRows, Integer.MAX_VALUE);
        a.recycle();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new AutoLineWrapLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoLineWrapLayoutParams(getContext(), attrs);
    }

    /**
     * Reflects the last measure pass; when rows were cut by mMaxRows it is one above the limit,
     * because the counter is raised before the loop breaks.
     */
    public int getRows() {
        return mRows;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap test uses the full assigned width with padding on both sides, which matches the
        // available width used in onMeasure.
        int parentViewWidth = r - l;
        int childXPosition = getPaddingLeft();
        int childYPosition = getPaddingTop();
        int childCount = getChildCount();
        // Height of the tallest child in the current row, margins included; it decides how far the
        // next row moves down.
        int lineTopMargin = 0;
        int rows = itemRecord(childCount);
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childViewMeasureWidth = childView.getMeasuredWidth();
            int childViewMeasureHeight = childView.getMeasuredHeight();
            int currentWidth = childViewMeasureWidth + lp.leftMargin + lp.rightMargin;
            if (currentWidth + childXPosition + getPaddingRight() > parentViewWidth) {
                childXPosition = getPaddingLeft();
                // The next row starts below the tallest child of the finished row plus the vertical
                // spacing.
                childYPosition += lineTopMargin + mVerticalSpacing;
                lineTopMargin = 0;
                rows++;
            }
            // Children past the row limit are not laid out here; the loop stops at the first child
            // that would open an extra row.
            if (rows > mMaxRows) {
                break;
            }
            childView.layout(childXPosition + lp.leftMargin,
                    childYPosition + lp.topMargin,
                    childXPosition + lp.leftMargin + childViewMeasureWidth,
                    childYPosition + lp.topMargin + childViewMeasureHeight);
            // Spacing follows every child except the last, so the next child in the same row
            // starts one gap further right.
            childXPosition += currentWidth + ((i != childCount - 1) ? mHorizontalSpacing : 0);
            lineTopMargin = Math.max(lineTopMargin, lp.topMargin + childViewMeasureHeight + lp.bottomMargin);
        }

    }

    /**
     * Row counting starts at one when there is at least one child, and at zero for an empty
     * layout.
     */
    private int itemRecord(int count) {
        return count > 0 ? 1 : 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        boolean isFirstRowFirstItem = true;
        int currentLineWidth = 0;
        int currentLineHeight = 0;
        int totalWidth = 0;
        int totalHeight = 0;
        int rows = itemRecord(childCount);
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Each child is measured against this layout's own specs; measureChildWithMargins
            // subtracts padding and the child's margins.
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Only the very first child is placed without a leading gap. Example: with an
            // available width of 300, children 100 wide and spacing 10, the line widths go 100,
            // then 210, then 320; 320 exceeds 300, so the third child opens row two with width
            // 100.
            int newWidth = (int) (currentLineWidth + childWidth + (isFirstRowFirstItem ? 0f : mHorizontalSpacing));
            if (newWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                rows++;
                totalWidth = Math.max(totalWidth, currentLineWidth);
                // A finished row adds its height plus one vertical gap. With rows 40 and 30 high
                // and spacing 8, this adds 40 + 8, and the last row then adds 30, for a total of
                // 78.
                totalHeight += currentLineHeight + mVerticalSpacing;
                if (rows > mMaxRows) {
                    // The gap added for the row that would exceed the limit is taken back, so only
                    // the rows that fit are counted in the height.
                    totalHeight -= mVerticalSpacing;
                    break;
                }
                currentLineWidth = childWidth;
                currentLineHeight = childHeight;

                isFirstRowFirstItem = false;
            } else {
                currentLineWidth = newWidth;
                currentLineHeight = Math.max(currentLineHeight, childHeight);
                isFirstRowFirstItem = false;
            }
            // The last child closes its still-open row, whose size is never added inside the wrap
            // branch.
            if (i == childCount - 1) {
                totalWidth = Math.max(currentLineWidth, totalWidth);
                totalHeight += currentLineHeight;
            }
        }
        mRows = rows;
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // An EXACTLY spec keeps the given size; in any other mode the content size plus padding is
        // used.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? widthSize : (totalWidth + getPaddingLeft() + getPaddingRight()),
                modeHeight == MeasureSpec.EXACTLY ? heightSize : (totalHeight + getPaddingTop() + getPaddingBottom()));
    }

    /**
     * These setters take pixel values and are read on the next measure and layout pass.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.mHorizontalSpacing = horizontalSpacing;
    }

    public void setMaxRows(int mMaxRows) {
        this.mMaxRows = mMaxRows;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.mVerticalSpacing = verticalSpacing;
    }


    /**
     * Margin-aware params; each constructor only delegates to MarginLayoutParams.
     */
    public static class AutoLineWrapLayoutParams extends MarginLayoutParams {

        public AutoLineWrapLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public AutoLineWrapLayoutParams(int width, int height) {
            super(width, height);
        }

        public AutoLineWrapLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public AutoLineWrapLayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
