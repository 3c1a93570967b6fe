package cn.com.jalvimex.me.util;

import android.os.CountDownTimer;

import cn.com.jalvimex.me.callback.OnTimerTickCallback;

/**
 * 短信验证码的重发倒计时：每秒回调剩余秒数，到时回调 onFinish
 */
public class ValidationCodeTimer {
    private final int seconds;
    private final OnTimerTickCallback callback;
    private CountDownTimer timer;

    public ValidationCodeTimer(int seconds, OnTimerTickCallback callback) {
        this.seconds = seconds;
        this.callback = callback;
    }

    /** Starts (again) from the full time. */
    public void start() {
        cancel();
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callback != null) {
                    callback.onTick((int) Math.ceil(millisUntilFinished / 1000.0));
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        timer.start();
    }

    /** Stops the count and reports it finished, so the resend button comes back. */
    public void stop() {
        if (timer != null) {
            cancel();
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    /** Stops the count without a callback. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
