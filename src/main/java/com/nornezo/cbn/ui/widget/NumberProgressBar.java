/*
 * A ProgressBar that draws its progress as a percentage label on top of the bar. After the normal
 * bar drawing, onDraw measures the label text and places it just behind the leading edge of the
 * filled part, leaving room for a thumb. When the filled part is too short for that, it pins the
 * label near the left.
 */
package com.nornezo.cbn.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornezo.cbn.common.utilcode.util.ConvertUtils;

import org.jetbrains.annotations.NotNull;

public class NumberProgressBar extends ProgressBar {

    private Paint mPaint;
    int mTextColor = Color.parseColor("#FFFFFFFF");
    private final Rect mProgressTextRect = new Rect();
    private int mThumbWidth = ConvertUtils.dp2px(3);

    public NumberProgressBar(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public NumberProgressBar(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(ConvertUtils.dp2px(getContext(), 6));
    }


    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label is the raw progress value followed by %, so it matches a true percentage only
        // when max is 100.
        String text = getProgress() + "%";
        mPaint.getTextBounds(text, 0, text.length(), mProgressTextRect);
        float percent = getProgress() / (float) getMax();
        // The baseline sits at half the view height plus half the text height, which roughly
        // centres the text vertically.
        float height = getHeight() / 2.0f + mProgressTextRect.height() / 2.0f;
        // Example: progress 50 of 100 on a 400 px bar, with text 30 px wide and a 6 px thumb,
        // gives x = 200 - 30 - 6 = 164.
        float width = percent * getWidth() - mProgressTextRect.width() - mThumbWidth;
        // For low progress the computed x is negative, so the label is drawn at text width plus
        // thumb width from the left instead.
        if (width < 0) {
            canvas.drawText(text, mProgressTextRect.width() + mThumbWidth, height, mPaint);
        } else {
            canvas.drawText(text, width, height, mPaint);
        }
    }

}
