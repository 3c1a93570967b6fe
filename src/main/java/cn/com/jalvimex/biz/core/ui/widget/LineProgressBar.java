/*
 * Draws an endless progress line, a stroke centred in the view that grows outward from the middle
 * to full width while fading out. start() builds an AnimatorSet of two ObjectAnimators that run
 * together: one drives setSpeed, the line's half-length, and the other drives the view's alpha.
 * onDraw reads the half-length. The set is rebuilt on attach and on each size change, because its
 * end value depends on the measured width, and it is cancelled on detach.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.utils.UIUtils;

public class LineProgressBar extends View {

    private Paint mPaint;
    private int mColor = Color.WHITE;
    private int mLineWidth;
    /**
     * Half the drawn line length in pixels, animated from 0 to half the measured width.
     */
    private int mSpeed;
    /**
     * Milliseconds per grow-and-fade cycle, applied to both animators through the set.
     */
    private int mDuration = 1000;

    private AnimatorSet mAnimatorSet;

    public LineProgressBar(Context context) {
        this(context, null);
    }

    public LineProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineProgressBar(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineProgressBar,
                defStyle, 0);
        mColor = a.getColor(R.styleable.LineProgressBar_line_color, mColor);
        mLineWidth = a.getDimensionPixelSize(R.styleable.LineProgressBar_line_width, UIUtils.getDimensionPixelSize(context, R.dimen.dp_1));
        mDuration = a.getInteger(R.styleable.LineProgressBar_duration, mDuration);
        a.recycle();

        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mLineWidth);
    }

    /**
     * Called through reflection by the "speed" ObjectAnimator, so renaming it stops the line from
     * growing.
     */
    public void setSpeed(int speed) {
        mSpeed = speed;
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        mLineWidth = lineWidth;
        mPaint.setStrokeWidth(lineWidth);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At attach the width may still be 0, which gives a 0-to-0 animation; restarting here
        // picks up the real width.
        start();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // For AT_MOST, getDefaultSize returns the spec size, so wrap_content fills the space
        // offered; only UNSPECIFIED falls back to the suggested minimum.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        } else {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnim();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;
        // Example: with width 200 and speed 60 the line runs from x 40 to 160 at mid-height; speed
        // 100 spans the full width.
        canvas.drawLine(centerX - mSpeed, centerY, centerX + mSpeed, centerY, mPaint);
    }


    private void cancelAnim() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }


    private void start() {
        // The old set is cancelled first so that two sets never drive the same properties at once.
        cancelAnim();
        ValueAnimator speed = ObjectAnimator.ofInt(this, "speed", 0, getMeasuredWidth() / 2);
        speed.setRepeatCount(ValueAnimator.INFINITE);
        speed.setRepeatMode(ValueAnimator.RESTART);

        ValueAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatMode(ValueAnimator.RESTART);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(speed, alpha);
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorSet.start();
    }


}
