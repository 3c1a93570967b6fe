/*
 * Draws outlined text by running TextView drawing twice per frame: first with a stroke paint in
 * the outline colour, then with the normal fill. Switching colours between the passes calls
 * setTextColor, which would normally request a redraw or layout. The suspend flag turns every
 * invalidate, postInvalidate and requestLayout override here into a no-op during the stroke pass,
 * so drawing does not retrigger itself. Outline thickness is recomputed from the current text size
 * on each outlined frame.
 */
package com.jalvimex.video.editor.widget.stroke;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

    /**
     * Outline colour. A value of 0 skips the stroke pass entirely.
     */
    private int textStrokeColor;
    protected float strokeWidth;
    protected Paint.Join strokeJoin = Paint.Join.ROUND;
    protected float strokeMiter = 10;
    private boolean invalidateSuspended = false;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public static int convertPxToSp(Context ctx, float pxValue) {
        float scale = ctx.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to the nearest whole sp. For example, 81 px at scaledDensity 3 gives 27, plus 0.5
        // gives 27.5, which casts to 27.
        return (int) (pxValue / scale + 0.5f);
    }

    public void suspendInvalidate() {
        this.invalidateSuspended = true;
    }

    public void resumeInvalidate() {
        this.invalidateSuspended = false;
    }

    private float computeStrokeWidth() {
        float textSize = getTextSize();
        int spSize = convertPxToSp(getContext(), textSize);
        // Text up to 27 sp gets a 1 dp outline, and each further 15 sp adds 1 dp. So 42 sp gives a
        // factor of 2 and a 2 dp outline.
        float standardSize = 27;
        // 1dp in pixels
        float standardStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        float strokeWidth = standardStrokeWidth;
        if (spSize > standardSize) {
            float deltaSize = spSize - standardSize;
            float factor = deltaSize / 15f + 1f;
            strokeWidth = standardStrokeWidth * factor;

            // On KitKat, text above 256 px keeps only a fifth of the scaled width.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && textSize > 256) {
                strokeWidth /= 5f;
            }
        }
        return strokeWidth;
    }


    @Override
    public void invalidate() {
        if (!this.invalidateSuspended) {
            super.invalidate();
        }
    }

    /**
     * Metnin dış çizgisi
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Any shadow is cleared on every frame before either pass draws.
        setShadowLayer(0, 0, 0, 0);
        if (textStrokeColor != 0) {
            suspendInvalidate();
            int textColor = getCurrentTextColor(); // Metin rengini kaydet
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(strokeJoin);
            paint.setStrokeMiter(strokeMiter);
            setTextColor(textStrokeColor);
            // The result is also kept in the protected strokeWidth field.
            paint.setStrokeWidth(strokeWidth = computeStrokeWidth());
            super.onDraw(canvas);
            // Fill style and the saved colour are restored before the second pass, so the filled
            // text is drawn over the outline.
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
            resumeInvalidate();
        }
        super.onDraw(canvas);
    }

    @Override
    public void postInvalidate() {
        if (!this.invalidateSuspended) {
            super.postInvalidate();
        }
    }

    @Override
    public void requestLayout() {
        if (!this.invalidateSuspended) {
            super.requestLayout();
        }
    }

    /**
     * Dış çizginin rengini ayarlayın
     *
     * @param color
     */
    public void setTextStrokeColor(int color) {
        textStrokeColor = color;
        invalidate();
    }

    @Override
    public void invalidate(Rect dirty) {
        if (!this.invalidateSuspended) {
            super.invalidate(dirty);
        }
    }

    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        if (!this.invalidateSuspended) {
            super.postInvalidate(left, top, right, bottom);
        }
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        if (!this.invalidateSuspended) {
            super.invalidate(l, t, r, b);
        }
    }
}
