/*
 * Time-range picker: a RangeSlider lies over a horizontally scrolling RecyclerView of thumbnails.
 * indexToTime turns slider indices into milliseconds by adding the slider position to
 * totalScrollX, which is accumulated from onScrolled, so the same handles select later times as
 * the strip scrolls. setVideoDuration sets the slider span, capped at 60 s, along with its minimum
 * ratio and tick count; until it is called, rangeDuration is 0 and every reported time is 0.
 * Slider and scroll events are forwarded to RangeChangeListener as start and end times.
 */
package com.jalvimex.video.cutter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvimex.video.R;
import com.jalvimex.video.cutter.widget.time.RangeSlider;
import com.jalvimex.video.cutter.widget.time.VideoEditorAdapter;

/**
 * 视频裁剪的时间范围选择控件
 */
public class VideoEditView extends FrameLayout {

    private RecyclerView recyclerView;
    private RangeSlider rangeSlider;
    private VideoEditorAdapter adapter;
    private RangeChangeListener rangeChangeListener;

    // 滑块范围对应的时长（毫秒）
    private int rangeDuration;
    // 视频时长
    private int videoDuration;
    // 剪辑时长最大值
    public static final int MAX_DURATION_MS = 60 * 1000;
    // 剪辑时长最小值
    public static final int MIN_DURATION_MS = 5 * 1000;
    // 横向滚动的距离累计
    private float totalScrollX;


    //    剪切器的滚动监听
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                // When scrolling stops, the range is reported again with type 0, because the same
                // indices now map to shifted times.
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (rangeChangeListener != null) {
                        int startTimeMs = indexToTime(rangeSlider.getLeftIndex());
                        int endTimeMs = indexToTime(rangeSlider.getRightIndex());
                        rangeChangeListener.onRangeChanging(startTimeMs, endTimeMs, 0);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (rangeChangeListener != null) {
                        rangeChangeListener.onScrollStarted();
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            totalScrollX += dx;
        }
    };

    /**
     * RangeSlider 左右手柄的位置索引转换为时间戳（毫秒数）
     */
    private int indexToTime(int index) {
        // Example: range length 600 px with 100 ticks puts index 25 at 150 px. Adding a scroll of
        // 300 gives 450 px, and with rangeDuration 60000 that is 45000 ms. The +0.5 rounds to the
        // nearest millisecond.
        float rangeScrollerLength = rangeSlider.getRangeLength();
		/*
		每个时码的距离 = 滑块范围的长度 除以 时码数
		 */
        float startPx = index * rangeScrollerLength / rangeSlider.getTickCount();

        float scrollPx = totalScrollX + startPx;
        return (int) ((rangeDuration * scrollPx) / rangeScrollerLength + 0.5f);
    }

    public VideoEditView(Context context) {
        super(context);
        initView(context);
    }

    public VideoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.svideo_cutter_bottom_view, this, true);
        rangeSlider = findViewById(R.id.range_slider);
        // 监听 RangeSlider 范围的拖动状态
        rangeSlider.setRangeChangeListener(new RangeSlider.RangeSliderChangeListener() {
            @Override
            public void onTouchDown(int which) {
                if (rangeChangeListener != null) {
                    rangeChangeListener.onScrollStarted();
                }
            }

            @Override
            public void onRangeChanging(int which, int leftIndex, int rightIndex) {
                if (rangeChangeListener != null) {
                    int startTimeMs = indexToTime(leftIndex);
                    int endTimeMs = indexToTime(rightIndex);
                    rangeChangeListener.onRangeChanging(startTimeMs, endTimeMs, which);
                }
            }

            @Override
            public void onRangeReleased(int which, int leftIndex, int rightIndex) {
                if (rangeChangeListener != null) {
                    int startTimeMs = indexToTime(leftIndex);
                    int endTimeMs = indexToTime(rightIndex);
                    rangeChangeListener.onRangeReleased(startTimeMs, endTimeMs);
                }
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Videos of 60 s or less fit under the slider, so horizontal scrolling is
                // disabled.
                if (videoDuration <= MAX_DURATION_MS) {
                    return false;
                }
                return super.canScrollHorizontally();
            }
        });
        recyclerView.addOnScrollListener(scrollListener);
        adapter = new VideoEditorAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 添加一帧缩略图
     */
    public void addFrame(Bitmap bitmap) {
        // Appends after the last item, so frames appear in the order they are added.
        adapter.insertBitmap(adapter.getItemCount(), bitmap);
    }

    /**
     * 设置视频时长（毫秒）
     */
    public void setVideoDuration(int videoDurationMs) {
        this.videoDuration = videoDurationMs;
        // The slider span never exceeds 60000 ms. For example, a 20 s video gives a span of 20000,
        // and a 90 s video gives 60000.
        rangeDuration = Math.min(MAX_DURATION_MS, videoDurationMs);
        // 计算 RangeSlider的最小比例
        rangeSlider.setMinRatio(MIN_DURATION_MS * 1.0f / rangeDuration);

        //  视频总时长不超过60s时，按内边距裁剪显示
        if (videoDurationMs <= MAX_DURATION_MS) {
            recyclerView.setClipToPadding(true);
        } else {
            recyclerView.setClipToPadding(false);
        }

        // One tick per 100 units of duration, with at least 100 ticks: 30000 gives 300, and 5000
        // gives 100.
        int miniTick = Math.max(videoDuration / 100, 100);
        rangeSlider.setTickCount(miniTick);
    }

    public int getRangeFrom() {
        int startTimeMs = indexToTime (rangeSlider.getLeftIndex());
        return startTimeMs;
    }

    public int getRangeTo() {
        int endTimeMs = indexToTime (rangeSlider.getRightIndex());
        return endTimeMs;
    }

    public float getRangeWidth() {
        return rangeSlider.getRangeLength();
    }

    public void setRangeChangeListener(RangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    public interface RangeChangeListener {

        void onScrollStarted();

        void onRangeReleased(long startTimeMs, long endTimeMs);

        void onRangeChanging(long startTimeMs, long endTimeMs, int type);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            // The adapter is released when the view leaves the window.
            adapter.release();
        }
    }
}
