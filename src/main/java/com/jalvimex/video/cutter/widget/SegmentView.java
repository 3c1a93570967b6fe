/*
 * Shows one Clip as a horizontal strip of frame thumbnails between two drag handles that trim its
 * visible width. setData installs a SegmentAdapter and, after layout, sizes the recycler to the
 * full content width. dragListener then resizes the recycler within minRangeWidth and maxWidth as
 * a handle moves, and reports the kept start and end as fractions of the content width to the
 * SegmentChangeListener. startOffset/endOffset are filled in by the parent panel. Both pixel
 * helpers assume every item has the same width as the first visible one.
 */
package com.jalvimex.video.cutter.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalvimex.video.R;
import com.jalvimex.video.cutter.CutterActivity;
import com.jalvimex.video.cutter.SegmentAdapter;
import com.jalvimex.video.cutter.SegmentRecyclerView;
import com.jalvimex.video.editor.model.Clip;
import com.jalvimex.video.editor.widget.subtitle.TouchDragHelper;
import com.jalvimex.video.listener.SegmentChangeListener;
import com.selrovel.core.utils.DisplayUtils;

/**
 * 每个片段占用一个 SegmentView
 * SegmentView 两端拥有可拖动的 handles
 * 每个 SegmentView 都有对应的 SegmentAdapter 用来填充
 */
public class SegmentView extends FrameLayout {

    public SegmentView(Context context) {
        this(context, null);
    }

    /**
     * Found by id in the hosting window, so the context must be an Activity that contains the
     * panel.
     */
    private HorizontalScrollView getPanelScrollView() {
        return ((Activity) getContext()).findViewById(R.id.panel_scroll_view);
    }

    /**
     * Computed once, on the first drag: the full measured width minus both handles. Once it is
     * nonzero it stays cached.
     */
    private void computeMaxWidth() {
        if (maxWidth == 0) {
            maxWidth = getMeasuredWidth() - startHandle.getMeasuredWidth() - endHandle.getMeasuredWidth();
        }
    }

    public SegmentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.svideo_layout_segment, this, true);
        startHandle = findViewById(R.id.start_view);
        endHandle = findViewById(R.id.end_view);
        recyclerView = findViewById(R.id.recycler_segment);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new TouchDragHelper(startHandle).setTouchDragListener(dragListener);
        new TouchDragHelper(endHandle).setTouchDragListener(dragListener);
    }

    View startHandle, endHandle;
    private SegmentChangeListener rangeSliderListener;
    private int rangeLeft, rangeWidth;

    /**
     * Moves the start handle's container by a left margin equal to rangeLeft.
     */
    public void setRangeLeft(int rangeLeft) {
        this.rangeLeft = rangeLeft;
        ViewGroup startView = (ViewGroup) startHandle.getParent();
        MarginLayoutParams params = (MarginLayoutParams) startView.getLayoutParams();
        params.leftMargin = rangeLeft;
        startView.setLayoutParams(params);
    }

    public void setRangeSliderListener(SegmentChangeListener rangeSliderListener) {
        this.rangeSliderListener = rangeSliderListener;
    }

    /**
     * Hiding the handles also prevents further drag events on this segment.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        startHandle.setVisibility(editable ? VISIBLE : GONE);
        endHandle.setVisibility(editable ? VISIBLE : GONE);
        recyclerView.setEditable(editable);
    }

    public boolean isEditable() {
        return editable;
    }

    private int maxWidth, zoomLevel = DEFAULT_ZOOM;
    public Clip segmentData;
    public SegmentRecyclerView recyclerView;
    public boolean editable;
    /**
     * Also used as the span for the minimum trim width in onDragStart.
     */
    public static final int DEFAULT_ZOOM = 1000;
    public int scrollOffset;
    /**
     * Content-coordinate range in the panel's scroll space, written by
     * ControllerPanelView.layoutSegments.
     */
    public int startOffset, endOffset;

    // 左右手柄的拖动监听
    TouchDragHelper.TouchDragListener dragListener = new TouchDragHelper.TouchDragListener() {
        private int startScrollDistance;
        // Float accumulator of the target width, so fractional drag deltas are not lost to
        // rounding on each step.
        private float position;
        private float minRangeWidth;
        boolean autoScrolling = false;

        @Override
        public void onDragStart(View v) {
            if (null != rangeSliderListener) {
                rangeSliderListener.onRangeDragStart(SegmentView.this);
            }
            CutterActivity activity = (CutterActivity) getContext();
            zoomLevel = activity.getCurrentTime();

            computeMaxWidth();
            ViewParent parent = getParent();
            parent.requestDisallowInterceptTouchEvent(true);
            position = recyclerView.getMeasuredWidth();
            startScrollDistance = getCurrentScrollDistance();
            autoScrolling = false;


            // Minimum width is the share of the content width that DEFAULT_ZOOM is of
            // segmentData.duration. With 2000 px of content and a duration of 10000, it is 200 px.
            minRangeWidth = getRecyclerContentWith() * DEFAULT_ZOOM * 1f / segmentData.duration;
        }

        @Override
        public void onDragMove(View v, float px, float py) {
            if (null != rangeSliderListener) {
                rangeSliderListener.onRangeDragging(SegmentView.this, px, py);
            }
            CutterActivity activity = (CutterActivity) getContext();
            zoomLevel = activity.getCurrentTime();

            if (v == startHandle) {
                // Dragging the start handle right (px > 0) shrinks the target, and dragging it
                // left grows it.
                position -= px;
                int newPosition = Math.max(0, Math.round(position));
                // This local shadows the field: it is the change from the current width. With
                // width 500 and position 480 it is -20, giving a new width of 480 and
                // scrollBy(20), so the first 20 px scroll out while the right edge stays put.
                int scrollOffset = newPosition - recyclerView.getMeasuredWidth();
                int currentWidth = recyclerView.getLayoutParams().width;
                // A negative width is a layout-params constant rather than pixels, so maxWidth is
                // used as the current width.
                if (currentWidth < 0) {
                    currentWidth = maxWidth;
                }
                int newWidth = Math.min(currentWidth + scrollOffset, maxWidth);
                // A width at or below the minimum is ignored, but position keeps the accumulated
                // delta.
                if (newWidth > minRangeWidth) {
                    recyclerView.getLayoutParams().width = newWidth;
                    recyclerView.scrollBy(-scrollOffset, 0);
                    recyclerView.requestLayout();
                }
            } else if (v == endHandle) {
                // Within 100 px of the right screen edge, the drag delta is replaced by a fixed 8
                // px step and the panel scrolls by the same step, so the end can be extended past
                // the visible area.
                autoScrolling = isEndNearEdge(endHandle);
                if (autoScrolling) {
                    px = 8;
                }
                position += px;

                scrollOffset += px;
                int newPosition = Math.round(position);
                if (newPosition < 0) {
                    newPosition = 0;
                }
                // The end cannot pass the end of the content: whatever is already scrolled off on
                // the left reduces the space available.
                newPosition = Math.min(newPosition, maxWidth - startScrollDistance);
                if (newPosition > minRangeWidth) {
                    recyclerView.getLayoutParams().width = newPosition;
                    rangeWidth = recyclerView.getLayoutParams().width;
                    recyclerView.requestLayout();
                    if (autoScrolling) {
                        getPanelScrollView().scrollBy((int) px, 0);
                    }
                }
            }
        }

        @Override
        public void onDragEnd(View v) {
            if (null != rangeSliderListener) {
                // For example, content 2000 px, scrolled 400 px and width 1000 px report 0.2 and
                // 0.7.
                int totalWidth = getRecyclerContentWith();
                int currentScrollDistance = getCurrentScrollDistance();
                int currentEndScrollDistance = getCurrentScrollDistance() + recyclerView.getLayoutParams().width;
                rangeSliderListener.onRangeDragEnd(SegmentView.this, currentScrollDistance * 1.f / totalWidth, (currentEndScrollDistance * 1f) / totalWidth);
            }

        }
    };

    /**
     * 返回当前左侧已经滚动过的距离
     */
    public int getCurrentScrollDistance() {
        // Rebuilds the scrolled distance from the first visible item. For example, position 3,
        // width 100 and left -40 give 340. It returns 0 when no item is laid out.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int currentPosition = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(currentPosition);
        if (view == null) {
            return 0;
        }
        return currentPosition * view.getWidth() - view.getLeft();

    }

    private boolean isStartNearEdge(View line) {
        int[] screenLocation = new int[2];
        line.getLocationOnScreen(screenLocation);
        return screenLocation[0] < 100;
    }

    /**
     * Measures from the handle's left edge on screen, so the handle counts as near when its left
     * edge is less than 100 px from the screen's right edge.
     */
    private boolean isEndNearEdge(View line) {
        int[] screenLocation = new int[2];
        line.getLocationOnScreen(screenLocation);
//        屏幕宽度减去自己在屏幕上左边的像素坐标
        return (DisplayUtils.getScreenWidth() - screenLocation[0]) < 100;
    }

    public SegmentAdapter adapter;

    public void setData(Clip segmentData) {
        this.segmentData = segmentData;
        adapter = new SegmentAdapter(segmentData.frames);
        recyclerView.setAdapter(adapter);
        // Posted so the first item is laid out before its width is read; the new width takes
        // effect at the next layout pass.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.getLayoutParams().width = getRecyclerContentWith();
            }
        });

    }

    /**
     * 各项的像素总宽
     */
    public int getRecyclerContentWith() {
        // Item count times the first visible item's width; 0 before any item is laid out.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
        if (null == firstView) {
            return 0;
        }
        int itemWidth = firstView.getWidth();
        return adapter.getDataSize() * itemWidth;
    }

    public int getRangeWidth() {
        return rangeWidth;
    }

    public void setRangeWidth(int rangeWidth) {
        this.rangeWidth = rangeWidth;
        recyclerView.getLayoutParams().width = rangeWidth;
        recyclerView.requestLayout();
    }

    public int getRangeLeft() {
        return rangeLeft;
    }

    public SegmentChangeListener getRangeSliderListener() {
        return rangeSliderListener;
    }
}
