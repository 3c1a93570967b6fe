/*
 * Acts as a pull-to-refresh header item for a RecyclerView, driven entirely by the header's layout
 * height. While the header is attached, an item-touch listener follows raw-Y drags. Once the
 * header sits at the top and the finger moves down, it records a pull start and sets the height
 * from a damped pull distance. On release, a height of at least minHeight starts a refresh
 * (shrinking back to minHeight and notifying the refresh listener); otherwise the height animates
 * to 0. A layout-change listener swaps the status label by height and drag state, and every height
 * change is reported as a delta to the header-change listener.
 */
package com.obribex.adapter.page;

import android.annotation.SuppressLint;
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

/**
 * 下拉刷新头
 */
public class RefreshHeader extends PageItem {

    /**
     * Needed so the touch listener can be added on attach and removed on detach.
     */
    private RecyclerView recyclerView;
    private OnRefreshListener refreshListener;

    private TextView statusView;
    private LoadingLogoView loadingView;
    /**
     * When false, touch handling is skipped entirely.
     */
    private boolean enabled = true;
    /**
     * True between a down (or first unmatched move) and the up, cancel or disallow-intercept that
     * ends the drag.
     */
    private boolean dragging;
    /**
     * Set by release, startRefresh and startRefreshSilently, and cleared only by finishRefresh;
     * while true, drags are ignored and release does nothing.
     */
    private boolean refreshing;
    /**
     * Threshold height for triggering a refresh and the resting height while refreshing.
     */
    private int minHeight;
    /**
     * Upper cap for the damped height; 0 or less means no cap.
     */
    private int maxHeight;
    private int touchSlop;
    /**
     * Picks how many dots buildStatusText puts after the update label.
     */
    private int updateLevel = 0;
    private boolean englishLabels;
    /**
     * The single running height animation, cancelled before any new one starts or a new pull
     * begins.
     */
    private ValueAnimator heightAnimator;

    private OnHeaderChangeListener headerChangeListener;
    private String pullText = "下拉刷新";
    private String releaseText = "释放刷新";
    /**
     * Label shown when not dragging; rebuilt with the current time whenever a refresh begins or a
     * label setting changes.
     */
    private String statusText = "";

    public RefreshHeader(RecyclerView recyclerView, OnRefreshListener listener) {
        super(recyclerView, R.layout.module_adapter_layout_header_refresh);
        this.recyclerView = recyclerView;
        refreshListener = listener;
        itemView.addOnAttachStateChangeListener(attachListener);
        itemView.addOnLayoutChangeListener(layoutListener);

        statusView = (TextView) findViewById(R.id.tv_state);
        loadingView = (LoadingLogoView) findViewById(R.id.loadingLogoView);
        // The layout's minimum height becomes the refresh threshold, while the layout-param
        // height, starting from whatever the layout gives, is what grows and shrinks.
        minHeight = itemView.getMinimumHeight();
        touchSlop = ViewConfiguration.get(itemView.getContext()).getScaledTouchSlop();
    }

    /**
     * Never consumes move events; it only resizes the header and rewrites event coordinates,
     * intercepting just the final up of a pull longer than touchSlop.
     */
    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        //标记手指按下的位置
        private static final float UNSET = -1;
        // Raw Y of the previous down or move, used only to tell pull direction.
        private float lastY;
        // Raw Y at which the header height would be 0; UNSET while no pull is in progress.
        private float pullStartY = UNSET;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!enabled) {
                return false;
            }
            if (refreshing) {
                return false;
            }

            // Raw screen Y is used because the local Y is rewritten further down and the list
            // scrolls while the header grows.
            float y = e.getRawY();

            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = true;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    if (dragging) {
                        float deltaY = y - lastY;
                        if (deltaY > 0) {//下滑
                            if (pullStartY == UNSET) {//没有标记过手指按下的位置
                                //判断这个Item是不是正好在顶部，是才标记
                                int top = itemView.getTop() - rv.getPaddingTop();
                                // Starts a pull only when the header's top reaches the list's top
                                // during this move. Example: top = -30, deltaY = 40 gives
                                // pullStartY = y - 10, so the header immediately gets the 10 px
                                // moved past the top.
                                if (top <= 0 && top + deltaY > 0) {
                                    pullStartY = y - (top + deltaY);//重新设置按下的位置
                                    cancelHeightAnimation();
                                }
                            } else {//已标记过手指按下的位置
                                //手指按下的位置在当前手指位置的上面就直接拉伸
                                if (y >= pullStartY) {
                                    // The height follows the damped distance from the pull start.
                                    setHeaderHeight(dampDistance(y - pullStartY));
                                }
                                //拉伸的时候一直滚动到顶部
                                rv.scrollToPosition(0);
                            }
                        } else if (deltaY < 0) {//上滑
                            // 标记过下拉起点时跟随手指缩回, 越过起点时高度为0
                            if (pullStartY != UNSET) {
                                // Below the pull start the distance is negative, and
                                // setHeaderHeight clamps it to 0.
                                setHeaderHeight(dampDistance(y - pullStartY));
                            }
                            //Header已缩回到高度0时, 清除下拉起点
                            if (pullStartY != UNSET && itemView.getLayoutParams().height == 0) {
                                pullStartY = UNSET;
                            }
                        }
                    } else {
                        // A move with no prior down (after a disallow-intercept reset) restarts
                        // drag tracking without a pull start.
                        dragging = true;
                        pullStartY = UNSET;
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    dragging = false;
                    // release decides between refreshing and collapsing before the pull start is
                    // cleared.
                    release();
                    boolean intercept = pullStartY != UNSET && Math.abs(y - pullStartY) > touchSlop;
                    pullStartY = UNSET;
                    // Intercepting the up keeps the list's children from treating the end of a
                    // pull as a tap.
                    return intercept;//下拉距离超过touchSlop时拦截
                }
            }

            //已标记下拉起点时, 把事件坐标设置为下拉起点
            //让RecyclerView以为新的坐标才是按下时的位置, 重新判断touchslop
            if (pullStartY != UNSET) {
                // Shifts the local Y back by the pull distance so the list measures its own slop
                // and scroll from the pull start. Example: pullStartY 500, rawY 560, local Y 300
                // becomes 240.
                e.setLocation(e.getX(), pullStartY + e.getY() - y);
            }
            // Only down and move reach here, because up and cancel return above.
            lastY = y;

            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // A child taking over the gesture ends the drag exactly as if the finger were lifted.
            if (disallowIntercept && dragging) {
                pullStartY = UNSET;
                dragging = false;
                release();
            }
        }
    };

    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (v == itemView && recyclerView != null) {
                // Removing first keeps a reattached header from registering the listener twice.
                recyclerView.removeOnItemTouchListener(touchListener);
                recyclerView.addOnItemTouchListener(touchListener);
                setLoadingAnim(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (v == itemView && recyclerView != null) {
                // Clears the drag so a later gesture starts fresh after reattach.
                dragging = false;
                recyclerView.removeOnItemTouchListener(touchListener);
                setLoadingAnim(false);
            }
        }
    };
  
    private void setLoadingAnim(boolean start) {
        if (loadingView == null) return;
        if (start) loadingView.startLoadingAnim();
        else loadingView.stopLoadingAnim();
    }

    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // With minHeight 60, a height of 80 while dragging shows releaseText, 40 while
            // dragging shows pullText, and any height when not dragging shows statusText; the
            // label is set only when it differs.
            if (v == itemView) {
                String old = statusView.getText().toString();
                int newHeight = bottom - top;

                if (newHeight > minHeight && dragging) {
                    if (!releaseText.equals(old)) {
                        statusView.setText(releaseText);
                    }
                } else if (newHeight <= minHeight && dragging) {
                    if (!pullText.equals(old)) {
                        statusView.setText(pullText);
                    }
                } else if (!dragging) {
                    if (!statusText.equals(old)) {
                        statusView.setText(statusText);
                    }
                }
            }
        }
    };

    /**
     * 释放刷新
     */
    private void release() {
        // A header already refreshing stays at its height until finishRefresh.
        if (refreshing) {
            return;
        }

        int h = itemView.getLayoutParams().height;
        // 满足刷新条件
        if (h >= minHeight) {
            if (h > minHeight) {
                // Shrinks an over-pulled header back to the resting height; it is not animated if
                // it is already at minHeight.
                animateHeight(h, minHeight);
            }
            refreshing = true;
            // The text is only stored here; the layout listener shows it on the next layout after
            // the drag ends.
            statusText = buildStatusText();

            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {// 不满足刷新条件, 复位
            // Too short to refresh, so the header slides closed.
            animateHeight(h, 0);
        }
    }

    /**
     * 手动触发刷新
     */
    public void startRefresh() {
        if (refreshing) {
            return;
        }

        refreshing = true;
        // Stops any collapse animation so it cannot overwrite the height set below.
        cancelHeightAnimation();

        int h = itemView.getLayoutParams().height;
        statusText = buildStatusText();
        // Set directly because a jump to an already matching height would trigger no layout change
        // to update the label.
        statusView.setText(statusText);
        // 高度不是minHeight时直接设为minHeight
        if (h != minHeight) {
            // Jumps to the resting height without animation.
            setHeaderHeight(minHeight);
        }

        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 加载完成
     */
    public void finishRefresh() {
        // Collapses from the current height whether or not a refresh was running.
        refreshing = false;
        animateHeight(itemView.getLayoutParams().height, 0);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 使能下拉刷新
     */
    public void setRefreshEnabled(boolean enable) {
        enabled = enable;
        // 不允许下拉了
        if (!enable && itemView.getLayoutParams().height > 0) {
            int old = itemView.getLayoutParams().height;
            UIExtKt.setHeight(itemView, 0);

            if (headerChangeListener != null) {
                headerChangeListener.onHeightChanged(old);
            }
        }
    }

    /**
     * 设置下拉时Header的最大高度
     */
    public void setMaxHeight(int height) {
        // Values from 1 to minHeight - 1 are ignored. With minHeight 60, 40 is rejected, 0 removes
        // the cap and 200 is kept.
        if (height <= 0 || height >= minHeight) {
            maxHeight = height;
        }
        // else 设置不生效
    }

    /**
     * 设置下拉刷新状态文案的UpdateLevel
     */
    public void setUpdateLevel(int updateLevel) {
        this.updateLevel = updateLevel;
        // The new label appears at the next layout while not dragging.
        this.statusText = buildStatusText();
    }

    /**
     * 设置下拉刷新状态颜色
     */
    public void setStatusTextColor(int color) {
        try {
            if (statusView != null) statusView.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否使用英文文案
     */
    public void setEnglishLabels(boolean isEnglish) {
        this.englishLabels = isEnglish;
        if (isEnglish) {
            pullText = "PullDownToRefresh";
            releaseText = "ReleaseToRefresh";
        } else {
            pullText = "下拉刷新";
            releaseText = "释放刷新";
        }
        // Rebuilt so the new language takes effect at the next non-dragging layout.
        statusText = buildStatusText();
    }

    /**
     * 设置Header高度动画
     */
    private void animateHeight(int from, int to) {
        // Only one animator may drive the height; equal endpoints leave no animator running.
        cancelHeightAnimation();
        if (from != to) {
            ValueAnimator va = ValueAnimator.ofInt(from, to);
            va.addUpdateListener(this::onHeightAnimated);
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
     * 高度变换动画回调
     */
    private void onHeightAnimated(ValueAnimator animator) {
        // Each frame goes through setHeaderHeight so listeners receive per-frame deltas.
        setHeaderHeight((Integer) animator.getAnimatedValue());
    }

    /**
     * 设置 item 高度, 高度变化时通知Listener
     */
    private void setHeaderHeight(int height) {
        // Negative heights from pulling above the start clamp to 0.
        if (height < 0) {
            height = 0;
        }

        if (height != itemView.getLayoutParams().height) {
            int old = itemView.getLayoutParams().height;
            UIExtKt.setHeight(itemView, height);

            if (headerChangeListener != null) {
                // Reports old minus new, positive when shrinking. Example: 80 to 60 reports 20,
                // and 60 to 80 reports -20.
                headerChangeListener.onHeightChanged(old - height);
            }
        }
    }

    /**
     * 阻尼滑动处理
     */
    private int dampDistance(float rawDistance) {
        // Without a positive threshold, no damping is applied.
        if (minHeight <= 0) {
            return (int) rawDistance;
        } else if (rawDistance <= minHeight) {//初期线性
            return (int) rawDistance;
        } else {
            //后期比例衰减
            int targetDistance = (int) (minHeight * Math.pow(rawDistance / minHeight, 2.0d / 3));
            if (maxHeight > 0) {
                return Math.min(targetDistance, maxHeight);
            }
            return targetDistance;
        }
    }

    public int getHeaderHeight() {
        return itemView.getLayoutParams().height;
    }

    public int getMinHeightValue() {
        return minHeight;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnHeaderChangeListener(OnHeaderChangeListener listener) {
        this.headerChangeListener = listener;
    }

    /**
     * 是否允许下拉刷新
     */
    public boolean isEnabled() {
        return enabled;
    }

    private String buildStatusText() {
        // The time is formatted as month-day hour:minute in the default locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        String format = sdf.format(System.currentTimeMillis());
        if (englishLabels) {
            return "Refreshing " + format;
        }
        // Level 0 or 3 and above gets no dots, level 1 gets three and any other value, including
        // negatives, gets two.
        if (updateLevel == 0 || updateLevel >= 3) {
            return "更新 " + format;
        } else if (updateLevel == 1) {
            return "更新... " + format;
        } else {
            return "更新.. " + format;
        }
    }

    /** -----------    静默刷新    ----------- */
    //直接把状态改成刷新中就行
    public void startRefreshSilently() {
        // Enters the refreshing state like startRefresh but never calls the refresh listener or
        // cancels a running animation.
        if (refreshing) {
            return;
        }

        refreshing = true;

        int h = itemView.getLayoutParams().height;
        statusText = buildStatusText();
        statusView.setText(statusText);
        // 高度不是minHeight时直接设为minHeight
        if (h != minHeight) {
            setHeaderHeight(minHeight);
        }
    }
}
