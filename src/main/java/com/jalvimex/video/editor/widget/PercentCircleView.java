/*
 * Draws a circular progress indicator: a thick track ring, thin outer and inner outlines, a
 * progress arc, and the percentage as centred text. onMeasure derives every radius and the arc
 * rectangle from the smaller side of the view, so onDraw relies on measurement having run first.
 * One Paint is reconfigured for each shape in turn. setProgress clamps its input to 0..100 and
 * redraws.
 */
package com.jalvimex.video.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.selrovel.core.utils.DisplayUtils;

public class PercentCircleView extends View {
    private Paint paint = new Paint();
    private int trackColor = Color.parseColor("");
    private int progressColor = Color.WHITE;
    private float radius = 0;
    /**
     * dpToPx can run in field initialisers because they execute after the View super constructor
     * has attached the context.
     */
    private float strokeWidth = dpToPx(3f);
    private float innerRadius = 0;
    private float arcRadius = 0;
    private float thinStrokeWidth = dpToPx(0.2f);
    private int progress = 0;
    private RectF arcRect = null;
    private Rect textBounds = new Rect();

    public PercentCircleView(Context context) {
        this(context, null);
    }

    public PercentCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setColor(progressColor);
        // onDraw sets its own text size before drawing text, so this value is replaced on the
        // first draw.
        paint.setTextSize(spToPx(20f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thinStrokeWidth);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(false);
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(trackColor);
        // Every circle is centred at radius + thinStrokeWidth/2. Shrinking by half the stroke
        // width keeps the thick band inside the thin outer outline.
        canvas.drawCircle(radius + thinStrokeWidth / 2, radius + thinStrokeWidth / 2,
                arcRadius - strokeWidth / 2, paint);
        paint.setColor(progressColor);
        paint.setStrokeWidth(thinStrokeWidth);
        canvas.drawCircle(radius + thinStrokeWidth / 2, radius + thinStrokeWidth / 2,
                arcRadius, paint);
        canvas.drawCircle(radius + thinStrokeWidth / 2, radius + thinStrokeWidth / 2,
                innerRadius, paint);
        paint.setStrokeWidth(strokeWidth - thinStrokeWidth);
        // The sweep is proportional to progress, e.g. 25 gives 90°. Starting at -92° places the
        // start just before the top, and a positive sweep runs clockwise.
        canvas.drawArc(arcRect, -92, progress * 1f / 100 * 360, false, paint);
        paint.setStrokeWidth(0);
        paint.setTextSize(DisplayUtils.dp2px(12f));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        String text = progress + "%";
        paint.getTextBounds(text, 0, text.length(), textBounds);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centres the text vertically: ascent is negative and descent positive. With ascent -30,
        // descent 8 and radius 50, the baseline is 50 - (-22)/2 = 61.
        int baseline = (int) (radius - (fontMetricsInt.ascent + fontMetricsInt.descent) / 2);
        canvas.drawText(text, radius, baseline, paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 100×80 view gives radius 40. At density 2, strokeWidth is 6 and
        // thinStrokeWidth 0.4, so arcRadius is 39.6, innerRadius 34, and the arc rect spans 3 to
        // 76.6 on both axes.
        radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) * 1f / 2;
        arcRadius = radius - thinStrokeWidth;
        innerRadius = radius - strokeWidth;
        arcRect = new RectF(strokeWidth / 2, strokeWidth / 2, radius * 2 - strokeWidth / 2 - thinStrokeWidth,
                radius * 2 - strokeWidth / 2 - thinStrokeWidth);
    }

    /**
     * Out-of-range values are clamped rather than rejected, e.g. 130 becomes 100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (this.progress < 0) {
            this.progress = 0;
        }
        if (this.progress > 100) {
            this.progress = 100;
        }
        invalidate();
    }
}
