/*
 * Wraps FrameLayout so that, while the layout is disabled, every touch is intercepted before any
 * child sees it; when enabled it behaves like a plain FrameLayout.
 */
package com.jalvimex.video.recorder.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

/**
 * 禁用时拦截所有触摸事件，子控件无法响应的 FrameLayout
 */
@SuppressWarnings("unused")
public class EnabledTouchFrameLayout extends FrameLayout {
    /**
     * This constructor calls the four-argument View constructor, which exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EnabledTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EnabledTouchFrameLayout(Context context) {
        super(context);
    }

    public EnabledTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnabledTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends this and the rest of the gesture to this layout's own onTouchEvent,
        // and a child already handling the gesture receives ACTION_CANCEL.
        if (!isEnabled()) return true;
        return super.onInterceptTouchEvent(ev);
    }
}
