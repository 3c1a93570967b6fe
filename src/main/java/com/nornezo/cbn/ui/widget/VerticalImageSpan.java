/*
 * ImageSpan whose picture is centred on the middle of the text rather than sitting on the
 * baseline. getSize stretches the line's font metrics around the font centre to fit the drawable
 * and reports the bounds' right edge as the width. draw then moves the canvas so that the
 * drawable's centre meets the middle of ascent and descent at baseline y.
 */
package com.nornezo.cbn.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * An image span centred on the text line; onClick is what a tap on it does.
 */
public abstract class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public abstract void onClick(View view);

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // E.g. ascent −40, descent 10: fontHeight 50, centerY −15; a 30px-high drawable sets
            // ascent/top to −30 and bottom/descent to 0.
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The width equals the bounds' right edge, so a drawable whose bounds are never set gives
        // a zero-width span.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint of descent and ascent around baseline y, less half the drawable's height
        // (its bounds' bottom, taking the top as 0).
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
