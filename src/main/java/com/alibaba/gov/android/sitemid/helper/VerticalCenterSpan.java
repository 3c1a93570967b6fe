/*
 * Draws a span of text at its own pixel size and moves it up or down so that the middle of its
 * glyphs lines up with the middle of the line, instead of sitting on the shared baseline.
 */
package com.alibaba.gov.android.sitemid.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class VerticalCenterSpan extends ReplacementSpan {

    private float fontSizePx;

    public VerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(fontSizePx);
        return paint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence substring =  text.subSequence(start, end);
        Paint p = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();

        // Shifts the baseline by the gap between the text's center and the line's center, using
        // integer math. With top 0, bottom 40, y 30, ascent -20 and descent 5, the text's center
        // is 45/2 = 22 and the line's is 20, so the text is drawn at 28.
        float transY = y - ((fm.descent + y + y + fm.ascent) / 2 - (bottom + top) / 2); // 计算绘制时的y坐标
        canvas.drawText(substring.toString(), x, transY, p);

    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence substring =  text.subSequence(start, end);
        // Width is measured with the resized paint, so the line reserves space for the span's font
        // size rather than the surrounding font size.
        return (int) getCustomTextPaint(paint).measureText(substring.toString());
    }
}
