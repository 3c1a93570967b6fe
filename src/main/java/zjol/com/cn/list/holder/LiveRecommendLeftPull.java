/*
 * Lets the user drag a footer at the end of a horizontal RecyclerView to the left to widen it from
 * a 30 dp resting width, and reports a pull when it is released far enough. It observes touches
 * through an item touch listener registered while its view is attached, never consuming them. On
 * release or cancel it animates back to the resting width.
 */
package zjol.com.cn.list.holder;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.page.PageItem;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.list.R;

public class LiveRecommendLeftPull extends PageItem implements RecyclerView.OnItemTouchListener, View.OnAttachStateChangeListener {
    public static final int pullThreshold = 50;
    private PullListener listener;

    private boolean isTracking;

    private boolean reachedEnd;

    private RecyclerView recyclerView;

    private int lastX;
    private int lastY;
    /**
     * Resting width in pixels; it is both the target of the release animation and the base of the
     * pull threshold.
     */
    private int initialWidth = DisplayUtils.dp2px(30.0F);

    public LiveRecommendLeftPull(RecyclerView recyclerView, PullListener listener) {
        super(recyclerView, R.layout.module_list_recommend_live_left_pull_more);
        this.recyclerView = recyclerView;
        this.listener = listener;
        itemView.addOnAttachStateChangeListener(this);
    }

    private void animateBack() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(itemView.getWidth(), initialWidth);
        valueAnimator.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            itemView.getLayoutParams().width = val;
            itemView.requestLayout();
        });
        valueAnimator.start();
    }

    private void dragBy(int offsetX) {
        itemView.getLayoutParams().width += offsetX;
        itemView.requestLayout();
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Raw screen coordinates are used, so deltas are measured against the screen rather than
        // any view.
        int x = (int) e.getRawX();
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE://相对滚动容器来说，移动触示是反方向的
                if (isTracking) {
                    int offsetX = lastX - x;
                    // Dragging begins only when the list is at its right end and the finger moves
                    // left (a positive offset), so a rightward move at the end does not start a
                    // resize.
                    if (!reachedEnd && !ViewCompat.canScrollHorizontally(recyclerView, 1) && offsetX > 0) {
                        reachedEnd = true;
                    }
                    if (reachedEnd) {
                        int offsetY = lastY - y;
                        // Once dragging has started, moves that are more horizontal than vertical
                        // resize the footer in either direction, with no lower bound applied here.
                        if (Math.abs(offsetY) < Math.abs(offsetX)) {
                            dragBy(offsetX);
                        }
                    }
                } else {
                    isTracking = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // For example, at density 2 the width must exceed 60 + 100 = 160 px to fire the
                // listener. A cancel resets the same way without firing.
                if (itemView.getLayoutParams().width > initialWidth + DisplayUtils.dp2px(50.0F)) {
                    if (listener != null)
                        listener.onPull();
                }
                isTracking = false;
                reachedEnd = false;
                animateBack();
                break;
            case MotionEvent.ACTION_CANCEL:
                isTracking = false;
                reachedEnd = false;
                animateBack();
                break;
            case MotionEvent.ACTION_DOWN:
                isTracking = true;
                break;
        }
        lastX = x;
        lastY = y;
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Removing first keeps a re-attached view from registering the listener twice.
        recyclerView.removeOnItemTouchListener(this);
        recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        recyclerView.removeOnItemTouchListener(this);
    }

    public interface PullListener {
        void onPull();
    }
}
