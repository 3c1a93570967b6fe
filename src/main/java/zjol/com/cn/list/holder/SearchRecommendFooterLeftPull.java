/*
 * Implements a "pull for more" footer at the end of a horizontal list. Once the list can no longer
 * scroll toward its end, further leftward drags widen the footer through its layout params.
 * Releasing beyond 50dp calls OnPullListener.onPull, and the footer then animates back to 1px. The
 * footer watches touches as an OnItemTouchListener that is registered only while its view is
 * attached. It always returns false from interception, so the list still handles every gesture
 * itself.
 */
package zjol.com.cn.list.holder;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.page.PageItem;

import zjol.com.cn.list.R;

public class SearchRecommendFooterLeftPull extends PageItem implements RecyclerView.OnItemTouchListener, View.OnAttachStateChangeListener {
    /**
     * The threshold is in dp and is converted to pixels when the finger is released.
     */
    public static final int PULL_THRESHOLD = 50;
    private RecyclerView recyclerView;
    private OnPullListener pullListener;
    private boolean dragging;
    private int lastX;
    private int lastY;
    /**
     * This becomes true once the list cannot scroll further toward its end. Only after that do
     * horizontal moves resize the footer.
     */
    private boolean fullyPulled;

    public SearchRecommendFooterLeftPull(RecyclerView recyclerView, OnPullListener pullListener) {
        super(recyclerView, R.layout.module_list_recommend_search_footer_left_pull_more);
        this.recyclerView = recyclerView;
        this.pullListener = pullListener;
        itemView.addOnAttachStateChangeListener(this);
    }

    private void animateCollapse() {
        // The width animates from its current value down to 1, the same floor that dragBy
        // enforces.
        ValueAnimator animator = ValueAnimator.ofInt(itemView.getWidth(), 1);
        animator.addUpdateListener(animation -> {
            itemView.getLayoutParams().width = (int) animation.getAnimatedValue();
            itemView.requestLayout();
        });
        animator.start();
    }

    private void dragBy(int dx) {
        // dx is positive when the finger moves left, which widens the footer. For example, lastX
        // 300 and x 280 add 20px. Moving right shrinks it.
        itemView.getLayoutParams().width += dx;
        if (itemView.getLayoutParams().width < 1) {
            itemView.getLayoutParams().width = 1;
            // Hitting the floor resets fullyPulled, so the list must again reach its end before
            // the footer can grow.
            fullyPulled = false;
        }
        itemView.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Direction 1 checks scrolling toward the end; once the list is at its end,
                    // the drag starts resizing.
                    if (!fullyPulled && !ViewCompat.canScrollHorizontally(recyclerView, 1)) {
                        fullyPulled = true;
                    }
                    if (fullyPulled) {
                        int dx = lastX - x;
                        int dy = lastY - y;
                        // Only moves where the horizontal change is larger than the vertical one
                        // resize the footer.
                        if (Math.abs(dy) < Math.abs(dx)) {
                            dragBy(dx);
                        }
                    }
                } else {
                    // A move without a preceding down starts dragging; its delta is measured on
                    // the next move.
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                fullyPulled = false;
                animateCollapse();
                break;
            case MotionEvent.ACTION_UP:
                // The width in pixels is compared with 50dp converted for the device; at density
                // 2.0 that is 100px.
                if (itemView.getLayoutParams().width > dpToPx(PULL_THRESHOLD)) {
                    if (pullListener != null) {
                        pullListener.onPull();
                    }
                }
                dragging = false;
                fullyPulled = false;
                animateCollapse();
                break;
        }
        // The position is recorded for every event, including down, so the first move's delta is
        // measured from the touch-down point.
        lastX = x;
        lastY = y;
        return false;
    }

    protected int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, 99.6 becomes 100.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Removing before adding keeps repeated attaches from registering the listener twice.
        recyclerView.removeOnItemTouchListener(this);
        recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        recyclerView.removeOnItemTouchListener(this);
    }

    public interface OnPullListener {
        void onPull();
    }
}
