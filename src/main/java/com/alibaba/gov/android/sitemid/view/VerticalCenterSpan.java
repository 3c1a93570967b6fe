/*
 * Replaces a run of text with the same characters drawn at a fixed pixel size and centred
 * vertically in the line, instead of sitting on the baseline. getSize gives the width measured at
 * that size, and draw shifts the baseline so that the glyph middle meets the middle of the line
 * box.
 */
package com.alibaba.gov.android.sitemid.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class VerticalCenterSpan extends ReplacementSpan {

    private float fontSizePx; //px

    public VerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint textPaint = new TextPaint(srcPaint);
        textPaint.setTextSize(fontSizePx);
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence charSequence = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        int offsetY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2// 文字的中线
                - (top + bottom) / 2;// 绘制区域的中线
        canvas.drawText(charSequence.toString(), x, y - offsetY, textPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        CharSequence charSequence = text.subSequence(start, end);

        TextPaint textPaint = getCustomTextPaint(paint);
        return (int) textPaint.measureText(charSequence.toString());
    }

}
