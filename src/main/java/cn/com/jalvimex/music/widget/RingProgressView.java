/*
 * Draws a circular progress indicator: a full background ring with an arc on top that starts at
 * twelve o'clock and sweeps clockwise. Progress is a percentage clamped to 1 to 100. Colors, ring
 * width and initial progress come from layout attributes. The ring is inset by half its stroke
 * width so it fits inside the view.
 */
package cn.com.jalvimex.music.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.music.R;

import com.selrovel.core.utils.DisplayUtils;

public class RingProgressView extends View {

    private int progressColor, bgColor, progress, ringWidth;
    private Paint bgPaint, progressPaint;
    private RectF arcBounds;

    /**
     * Default 22 dp size, used when the parent does not fix the size.
     */
    private int defaultSize = dpToPx(22);

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 22 dp gives
        // 60.5 + 0.5, which truncates to 61.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Values below 1, including the attribute default of 0, become 1, so the arc is never empty: 1
     * percent still sweeps 3 degrees.
     */
    private int clampProgress(int p) {
        if (p < 1) p = 1;
        if (p > 100) p = 100;
        return p;
    }

    private int measureSize(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY keeps the parent's size, AT_MOST caps the 22 dp default at the offered size, and
        // UNSPECIFIED takes the default. The returned spec carries that size to super.onMeasure.
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            default:
                result = 0;
        }
        // UNSPECIFIED is rewritten to EXACTLY because View's default measuring ignores the size of
        // an UNSPECIFIED spec and uses the suggested minimum instead.
        return MeasureSpec.makeMeasureSpec(result,
            specMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.EXACTLY : specMode);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RingProgressView);
        progressColor = ta.getColor(R.styleable.RingProgressView_spv_color,
            ContextCompat.getColor(getContext(), R.color.color_p99ffffff));
        bgColor = ta.getColor(R.styleable.RingProgressView_spv_bg_color,
            ContextCompat.getColor(getContext(), R.color.color_p70ffffff));
        progress = clampProgress(ta.getInteger(R.styleable.RingProgressView_spv_progress, 0));
        ringWidth = (int) ta.getDimension(R.styleable.RingProgressView_spv_ring_width, DisplayUtils.dp2px(3.0F));
        ta.recycle();

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(ringWidth);
        bgPaint.setColor(bgColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setColor(progressColor);

        arcBounds = new RectF();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(arcBounds, 0, 360, false, bgPaint);
        // The sweep uses integer math: progress 37 gives 13320 / 100 = 133 degrees, and -90 starts
        // the arc at the top.
        canvas.drawArc(arcBounds, -90, (progress * 360) / 100, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A stroke is centered on its path, so insetting the bounds by half the ring width keeps
        // the whole ring inside the view.
        arcBounds.set((float) ringWidth / 2.0f, (float) ringWidth / 2.0f, (float) w - (float) ringWidth / 2.0f, (float) h - (float) ringWidth / 2.0f);
    }

    /**
     * progress 范围是 [1 - 100]
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected, and a redraw is then requested.
        this.progress = clampProgress(progress);
        invalidate();
    }

}
