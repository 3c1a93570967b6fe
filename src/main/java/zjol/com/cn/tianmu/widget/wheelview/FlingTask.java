/*
 * Each run is one tick of a repeating task. It lowers loopView.scrollOffset by the speed's share
 * for 10 ms, eases the speed 20 toward zero and posts a redraw. In a non-looping wheel it clamps
 * the offset at the first and last row and sends the speed back inward at 40. Once the speed is at
 * most 20, it cancels the scheduled task and posts WHAT_SMOOTH_SCROLL so that the settle takes
 * over.
 */
package zjol.com.cn.tianmu.widget.wheelview;

/**
 * One 10 ms tick of the wheel's inertia scroll: moves by the current speed, slows down by 20 a tick
 * and, once slow, asks for the settle onto a row.
 */
final class FlingTask implements Runnable {
    private final LoopView loopView;
    private final float velocityY;
    /**
     * Integer.MAX_VALUE marks the speed as not yet set, so the velocity is clamped only on the
     * first run.
     */
    private float speed = Integer.MAX_VALUE;

    FlingTask(LoopView loopView, float velocityY) {
        this.loopView = loopView;
        this.velocityY = velocityY;
    }

    @Override
    public void run() {
        if (speed == Integer.MAX_VALUE) {
            // For example, a velocityY of -3500 becomes -2000, and 1500 stays 1500.
            speed = Math.abs(velocityY) > 2000F ? (velocityY > 0 ? 2000F : -2000F) : velocityY;
        }
        if (Math.abs(speed) <= 20F) {
            loopView.cancelScheduledTask();
            loopView.handler.sendEmptyMessage(MessageHandler.WHAT_SMOOTH_SCROLL);
            return;
        }
        // At a speed of 2000 px/s, one 10 ms tick moves the offset by 20 px.
        loopView.scrollOffset -= (int) (speed * 10F / 1000F);
        if (!loopView.isLoop && loopView.items != null) {
            float step = loopView.lineSpacing * loopView.itemHeight;
            float top = -loopView.initPosition * step;
            float bottom = (loopView.items.size() - 1 - loopView.initPosition) * step;
            if (loopView.scrollOffset <= top) {
                speed = 40F;
                loopView.scrollOffset = (int) top;
            } else if (loopView.scrollOffset >= bottom) {
                speed = -40F;
                loopView.scrollOffset = (int) bottom;
            }
        }
        speed = speed < 0 ? speed + 20F : speed - 20F;
        loopView.handler.sendEmptyMessage(MessageHandler.WHAT_INVALIDATE);
    }
}
