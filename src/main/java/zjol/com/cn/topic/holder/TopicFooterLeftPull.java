/*
 * Turns a list footer into a pull handle for a horizontal RecyclerView. Once the list can't scroll
 * further right, leftward finger movement widens the footer. Releasing past PULL_THRESHOLD
 * notifies the PullListener, and the footer then animates back to 1px. Touches are only observed
 * through OnItemTouchListener and never intercepted, so item clicks still work. The listener is
 * registered while the footer is attached to a window and removed on detach.
 */
package zjol.com.cn.topic.holder;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.page.PageItem;

import zjol.com.cn.topic.R;

public class TopicFooterLeftPull extends PageItem
        implements RecyclerView.OnItemTouchListener, View.OnAttachStateChangeListener {
    private int lastX;
    private int lastY;
    private RecyclerView recyclerView;
    //防止左滑和上下滑冲突
    private boolean dragging;
    /**
     * Set once the list can no longer scroll toward its end; width changes apply only while it is
     * true.
     */
    private boolean atEnd;
    private PullListener listener;
    /**
     * Kept so that a new drag can cancel a collapse that is still running.
     */
    private ValueAnimator collapseAnimator;
    /**
     * Given in dp and converted with dpToPx, e.g. 195px at density 3.
     */
    public static final int PULL_THRESHOLD = 65;

    public TopicFooterLeftPull(RecyclerView recyclerView, PullListener listener) {
        super(recyclerView, R.layout.module_topic_layout_footer_left_pull);
        this.recyclerView = recyclerView;
        this.listener = listener;
        itemView.addOnAttachStateChangeListener(this);
    }

    private void collapse() {
        ValueAnimator va = ValueAnimator.ofInt(itemView.getWidth(), 1);
        collapseAnimator = va;
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                itemView.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                itemView.requestLayout();
            }
        });
        va.start();

    }


    protected int dpToPx(float dp) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel, using the system
        // display metrics.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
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
                    if (!atEnd) {
                        if (!ViewCompat.canScrollHorizontally(recyclerView, 1)) {
                            atEnd = true;
                        }
                    }
                    if (atEnd) {
                        // Positive when the finger moves left: going from x 500 to 480 gives hor
                        // 20 and widens the footer by 20px. Moves that are mostly vertical are
                        // ignored.
                        int hor = lastX - x;
                        int vec = lastY - y;
                        if (Math.abs(vec) < Math.abs(hor)) {
                            adjustWidth(hor);
                        }
                    }
                } else {
                    // A move with no prior down only starts tracking; its position is recorded
                    // below as the reference.
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Falls through to the cancel case, so a release also resets both flags and
                // collapses the footer.
                if (itemView.getLayoutParams().width > dpToPx(PULL_THRESHOLD)) {
                    if (listener != null) {
                        listener.onPullReleased();
                    }
                }
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                atEnd = false;
                collapse();
                break;
        }
        // Updated on every action so that each move's delta is measured from the previous event.
        lastX = x;
        lastY = y;
        //false，不拦截，继续分发事件处理item的点击等操作
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    private void adjustWidth(int distance) {
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
        }
        itemView.getLayoutParams().width += distance;
        // Clamping at 1px also clears atEnd, so the next move checks again whether the list is at
        // its end.
        if (itemView.getLayoutParams().width < 1) {
            itemView.getLayoutParams().width = 1;
            atEnd = false;
        }
        itemView.requestLayout();
    }

    public interface PullListener {
        void onPullReleased();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Removing first keeps the listener from being added twice if the view is attached again.
        recyclerView.removeOnItemTouchListener(this);
        recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        recyclerView.removeOnItemTouchListener(this);
    }
}
