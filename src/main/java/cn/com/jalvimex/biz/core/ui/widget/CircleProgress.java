/*
 * Draws a grey ring, a white arc for progress over max and a centred text, all held in fields that
 * onDraw reads. Callers either set progress and text themselves or call setDuration and then
 * start, after which a ValueAnimator writes both fields on every frame and reports to the
 * listener.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring with a text in its middle. It shows a progress out of a maximum (uploads), or counts a duration down
 * (the splash screen's skip button: a click on it goes to {@link OnCircleProgressListener#onProgressClick}).
 */
public class CircleProgress extends View {

    public interface OnCircleProgressListener {
        void onProgressClick(View view);

        default void onCountdownStart() {
        }

        default void onCountdownTick(long mills) {
        }

        default void onCountdownCancel() {
        }
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float max = 100;
    private float progress;
    private String text = "";
    private long duration;
    private ValueAnimator countdown;
    private OnCircleProgressListener listener;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are in dp scaled by screen density, e.g. a density of 3 gives 6 px strokes and 36
        // px text.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(0x66000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        // The whole view is the click target; a click with no listener set does nothing.
        setOnClickListener(v -> {
            if (listener != null) listener.onProgressClick(v);
        });
    }

    public void setOnCircleProgressListener(OnCircleProgressListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Counts {@link #getDuration()} down: the ring fills up and the text shows the seconds left. */
    public void start() {
        // Cancelling first keeps one animator at a time, and a duration of zero or less leaves the
        // view idle after that.
        stop();
        if (duration <= 0) return;
        // The range is read from max now, so a later setMax does not change a running countdown.
        countdown = ValueAnimator.ofFloat(0, max);
        countdown.setDuration(duration);
        countdown.setInterpolator(new LinearInterpolator());
        countdown.addUpdateListener(a -> {
            setProgress((float) a.getAnimatedValue());
            long left = duration - a.getCurrentPlayTime();
            // Seconds are rounded up, so 2500 ms left shows 3 and only 0 ms shows 0.
            setText(String.valueOf((Math.max(left, 0) + 999) / 1000));
            if (listener != null) listener.onCountdownTick(Math.max(left, 0));
        });
        countdown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) listener.onCountdownCancel();
            }
        });
        if (listener != null) listener.onCountdownStart();
        countdown.start();
    }

    public void stop() {
        if (countdown != null) {
            // The field is cleared before cancel, which can report onCountdownCancel at once, so a
            // listener that calls start or stop from there finds no old animator to cancel again.
            ValueAnimator running = countdown;
            countdown = null;
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it does not keep updating a view that has left the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke straddles its path, so insetting by the full stroke width keeps the ring inside
        // the bounds.
        float inset = ringPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, ringPaint);
        // The arc starts at 12 o'clock and sweeps clockwise, e.g. progress 25 of 100 gives 90
        // degrees; a max of zero or less draws no arc instead of dividing by it.
        canvas.drawArc(oval, -90, 360 * (max <= 0 ? 0 : progress / max), false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs sit centred on the middle.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
