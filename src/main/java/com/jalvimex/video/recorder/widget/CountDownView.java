/*
 * Overlay that counts down from 3 to 1 and then notifies a callback. start replaces any running
 * timer and shows the view. Each tick writes the remaining whole seconds into the inflated text
 * view. On finish the callback runs and the view hides. cancel stops the timer and hides the view
 * without notifying.
 */
package com.jalvimex.video.recorder.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvimex.video.R;

public class CountDownView extends FrameLayout {
    private TextView countText;
    private CountDownTimer timer;
    private CountDownCallback callback;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.svideo_view_count_down, this);
        setVisibility(GONE);
        countText = findViewById(R.id.tv_count);
    }

    /**
     * Hides the view only when a timer has been created. The callback is not invoked.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            setVisibility(GONE);
        }
    }

    public void start() {
        // Stops the previous countdown so that only one timer updates the text at a time.
        if (timer != null) {
            timer.cancel();
        }
        setVisibility(VISIBLE);
        // The extra 100 ms makes the integer division show 3, 2, 1 at roughly 3100, 2100 and 1100
        // ms left; the last tick at about 100 ms gives 0 and is skipped.
        this.timer = new CountDownTimer(3100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                if (second > 0) {
                    showCount(second);
                }
            }

            @Override
            public void onFinish() {
                // The callback runs before the view is hidden.
                if (callback != null) {
                    callback.onFinish();
                }
                setVisibility(GONE);
            }
        };
        timer.start();
    }

    public void showCount(long count) {
        countText.setText(String.valueOf(count));
    }

    public void setOnCountDownCallback(CountDownCallback callback) {
        this.callback = callback;
    }

    public interface CountDownCallback {
        void onFinish();
    }
}
