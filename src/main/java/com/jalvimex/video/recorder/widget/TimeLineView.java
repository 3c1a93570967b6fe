/*
 * Circular recording timeline that stores recorded segments as sweep angles in degrees and draws
 * them around a ring. Callers feed progress fractions through updateCurrentSegment, call advance
 * to begin a new segment, and use undo or reset to drop segments. onLayout computes the rectangles
 * that onDraw reads. The selected state draws a filled background, a rounded square and one
 * continuous arc. The unselected state draws a filled disc, a track and separate segments with
 * gaps. Both states may add a marker at the minimum-length angle.
 */
package com.jalvimex.video.recorder.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;

import java.util.ArrayList;
import java.util.List;

public class TimeLineView extends View {
    /**
     * Stored in degrees; setShortestPointAngle converts it from a fraction.
     */
    private float shortestPointAngle;
    private float markerWidth = 2f;
    private float gapWidth = 2f;
    private int progressColor = Color.parseColor("#FF105A");
    private int strokeWidth = dpToPx(4f);
    private int selectedStrokeWidth = dpToPx(4f);

    private int cornerRadius = dpToPx(1f);
    private int innerPadding = dpToPx(6.5f);
    private int selectedDiameter = dpToPx(19f);
    private int trackColor = Color.parseColor("#99ffffff");
    private int segmentColor = progressColor;
    private int limitColor = progressColor;
    private int gapColor = Color.WHITE;
    private int selectedBackgroundColor = Color.parseColor("#99ffffff");
    private int centerDotRadius = dpToPx(0f);

    /**
     * Index of the segment that updateCurrentSegment writes to; advance moves it on and undo moves
     * it back.
     */
    private int currentIndex = 0;
    // sweep angle in degrees of each recorded segment
    private List<Float> segments = new ArrayList<>();

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringBounds = new RectF();
        trackBounds = new RectF();
        selectedBounds = new RectF();
        center = new PointF();
    }

    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, density 2.75 with 4 dp gives 11 + 0.5 = 11.5,
        // which truncates to 11.
        return (int) (density * dp + 0.5);
    }

    public void reset() {
        segments.clear();
        currentIndex = 0;
        invalidate();
    }

    public void advance() {
        // Only moves the index, so the next updateCurrentSegment call appends a new entry instead
        // of overwriting the current one.
        currentIndex++;
    }

    public float undo() {
        if (segments.isEmpty()) {
            return 0f;
        }
        float last = segments.remove(segments.size() - 1);
        currentIndex--;
        invalidate();
        // Returns the removed length as a fraction of the full circle, for example 90° gives 0.25;
        // returns 0 when there is nothing to remove.
        return last / 360f;
    }

    public boolean hasSegments() {
        return !segments.isEmpty();
    }

    /**
     * Allocated in the constructor and refilled in onLayout and onDraw, so drawing creates no new
     * geometry objects.
     */
    Paint paint;
    RectF ringBounds;
    RectF trackBounds;
    RectF selectedBounds;
    PointF center;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(selectedBackgroundColor);
            // The background disc radius is the smaller half-dimension, so it fits a view that is
            // not square.
            canvas.drawCircle(center.x, center.y, Math.min(center.x, center.y), paint);

            paint.setColor(Color.WHITE);
            canvas.drawCircle(center.x, center.y, centerDotRadius, paint);

            paint.setColor(progressColor);
            float radius = selectedDiameter / 2f;
            selectedBounds.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
            canvas.drawRoundRect(selectedBounds, cornerRadius, cornerRadius, paint);

            // Rotating by −90° moves angle 0 from 3 o'clock to 12 o'clock, so arcs grow clockwise
            // from the top.
            canvas.rotate(-90f, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
            paint.setColor(segmentColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(selectedStrokeWidth);
            float sweepAngle = 0f;
            for (int i = 0, n = segments.size(); i < n; i++) {
                sweepAngle += segments.get(i);
            }
            // Inset by half the stroke so the arc stays inside the view; this ignores padding,
            // unlike ringBounds.
            selectedBounds.set(selectedStrokeWidth / 2f, selectedStrokeWidth / 2f, getWidth() - selectedStrokeWidth / 2f, getHeight() - selectedStrokeWidth / 2f);
            canvas.drawArc(selectedBounds, 0f, sweepAngle, false, paint);

            // The minimum-length marker appears only when the configured upload limit is at most
            // 60 and the recording has not yet reached the marker.
            if (PersonalConfigTaskManager.getInstance().getUploadLimitTime()<=60&&sweepAngle < shortestPointAngle) {
                paint.setColor(limitColor);
                canvas.drawArc(selectedBounds, shortestPointAngle - markerWidth / 2f, markerWidth, false, paint);
            }

        } else {
            paint.setColor(Color.parseColor("#FF105A"));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawOval(trackBounds, paint);

            canvas.rotate(-90f, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
            paint.setColor(trackColor);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(ringBounds, 0f, 360f, false, paint);

            float sweepAngle = 0f;
            for (int i = 0, n = segments.size(); i < n; i++) {
                float segment = segments.get(i);
                // Half a gap is trimmed at each inner joint. For example, segments of 90° and 90°
                // with a 2° gap give arcs 0–89 and 91–180, with the gap drawn from 89 to 91.
                float startAngle = i == 0 ? sweepAngle : sweepAngle + gapWidth / 2f;
                float endAngle = sweepAngle + segment - (i == n - 1 ? 0f : gapWidth / 2f);
                paint.setColor(segmentColor);
                canvas.drawArc(ringBounds, startAngle, endAngle - startAngle, false, paint);
                sweepAngle += segment;

                if (i != n - 1) {
                    paint.setColor(gapColor);
                    canvas.drawArc(ringBounds, sweepAngle - gapWidth / 2f, gapWidth, false, paint);
                }
            }

            if(PersonalConfigTaskManager.getInstance().getUploadLimitTime()<=60){
                if (sweepAngle < shortestPointAngle) {
                    paint.setColor(limitColor);
                    canvas.drawArc(ringBounds, shortestPointAngle - markerWidth / 2f, markerWidth, false, paint);
                }
            }
        }
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The ring is inset by padding plus half the stroke so the full stroke width fits inside
        // the view.
        ringBounds.set(getPaddingLeft() + strokeWidth / 2f, getPaddingTop() + strokeWidth / 2f,
                getWidth() - getPaddingRight() - strokeWidth / 2f, getHeight() - getPaddingBottom() - strokeWidth / 2f);
        trackBounds.set(getPaddingLeft() + innerPadding, getPaddingTop() + innerPadding,
                getWidth() - getPaddingRight() - innerPadding, getHeight() - getPaddingBottom() - innerPadding);
        center.set(getWidth() / 2f, getHeight() / 2f);
    }

    public void setShortestPointAngle(float shortestPointAngle) {
        // Takes a 0–1 fraction; for example, 0.5 puts the marker at 180°, the bottom of the ring.
        this.shortestPointAngle = shortestPointAngle * 360f;
    }

    public void updateCurrentSegment(float sweepAngle) {
        // Appends when currentIndex is past the last entry; otherwise it overwrites the entry at
        // currentIndex. The input fraction is converted to degrees either way.
        if (segments.size() - 1 < currentIndex) {
            segments.add(sweepAngle * 360f);
        } else {
            segments.set(currentIndex, sweepAngle * 360f);
        }
        invalidate();
    }
}
