/*
 * A CommonWebView whose touch handling can be switched off with setEnableClick. While it is
 * disabled, onTouchEvent reports each event as unhandled and never passes it to the parent class.
 */
package com.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.common.bridge.widget.CommonWebView;

public class ListCommonWebView extends CommonWebView {

    // 是否可点击状态，默认可以
    private boolean enableClick = true;

    public ListCommonWebView(Context context) {
        this(context, null);
    }

    public ListCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enableClick) {
            return super.onTouchEvent(event);
        }else {
            // Returning false leaves the event unconsumed, so the enclosing parent view may handle
            // it instead.
            return false;
        }
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }
}
