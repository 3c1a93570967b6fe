/*
 * getSize reports the tag's width from a tag paint but keeps the line's font metrics, so the
 * line's height comes from the surrounding text. draw measures the same width, builds a rounded
 * path around the text plus paddings, centred on the middle of the line's text, fills it,
 * optionally strokes it, then draws the text on its own baseline. Both methods share one scratch
 * Paint, RectF and Path, which are reused on every call instead of being allocated per draw.
 */
package cn.com.jalvimex.biz.core.ui.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its text as a tag: own text size, colour and typeface on a rounded background (with an
 * optional stroke), centred vertically on the line of the surrounding text. Paddings are inside
 * the background; marginLeft and marginRight are the gaps before and after it. Corners are given
 * one by one (top left, top right, bottom right, bottom left) or as one radius.
 */
public class VerticalCenterTextSpan extends ReplacementSpan {

    private final float strokeWidth;
    private final int strokeColor;
    private final int backgroundColor;
    private final float textSize;
    private final int textColor;
    private final Typeface typeface;
    private final float marginLeft;
    private final int marginRight;
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;
    /**
     * Eight values, an x and a y radius per corner, in the order Path.addRoundRect reads them: top
     * left, top right, bottom right, bottom left. Both values of a pair are equal, so each corner
     * is circular.
     */
    private final float[] radii;
    /**
     * Scratch paint for getSize and draw; tagPaint(Paint) overwrites it from the line paint each
     * time, so no setting carries over from one call to the next.
     */
    private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();

    public VerticalCenterTextSpan(float strokeWidth, int strokeColor, int backgroundColor, float textSize,
                                  int textColor, @Nullable Typeface typeface, float marginLeft, int marginRight,
                                  int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                                  int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.backgroundColor = backgroundColor;
        this.textSize = textSize;
        this.textColor = textColor;
        this.typeface = typeface;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.radii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
    }

    public VerticalCenterTextSpan(int radius, float strokeWidth, int strokeColor, int backgroundColor, float textSize,
                                  int textColor, @Nullable Typeface typeface, float marginLeft, int marginRight,
                                  int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this(strokeWidth, strokeColor, backgroundColor, textSize, textColor, typeface, marginLeft, marginRight,
                paddingLeft, paddingTop, paddingRight, paddingBottom, radius, radius, radius, radius);
    }

    /**
     * Copies the line paint's colour, flags and other settings, then applies the tag's text size
     * and, when one is given, its typeface. A null typeface keeps the line's typeface.
     */
    private Paint tagPaint(Paint paint) {
        tagPaint.set(paint);
        tagPaint.setTextSize(textSize);
        if (typeface != null) {
            tagPaint.setTypeface(typeface);
        }
        return tagPaint;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Paint p = tagPaint(paint);
        float textWidth = p.measureText(text, start, end);
        if (fm != null) {
            // The line keeps the metrics of the surrounding text; the tag is centred inside it.
            paint.getFontMetricsInt(fm);
        }
        // The width is both margins, both paddings and the text measured with the tag paint,
        // rounded once. For example, marginLeft 4, paddings 6 and 6, text 30.4 and marginRight 4
        // give 50.4, reported as 50.
        return Math.round(marginLeft + paddingLeft + textWidth + paddingRight + marginRight);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Paint p = tagPaint(paint);
        Paint.FontMetrics tagMetrics = p.getFontMetrics();
        Paint.FontMetricsInt lineMetrics = paint.getFontMetricsInt();
        float textWidth = p.measureText(text, start, end);
        // The tag's text height comes from its own metrics: ascent -20 and descent 5 give 25, and
        // paddings of 4 and 4 then make the tag 33 tall.
        float textHeight = tagMetrics.descent - tagMetrics.ascent;
        // Centre of the surrounding text on this line.
        float centerY = y + (lineMetrics.ascent + lineMetrics.descent) / 2f;
        float tagHeight = textHeight + paddingTop + paddingBottom;
        float left = x + marginLeft;
        // The rect spans tagHeight centred on centerY. With y 100, line ascent -30 and descent 8,
        // centerY is 89, so a 33-tall tag runs from 72.5 to 105.5. The margins stay outside the
        // rect.
        rect.set(left, centerY - tagHeight / 2f, left + paddingLeft + textWidth + paddingRight, centerY + tagHeight / 2f);
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int oldColor = p.getColor();
        Paint.Style oldStyle = p.getStyle();
        p.setStyle(Paint.Style.FILL);
        p.setColor(backgroundColor);
        canvas.drawPath(path, p);
        // The stroke is drawn on the same path after the fill, so half its width lies outside the
        // background; a width of zero or less skips it.
        if (strokeWidth > 0) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(strokeWidth);
            p.setColor(strokeColor);
            canvas.drawPath(path, p);
        }
        p.setStyle(Paint.Style.FILL);
        p.setColor(textColor);
        // Puts the middle of the tag's ascent-to-descent box on centerY: ascent -20 and descent 5
        // give a baseline of 89 + 7.5 = 96.5.
        float baseline = centerY - (tagMetrics.ascent + tagMetrics.descent) / 2f;
        canvas.drawText(text, start, end, left + paddingLeft, baseline, p);
        // Puts back the colour and style the copy took from the line paint, since p is the shared
        // scratch paint.
        p.setColor(oldColor);
        p.setStyle(oldStyle);
    }
}
