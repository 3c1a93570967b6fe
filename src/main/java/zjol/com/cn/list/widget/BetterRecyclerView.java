/*
 * RecyclerView that holds back touch interception, so nested scrollable children keep gestures
 * that run mostly along the axis this list cannot scroll. It tracks the active pointer and its
 * down position on ACTION_DOWN and ACTION_POINTER_DOWN. On ACTION_MOVE, while not yet dragging, it
 * passes the event to the normal interception logic only after the movement exceeds touchSlop
 * along a scrollable axis; otherwise it returns false and the child keeps the gesture. touchSlop
 * starts from the system value and follows setScrollingTouchSlop.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {
    //无效的手指id
    private static final int NO_POINTER = -1;
    //当前活跃的手指id
    private int activePointerId = NO_POINTER;
    //ACTION_DOWN时的x坐标
    private int lastTouchX;
    //ACTION_DOWN时的y坐标
    private int lastTouchY;
    //ACTION_MOVE时被认定为滑动的最小距离
    private int touchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }


    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts at the scaled default slop; setScrollingTouchSlop replaces it later.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The masked action strips the pointer-index bits, so ACTION_POINTER_DOWN matches
        // whichever finger goes down.
        final int action = MotionEventCompat.getActionMasked(e);

        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:// 手指按下
                //初始化mPointerId：间隔的滑动事件需要动态改变mPointerId
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                //记录按下时的x、y坐标
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);
                // Down events still reach super, so RecyclerView sets up its own tracking for the
                // gesture.
                return super.onInterceptTouchEvent(e);
            case MotionEventCompat.ACTION_POINTER_DOWN:// 有非主要的手指按下
                //更新mPointerId，并记录新的坐标
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                // Adding 0.5 before the int cast rounds to the nearest pixel, so 10.6 becomes 11.
                // The same rounding is used for down and move positions, so dx and dy compare like
                // with like.
                lastTouchX = (int) (MotionEventCompat.getX(e, actionIndex)
                        + 0.5f);
                lastTouchY = (int) (MotionEventCompat.getY(e, actionIndex)
                        + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {// 手指移动

                int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // The tracked pointer is no longer in this event, so the move is not intercepted.
                if (index < 0) {
                    return false;
                }
                //获取当前手指的坐标XY
                int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once RecyclerView is already dragging, the slop check is skipped and super
                // decides, so a scroll in progress is not interrupted.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    //计算可滚动验证所需信息
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    int dx = x - lastTouchX;
                    int dy = y - lastTouchY;
                    boolean startScroll = false;

                    // Horizontal interception needs |dx| beyond the slop and either dx at least as
                    // large as dy, or a list that can also scroll vertically. With slop 8 on a
                    // horizontal-only list, dx 12 and dy 20 do not start a scroll, so the vertical
                    // gesture stays with the child; dx 20 and dy 12 do.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    if (startScroll) {
                        return super.onInterceptTouchEvent(e);
                    }
                    // Below the slop, or across the axis, the move is left to the children.
                    return false;
                }
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }

    /**
     * 滑动检测阈值修改为ViewConfigurationCompat版本
     */
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // For any other constant, touchSlop stays unchanged while super still applies it.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                // getScaledTouchSlop() is documented to return the touch slop
                // defined in framework resources...
                // If we aren't using the two dimension-dependent slop constants
                // (pagingTouchSlop, mDoubleTapSlop)
                // then the resource value should be preferred in all cases.
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }

}
