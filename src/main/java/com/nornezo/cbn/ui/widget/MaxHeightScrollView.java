/*
 * A ScrollView whose height can be capped by a layout attribute. initialize reads the cap once
 * from the styled attributes. onMeasure replaces the parent's height spec with an AT_MOST spec of
 * that value whenever the value is positive.
 */
package com.nornezo.cbn.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.nornezo.cshd.R;

public class MaxHeightScrollView extends ScrollView {

    /**
     * Zero means no cap. The one-argument constructor never reads attributes, so the value stays
     * zero there.
     */
    private int maxHeight = 0;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lib_ui_scrollview);
        // getLayoutDimension also accepts match_parent and wrap_content. These come back as
        // negative values and so leave the cap off.
        maxHeight = a.getLayoutDimension(R.styleable.lib_ui_scrollview_lib_ui_max_height, maxHeight);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = heightMeasureSpec;
        if (maxHeight > 0) {
            // The cap replaces the parent's spec entirely: an EXACTLY 500 px spec becomes AT_MOST
            // 300 px when maxHeight is 300.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
