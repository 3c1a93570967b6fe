/*
 * Draws a run of text inside a rounded outline, with the outline and the text in one colour
 * resource. The constructors take padding, margins, stroke width and radius in dp and text size in
 * sp, and convert them to pixels once with the given context. getSize measures the run at the tag
 * text size and records that size's ratio to the line text size in scale. draw then uses scale to
 * place the box and the baseline.
 */
package cn.com.jalvimex.biz.core.ui.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 以描边 Tag 造型绘制文本
 */
public class TagSpan extends ReplacementSpan {

    private Context context;
    private RectF rect;
    private float radius;
    private float strokeWidth;
    private float scale;
    private int colorRes;
    private float textSize;
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    private float paddingBottom;
    private float marginLeft;
    private float marginRight;

    /**
     * Defaults the corner radius to 0, which gives square corners.
     */
    public TagSpan(Context context, @ColorRes int colorRes, float leftPadding, float topPadding, float rightPadding, float bottomPadding, float marginLeft, float marginRight, float textSize) {
        this(context, colorRes, leftPadding, topPadding, rightPadding, bottomPadding, marginLeft, marginRight, textSize, 0);
    }

    /**
     * Defaults the outline width to 0.5dp.
     */
    public TagSpan(Context context, @ColorRes int colorRes, float leftPadding, float topPadding, float rightPadding, float bottomPadding, float marginLeft, float marginRight, float textSize, float radius) {
        this(context, colorRes, leftPadding, topPadding, rightPadding, bottomPadding, marginLeft, marginRight, textSize, 0.5F, radius);
    }

    /**
     * context must be non-null here, since every conversion reads its display metrics.
     */
    public TagSpan(Context context, @ColorRes int colorRes, float leftPadding, float topPadding, float rightPadding, float bottomPadding, float marginLeft, float marginRight, float textSize, float strokeWidth, float radius) {
        this.context = context;
        this.colorRes = colorRes;
        this.paddingLeft = dp2px(context, leftPadding);
        this.paddingTop = dp2px(context, topPadding);
        this.paddingRight = dp2px(context, rightPadding);
        this.paddingBottom = dp2px(context, bottomPadding);
        this.marginLeft = dp2px(context, marginLeft);
        this.marginRight = dp2px(context, marginRight);
        this.textSize = sp2px(context, textSize);
        this.strokeWidth = dp2px(context, strokeWidth);
        this.radius = dp2px(context, radius);
        this.rect = new RectF();
    }

    private static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private float getWidth(Paint paint, CharSequence text, int start, int end) {
        float width = 0;

        // 文字宽度
        width += paint.measureText(text, start, end);

        // 内部宽度
        width += paddingLeft;
        width += paddingRight;

        // 外部宽度
        width += marginLeft;
        width += marginRight;

        return width;
    }

    private static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Outline and text share this colour; with a null context the paint keeps its previous colour.
     */
    private void updateTextColor(Paint paint) {
        if (context != null) {
            paint.setColor(ContextCompat.getColor(context, colorRes));
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setTextSize(this.textSize);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Paint.FontMetrics fm = paint.getFontMetrics();

        // Top of a box whose height is the line height times scale, centred in the line; scale is
        // 0 until getSize runs, which puts this at the line top.
        float boundsCenter = top + (bottom - top) * (1 - scale) / 2;
        float baseLine = boundsCenter - fm.top;

        // Edges are inset by half the stroke so the outline, drawn centred on them, stays inside
        // the margins.
        rect.left = x + marginLeft + strokeWidth / 2;
        rect.top = baseLine + fm.ascent - paddingTop + strokeWidth / 2;
        rect.bottom = baseLine + fm.descent + paddingBottom - strokeWidth / 2;
        rect.right = x + getWidth(paint, text, start, end) - marginRight - strokeWidth / 2;

        // The outline is drawn unconditionally; a strokeWidth of 0 makes Android draw a one-pixel
        // hairline.
        paint.setStrokeWidth(strokeWidth);
        updateTextColor(paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Style is reset to FILL before the text, otherwise the glyphs would be drawn as outlines.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(
                text,
                start,
                end,
                x + marginLeft + paddingLeft,
                baseLine,
                paint
        );
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Tag size over line text size, read later by draw; the paint then takes the tag size so
        // the width is measured as it will be drawn.
        scale = textSize / paint.getTextSize();
        paint.setTextSize(textSize);
        // Adding 0.5 and truncating rounds the non-negative width to the nearest pixel, e.g. 40.6
        // becomes 41.
        return (int) (getWidth(paint, text, start, end) + 0.5f);
    }
}
