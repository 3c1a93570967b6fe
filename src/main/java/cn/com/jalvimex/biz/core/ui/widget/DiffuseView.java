/*
 * Draws one stroked circle at the centre of the view and animates its radius and opacity to make a
 * pulsing ring. The constructor starts from the constants and then lets XML attributes override
 * them. start builds an endless animator set that calls setDiffuse and setDiffuseAlpha by property
 * name; each setter stores its value and redraws. onDraw reads that shared state, and stop resets
 * it and ends the set.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.com.jalvimex.biz.core.R;

public class DiffuseView extends View {

    private final int DIFFUSE_COLOR = this.getResources().getColor(R.color.color_ff4081);
    private final float DIFFUSE_CORE_RADIUS = 150;
    private final int DIFFUSE_WIDTH = 3;
    private final int DIFFUSE_MAX_WIDTH = 10;
    private final int DIFFUSE_DURATION = 1000;

    /**
     * 圆圈颜色
     */
    private int mColor;
    /**
     * 中心区域圆半径
     */
    private float mCoreRadius;

    /**
     * 圆圈宽度
     */
    private int mDiffuseWidth;
    private int mDiffuseMaxWidth;
    private int mDiffuseDuration;

    /**
     * init sets this to 0, so the ring stays invisible until the alpha animator or setDiffuseAlpha
     * gives it a value.
     */
    private int mAlpha = 255;

    private Paint mPaint;
    /**
     * Extra radius in pixels added to mCoreRadius; the width animator moves it from 0 up to
     * mDiffuseMaxWidth.
     */
    private int mWidth = 0;

    private AnimatorSet mDiffuseAnimatorSet;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * init runs before the attributes are read, so the paint exists and the animated state is
     * already zeroed when the styled values arrive.
     */
    public DiffuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mColor = DIFFUSE_COLOR;
        mCoreRadius = DIFFUSE_CORE_RADIUS;
        mDiffuseWidth = DIFFUSE_WIDTH;
        mDiffuseMaxWidth = DIFFUSE_MAX_WIDTH;
        mDiffuseDuration = DIFFUSE_DURATION;
        init();

        // Each attribute falls back to the value assigned just above, so a missing attribute keeps
        // the constant default; the dimension getters return pixels.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DiffuseView, defStyleAttr, 0);
        mColor = a.getColor(R.styleable.DiffuseView_diffuse_color, mColor);
        mCoreRadius = a.getDimension(R.styleable.DiffuseView_diffuse_coreRadius, mCoreRadius);
        mDiffuseWidth = a.getDimensionPixelSize(R.styleable.DiffuseView_diffuse_width, mDiffuseWidth);
        mDiffuseMaxWidth = a.getDimensionPixelSize(R.styleable.DiffuseView_diffuse_max_width, mDiffuseMaxWidth);
        mDiffuseDuration = a.getInteger(R.styleable.DiffuseView_diffuse_duration, mDiffuseDuration);

        a.recycle();

    }

    /**
     * 初始化画笔
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mAlpha = 0;
        mWidth = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 画扩散的圆圈
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDiffuseWidth);
        mPaint.setAlpha(mAlpha);

        // The radius is the core radius plus the animated offset. With the defaults it grows from
        // 150 at the start of each cycle to 160 at its end.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mCoreRadius + mWidth, mPaint);
    }

    /**
     * 动态设置当前的宽度
     */
    public void setDiffuse(int width) {
        // ObjectAnimator finds this setter through the property name "diffuse", so renaming it
        // stops the width animation.
        mWidth = width;
        invalidate();
    }

    /**
     * 动态设置当前的透明度
     */
    public void setDiffuseAlpha(int alpha) {
        mAlpha = alpha;
        invalidate();
    }

    /**
     * 启动扩散动画
     */
    public void start() {

        // 扩散宽度
        ObjectAnimator widthAnimator = ObjectAnimator.ofInt(this, "diffuse", 0, mDiffuseMaxWidth);
        // RESTART makes the offset jump back to 0 at the end of each duration instead of shrinking
        // back.
        widthAnimator.setDuration(mDiffuseDuration);
        widthAnimator.setRepeatCount(ValueAnimator.INFINITE);
        widthAnimator.setRepeatMode(ValueAnimator.RESTART);

        // 透明度
        ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(this, "diffuseAlpha", 100, 0);
        // Alpha fades from 100 to 0 in step with the widening, so the ring fades as it grows and
        // never reaches full opacity 255.
        alphaAnimator.setDuration(mDiffuseDuration);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);


        // 并发
        mDiffuseAnimatorSet = new AnimatorSet();
        // The interpolator on the set applies to both child animators, so the growth and the fade
        // both slow down together near the end of each cycle.
        mDiffuseAnimatorSet.playTogether(widthAnimator, alphaAnimator);
        mDiffuseAnimatorSet.setInterpolator(new DecelerateInterpolator()); //差值器
        mDiffuseAnimatorSet.start();
    }

    /**
     * end() pushes each animator's final value through the setters, which leaves alpha at 0 and
     * the ring hidden. The null check lets stop be called before start.
     */
    public void stop() {
        mWidth = 0;
        mAlpha = 0;


        if (mDiffuseAnimatorSet != null) mDiffuseAnimatorSet.end();
    }
}
