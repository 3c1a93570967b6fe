/*
 * Horizontal scroll view that reports each scroll offset change and a scroll state to one optional
 * listener. Each drag move reports TOUCH_SCROLL. On release or cancel, a task polls scrollX every
 * 50 ms through the handler, reporting FLING while the offset keeps changing and IDLE once two
 * polls match, and then it stops reposting.
 */
package com.jalvimex.video.cutter;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.jalvimex.video.bean.ScrollType;
import com.jalvimex.video.listener.ScrollStateListener;

public class ScrollStateScrollView extends HorizontalScrollView {
    private ScrollStateListener listener;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view.
     */
    private Handler handler = new Handler();
    /**
     * The last offset seen by the poll; the first poll after construction compares against this
     * starting value.
     */
    private int lastScrollX = -9999999;
    private ScrollType scrollType = ScrollType.IDLE;
    private int checkIntervalMs = 50;

    // Polls the scroll position until it stops changing, reporting FLING meanwhile and IDLE at the end
    private Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            // Example: after release, scrollX reads 100, 180, 180 on successive polls, which
            // reports FLING, FLING, then IDLE. A release after a plain drag still reports FLING
            // once when the offset has moved since the last poll.
            if (getScrollX() == lastScrollX) {
                scrollType = ScrollType.IDLE;
                if (listener != null) {
                    listener.onScrollStateChanged(scrollType);
                }
                // Drops any other queued copy, such as one from a second release, so polling
                // really ends here.
                handler.removeCallbacks(this);
            } else {
                scrollType = ScrollType.FLING;
                if (listener != null) {
                    listener.onScrollStateChanged(scrollType);
                }
                lastScrollX = getScrollX();
                handler.postDelayed(this, checkIntervalMs);
            }
        }
    };

    public ScrollStateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollStateScrollView(Context context) {
        super(context);
    }

    public ScrollStateScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        if (listener != null) {
            listener.onScrollChanged(x, y, oldX, oldY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                scrollType = ScrollType.TOUCH_SCROLL;

                if (listener != null) {
                    listener.onScrollStateChanged(scrollType);
                }
                // Cancels polling from an earlier release so it cannot report FLING or IDLE while
                // the finger is down.
                handler.removeCallbacks(scrollCheckTask);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Polling starts only after the finger lifts, which lets it catch the fling that
                // the base class starts.
                handler.post(scrollCheckTask);
                break;
        }

        return super.onTouchEvent(ev);
    }

    public void setOnScrollStateChangedListener(ScrollStateListener listener) {
        this.listener = listener;
    }
}
