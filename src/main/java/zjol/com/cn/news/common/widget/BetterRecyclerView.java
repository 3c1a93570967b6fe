/*
 * RecyclerView that intercepts a move only after it passes the touch slop along an axis the layout
 * manager can scroll. It stores the start point of the most recent pointer to go down and measures
 * that pointer's moves against it. Every other event, and every move during an existing drag, goes
 * to RecyclerView's own interception. The slop follows setScrollingTouchSlop.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {

    /**
     * Pixels a pointer must travel before interception. It starts as the default scaled slop and
     * is updated by setScrollingTouchSlop.
     */
    private int touchSlop;
    private int initialX;
    private int initialY;
    /**
     * Id of the pointer whose start point is held in initialX and initialY; -1 until the first
     * down event.
     */
    private int activePointerId = -1;

    private static final int INVALID_POINTER = -1;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                initialX = (int) (e.getX() + 0.5f);
                initialY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A finger that goes down later replaces the tracked pointer and its start point.
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                initialX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                initialY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = MotionEventCompat.findPointerIndex(e, activePointerId);

                // If the tracked pointer is absent from this event, the event is not intercepted.
                if (activePointerIndex < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, activePointerIndex) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, activePointerIndex) + 0.5f);

                // When a drag is already under way, this check is skipped and control falls
                // through to the default case.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - initialX;
                    final int dy = y - initialY;
                    boolean startScroll = false;// 开始滑动的条件，判断要滑动的方向是否可以滑动
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // Example with slop 8: dx 20 and dy 5 start a scroll on a horizontal list. On
                    // a list that only scrolls vertically nothing starts, because dy is under the
                    // slop. When both axes scroll, passing the slop on either one is enough.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // A qualifying direction is necessary but not sufficient; RecyclerView's own
                    // check must also return true.
                    return startScroll && super.onInterceptTouchEvent(e);
                }

            default:
                return super.onInterceptTouchEvent(e);
        }
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Constants other than these two leave touchSlop unchanged after RecyclerView's own
        // handling.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }
}
