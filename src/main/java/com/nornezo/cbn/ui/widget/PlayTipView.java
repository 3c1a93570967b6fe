/*
 * Draws three animated bars whose heights are picked at random on every frame. onMeasure sizes the
 * view and derives the bar width and the random range from that size. onDraw calls show, which
 * picks new bar tops, draws the three bars and schedules the next redraw after 300 ms, so the
 * animation keeps running. When the select_enable attribute is true, bars are drawn only while
 * selected, and setSelected also shows or hides the view.
 */
package com.nornezo.cbn.ui.widget;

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

public class PlayTipView extends View {
    private int mWidth;
    private int mHeight;
    private int columnNum = 3;   //柱初 3 条
    private int mRect_t1, mRect_t2, mRect_t3;
    private RectF r1, r2, r3;
    /**
     * Width of one bar and of each gap. The width is split into 2*columnNum-1 equal slots, with
     * bars in slots 0, 2 and 4.
     */
    private double mRect_w;
    private Paint mPaint;
    private Random mRandom;
    /**
     * A third of the measured height. It bounds each random top offset.
     */
    private int random;  //随机数

    private LinearGradient linearGradient;
    /**
     * bySelect comes from the select_enable attribute, and isSelect follows setSelected.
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
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PlayTipView);
        if (null != array) {
            bySelect = array.getBoolean(R.styleable.PlayTipView_select_enable, false);
            array.recycle();
        }

        mRandom = new Random();
        //初始化画笔
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        //初始化矩形对象
        r1 = new RectF();
        r2 = new RectF();
        r3 = new RectF();
    }


    private void show(Canvas canvas) {
        // Each top is a random value from 0 up to random - 1, times 3, minus random/2. Example:
        // height 30 gives random 10, so tops range from -5 to 22, and each bar runs from its top
        // down to the bottom.
        mRect_t1 = mRandom.nextInt(random);
        mRect_t2 = mRandom.nextInt(random);
        mRect_t3 = mRandom.nextInt(random);
        r1.set(0, (mRect_t1 * 3 - random / 2), (float) (mRect_w), mHeight);//第一根柱子的坐标

        r2.set((float) (mRect_w * 2), mRect_t2 * 3 - random / 2,
                (float) (mRect_w * 3), mHeight);//第二根柱子的坐标
        r3.set((float) (mRect_w * 4), mRect_t3 * 3 - random / 2,
                (float) (mRect_w * 5), mHeight);//第三根柱子的坐标

        // Each bar gets its own vertical gradient ending at its bottom. Both ends use the same
        // colour resource, so the bar is a solid fill.
        linearGradient = new LinearGradient(0, 0, 0, r1.bottom,
                getResources().getColor(R.color.lib_ui_color_ffffff), getResources().getColor(R.color.lib_ui_color_ffffff), Shader.TileMode.MIRROR);
        mPaint.setShader(linearGradient);
        canvas.drawRect(r1, mPaint);
        linearGradient = new LinearGradient(0, 0, 0, r2.bottom,
                getResources().getColor(R.color.lib_ui_color_ffffff), getResources().getColor(R.color.lib_ui_color_ffffff), Shader.TileMode.MIRROR);
        mPaint.setShader(linearGradient);
        canvas.drawRect(r2, mPaint);
        linearGradient = new LinearGradient(0, 0, 0, r3.bottom,
                getResources().getColor(R.color.lib_ui_color_ffffff), getResources().getColor(R.color.lib_ui_color_ffffff), Shader.TileMode.MIRROR);
        mPaint.setShader(linearGradient);
        canvas.drawRect(r3, mPaint);
        // Scheduling from inside drawing keeps the loop alive. When onDraw skips show (selection
        // mode while not selected), no redraw is scheduled, so the loop stops until the view is
        // invalidated again.
        postInvalidateDelayed(300);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bySelect) {
            if (isSelect) {
                show(canvas);
            }
        } else {
            show(canvas);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Under wrap_content (AT_MOST) each axis falls back to a fixed 16 by 11 pixels.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(16, 11);
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode != MeasureSpec.AT_MOST) {
            setMeasuredDimension(16, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST && widthMode != MeasureSpec.AT_MOST) {

            setMeasuredDimension(widthSize, 11);
        } else {

            setMeasuredDimension(widthSize, heightSize);
        }
        // These are taken from the measured dimension, so under wrap_content
        // the bars are sized for the fallback size.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Integer division happens before the value is stored as a double: width 16 over 5 slots
        // gives 3, not 3.2.
        mRect_w = mWidth / (columnNum * 2 - 1);
        // For the fallback height of 11 this gives 3, so tops come from 0, 3 and 6, each minus 1.
        random = mHeight / 3;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        isSelect = selected;
        // Selection also controls visibility: a deselected view is GONE and takes no space, and a
        // selected one becomes VISIBLE and is drawn again.
        if (selected) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
