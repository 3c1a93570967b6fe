/*
 * ScrollView whose height can be capped by a value set from code.
 */
package com.alibaba.gov.android.privacy.service.tip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @description: 隐私弹窗，限制：内容最大高度
 */
public class ScrollViewWithMaxHeight extends ScrollView {
    public ScrollViewWithMaxHeight(@NonNull Context context) {
        this(context, null);
    }

    public ScrollViewWithMaxHeight(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public ScrollViewWithMaxHeight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Zero, the default, leaves the parent's spec untouched. A positive value replaces that
        // spec with AT_MOST maxHeight, so the view shrinks to fit its content but never exceeds
        // the cap; for example, a 540 px cap with 900 px of content measures 540 px.
        int maxHeight = mMaxHeight;

        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int mMaxHeight;

    /**
     * 设置最大高度
     *
     * @param maxHeight 最大高度
     */
    public void setMaxHeight(int maxHeight) {
        // The new cap is used the next time the view is measured.
        mMaxHeight = maxHeight;
    }

}
