/*
 * Draws this layout and its children through an offscreen layer whose paint has a zero-saturation
 * colour filter, so everything appears in greyscale when the layer is restored.
 */
package com.nornezo.cbn.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws its content in grey (saturation 0).
 */
public class GrayFrameLayout extends FrameLayout {
    private final Paint mPaint = new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.saveLayer(null, mPaint);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // draw also covers the background and foreground. dispatchDraw is wrapped too because a
        // layout with nothing of its own to draw can skip draw.
        canvas.saveLayer(null, mPaint);
        super.draw(canvas);
        canvas.restore();
    }
}
