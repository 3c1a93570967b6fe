/*
 * Linear 450 ms animator from 0 to 2, which ShineView reads as progress: up to 1 the dots spread,
 * and beyond 1 their strokes also thin out.
 */
package cn.com.jalvimex.biz.core.ui.widget.zanview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.animation.LinearInterpolator;

/**
 * 小圆点展示
 */
public class ShineAnimator extends ValueAnimator {

    float MAX_VALUE = 2;

    long ANIM_DURATION = 450;

    Canvas canvas;

    public ShineAnimator() {
        setFloatValues(0,MAX_VALUE);
        setDuration(ANIM_DURATION);
        setInterpolator(new LinearInterpolator());
    }

    public void startAnim() {
         start();
    }

}
