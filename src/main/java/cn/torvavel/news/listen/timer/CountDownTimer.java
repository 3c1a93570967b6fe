/*
 * Wraps Android's CountDownTimer to report whole seconds left to an OnTimerTickListener. start
 * always restarts from the full time.
 */
package cn.torvavel.news.listen.timer;

/**
 * 按秒倒计时：每秒回调剩余秒数，到时回调 onFinish；stop 只停止，不回调
 */
public class CountDownTimer {
    private final int seconds;
    private final OnTimerTickListener listener;
    private android.os.CountDownTimer timer;

    public CountDownTimer(int seconds, OnTimerTickListener listener) {
        this.seconds = seconds;
        this.listener = listener;
    }

    /** Starts (again) from the full time; may be called from onFinish. */
    public void start() {
        stop();
        // The 1000L makes the product a long, so large second counts do not overflow int.
        timer = new android.os.CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Ticks arrive slightly before each whole second. Rounding up turns 4980 ms
                    // left into 5.
                    listener.onTick((int) Math.ceil(millisUntilFinished / 1000.0));
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field first lets stop do nothing afterwards, and lets onFinish call
                // start again.
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
