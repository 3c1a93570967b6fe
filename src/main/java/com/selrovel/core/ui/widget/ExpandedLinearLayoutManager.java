package com.selrovel.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures every adapter item on each pass, so the RecyclerView can wrap its whole content rather
 * than only the rows on screen.
 */
public class ExpandedLinearLayoutManager extends LinearLayoutManager {
    /**
     * Creates a vertical LinearLayoutManager
     *
     * @param context Current context, will be used to access resources.
     */
    public ExpandedLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * @param context       Current context, will be used to access resources.
     * @param orientation   Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public ExpandedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * @param context     Current context, will be used to access resources.
     * @param attrs       AttributeSet passed to the View from the constructor.
     * @param defStyle    Style resource ID from the style attribute for this View.
     * @param defStyleRes Default style resource ID.
     */
    public ExpandedLinearLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Returns {width, height} of the item at this position, including decorations and margins, or
     * null when getting or measuring the view throws.
     */
    private int[] getChildDimension(RecyclerView.Recycler recycler, int paramInt) {
        try {
            int[] child = new int[2];
            View childAtPosition = recycler.getViewForPosition(paramInt);
            measureChildWithMargins(childAtPosition, 0, 0);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAtPosition.getLayoutParams();
            child[0] = (getDecoratedMeasuredWidth(childAtPosition) + layoutParams.leftMargin + layoutParams.rightMargin);
            child[1] = (getDecoratedMeasuredHeight(childAtPosition) + layoutParams.bottomMargin + layoutParams.topMargin);
            return child;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Vertical items 100x40 and 120x50 give width 120 and height 90; horizontal ones give
        // width 220 and height 50.
        for (int i = 0; i < getItemCount(); i++) {
            int[] dimension = getChildDimension(recycler, i);
            if (dimension != null && dimension.length == 2) {
                if (getOrientation() == HORIZONTAL) {
                    width += dimension[0];
                    height = Math.max(height, dimension[1]);
                } else {
                    width = Math.max(width, dimension[0]);
                    height += dimension[1];
                }
            } else {
                // One failed item stops the loop and keeps the size the superclass already
                // measured.
                return;
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        // Only the cross axis is capped to the spec size; the scrolling axis keeps the summed
        // length unless its mode is EXACTLY.
        if (getOrientation() == VERTICAL && width > widthSize) {
            width = widthSize;
        } else if (getOrientation() == HORIZONTAL && height > heightSize) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }
}
