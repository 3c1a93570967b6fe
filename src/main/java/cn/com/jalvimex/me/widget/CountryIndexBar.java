/*
 * Draws a vertical column of index labels from a string list and turns touch positions into index
 * selections. onMeasure caps the height at itemHeight per entry plus padding, and onSizeChanged
 * then splits the actual height evenly into itemSize, which onDraw and onTouchEvent both use to
 * map rows to pixels. While a finger is down, the selected label is also drawn inside a filled
 * circle to the left of the column, and the listener receives press and release callbacks.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表侧边索引栏
 */
public class CountryIndexBar extends View {
    //画笔
    public Paint textPaint, tipTextPaint, tipBgPaint;
    //是否按下
    public boolean pressed;
    //按下的index
    public int selectedIndex;
    //导航项高度
    public int itemHeight;
    //每行item实际高度
    public int itemSize;
    //上下padding
    public int verticalPadding;
    //文本大小
    public int textSize;
    //文本颜色
    public int textColor;
    //泡泡内文本大小
    public int tipTextSize;
    //泡泡内文本颜色
    public int tipTextColor;
    //泡泡背景色
    public int tipBgColor;
    //泡泡半径
    public int tipRadius;
    //数据集合
    public List<String> data = new ArrayList<>();
    //监听接口
    public OnIndexPressedListener pressedListener;

    public CountryIndexBar(Context context) {
        this(context, null);
    }

    public CountryIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 读取属性
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // Each attribute falls back to a default when absent: the text size default is 11 raw
        // pixels, while the other sizes fall back to dimension resources.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IndexBar);
        verticalPadding = UIUtils.getDimensionPixelSize(context, R.dimen.dp_6);
        textSize = (int) array.getDimension(R.styleable.IndexBar_indexBarTextSize, 11f);
        textColor = array.getColor(R.styleable.IndexBar_indexBarTextColor, ContextCompat.getColor(context, R.color.color_main));
        itemHeight = (int) array.getDimension(R.styleable.IndexBar_indexBarItemHeight, UIUtils.getDimensionPixelSize(context, R.dimen.dp_16));
        tipTextColor = array.getColor(R.styleable.IndexBar_indexBarTipTextColor, Color.WHITE);
        tipTextSize = (int) array.getDimension(R.styleable.IndexBar_indexBarTipTextSize, UIUtils.getDimensionPixelSize(context, R.dimen.dp_14));
        tipBgColor = array.getColor(R.styleable.IndexBar_indexBarTipBgColor, ContextCompat.getColor(context, R.color.color_main));
        tipRadius = (int) array.getDimension(R.styleable.IndexBar_indexBarTipRadius, UIUtils.getDimensionPixelSize(context, R.dimen.dp_12));
        // The TypedArray is recycled once all values are read and must not be used after this.
        array.recycle();
        // Both text paints centre-align horizontally, so the x passed to drawText is the label's
        // centre, not its left edge.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        tipTextPaint = new Paint();
        tipTextPaint.setAntiAlias(true);
        tipTextPaint.setTextSize(tipTextSize);
        tipTextPaint.setColor(tipTextColor);
        tipTextPaint.setTextAlign(Paint.Align.CENTER);
        tipBgPaint = new Paint();
        tipBgPaint.setAntiAlias(true);
        tipBgPaint.setColor(tipBgColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int paddingTop = getPaddingTop();
        for (int i = 0; i < data.size(); i++) {
            String txt = data.get(i);
            //计算基准线
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Vertically centres the glyph box in a row, since top is negative: with itemSize 40,
            // top -30 and bottom 8 the baseline is (40 - 8 + 30) / 2 = 31, putting the glyphs from
            // 1 to 39.
            int baseline = (int) ((itemSize - fontMetrics.bottom - fontMetrics.top) / 2);
            //绘制导航字母
            canvas.drawText(txt, tipRadius * 2 + UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10), verticalPadding + paddingTop + itemSize * i + baseline, textPaint);
            // The bubble appears only on the selected row while pressed, centred at x = tipRadius
            // and at the row's vertical middle (i + 0.5 rows down).
            if (pressed&&selectedIndex == i) {
                //绘制泡泡背景
                canvas.drawCircle(tipRadius, (float) (verticalPadding + paddingTop + itemSize * (i + 0.5)), tipRadius, tipBgPaint);
                //绘制泡泡文本
                Paint.FontMetrics tipFontMetrics = tipTextPaint.getFontMetrics();
                int tipBaseline = (int) ((itemSize - tipFontMetrics.bottom - tipFontMetrics.top) / 2);
                canvas.drawText(txt, tipRadius, verticalPadding + paddingTop + itemSize * i + tipBaseline, tipTextPaint);

            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (data != null && !data.isEmpty()) {
            // The spec mode is ignored, so exact and at-most sizes are both capped by content
            // height: itemHeight 16, 26 entries, no padding and verticalPadding 6 give 16 * 26 +
            // 12 = 428, so an offered 1000 becomes 428.
            height = Math.min(height, itemHeight * data.size() + getPaddingTop() + getPaddingBottom() + verticalPadding * 2);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (data != null && !data.isEmpty()) {
            // Integer division leaves any remainder pixels unused at the bottom; for example, h
            // 428 gives (428 - 12) / 26 = 16.
            itemSize = (h - getPaddingTop() - getPaddingBottom() - verticalPadding * 2) / data.size();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The row comes from the touch y below the top padding and is clamped to the first
                // or last row, so dragging past either end keeps a valid selection.
                int i = (int) ((event.getY() - getPaddingTop()) / itemSize);
                if (i < 0) {
                    i = 0;
                }
                if (i >= data.size()) {
                    i = data.size() - 1;
                }
                // With a non-empty list the clamp always lands in range; with an empty list i ends
                // at -1 and no selection is made.
                if (i > -1 && i < data.size()) {
                    pressed = true;
                    selectedIndex = i;
                    invalidate();
                    // The listener fires on every down and move event, even when the row has not
                    // changed.
                    if (pressedListener != null) {
                        pressedListener.onIndexPressed(i,data.get(i));
                    }
                }
                break;
            // Any other action, such as up or cancel, clears the bubble and reports a release.
            default:
                pressed = false;
                invalidate();
                if (pressedListener != null) {
                    pressedListener.onIndexReleased();
                }
        }
        // Returning true consumes the gesture, so this view keeps receiving the move and up events
        // that follow.
        return true;
    }

    /**
     * 设置数据
     *
     * @param data 数据集合
     */
    public void setData(List<String> data) {
        // The list itself is stored and redrawn, but itemSize is only recomputed when the size
        // changes.
        this.data = data;
        invalidate();
    }

    public void setOnIndexPressedListener(OnIndexPressedListener listener) {
        this.pressedListener = listener;
    }

    /**
     * onIndexPressed gets the row index and its label; onIndexReleased is called when the gesture
     * ends.
     */
    public interface OnIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onIndexReleased();
    }
}
