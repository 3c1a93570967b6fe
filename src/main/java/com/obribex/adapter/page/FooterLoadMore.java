/*
 * Footer row for a RecyclerView list that asks a listener for the next page once the user drags
 * toward the end and the list comes to rest with its last item showing. A touch listener records
 * the drag direction, and a scroll listener checks that direction, the current state and the last
 * visible position. loadMore then moves the state to Loading and calls the listener. The owner
 * reports later outcomes through onStateChanged, which keeps the loading flag in step, and
 * updateVisibility shows the one text that matches the state. A tap on the error layout starts the
 * same load again.
 */
package com.obribex.adapter.page;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obribex.adapter.OnLoadMoreListener;
import com.obribex.adapter.R;
import com.selrovel.core.utils.ClickTracker;

/**
 * 布局更多加载
 */
public class FooterLoadMore extends PageItem implements ILoadMore, View.OnClickListener {

    /**
     * True only while state is Loading; onStateChanged sets both together, and the scroll check
     * reads this flag so that a running request blocks another one.
     */
    public boolean loading = false;
    public TextView noMoreText;
    public TextView loadingText;
    public TextView errorText;
    public TextView retryText;

    public View errorLayout;

    /**
     * 监听接口
     */
    public OnLoadMoreListener loadMoreListener;

    /**
     * True when the finger's latest move ended above the point where it went down, set by the
     * touch listener below.
     */
    public boolean scrollingUp;
    public float lastTouchY;

    /**
     * Null until the first onStateChanged call; a null state shows none of the three footer texts.
     */
    public LoadMoreState state;

    public FooterLoadMore(RecyclerView recyclerView, OnLoadMoreListener listener) {
        super(recyclerView, R.layout.module_adapter_item_footer_load_more);
        errorLayout = findViewById(R.id.layout_more_error);
        noMoreText = findViewById(R.id.tv_no_more);
        loadingText = findViewById(R.id.tv_loading);
        errorText = findViewById(R.id.tv_error);
        retryText = findViewById(R.id.tv_retry);
        // Only the error layout listens for taps, and its click starts a new load.
        errorLayout.setOnClickListener(this);
        loadMoreListener = listener;

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // The return value is always false, so rows and scrolling are unaffected; this
                // listener only watches gestures to record their direction.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen Y is used, so the value does not shift as the list scrolls
                        // under the finger.
                        lastTouchY = e.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Compared against the touch-down point, not the previous move, so a drag
                        // from Y 800 to 500 gives 800 > 500, which is true. The case then falls
                        // into the break below.
                        scrollingUp = lastTouchY > e.getRawY();
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Auto-loading needs all four: no request running, no error waiting for a retry
                // tap, NoMore not set, and an upward drag. scrollingUp is not reset here, so it
                // keeps its value from the last drag.
                if (!loading
                        && state != LoadMoreState.Error.INSTANCE
                        && state != LoadMoreState.NoMore.INSTANCE
                        && scrollingUp) {

                    // 当处于上拉状态时才判断是否可以触发加载更多事件
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
                            // With 20 items, a last visible position of 19 meets 19 >= 19 and
                            // loads. With no items, both sides are -1, so it also loads.
                            if (lastVisibleItemPosition >= llm.getItemCount() - 1) {
                                loadMore();
                            }
                        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                            StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                            // 数组长度随列数分配
                            int[] lastVisiblePositions = sgm.findLastVisibleItemPositions(null);
                            // Each span reports its own last visible position, and the loop keeps
                            // the largest, starting from -1. Spans at 17 and 19 with 20 items give
                            // 19 and trigger a load. Layout managers of other types never trigger
                            // one.
                            int lastPosition = sgm.getItemCount();

                            int lastVisibleItemPosition = -1;
                            for (int position : lastVisiblePositions) {
                                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
                            }
                            if (lastVisibleItemPosition >= lastPosition - 1) {
                                loadMore();
                            }
                        }

                    }
                }
            }
        });

        // updateVisibility ignores changes made while the footer is off screen, so the current
        // state is applied again each time it is attached.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                updateVisibility();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void onStateChanged(@Nullable LoadMoreState newState) {
        this.state = newState;
        this.loading = newState == LoadMoreState.Loading.INSTANCE;
        updateVisibility();
    }

    public LoadMoreState getState() {
        return state;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // The state is set before the listener runs, so a listener that reports a result at once
        // through onStateChanged overrides Loading instead of being overwritten by it.
        onStateChanged(LoadMoreState.Loading.INSTANCE);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Same steps as loadMore: the Loading state first, then the listener.
        onStateChanged(LoadMoreState.Loading.INSTANCE);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void setRetryTextColor(int color) {
        retryText.setTextColor(color);
    }

    public void setTextColor(int color) {
        loadingText.setTextColor(color);
        errorText.setTextColor(color);
        noMoreText.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // Taps for which ClickTracker.isFastClick returns true are ignored.
        if (ClickTracker.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.layout_more_error) {
            loadMore();
        }
    }


    public void setDefaultTexts() {
        // Overwrites the layout's texts with fixed English strings.
        noMoreText.setText("- End -");
        errorText.setText("Network failure, please click");
        retryText.setText(" retry");
        loadingText.setText("Loading...");
    }

    public void updateVisibility() {
        // 先检查
        if (itemView == null || !itemView.isAttachedToWindow()) {
            return;
        }

        try {
            // Only the view matching Loading, Error or NoMore becomes visible; any other state,
            // including null, hides all three. Views without a parent are skipped.
            if (loadingText != null && loadingText.getParent() != null) {
                loadingText.setVisibility(state == LoadMoreState.Loading.INSTANCE
                        ? View.VISIBLE : View.GONE);
            }
            if (errorLayout != null && errorLayout.getParent() != null) {
                errorLayout.setVisibility(state == LoadMoreState.Error.INSTANCE
                        ? View.VISIBLE : View.GONE);
            }

            if (noMoreText != null && noMoreText.getParent() != null) {
                noMoreText.setVisibility(state == LoadMoreState.NoMore.INSTANCE
                        ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            // A failure is printed and otherwise ignored, and views not yet updated keep their old
            // visibility.
            e.printStackTrace();
        }
    }
}
