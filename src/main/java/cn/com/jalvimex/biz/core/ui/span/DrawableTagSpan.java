/*
 * Draws a run of text as a tag made of layers: an optional rounded fill, an optional background
 * drawable, an optional rounded border, then the text. All sizes and colour resources come from an
 * Args builder, whose setters convert dp and sp to pixels with its context. getSize measures the
 * run at the tag's own text size and stores that size's ratio to the line's text size in mScale.
 * draw uses mScale to centre the tag vertically in the line. Both methods change the text size of
 * the Paint they are given.
 */
package cn.com.jalvimex.biz.core.ui.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * 以 Tag 样式绘制文本，可带背景色、背景 Drawable 与描边
 */
public class DrawableTagSpan extends ReplacementSpan {

    /**
     * Reused on every draw to hold the tag box; its edges are inset by half the border width so a
     * stroke centred on them stays inside the margins.
     */
    private RectF mRect;
    /**
     * Tag text size divided by the surrounding text size, written by getSize and read by draw; it
     * stays 0 until getSize runs.
     */
    private float mScale;
    private Args mArgs;

    public DrawableTagSpan(Args args) {
        mArgs = args;
        mRect = new RectF();
    }

    /**
     * Full horizontal advance of the tag: measured text width plus both paddings and both margins,
     * in pixels; the paint must already carry the tag text size.
     */
    private float getWidth(Paint paint, CharSequence text, int start, int end) {
        float width = 0;

        // 文字宽度
        width += paint.measureText(text, start, end);

        // 内部宽度
        width += mArgs.paddingLeft;
        width += mArgs.paddingRight;

        // 外部宽度
        width += mArgs.marginLeft;
        width += mArgs.marginRight;

        return width;
    }

    /**
     * Resolves a colour resource into the paint; with a null context the paint keeps its previous
     * colour. Fill and border colours go through here as well as text.
     */
    private void updateTextColor(Paint paint, int color) {
        if (mArgs.context != null) {
            paint.setColor(ContextCompat.getColor(mArgs.context, color));
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setTextSize(mArgs.textSize);
        // setFlags replaces every flag on the paint with anti-aliasing alone.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Paint.FontMetrics fm = paint.getFontMetrics();

        // Top of a box whose height is the line height times mScale, centred in the line; e.g. top
        // 0, bottom 60, mScale 0.5 gives 0 + 60 * 0.5 / 2 = 15.
        float boundsCenter = top + (bottom - top) * (1 - mScale) / 2;
        // fm.top is negative, so the baseline lands that far below the box top; with fm.top -20 it
        // sits at 35.
        float baseLine = boundsCenter - fm.top;

        mRect.left = x + mArgs.marginLeft + mArgs.borderWidth / 2;
        // Vertically the box runs from the ascent minus the top padding to the descent plus the
        // bottom padding, both measured from the baseline.
        mRect.top = baseLine + fm.ascent - mArgs.paddingTop + mArgs.borderWidth / 2;
        mRect.bottom = baseLine + fm.descent + mArgs.paddingBottom - mArgs.borderWidth / 2;
        // Right edge is x plus the full advance, minus the right margin and half the border.
        mRect.right = x + getWidth(paint, text, start, end) - mArgs.marginRight - mArgs.borderWidth / 2;

        // A resource id of 0 skips this layer; the layers are painted fill, drawable, border,
        // text, so each covers the one before.
        if (mArgs.backgroundColorRes != 0) {
            paint.setStyle(Paint.Style.FILL);
            updateTextColor(paint, mArgs.backgroundColorRes);
            canvas.drawRoundRect(mRect, mArgs.radius, mArgs.radius, paint);
        }

        if (mArgs.backgroundDrawableRes != 0) {
            // The drawable is loaded again on every draw, and its bounds are truncated to whole
            // pixels.
            Drawable drawable = ContextCompat.getDrawable(mArgs.context, mArgs.backgroundDrawableRes);
            if (drawable != null) {
                drawable.setBounds((int) mRect.left, (int) mRect.top, (int) mRect.right, (int) mRect.bottom);
                drawable.draw(canvas);
            }
        }

        // The border colour is read only when a positive border width is set.
        if (mArgs.borderWidth > 0) {
            paint.setStrokeWidth(mArgs.borderWidth);
            paint.setStyle(Paint.Style.STROKE);
            updateTextColor(paint, mArgs.borderColorRes);
            canvas.drawRoundRect(mRect, mArgs.radius, mArgs.radius, paint);
        }

        // Style goes back to FILL because the border step may have left STROKE; the text starts
        // after the left margin and left padding.
        paint.setStyle(Paint.Style.FILL);
        updateTextColor(paint, mArgs.textColorRes);
        canvas.drawText(
                text,
                start,
                end,
                x + mArgs.marginLeft + mArgs.paddingLeft,
                baseLine,
                paint
        );
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Ratio for draw, e.g. tag 24px over line text 48px gives 0.5; the paint is then switched
        // to the tag size so the width is measured as drawn. fm is left untouched, so the line
        // height follows the surrounding text.
        mScale = mArgs.textSize / paint.getTextSize();
        paint.setTextSize(mArgs.textSize);
        return Math.round(getWidth(paint, text, start, end));
    }

    /**
     * Builder for the tag's look; setters return this for chaining. Dimensions are stored in
     * pixels, converted when set, so the context must be non-null for any dimension setter.
     */
    public static class Args {

        Context context;

        float radius;
        float textSize;
        float borderWidth;
        float paddingLeft;
        float paddingTop;
        float paddingRight;
        float paddingBottom;
        float marginLeft;
        float marginRight;

        /**
         * Colour and drawable resource ids; 0 in a background field means that layer is skipped.
         */
        int textColorRes;
        int backgroundColorRes;
        int backgroundDrawableRes;
        int borderColorRes;

        public Args(Context context) {
            this.context = context;
        }

        private float dp2px(float dp) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        private float sp2px(float sp) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        }

        public int getBackgroundDrawableRes() {
            return backgroundDrawableRes;
        }

        public Args setBackgroundColorRes(int backgroundColorRes) {
            this.backgroundColorRes = backgroundColorRes;
            return this;
        }

        public Args setBackgroundDrawableRes(int backgroundDrawableRes) {
            this.backgroundDrawableRes = backgroundDrawableRes;
            return this;
        }

        public Args setBorderColorRes(int borderColorRes) {
            this.borderColorRes = borderColorRes;
            return this;
        }

        public Args setBorderWidth(float borderWidth) {
            this.borderWidth = this.dp2px(borderWidth);
            return this;
        }

        public Args setMarginLeft(float marginLeft) {
            this.marginLeft = this.dp2px(marginLeft);
            return this;
        }

        public Args setMarginRight(float marginRight) {
            this.marginRight = this.dp2px(marginRight);
            return this;
        }

        /**
         * Fills only the sides still at 0, so side setters called earlier win:
         * setPaddingLeft(4).setPadding(2) leaves left at 4dp and the other three sides at 2dp.
         */
        public Args setPadding(float padding) {
            if (this.paddingLeft == 0) {
                this.paddingLeft = this.dp2px(padding);
            }
            if (this.paddingTop == 0) {
                this.paddingTop = this.dp2px(padding);
            }
            if (this.paddingRight == 0) {
                this.paddingRight = this.dp2px(padding);
            }
            if (this.paddingBottom == 0) {
                this.paddingBottom = this.dp2px(padding);
            }
            return this;
        }

        public Args setPaddingBottom(float paddingBottom) {
            this.paddingBottom = this.dp2px(paddingBottom);
            return this;
        }

        public Args setPaddingLeft(float paddingLeft) {
            this.paddingLeft = this.dp2px(paddingLeft);
            return this;
        }

        public Args setPaddingRight(float paddingRight) {
            this.paddingRight = this.dp2px(paddingRight);
            return this;
        }

        public Args setPaddingTop(float paddingTop) {
            this.paddingTop = this.dp2px(paddingTop);
            return this;
        }

        public Args setRadius(float radius) {
            this.radius = this.dp2px(radius);
            return this;
        }

        public Args setTextColorRes(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        /**
         * Converted from sp, so the result follows the user's font scale; getSize and draw both
         * apply it to the paint.
         */
        public Args setTextSize(float textSize) {
            this.textSize = this.sp2px(textSize);
            return this;
        }
    }
}
