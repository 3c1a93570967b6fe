/*
 * A LinearLayout that reports each touch-down reaching it to its Context, when that Context
 * implements ScrollListener, before the usual interception runs. It never changes the interception
 * result, so children get touches just as in a plain LinearLayout.
 */
package com.selrovel.daily.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is reported, so each gesture starting on this view gives one
        // onStartScroll call.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getContext() instanceof ScrollListener) {
            ((ScrollListener) getContext()).onStartScroll(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
