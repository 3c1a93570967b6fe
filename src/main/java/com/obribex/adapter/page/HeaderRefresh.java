/*
 * Pull-to-refresh header row for a RecyclerView. It intercepts touches through an item touch
 * listener and grows its own layout height as the user drags down from the top of the list. On
 * release it either settles at headerHeight and calls onRefresh, or animates back to zero. The
 * touch listener is registered only while the header view is attached, and a layout listener
 * switches the label between pull, release and state text based on the current height. Every
 * height change made through applyLayoutHeight reports its delta to OnHeaderChangeListener, and
 * finishRefresh() collapses the header again.
 */
package com.obribex.adapter.page;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.R;
import com.selrovel.core.ui.widget.LoadingLogoView;
import com.selrovel.core.utils.UIExtKt;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class HeaderRefresh extends PageItem {

    private TextView stateView;
    private OnRefreshListener refreshListener;
    /**
     * While true, touch interception and release handling are skipped; only finishRefresh() clears
     * it.
     */
    private boolean refreshing;
    private RecyclerView recyclerView;
    /**
     * True from a down or move until up, cancel, detach or a disallow request; the layout listener
     * uses it to pick the pull or release label.
     */
    private boolean dragging;
    private boolean englishMode; // 是否是英文模式

    private OnHeaderChangeListener headerChangeListener;

    public String pullText = "下拉刷新";
    public String releaseText = "释放刷新";
    public String stateText = "";

    /**
     * Resting height while refreshing, and the height a pull must reach on release to trigger a
     * refresh.
     */
    private int headerHeight;
    private LoadingLogoView loadingView;
    private boolean refreshEnabled = true;
    private ValueAnimator heightAnimator;

    // 设置最大下拉距离，不支持则设置为小于等于0.
    private int maxHeight;

    // 系统最小滑动距离
    private int touchSlop;

    // 刷新状态
    private int refreshState;

    RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {

        // Sentinel meaning no drag is active. Otherwise dragStartY holds the raw Y at which the
        // header height would be zero.
        private static final float noPosition = -1;
        private float lastY, dragStartY = noPosition;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!refreshEnabled) return false;
            if (refreshing) {
                return false;
            }
            // Screen-relative Y, so the header's own resizing, which moves the list content, does
            // not skew the deltas.
            final float y = e.getRawY();
            // 手指抬起是否处理拖动事件
            boolean reqHandingTouchEvent = false;
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN: // 按下
                    dragging = true;
                    break;
                case MotionEvent.ACTION_MOVE: // 拖动
                    // 非拖动状态
                    if (!dragging) {
                        dragging = true;
                        dragStartY = noPosition; // 重置开始拖动点
                        break;
                    }

                    float distance = y - lastY;

                    // 下拉
                    if (distance > 0) {

                        if (dragStartY == noPosition) {

                            // 第一个位置才进行处理
                            if (itemView.getTop() - rv.getPaddingTop() <= 0) {
                                // 跨过列表区域，剩余距离
                                float restDistance = itemView.getTop() - rv.getPaddingTop() + distance;
                                // restDistance is how far the finger moved past the point where
                                // the header's top meets the padding. For example, top minus
                                // padding = -10 and distance 25 give 15, so dragStartY is placed
                                // 15 px above y. Any running settle or collapse animation is
                                // cancelled so it does not fight the drag.
                                if (restDistance > 0) {
                                    dragStartY = y - restDistance;
                                    cancelHeightAnimation();
                                }
                            }

                        } else {
                            // Only offsets below the finger resize the header. scrollToPosition(0)
                            // keeps the header in view in case the list scrolled with the finger.
                            if (y >= dragStartY) {
                                int height = computeHeight(y - dragStartY);
                                applyLayoutHeight(height);
                            }
                            rv.scrollToPosition(0); // 手动滚动回去
                        }
                    } else if (distance < 0) {
                        // 上拉
                        if (dragStartY != noPosition) {
                            // Pushing up shrinks the header along the same curve; negative results
                            // are clamped to 0 in applyLayoutHeight.
                            int height = computeHeight(y - dragStartY);
                            applyLayoutHeight(height);
                        }
                        // Once the header is collapsed to 0 the drag ends, so further upward
                        // movement scrolls the list normally.
                        if (dragStartY != noPosition && itemView.getLayoutParams().height == 0) {
                            dragStartY = noPosition;
                        }
                    }

                    break;
                case MotionEvent.ACTION_CANCEL: // 取消
                case MotionEvent.ACTION_UP: // 弹起
                    // Up and cancel both run the release logic. The event is consumed only when a
                    // drag was active and moved more than touchSlop, so a short tap still reaches
                    // the item below.
                    dragging = false;
                    onTouchRelease();
                    if (dragStartY != noPosition && Math.abs(y - dragStartY) > touchSlop) {
                        reqHandingTouchEvent = true;
                    }
                    dragStartY = noPosition;
                    return reqHandingTouchEvent;
            }


            // During a drag the event's Y is rewritten so that every move maps to the same raw
            // position dragStartY. The RecyclerView therefore sees no vertical movement and does
            // not scroll while the header stretches.
            if (dragStartY != noPosition) {
                e.setLocation(
                        e.getX(),
                        dragStartY + e.getY() - y
                );
            }
            lastY = y;

            return reqHandingTouchEvent;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // When a child view asks to keep the touches, an active drag is abandoned and handled
            // like a release.
            if (disallowIntercept && dragging) {
                dragStartY = noPosition;
                dragging = false;
                onTouchRelease();
            }
        }
    };

    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (v == itemView && recyclerView != null) {
                // Removing before adding keeps repeated attach calls from registering the touch
                // listener twice.
                recyclerView.removeOnItemTouchListener(touchListener);
                recyclerView.addOnItemTouchListener(touchListener);
                updateLoadingAnim(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Detaching stops touch handling and the loading animation, and clears dragging. It
            // does not reset the height or the refreshing flag.
            if (v == itemView && recyclerView != null) {
                dragging = false;
                recyclerView.removeOnItemTouchListener(touchListener);
                updateLoadingAnim(false);
            }
        }
    };

    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (v == itemView) {
                final String text = stateView.getText().toString();
                int height = bottom - top;
                // While dragging, a height above headerHeight shows releaseText and a height at or
                // below it shows pullText. When not dragging, the last formatted stateText is
                // shown.
                if (height > getHeaderHeight() && dragging) {
                    if (!releaseText.equals(text)) {
                        stateView.setText(releaseText);
                    }
                } else if (height <= getHeaderHeight() && dragging) {
                    if (!pullText.equals(text)) {
                        stateView.setText(pullText);
                    }
                } else if (!dragging) {
                    if (!stateText.equals(text)) {
                        stateView.setText(stateText);
                    }
                }
            }
        }
    };

    public HeaderRefresh(RecyclerView recyclerView, OnRefreshListener listener) {
        super(recyclerView, R.layout.module_adapter_layout_header_refresh);
        this.recyclerView = recyclerView;
        this.refreshListener = listener;

        itemView.addOnAttachStateChangeListener(attachListener);
        itemView.addOnLayoutChangeListener(layoutListener);
        stateView = (TextView) findViewById(R.id.tv_state);
        loadingView = (LoadingLogoView) findViewById(R.id.loadingLogoView);

        // headerHeight is taken from the layout's minimum height. If that is 0, computeHeight
        // returns the raw drag distance.
        headerHeight = itemView.getMinimumHeight();
        touchSlop = ViewConfiguration.get(itemView.getContext()).getScaledTouchSlop();
    }

    private void onAnimatedHeight(ValueAnimator v) {
        applyLayoutHeight((Integer) v.getAnimatedValue());
    }

    /**
     * Up to headerHeight the header follows the finger one to one. Beyond it, growth slows as
     * (d/h)^(2/3)*h. For example, h=100 and d=800 give 8^(2/3)*100 = 400, which is then capped at
     * maxHeight when maxHeight is positive.
     */
    private int computeHeight(float distance) {
        if (headerHeight <= 0) {
            return (int) (distance);
        }

        // 小于 头布局高度会滑动
        if (distance <= headerHeight) {
            return (int) (distance);
        }

        int h = (int) (Math.pow(distance / headerHeight, 2.0 / 3.0) * headerHeight);
        if (maxHeight <= 0) {
            return h;
        }
        return Math.min(h, maxHeight);
    }

    /**
     * English mode ignores refreshState. Otherwise idle, error and any higher value share one
     * label, loading has its own, and the remaining state (end) gets a third. Each label is
     * followed by the current month-day hour:minute.
     */
    private String formatStateText() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        String str = format.format(System.currentTimeMillis());
        if (englishMode) {
            return "Refreshing " + str;
        }
        if (refreshState == LoadMore.STATE_IDLE || refreshState >= LoadMore.STATE_ERROR) {
            return "更新 " + str;
        }
        if (refreshState == LoadMore.STATE_LOADING) {
            return "更新... " + str;
        }
        return "更新.. " + str;
    }

    /**
     * Heights are clamped at 0, and only an actual change is applied and reported. The offset is
     * old minus new, so it is positive when the header shrinks; for example, 120 to 100 reports
     * 20.
     */
    private void applyLayoutHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        if (height != itemView.getLayoutParams().height) {
            int offset = itemView.getLayoutParams().height - height;
            UIExtKt.setHeight(itemView, height);
            if (headerChangeListener != null) {
                headerChangeListener.onHeightChanged(offset);
            }
        }
    }

    /**
     * Any running animation is cancelled first, so only one animator drives the height; equal
     * heights start nothing.
     */
    private void animateHeight(int fromHeight, int toHeight) {
        cancelHeightAnimation();
        if (fromHeight != toHeight) {
            ValueAnimator va = ValueAnimator.ofInt(fromHeight, toHeight);
            va.addUpdateListener(this::onAnimatedHeight);
            heightAnimator = va;
            va.start();
        }
    }

    private void cancelHeightAnimation() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
            heightAnimator = null;
        }
    }

    /**
     * At or beyond headerHeight a refresh starts and the header settles back to headerHeight, with
     * no animation when it is exactly equal. Below that, the header animates to 0 and no refresh
     * happens. Nothing is done while already refreshing.
     */
    private void onTouchRelease() {
        if (refreshing) return;
        int height = itemView.getLayoutParams().height;
        if (height >= headerHeight) {
            if (height > headerHeight) {
                // 从当前高度 平滑到 到初始高度
                animateHeight(height, headerHeight);
            }
            refreshing = true;
            stateText = formatStateText();

            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            // 恢复初始高度
            animateHeight(height, 0);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshEnabled(boolean enable) {
        this.refreshEnabled = enable;
        // Disabling collapses the header at once, without animation, and reports the full previous
        // height as the offset, matching applyLayoutHeight's old-minus-new sign.
        if (!refreshEnabled && itemView.getLayoutParams().height > 0) {
            int changeHeight = itemView.getLayoutParams().height;
            UIExtKt.setHeight(itemView, 0);
            if (headerChangeListener != null) {
                headerChangeListener.onHeightChanged(changeHeight);
            }
        }
    }

    public void setMaxHeight(int maxHeight) {
        // Positive values below headerHeight are ignored and the previous cap is kept.
        if (maxHeight > 0) {
            if (maxHeight < headerHeight) {
                return;
            }
        }
        this.maxHeight = maxHeight;
    }

    private void updateLoadingAnim(boolean visible) {
        if (loadingView == null) {
            return;
        }
        if (visible) {
            loadingView.startLoadingAnim();
        } else {
            loadingView.stopLoadingAnim();
        }
    }

    /**
     * Only stateText is updated here; stateView picks it up at the next layout change while not
     * dragging.
     */
    public void setRefreshState(int refreshState) {
        this.refreshState = refreshState;
        stateText = formatStateText();
    }

    public void setStateTextColor(int color) {
        try {
            if (stateView != null) {
                stateView.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEnglishMode(boolean englishMode) {
        this.englishMode = englishMode;
        if (englishMode) {
            pullText = "PullDownToRefresh";
            releaseText = "ReleaseToRefresh";
        } else {
            pullText = "下拉刷新";
            releaseText = "释放刷新";
        }
        stateText = formatStateText();
    }

    /**
     * Unlike a pull, the header jumps straight to headerHeight without animation. The label is set
     * directly, and onRefresh is called.
     */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        cancelHeightAnimation();
        int height = itemView.getLayoutParams().height;
        stateText = formatStateText();
        stateView.setText(stateText);
        if (height != headerHeight) {
            applyLayoutHeight(headerHeight);
        }

        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 展示刷新中的状态，不触发刷新回调.
     */
    public void showRefreshing() {
        // Same steps as startRefresh, except that onRefresh is not called.
        if (refreshing) {
            return;
        }
        refreshing = true;
        cancelHeightAnimation();
        int height = itemView.getLayoutParams().height;
        stateText = formatStateText();
        stateView.setText(stateText);
        if (height != headerHeight) {
            applyLayoutHeight(headerHeight);
        }
    }

    public void setOnHeaderChangeListener(OnHeaderChangeListener listener) {
        this.headerChangeListener = listener;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void finishRefresh() {
        // refreshing is cleared before the collapse, so touches are handled again immediately
        // while the header animates down to 0.
        refreshing = false;
        animateHeight(itemView.getLayoutParams().height, 0);
    }

    public int getCurrentHeight() {
        return itemView.getLayoutParams().height;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
