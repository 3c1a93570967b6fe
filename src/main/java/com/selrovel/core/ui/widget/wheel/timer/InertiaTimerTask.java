package com.selrovel.core.ui.widget.wheel.timer;

import com.selrovel.core.ui.widget.wheel.view.WheelView;

import java.util.TimerTask;

/**
 * TimerTask For {@link WheelView}
 *
 * Determine the moving direction based on the given first velocityY.
 * Stop and notify the handler when the velocityY drops to near zero.
 */
public final class InertiaTimerTask extends TimerTask {

    /**
     * Object for determining the number of offset pixels
     */
    private float mCurrentVelocityY;

    /**
     * The first velocity calculated based on the absolute starting point and end point
     */
    private final float mFirstVelocityY;

    private final WheelView mWheelView;

    public InertiaTimerTask(WheelView wheelView, float velocityY) {
        mWheelView = wheelView;
        mFirstVelocityY = velocityY;
        // Marks the velocity as not yet initialized.
        mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public void run() {
        // This runs only on the first tick. It clamps the starting speed, for example -3500
        // becomes -2000.
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            // Clamp the initial velocity to +/-2000
            if (Math.abs(mFirstVelocityY) > 2000f) {
                mCurrentVelocityY = mFirstVelocityY > 0 ?  2000f : -2000f;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }
        // Velocity has dropped near zero: stop the inertia scroll.
        if (Math.abs(mCurrentVelocityY) >= 0 && Math.abs(mCurrentVelocityY) <= 20) {
            mWheelView.cancelFuture();
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Dynamic offset calculation
        int dy = (int) (mCurrentVelocityY / 100);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);
        if (!mWheelView.isLoop()) {
            // Outside loop mode, scrolling is bounded by the first and last items. Within a
            // quarter item of an edge, the bound moves back to the pre-step position.
            float itemHeight = mWheelView.getItemHeight();
            float top = (-mWheelView.getInitPosition()) * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }

            // At a bound the position snaps to it and the velocity becomes ±40. After the decay
            // this is ±20, so the next tick stops.
            if (mWheelView.getTotalScrollY() <= top) {
                mCurrentVelocityY = 40;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40;
            }
        }
        // The velocity moves 20 toward zero every tick, whatever its sign.
        if (mCurrentVelocityY < 0) {
            mCurrentVelocityY += 20;
        } else {
            mCurrentVelocityY -= 20;
        }

        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
