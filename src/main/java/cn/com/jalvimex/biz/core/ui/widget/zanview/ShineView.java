/*
 * Plays a one-shot burst of small dots around a target view, set up by the four-argument
 * constructor. The first onDraw calls showAnimation. Each animator update then stores progress in
 * value, resizes rectFSmall and the stroke width, and invalidates. The next onDraw places
 * shineCount dots on that rectangle's circle. When the animator ends, the view removes itself from
 * the parent.
 */
package cn.com.jalvimex.biz.core.ui.widget.zanview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;

/**
 * 小圆点展示
 */
@SuppressLint("ViewConstructor")
public class ShineView extends View {
    int centerAnimX;
    int centerAnimY;
    private Paint mPaint;
    ViewGroup parent;
    View mPriseView;
    ShineAnimator shineAnimator;
    private static long FRAME_REFRESH_DELAY;
    int btnWidth;
    int btnHeight;
    float value;
    int shineCount;
    @ColorInt
    int mShineColor;
    float turnAngle;
    float mOffsetAngle;
    RectF rectFSmall = new RectF();

    public static class ShineParams {

        /**
         * 小圆点个数
         */
        public int shineCount = 6;

        /**
         * shine的旋转角度
         */
        public float shineTurnAngle = 0;

        /**
         * 小圆点偏移角度
         */
        public float smallShineOffsetAngle = 0;

        /**
         * 小圆点的颜色
         */
        @ColorInt
        public int smallShineColor = Integer.MAX_VALUE;
    }

    private void initShineParams(ShineParams shineParams) {
        shineCount = shineParams.shineCount;
        turnAngle = shineParams.shineTurnAngle;
        mOffsetAngle = shineParams.smallShineOffsetAngle;
        // Integer.MAX_VALUE means no colour was set in ShineParams, so the default colour resource
        // is used.
        if (shineParams.smallShineColor == Integer.MAX_VALUE) {
            mShineColor = ContextCompat.getColor(getContext(), R.color.color_f9465e);
        } else {
            mShineColor = shineParams.smallShineColor;
        }
    }


    boolean isRun = false;

    public ShineView(Context context) {
        super(context);
    }

    public ShineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor creates the animator and paint; the other constructors leave
     * shineAnimator null, so onDraw never starts an animation for them.
     */
    public ShineView(Context context, ViewGroup parent, View view, ShineParams shineParams) {
        super(context);
        initShineParams(shineParams);
        shineAnimator = new ShineAnimator();
        ValueAnimator.setFrameDelay(FRAME_REFRESH_DELAY);
        this.parent = parent;
        mPriseView = view;
        mPaint = new Paint();
        mPaint.setColor(mShineColor);
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
                ValueAnimator.setFrameDelay(FRAME_REFRESH_DELAY);
        shineAnimator.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                mPaint.setStrokeWidth(0);
                invalidate();
                parent.removeView(ShineView.this);
            }
        });

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < shineCount; i++) {
            //小圆点
            canvas.drawArc(rectFSmall, 1 + 360f / shineCount * i - mOffsetAngle + (value - 1) * turnAngle, 0.1f, false, mPaint);
        }

        // isRun makes the animation, and its update listener, start only once, on the first draw.
        if (shineAnimator != null && !isRun) {
            isRun = true;
            showAnimation(parent, mPriseView);
        }
    }

    public void showAnimation(final ViewGroup parent, View prise) {
        btnWidth = prise.getWidth();
        btnHeight = prise.getHeight();
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int leftMargin = parent.getPaddingLeft() - parent.getPaddingRight();
        int topMargin = parent.getPaddingTop() - parent.getPaddingBottom();
        int width = parent.getWidth();
        int height = parent.getHeight();
        int x = location[0];
        int y = location[1];
        // The centre is the parent's screen position plus half its size, shifted by half the
        // padding differences.
        centerAnimX = x + (leftMargin + width) / 2;
        centerAnimY = y + (topMargin + height) / 2;
        shineAnimator.addUpdateListener(animator -> {
            value = (float) animator.getAnimatedValue();
            if (value > 1) {
                // Stroke width stays 12 up to value 1, then falls linearly to 0 at value 2, e.g. 6
                // at value 1.5.
                mPaint.setStrokeWidth((2 - value) * 12);
            } else {
                mPaint.setStrokeWidth(12);
            }
            mPaint.setAlpha(255);
            // The circle's half-size grows with progress up to half the target view's smaller
            // side; an 80×60 view gives 15 at value 1 and 30 at value 2.
            int btnAnimMpW = (int) (Math.min(btnWidth, btnHeight) * value / 4);
            int btnAnimMpH = (int) (Math.min(btnWidth, btnHeight) * value / 4);
            rectFSmall.set(centerAnimX - btnAnimMpW, centerAnimY - btnAnimMpH, centerAnimX + btnAnimMpW, centerAnimY + btnAnimMpH);
            // Updates up to 0.2 trigger no redraw, so the dots first appear at 0.05 of the smaller
            // side.
            if(value > 0.2){
                invalidate();
            }
        });
        shineAnimator.startAnim();
    }
}
