/*
 * Resolves scroll conflicts between this RecyclerView and its parent in two stages.
 * dispatchTouchEvent measures each move's step in raw screen pixels and asks the parent to stop
 * intercepting when the step is mostly horizontal, or to resume when it is mostly vertical.
 * onInterceptTouchEvent then lets the superclass intercept a move only after the tracked pointer
 * has passed touchSlop along an axis the layout manager scrolls, or at once when already dragging.
 * The down handlers set activePointerId, downX and downY, and the move handler reads them;
 * setScrollingTouchSlop keeps touchSlop in step with the superclass.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;

public class BetterAndInterceptRecyclerView extends InterceptRecyclerView {

    /**
     * Sentinel for "no tracked pointer"; it is the initial value until the first down event sets a
     * real id.
     */
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Raw screen position of the previous dispatched event, so each move measures only its own
     * step, not the distance since down.
     */
    private int lastRawX;
    private int lastRawY;
    private int activePointerId = INVALID_POINTER_ID;
    /**
     * Down point of the tracked pointer in view coordinates, rounded to the nearest pixel, from
     * which the slop is measured.
     */
    private int downX;
    private int downY;
    /**
     * Distance in pixels a move must exceed before interception is considered; scaled for the
     * screen density by ViewConfiguration.
     */
    private int touchSlop;

    public BetterAndInterceptRecyclerView(Context context) {
        this(context, null);
    }

    public BetterAndInterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterAndInterceptRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts at the default slop, matching what setScrollingTouchSlop assigns for
        // TOUCH_SLOP_DEFAULT.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts owned by this view; the following moves may hand it back to
                // the parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a step from (100,200) to (104,210) gives deltaX 4 and deltaY 10, so the
                // parent may intercept this vertical step.
                int deltaX = Math.abs(rawX - lastRawX);
                int deltaY = Math.abs(rawY - lastRawY);
                // Ties, including moves with no displacement, keep the gesture in this view.
                if (deltaX >= deltaY) {
                    //由我们内部处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //父类容器处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastRawX = rawX;
                lastRawY = rawY;
                break;
        }

        // The event is passed on whatever the parent was told above.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean handle = false;
        final int action = MotionEventCompat.getActionMasked(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The first finger becomes the tracked pointer; adding 0.5 before the int cast
                // rounds non-negative coordinates to the nearest pixel.
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            }
            // A new finger replaces the tracked pointer, and the slop is measured again from where
            // it landed.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(e);
                activePointerId = MotionEventCompat.getPointerId(e, index);
                downX = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                downY = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                return super.onInterceptTouchEvent(e);
            }
            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // A negative index means the tracked pointer is absent from this event, so the
                // move is not intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - downX;
                    final int dy = y - downY;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    // An axis qualifies when it is scrollable, has moved past the slop, and either
                    // dominates or the other axis is also scrollable. Example with touchSlop 8, dx
                    // 12 and dy 20: a horizontal-only layout does not intercept, since 12 < 20; a
                    // vertical-only one does, since 20 > 8 and 20 >= 12.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        handle = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        handle = true;
                    }
                    if (handle) {
                        return super.onInterceptTouchEvent(e);
                    }
                } else {
                    return super.onInterceptTouchEvent(e);
                }
                // Reached only when neither axis qualified, so this is always false.
                return handle;
            }
            default:
                break;
        }
        // Up, cancel, pointer-up and other actions go straight to the superclass.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }
}
