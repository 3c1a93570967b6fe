/*
 * Lets the user drag a footer at the end of a horizontal RecyclerView to the left to widen it, and
 * reports a pull when it is released wide enough. The footer registers itself as an item touch
 * listener only while its view is attached. Each intercepted event updates the tracking flags and
 * the footer's layout width, and a release or cancel animates the width back down. Touches are
 * observed but never consumed, so the list keeps scrolling as usual.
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

public class FooterLeftPull extends PageItem implements RecyclerView.OnItemTouchListener, View.OnAttachStateChangeListener {

    /**
     * Release threshold in dp; it is converted with dpToPx before being compared to the footer
     * width in pixels.
     */
    public static final int pullThreshold = 50;
    private PullListener listener;

    private boolean isTracking;

    /**
     * Set once the list can no longer scroll right; only then do moves resize the footer.
     */
    private boolean reachedEnd;

    private RecyclerView recyclerView;

    private int lastX;
    private int lastY;

    public FooterLeftPull(RecyclerView recyclerView, PullListener listener) {
        super(recyclerView, R.layout.module_list_footer_left_pull_more);
        this.recyclerView = recyclerView;
        this.listener = listener;
        itemView.addOnAttachStateChangeListener(this);
    }

    private void collapse() {
        // Animates from the current laid-out width down to 1 px, the same floor that dragBy keeps,
        // and writes the width into the layout params on each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(itemView.getWidth(), 1);
        valueAnimator.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            itemView.getLayoutParams().width = val;
            itemView.requestLayout();
        });
        valueAnimator.start();
    }

    private void dragBy(int offsetX) {
        itemView.getLayoutParams().width += offsetX;
        // Clamping at 1 px also clears reachedEnd, so the next move checks scrollability again
        // before widening.
        if (itemView.getLayoutParams().width < 1) {
            itemView.getLayoutParams().width = 1;
            reachedEnd = false;
        }
        itemView.requestLayout();
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE://相对滚动容器来说，移动触示是反方向的
                if (isTracking) {
                    if (!reachedEnd && !ViewCompat.canScrollHorizontally(recyclerView, 1)) {
                        reachedEnd = true;
                    }
                    if (reachedEnd) {
                        int offsetY = lastY - y;
                        // A finger moving left gives a positive offset that widens the footer; for
                        // example, lastX 300 and x 280 add 20 px. Only moves that are more
                        // horizontal than vertical count.
                        int offsetX = lastX - x;
                        if (Math.abs(offsetY) < Math.abs(offsetX)) {
                            dragBy(offsetX);
                        }
                    }
                } else {
                    // A move that arrives without a prior down only starts tracking, because lastX
                    // and lastY still belong to an earlier gesture.
                    isTracking = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The comparison is in pixels; for example, 50 dp at density 3 is 150 px. A cancel
                // resets state the same way but never fires the listener.
                if (itemView.getLayoutParams().width > dpToPx(pullThreshold)) {
                    if (listener != null)
                        listener.onPull();
                }
                isTracking = false;
                reachedEnd = false;
                collapse();
                break;
            case MotionEvent.ACTION_CANCEL:
                isTracking = false;
                reachedEnd = false;
                collapse();
                break;
            case MotionEvent.ACTION_DOWN:
                isTracking = true;
                break;
        }
        // The position is stored after every action, including down, so the first move after a
        // down has a valid delta.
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
        // Removing first keeps the listener from being registered twice when the view is attached
        // again.
        recyclerView.removeOnItemTouchListener(this);
        recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        recyclerView.removeOnItemTouchListener(this);
    }

    protected int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 50 dp at density
        // 2.75 is 137.5 + 0.5, which gives 138.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    public interface PullListener {
        void onPull();
    }
}
