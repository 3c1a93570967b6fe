/*
 * Tests the direction check of BetterAndInterceptRecyclerView by sending it raw MotionEvents
 * inside a FrameLayout subclass that records each requestDisallowInterceptTouchEvent call. A first
 * horizontal gesture is played out in full, then a second one starts elsewhere and moves mostly
 * down. The test expects the parent to be left free to intercept, which holds only if the second
 * gesture's movement is measured from its own down point.
 */
package zjol.com.cn.list.widget;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BetterAndInterceptRecyclerViewTest {

    /** Remembers whether its child last asked to keep the gesture. */
    private static class Parent extends FrameLayout {
        /**
         * Keeps only the latest argument, so the assertion sees what the list asked last, not
         * whether it ever asked.
         */
        boolean disallowed;

        Parent(Context context) {
            super(context);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            disallowed = disallowIntercept;
            // Still passes the call on to FrameLayout, so the view tree's own disallow flag is
            // kept as usual.
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private static void touch(RecyclerView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state is 0. The event is
        // recycled right after dispatch because the list handles it synchronously.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void newGestureDirectionIsMeasuredFromItsOwnDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Parent parent = new Parent(activity);
        BetterAndInterceptRecyclerView list = new BetterAndInterceptRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        parent.addView(list, new FrameLayout.LayoutParams(1000, 1000));
        activity.setContentView(parent);

        // A first gesture ends on the right-hand side.
        touch(list, MotionEvent.ACTION_DOWN, 800, 500);
        touch(list, MotionEvent.ACTION_MOVE, 900, 500);
        touch(list, MotionEvent.ACTION_UP, 900, 500);

        // A second gesture starts on the left and goes mostly down: the parent takes it.
        touch(list, MotionEvent.ACTION_DOWN, 100, 100);
        // Measured from its own down at (100, 100), this move is 5 across and 60 down, so it is
        // vertical. Measured from the first gesture's points near x 800 to 900, it would look like
        // a long horizontal move.
        touch(list, MotionEvent.ACTION_MOVE, 105, 160);

        assertFalse(parent.disallowed);
    }
}
