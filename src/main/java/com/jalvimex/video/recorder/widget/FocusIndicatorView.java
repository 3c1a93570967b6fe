/*
 * Tap-to-focus marker that moves its top-left margin so its center sits at the given point. It
 * then plays a shrink-in animation and hides itself one second after the latest call.
 */
package com.jalvimex.video.recorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;

public class FocusIndicatorView extends View {

    private ScaleAnimation scaleAnimation;
    private Runnable hideRunnable;

    public FocusIndicatorView(Context context) {
        this(context, null);
    }

    public FocusIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    private void initAnimation() {
        // Scales from 130% down to 100% around the view's own center over 200 ms.
        scaleAnimation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        };
    }

    public void showAt(float x, float y) {
        // Clears any pending hide and the running animation so that repeated taps restart both
        // timings.
        removeCallbacks(hideRunnable);
        scaleAnimation.cancel();
        // Requires the parent to provide MarginLayoutParams; otherwise this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // The half-size uses integer division of the measured size. For example, x=300 with a
        // width of 81 gives a left margin of 300−40=260.
        layoutParams.setMargins(Math.round(x - getMeasuredWidth() / 2), Math.round(y - getMeasuredHeight() / 2), 0, 0);
        setVisibility(VISIBLE);
        requestLayout();
        scaleAnimation.reset();
        startAnimation(scaleAnimation);
        postDelayed(hideRunnable, 1000);
    }
}
