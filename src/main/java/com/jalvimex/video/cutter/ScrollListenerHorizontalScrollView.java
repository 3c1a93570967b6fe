/*
 * Adds a public userScrolling flag that is true while a finger drags the view. The two IfIdle
 * methods skip their programmatic scroll while it is set, so code-driven scrolling does not fight
 * the user.
 */
package com.jalvimex.video.cutter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollListenerHorizontalScrollView extends ScrollStateScrollView {
    public boolean userScrolling = false;

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerHorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void scrollByIfIdle(int x) {
        if (!userScrolling) {
            scrollBy(x, 0);
        }
    }

    public void smoothScrollToIfIdle(int x) {
        if (!userScrolling) {
            smoothScrollTo(x, 0);
        }
    }

    /**
     * The flag is set before delegating to the parent, whose state reporting still runs.
     * ACTION_DOWN leaves it unchanged, so a tap without movement keeps it false; up or cancel
     * clears it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                userScrolling = false;
                break;

            case MotionEvent.ACTION_UP:
                userScrolling = false;
                break;

            case MotionEvent.ACTION_MOVE:
                userScrolling = true;
                break;
        }

        return super.onTouchEvent(ev);
    }
}
