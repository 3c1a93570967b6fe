/*
 * Scrolls the list sideways by scrollStep pixels every frame until it is touched, detached or
 * disabled. A self-reposting runnable drives the motion, and updateAutoScroll is the one gate that
 * starts it. That gate clears any pending run, then reposts only when the view is attached and
 * enabled, so repeated calls keep a single loop. Touch down and move cancel the loop, and up and
 * cancel pass back through the same gate.
 */
package zjol.com.cn.list.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

/**
 * 支持自动滚动的RecyclerView
 */

public class AutoScrollRecyclerView extends InterceptRecyclerView {
    public static final long frameDelay = 16L;
    /** 基准滚动速度 */
    public int baseSpeed = 180;
    public int scrollStep = 2;
    public boolean autoCarouselEnabled = true; // 是否启用自动滚动
    public boolean attached;

    public AutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollStep(context);
    }

    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollBy(scrollStep, 0);
            // Reposting itself keeps the loop going until removeCallbacks clears it.
            postOnAnimationDelayed(scrollRunnable, frameDelay);
        }
    };

    /**
     * 初始化滚动速度
     */
    public final void initScrollStep(Context context) {
        float refreshRate = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate();
        // Adding 1 keeps the divisor positive. Example: 60 Hz gives fps 61, and 180/61 ≈ 2.95 plus
        // 0.5 rounds to a step of 3 pixels. baseSpeed is already 180 here because field
        // initializers run before the constructor body, and later changes to it do not recompute
        // the step.
        float fps = refreshRate + 1;
        if (fps > 0) {
            scrollStep = Math.round(baseSpeed / fps + 0.5f);
        }
    }

    /**
     * 触摸时暂停自动滚动，抬起或取消后恢复
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                removeCallbacks(scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                updateAutoScroll();
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true; // 已attached标记
        updateAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false; // 未attached标记
        updateAutoScroll();
    }

    /**
     * 设置是否支持自动滚动
     */
    public void setAutoCarouselEnable(boolean autoCarouselEnable) {
        autoCarouselEnabled = autoCarouselEnable;
        updateAutoScroll();
    }

    // 自动滚动条件: attached && autoCarouselEnabled
    private void updateAutoScroll() {
        removeCallbacks(scrollRunnable);
        if (autoCarouselEnabled && attached) {
            postOnAnimation(scrollRunnable);
        }
    }
}
