/*
 * Circular status view whose background shows one of four states: a not-started drawable, a
 * growing pie chart, a failed drawable, or nothing, with the view hidden. The two fixed drawables
 * come from XML attributes. setStatus picks the background and visibility. setProgress stores a
 * fraction and forwards it to the pie drawable once that drawable exists.
 */
package com.jalvimex.video.recorder.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvimex.video.R;
import com.selrovel.core.utils.DisplayUtils;

public class CircleProgress extends View {

    public enum Status {
        UNSTART, PROGRESS, FAILED, COMPLETE
    }

    private Status status;
    private Drawable unstartDrawable;
    private Drawable failedDrawable;
    private float progress;
    private ProgressDrawable progressDrawable;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressStatus);
            unstartDrawable = typedArray.getDrawable(R.styleable.CircleProgressStatus_unstartSrc);
            failedDrawable = typedArray.getDrawable(R.styleable.CircleProgressStatus_failedSrc);
            typedArray.recycle();
        }
        // Runs even without attributes, so status starts as UNSTART with a null background in that
        // case.
        setStatus(Status.UNSTART);
    }

    public Status getStatus() {
        return status;
    }

    public void setProgress(float progress) {
        // Kept even before the pie drawable exists, so that the first switch to PROGRESS seeds the
        // new drawable with the latest value.
        this.progress = progress;
        if (progressDrawable != null) {
            progressDrawable.setProgress(progress);
        }
    }

    public void setStatus(Status status) {
        this.status = status;
        // A null status throws NullPointerException here, because Java switches on an enum
        // dereference it.
        switch (status) {
            case UNSTART:
                setVisibility(VISIBLE);
                setBackground(unstartDrawable);
                break;
            case PROGRESS:
                setVisibility(VISIBLE);
                // The pie drawable is created once, on the first PROGRESS switch, and reused on
                // later ones.
                if (progressDrawable == null) {
                    progressDrawable = new ProgressDrawable();
                    progressDrawable.setProgress(progress);
                }
                setBackground(progressDrawable);
                break;
            case FAILED:
                setVisibility(VISIBLE);
                setBackground(failedDrawable);
                break;
            case COMPLETE:
                // COMPLETE only hides the view and leaves the previous background in place.
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Draws a thin outlined circle plus a filled wedge whose angle is progress × 360, both in the
     * same color.
     */
    static class ProgressDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int color = Color.parseColor("#e6ffffff");
        private int strokeWidth = DisplayUtils.dpToPx(1f);
        private float progress;
        private RectF bounds = new RectF();

        {
            paint.setColor(color);
        }

        public void setProgress(float progress) {
            if (this.progress != progress) {
                this.progress = progress;
                invalidateSelf();
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Only the RGB bits are compared, so a matching color keeps any alpha set through
            // setAlpha; when the RGB differs, resetting the color also restores its built-in
            // alpha.
            if ((paint.getColor() & 0x00ffffff) != (color & 0x00ffffff)) {
                paint.setColor(color);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawOval(bounds, paint);
            paint.setStyle(Paint.Style.FILL);
            // Progress is a 0–1 fraction. For example, 0.25 sweeps 90° clockwise from the 3
            // o'clock position, and useCenter=true turns the arc into a pie slice.
            canvas.drawArc(bounds, 0, progress * 360, true, paint);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Insets the oval by half the stroke width on every side so the outline stays inside
            // the drawable's bounds instead of being clipped at the edges.
            float padding = strokeWidth / 2f;
            this.bounds.set(bounds.left + padding, bounds.top + padding, bounds.right - padding, bounds.bottom - padding);
        }

        @Override
        public void setAlpha(int alpha) {
            if (paint.getAlpha() != alpha) {
                paint.setAlpha(alpha);
                invalidateSelf();
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
