/*
 * A timeline strip with a start handle, a middle range bar and an end handle, used to drag either
 * edge of a time range. setup must run first: it supplies the TimeConverter, the initial range and
 * limit, and attaches the slider listeners. Each drag arrives as a fraction that the converter
 * turns into a time delta. The delta is clamped and applied to startTimeUs, endTimeUs and
 * duration, and the middle bar's width is adjusted to match. On release the listener gets the new
 * range and the converter seeks to the edge that moved.
 */
package com.jalvimex.video.editor.widget.timeline;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalvimex.video.R;

public class RangeSliderViewContainer extends LinearLayout {

    private int startTimeUs;
    /**
     * Kept equal to startTimeUs + duration by setup and by both drag handlers.
     */
    private int endTimeUs;
    private View startView;
    private View endView;
    private View container;
    private View middleView;
    private SliderHandle startSlider;
    private SliderHandle endSlider;

    private TimeConverter timeConverter;
    /**
     * Bar width computed once in setup; later drags change the layout params directly instead.
     */
    private int middleWidth;
    private int duration;// 持续时长
    /**
     * Upper bound the end handle may reach.
     */
    private int maxDuration;

    public RangeSliderViewContainer(Context context) {
        super(context);

        initViews(context);
    }

    private void initViews(Context context) {
        container = LayoutInflater.from(context).inflate(R.layout.module_ugc_editor_layout_range_slider, this);
        startView = container.findViewById(R.id.iv_start_view);
        endView = container.findViewById(R.id.iv_end_view);
        middleView = container.findViewById(R.id.middle_view);
        // Each handle is wrapped in a SliderHandle, which reports drags and releases to the
        // listener set in bindSliders.
        startSlider = new SliderHandle(startView);
        endSlider = new SliderHandle(endView);
    }

    /**
     * Called only from setup, so the handles do not respond to drags before it runs.
     */
    private void bindSliders() {
        startSlider.setSliderListener(new SliderHandle.SliderListener() {
            @Override
            public void onRelease() {
                if (durationChangeListener != null)
                    durationChangeListener.onDurationChanged(startTimeUs, endTimeUs);

                timeConverter.setSeeking(true);
                // Flags the converter as seeking, then seeks to the new start edge.
                timeConverter.seekTo(startTimeUs);
            }

            @Override
            public void onMove(float percent) {
                // Despite its name, widthPx is a time delta converted from the drag fraction.
                int widthPx = timeConverter.distanceToDuration(percent);

                // 手指滑动 像素差 转化为 时间差  微秒
                // 滑到最后 以上一次 为参照 if( duration - 时间差 < 0 )
                if (widthPx > 0 && duration - widthPx < 0) widthPx = duration;
                else if (widthPx < 0 && startTimeUs + widthPx < 0) {
                    // A leftward drag cannot move the start below 0: with start 2000 and a delta
                    // of -2500, the delta becomes -2000 and start becomes 0.
                    widthPx = -startTimeUs;
                }

                // A rightward delta is capped at duration, so the start can meet the end but not
                // pass it: start 2000, duration 1000 and a delta of 1500 give start 3000 and
                // duration 0.
                if (widthPx == 0) return;

                // Only the start moves; duration shrinks by the same amount, so endTimeUs stays
                // unchanged.
                duration -= widthPx;
                startTimeUs = startTimeUs + widthPx;

                MarginLayoutParams layoutParams = ((MarginLayoutParams) startView.getLayoutParams());
                int oldStartMargin = layoutParams.leftMargin;
                updateStartViewMargin();
                // The pixel distance the handle actually moved, recomputed by the converter, is
                // subtracted from the bar width so the bar's right edge stays put.
                int changeDuration = layoutParams.leftMargin - oldStartMargin;
                layoutParams = ((MarginLayoutParams) middleView.getLayoutParams());
                layoutParams.width -= changeDuration;
            }
        });

        endSlider.setSliderListener(new SliderHandle.SliderListener() {
            @Override
            public void onRelease() {
                if (durationChangeListener != null)
                    durationChangeListener.onDurationChanged(startTimeUs, endTimeUs);
                timeConverter.setSeeking(true);
                timeConverter.seekTo(endTimeUs);
            }

            @Override
            public void onMove(float percent) {
                ViewGroup.LayoutParams layoutParams = middleView.getLayoutParams();

                int widthPx = timeConverter.distanceToDuration(percent);

                // 手指滑动 像素差 转化为 时间差  微秒
                if (widthPx < 0 && endTimeUs - startTimeUs + widthPx < 0) {
                    // Keeps the end from passing before the start: with start 1000, end 1500 and a
                    // delta of -800, the delta becomes -500 and end becomes 1000.
                    widthPx = startTimeUs - endTimeUs;
                } else if (widthPx > 0 && (endTimeUs + widthPx) > maxDuration) {
                    // Keeps the end at or below maxDuration: with end 9000, max 10000 and a delta
                    // of 2000, the delta becomes 1000.
                    widthPx = maxDuration - endTimeUs;
                }

                if (widthPx == 0) return;

                // The start is fixed, so duration moves with the end, and the bar width is
                // recomputed from the whole duration rather than by adding pixels.
                duration += widthPx;

                // 设置进度条新的 width
                layoutParams.width = timeConverter.durationToWidth(duration);

                endTimeUs = endTimeUs + widthPx;

                middleView.setLayoutParams(layoutParams);
            }

        });
    }

    public ViewGroup getContainer() {
        return (ViewGroup) container;
    }

    /**
     * The int duration is widened to long.
     */
    public long getDuration() {
        return duration;
    }

    public View getEndView() {
        return endView;
    }

    public long getStartTimeUs() {
        return startTimeUs;
    }

    public View getStartView() {
        return startView;
    }

    /**
     * 初始化开始icon位置
     */
    public void updateStartViewMargin() {
        MarginLayoutParams layoutParams;
        layoutParams = (MarginLayoutParams) startView.getLayoutParams();
        // Gives the handle a measured width before its first layout pass.
        if (startView.getMeasuredWidth() == 0)
            startView.measure(0, 0);
        // The converter computes the margin from this container, so setup must have run.
        int layoutLeftMargin = timeConverter.getStartMargin(this);
        layoutParams.leftMargin = layoutLeftMargin;
        startView.setLayoutParams(layoutParams);
    }

    public void setup(TimeConverter timeConverter, int startTimeUs, int duration, int maxDuration) {
        this.timeConverter = timeConverter;
        this.startTimeUs = startTimeUs;
        this.duration = duration;
        this.maxDuration = maxDuration;
        // For example, start 1000 and duration 3000 give end 4000.
        this.endTimeUs = startTimeUs + duration;

        middleWidth = timeConverter.durationToWidth(duration);
        ViewGroup.LayoutParams layoutParams = middleView.getLayoutParams();
        layoutParams.width = middleWidth;
        middleView.setLayoutParams(layoutParams);

        // A fixed default colour; calling setMiddleRangeColor afterwards replaces it.
        setMiddleRangeColor(Color.parseColor("#B2FF584C"));
        bindSliders();
    }

    public void hideHandles() {
        // INVISIBLE keeps the handles' space, so the bar does not shift.
        startView.setVisibility(INVISIBLE);
        endView.setVisibility(INVISIBLE);
    }

    public void showHandles() {
        startView.setVisibility(VISIBLE);
        endView.setVisibility(VISIBLE);
    }

    public RangeSliderViewContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RangeSliderViewContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Optional; when it is null, releasing a handle only seeks.
     */
    private DurationChangeListener durationChangeListener;

    public void setDurationChangeListener(DurationChangeListener durationChangeListener) {
        this.durationChangeListener = durationChangeListener;
    }

    public interface DurationChangeListener {
        void onDurationChanged(long startTimeUs, long endTimeUs);
    }

    public void setMiddleRangeColor(int color) {
        middleView.setBackgroundColor(color);
    }
}
