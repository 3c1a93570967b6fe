/*
 * Shows a horizontally scrolling row of SegmentView children, one per Clip, and keeps the scroll
 * position and the editor's timeline in step. setSegments rebuilds the row and posts
 * layoutSegments, which gives each child a startOffset/endOffset range over consecutive measured
 * widths. The scroll listener uses those ranges to update focusedSegment and notify
 * focusSegmentListener. While the user drags, it also turns scrollX into a time through
 * seekToScrollPosition. During playback, onDraw invalidates itself every frame and moves the
 * scroll to match the editor's current position. Tapping a thumbnail makes its segment the only
 * editable one, unless the activity's edit mode is 1.
 */
package com.jalvimex.video.cutter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obribex.adapter.click.OnItemClickListener;
import com.ss.android.vesdk.VEEditor;
import com.jalvimex.video.R;
import com.jalvimex.video.bean.ScrollType;
import com.jalvimex.video.cutter.CutterBaseActivity;
import com.jalvimex.video.cutter.ScrollListenerHorizontalScrollView;
import com.jalvimex.video.editor.model.Clip;
import com.jalvimex.video.listener.FocusChangeListener;
import com.jalvimex.video.listener.ScrollStateListener;
import com.jalvimex.video.listener.SegmentChangeListener;
import com.selrovel.core.utils.DisplayUtils;

import java.util.List;

public class ControllerPanelView extends FrameLayout {
    public LinearLayout containerLayout;
    public ScrollListenerHorizontalScrollView scrollView;
    /**
     * Last target passed to smoothScrollToIfIdle, so an unchanged playback position is not
     * requested again on every frame.
     */
    private int lastScrollPosition;
    /**
     * Does nothing while the activity's edit mode is 1. Otherwise it walks every child and makes
     * editable only the segment whose recyclerView is the tapped item's parent; all others are
     * cleared.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {


        @Override
        public void onItemClick(View itemView, int position) {
            if (((CutterBaseActivity) getContext()).getEditMode() == 1) {
                return;
            }

            for (int i = 0; i < containerLayout.getChildCount(); i++) {
                SegmentView segmentView = (SegmentView) containerLayout.getChildAt(i);
                segmentView.setEditable(itemView.getParent()
                        == segmentView.recyclerView);
                if (segmentView.isEditable()) {
                    focusedSegment = segmentView;
                }
            }

        }


    };
    /**
     * Set both by taps and by scrolling. Scroll-driven changes do not touch editable flags, so
     * this can differ from what getFocusedSegment() returns.
     */
    public SegmentView focusedSegment;

    public ControllerPanelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ControllerPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ControllerPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Maps the playback fraction onto scroll distance. For example, position 3000 of duration
     * 12000 with a max distance of 800 px gives scrollTo 200.
     */
    private void updatePlaybackScroll() {
        VEEditor editor = (((CutterBaseActivity) getContext()).editor);

        // The 1.0f makes the division floating point; integer division would give 0 until the
        // position reached the duration.
        int scrollTo = (int) (editor.getCurPosition() * 1.0f / editor.getDuration() * getMaxScrollDistance());
        if (scrollTo != lastScrollPosition) {
            scrollView.smoothScrollToIfIdle(scrollTo);
            lastScrollPosition = scrollTo;
        }
    }

    /**
     * Inverse of updatePlaybackScroll: 200 px of an 800 px distance with a 12000 duration gives
     * 3000, which is handed to setEditMode.
     */
    private void seekToScrollPosition(float currentScrollWidth) {
        CutterBaseActivity activity = (CutterBaseActivity) getContext();
        int duration = activity.editor.getDuration();
        activity.setEditMode((int) (currentScrollWidth * 1f / getMaxScrollDistance() * duration));
    }

    /**
     * 初始化布局
     *
     * @param context Context
     */
    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.svideo_controller_pannel, this, true);
        containerLayout = rootView.findViewById(R.id.container);
        scrollView = rootView.findViewById(R.id.panel_scroll_view);
        // Half a screen of padding on each side puts the start of the first segment at screen
        // centre when scrollX is 0. Then scrollX measures distance along the segments directly,
        // matching the offsets built by layoutSegments.
        int halfScrW = DisplayUtils.getScreenWidth() / 2;
        containerLayout.setPadding(halfScrW + 1, 0, halfScrW + 1, 0);
        // FrameLayout skips onDraw by default; the playback scroll loop depends on onDraw running.
        setWillNotDraw(false);


        scrollView.setOnScrollStateChangedListener(new ScrollStateListener() {
            // Focus is rescanned only when the X position really changes, not on vertical-only
            // callbacks.
            int lastPosition;

            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
                // Only user drags seek, so the programmatic scrolling done during playback does
                // not feed back into the editor.
                if (scrollView.userScrolling) {
                    seekToScrollPosition(scrollX);
                }
                if (lastPosition != scrollX) {
                    lastPosition = scrollX;
                    for (int i = 0; i < containerLayout.getChildCount(); i++) {
                        SegmentView segmentView = (SegmentView) containerLayout.getChildAt(i);
                        // Strict comparisons: a scrollX exactly on a boundary between two segments
                        // matches neither, and focus stays as it was.
                        if (scrollX > segmentView.startOffset && scrollX < segmentView.endOffset) {
                            if (focusedSegment != segmentView) {
                                focusedSegment = segmentView;
                                if (focusSegmentListener != null) {
                                    focusSegmentListener.onFocusSegmentChanged(focusedSegment);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(ScrollType newScrollState) {
                // A settled scroll or fling applies the final position once more, since the last
                // onScrollChanged may have come before the user flag cleared.
                if (newScrollState == ScrollType.IDLE) {
                    seekToScrollPosition(scrollView.getScrollX());
                }
            }
        });
    }

    /**
     * Builds offsets in content coordinates, excluding padding. Widths 300 and 500 give [0,300]
     * and [300,800]. Children must already be measured, which is why callers post this method.
     */
    public void layoutSegments() {
        int startScroll = 0;
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            SegmentView segmentView = (SegmentView) containerLayout.getChildAt(i);
            segmentView.startOffset = startScroll;
            int segmentWidth = segmentView.getMeasuredWidth();
            startScroll += segmentWidth;
            segmentView.endOffset = startScroll;
        }
    }

    public void removeSegment(SegmentView segment) {
        containerLayout.removeView(segment);
        // Posted so the remaining children are laid out again before their offsets are recomputed.
        post(new Runnable() {
            @Override
            public void run() {
                layoutSegments();
            }
        });
    }

    /**
     * Returns the first editable child, or null when none is editable.
     */
    public SegmentView getFocusedSegment() {
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            SegmentView segmentView = (SegmentView) containerLayout.getChildAt(i);
            if (segmentView.isEditable()) {
                return segmentView;
            }
        }
        return null;
    }

    /**
     * Returns nothing; it reapplies the current scroll position through seekToScrollPosition.
     */
    public void getCurrentTimeStamp() {
        seekToScrollPosition(scrollView.getScrollX());
    }

    /**
     * Total width of the segments alone, the padding removed; 0 before the container is measured.
     */
    public int getMaxScrollDistance() {
        return containerLayout.getMeasuredWidth() - containerLayout.getPaddingLeft() - containerLayout.getPaddingRight();
    }

    public boolean hasSingleSegment() {
        return containerLayout.getChildCount() == 1;
    }

    /**
     * 传入的 SegmentData 片段集 创建对应的 SegmentView
     */
    public void setSegments(List<Clip> segmentList, SegmentChangeListener rangeSliderListener) {
        // Rebuilds the row from scratch; the first clip becomes editable and focused.
        containerLayout.removeAllViews();
        for (int index = 0; index < segmentList.size(); index++) {
            SegmentView segmentView = new SegmentView(getContext());
            containerLayout.addView(segmentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            segmentView.setData(segmentList.get(index));
            segmentView.adapter.setOnItemClickListener(itemClickListener);
            segmentView.setRangeSliderListener(rangeSliderListener);
            if (index == 0) {
                segmentView.setEditable(true);
                focusedSegment = segmentView;
            }
        }
        // Posted to run after the new children are measured; until then their offsets are left at
        // 0.
        containerLayout.post(new Runnable() {
            @Override
            public void run() {
                layoutSegments();
            }
        });

    }

    public void notifyAdaptersChanged() {
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            SegmentView segmentView = (SegmentView) containerLayout.getChildAt(i);
            (segmentView.adapter).notifyDataSetChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Invalidating inside onDraw makes this run every frame until setIsPlayNow(false) is
        // called.
        if (playing) {
            updatePlaybackScroll();
            invalidate();
        }
    }

    /**
     * Only changes editable flags; the focusedSegment field is left unchanged.
     */
    public void setFocusedSegment(SegmentView segment) {
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            SegmentView segmentView = (SegmentView) containerLayout.getChildAt(i);
            segmentView.setEditable(segmentView == segment);
        }
    }

    private boolean playing;

    public void setIsPlayNow(boolean playing) {
        this.playing = playing;
        invalidate();
    }

    public FocusChangeListener focusSegmentListener;

    public void setOnFocusSegmentChangedListener(FocusChangeListener segmentListener) {
        this.focusSegmentListener = segmentListener;
    }

}
