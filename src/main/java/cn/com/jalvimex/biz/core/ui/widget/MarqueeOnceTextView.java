/*
 * Scrolls a single line of text left by its overflow once, when it is wider than the view, then
 * leaves it there. Each layout measures the text and view widths and puts the start at x 0. While
 * not reset, each onDraw moves the text one step left, draws it with the view's own paint and
 * schedules another frame, so speed depends on frame rate. reset() hands drawing back to the
 * normal TextView; startMarquee() clears that flag and requests a layout, which starts again from
 * 0.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.com.jalvimex.biz.core.R;

/**
 * 只滚动一次的跑马灯文本
 * 目前仅适用于单行
 * <p>
 * 调用{@code startMarquee()}开始滚动，调用{@code reset()}重置text坐标
 */
public class MarqueeOnceTextView extends androidx.appcompat.widget.AppCompatTextView {

    private static final float MOVE_STEP = 1.5f;
    private String text;
    private float posX;
    private float posY;
    private float moveStep;
    private TextPaint paint;
    private Paint.FontMetricsInt metrics;
    private int viewWidth, textWidth;
    /**
     * mReset starts false, so text that overflows begins scrolling as soon as it is first laid
     * out.
     */
    private boolean mShouldMarquee, mReset; // whether need to marquee, whether reset to original point
    private Handler handler;
    // 每毫秒移动的距离
    private float mOffsetPerMilSecond;

    public MarqueeOnceTextView(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeOnceTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeOnceTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 计算给定文本滚动一次所需的时间（毫秒）
     *
     * @return 滚动一次的时间
     */
    public int calculateScrollDuration(String text) {
        // Text that fits the view does not scroll, so its duration is 0.
        if (!calculateShouldMarquee(text)) {
            return 0;
        }

        int duration = 0;

        int textLength = (int) paint.measureText(text);
        int needMoveLength = textLength - getWidth();

        // Example: step 1.5 at 60 Hz gives 0.09 px/ms; a 300 px text in a 200 px view needs 100 /
        // 0.09 ≈ 1111.1, and adding 0.5 rounds that to 1112 ms.
        duration = Math.round(needMoveLength / mOffsetPerMilSecond + 0.5f);

        return duration;
    }

    public boolean calculateShouldMarquee(String text) {
        int textLength = (int) paint.measureText(text);
        return textLength > getWidth();
    }

    public void setNowTextColor(int textColor) {
        if (paint != null) {
            paint.setColor(textColor);
        }
        setTextColor(textColor);
    }

    private void calculatePosition() {
        // Moves only while the scrolled distance is within the overflow, so it stops at most one
        // step past it: with overflow 100 and step 1.5, posX goes from -99 to -100.5 and then
        // stays.
        if (posX <= 0 && Math.abs(posX) <= (textWidth - viewWidth)) {
            posX -= moveStep;
        }
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        paint = getPaint();

        handler = new Handler(Looper.getMainLooper());
        metrics = new Paint.FontMetricsInt();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
            moveStep = a.getFloat(R.styleable.MarqueeTextView_marquee_move_step, MOVE_STEP);
            a.recycle();
        } else {
            moveStep = MOVE_STEP;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        float refreshRate = display.getRefreshRate();
        // Pixels per millisecond, assuming one step per display refresh.
        mOffsetPerMilSecond = moveStep * refreshRate / 1000f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mReset) {
            super.onDraw(canvas);
        } else if (mShouldMarquee) {
            calculatePosition();
            canvas.drawText(text, posX, posY, paint);
            // Schedules the next frame so the text advances once per drawn frame.
            invalidate();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        text = getText().toString();
        textWidth = (int) paint.measureText(text);
        viewWidth = getWidth();

        handler.removeCallbacksAndMessages(null);

        mShouldMarquee = textWidth > viewWidth;
        paint.getFontMetricsInt(metrics);
        // Puts the baseline so that the font's top sits at the top padding.
        posY = Math.abs(metrics.top) + getPaddingTop();
        if (mShouldMarquee) {
            posX = 0;
            invalidate();
        }
    }

    /**
     * 重置text坐标
     */
    public void reset() {
        mReset = true;
        invalidate();
    }

    public void startMarquee() {
        mReset = false;
        requestLayout();
    }

}
