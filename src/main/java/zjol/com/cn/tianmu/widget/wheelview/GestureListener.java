/*
 * Passes only the vertical velocity of a fling to LoopView.startFling; returning true marks the
 * fling as consumed.
 */
package zjol.com.cn.tianmu.widget.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling on the wheel starts its inertia scroll.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private final LoopView loopView;

    GestureListener(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        loopView.startFling(velocityY);
        return true;
    }
}
