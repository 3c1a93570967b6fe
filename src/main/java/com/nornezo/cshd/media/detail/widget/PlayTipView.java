/*
 * Draws an animated three-bar play indicator. Each draw picks random bar tops and paints the bars
 * with a vertical gradient, then schedules a redraw 300 ms later, so the bars keep moving while
 * the view is drawn. onMeasure must run before drawing, because it sets the bar width and the
 * random bound. With select_enable set, the bars are drawn only while the view is selected, and
 * setSelected also shows or hides the view.
 */
package com.nornezo.cshd.media.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.nornezo.cshd.R;

import java.util.Random;

/**
 * 播放提示
 */
public class PlayTipView extends View {

    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private RectF r1, r2, r3;
    private int mRect_t1, mRect_t2, mRect_t3;
    /**
     * The width is split into 2 × columnNum + 1 equal slots; the bars fill the odd slots 1, 3 and
     * 5.
     */
    private double mRect_w;// 每个bar所占的宽度
    private Random mRandom;
    private int columnNum = 3;// 画条的数目
    private int random;// 随机数上限
    private LinearGradient linearGradient;

    /**
     * Read from the select_enable XML attribute; when true, drawing depends on isSelect.
     */
    private boolean bySelect = false;
    private boolean isSelect = false;

    public PlayTipView(Context context) {
        this(context, null);
    }

    public PlayTipView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PlayTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The TypedArray is recycled right after reading, as the framework requires.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PlayTipView);
        if (typedArray != null) {
            bySelect = typedArray.getBoolean(R.styleable.PlayTipView_select_enable,false);
            typedArray.recycle();
        }

        mRandom = new Random();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        r1 = new RectF();
        r2 = new RectF();
        r3 = new RectF();

    }

    /**
     * random comes from onMeasure as mHeight / 3, kept at least 1 because nextInt needs a positive
     * bound. Example: height 30 gives random 10, and bar tops range from -5
     * to 22.
     */
    private void show(Canvas canvas){
        mRect_t1 = mRandom.nextInt(random);
        mRect_t2 = mRandom.nextInt(random);
        mRect_t3 = mRandom.nextInt(random);

        // Every bar reaches from its random top down to the full measured height, and its x range
        // is one slot wide.
        r1.set((float) mRect_w, mRect_t1 * 3 - random / 2, (float) (mRect_w * 2), mHeight);
        r2.set((float) (mRect_w * 3), mRect_t2 * 3 - random / 2, (float) (mRect_w * 4), mHeight);
        r3.set((float) (mRect_w * 5), mRect_t3 * 3 - random / 2, (float) (mRect_w * 6), mHeight);

        // 1
        linearGradient = new LinearGradient(0, 0, 0, r1.bottom,
                getResources().getColor(R.color.lib_ui_color_f64343),
                getResources().getColor(R.color.lib_ui_color_ff825b),
                Shader.TileMode.MIRROR);
        // The gradient runs from y 0 to the bar's bottom, so every bar shows the same color at the
        // same height whatever its top.
        mPaint.setShader(linearGradient);
        canvas.drawRect(r1, mPaint);
        // 2
        linearGradient = new LinearGradient(0, 0, 0, r2.bottom,
                getResources().getColor(R.color.lib_ui_color_f64343),
                getResources().getColor(R.color.lib_ui_color_ff825b),
                Shader.TileMode.MIRROR);
        mPaint.setShader(linearGradient);
        canvas.drawRect(r2, mPaint);
        // 3
        linearGradient = new LinearGradient(0, 0, 0, r3.bottom,
                getResources().getColor(R.color.lib_ui_color_f64343),
                getResources().getColor(R.color.lib_ui_color_ff825b),
                Shader.TileMode.MIRROR);
        mPaint.setShader(linearGradient);
        canvas.drawRect(r3, mPaint);

        // Each draw schedules the next one, which keeps the animation going for as long as the
        // view is drawn.
        postInvalidateDelayed(300);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without select_enable the bars always animate; with it they animate only after
        // setSelected(true).
        if (bySelect){
            if (isSelect){
                show(canvas);
            }
        }else{
            show(canvas);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // An AT_MOST dimension, as with wrap_content, falls back to 16 px wide or 11 px high.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            width = 16;
            height = 11;
            setMeasuredDimension(width, height);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = 16;
            setMeasuredDimension(width, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = 11;
            setMeasuredDimension(widthSize, height);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }

        // Bar geometry uses the measured sizes, including the 16 or 11 fallback.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // The integer division runs before the assignment to double. For example, width 16 gives
        // 16 / 7 = 2, so the bars span x 2–4, 6–8 and 10–12.
        mRect_w = mWidth / (columnNum * 2 + 1);
        random = Math.max(1, mHeight / 3);
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        isSelect = isSelected;
        // Selection also controls visibility, so an unselected indicator takes no space in its
        // row.
        if (isSelected){
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }

    }
}
