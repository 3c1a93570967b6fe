/*
 * Generic-typed footer that runs the same scroll-driven paging as the listener-only footer, but
 * also serves as the network callback for each page request. loadMore sets the Loading state and
 * hands this object to the listener's onLoadMore, so the request reports back through onError or
 * onSuccess. onError switches to Error, which shows the retry layout and blocks auto-loading until
 * it is tapped. onSuccess clears the loading flag and passes the data and this footer on to
 * onLoadMoreSuccess. getEntityClass and getDataClass give the carrier interface the listener's
 * class and the listener interface.
 */
package com.obribex.adapter.page;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.R;
import com.core.network.api.ApiGenericCarrier;
import com.core.network.callback.ApiCallback;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

/**
 * 底部预加载
 *
 * @param <T> 加载数据类型
 * @see FooterLoadMore 已废弃采用 FooterLoadMore 代替
 */
@Deprecated
public class FooterLoadMoreV2<T> extends PageItem
        implements ApiCallback<T>, ILoadMore, View.OnClickListener, ApiGenericCarrier {

    /**
     * Set together with the state in onStateChanged, but onSuccess clears it on its own, so it can
     * be false while state is still Loading.
     */
    public boolean loading = false;
    /**
     * Outer container view, exposed through getContainer.
     */
    public View container;
    public TextView noMoreText;
    public TextView loadingText;
    public TextView errorText;
    public TextView retryText;

    public View errorLayout;

    public LoadMoreListener<T> loadMoreListener;

    /**
     * Set by the touch listener below: true when the finger moved up from its touch-down point.
     */
    public boolean scrollingUp;
    public float lastTouchY;

    /**
     * Null until the first onStateChanged call.
     */
    public LoadMoreState state;

    public FooterLoadMoreV2(RecyclerView recyclerView, LoadMoreListener<T> listener) {
        super(recyclerView, R.layout.module_adapter_item_footer_load_more);
        container = findViewById(R.id.fy_container);
        errorLayout = findViewById(R.id.layout_more_error);
        noMoreText = findViewById(R.id.tv_no_more);
        loadingText = findViewById(R.id.tv_loading);
        errorText = findViewById(R.id.tv_error);
        retryText = findViewById(R.id.tv_retry);
        errorLayout.setOnClickListener(this);
        loadMoreListener = listener;

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Always returns false, so touch handling is unchanged; this listener only watches
                // gestures.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = e.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A drag from raw Y 800 to 500 compares 800 > 500 and gives true; the case
                        // then falls into the break below.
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

                // Blocked while a request runs, after an error until the retry tap, and once
                // NoMore is set. After onSuccess the flag is false while the state can still be
                // Loading, and that does not block.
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
                            // starts a load.
                            if (lastVisibleItemPosition >= llm.getItemCount() - 1) {
                                loadMore();
                            }
                        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                            StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                            // 数组长度随列数分配
                            int[] lastVisiblePositions = sgm.findLastVisibleItemPositions(null);
                            // The loop takes the largest last visible position over all spans,
                            // starting from -1. Spans at 15 and 19 with 20 items reach 19 and
                            // load. Layout managers of other types never load.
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

        // Reapplies the state on attach, since updateVisibility ignores changes made while the
        // footer is detached.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                updateVisibility();
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
            }
        });
    }

    @Override
    public Class getEntityClass() {
        // When UIUtils.isDebug() is true, a missing listener throws; otherwise the method returns
        // null.
        if (loadMoreListener == null) {
            if (UIUtils.isDebug()) {
                throw new IllegalArgumentException("FooterLoadMoreV2 需要传入回调接口 LoadMoreListener");
            }
            return null;
        }
        // The runtime class of the listener object, not its type argument.
        return loadMoreListener.getClass();
    }

    @Override
    public void onStateChanged(@NonNull LoadMoreState newState) {
        this.state = newState;
        this.loading = newState == LoadMoreState.Loading.INSTANCE;
        updateVisibility();
    }

    @Override
    public Class getDataClass() {
        // The listener interface itself, whatever the listener's concrete class.
        return LoadMoreListener.class;
    }

    public View getContainer() {
        return container;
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
        // Passing this makes the footer the ApiCallback for the request, so the result arrives in
        // onError or onSuccess.
        onStateChanged(LoadMoreState.Loading.INSTANCE);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Same steps as loadMore, and it also passes this footer as the callback.
        onStateChanged(LoadMoreState.Loading.INSTANCE);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    public void setRetryTextColor(int color) {
        retryText.setTextColor(color);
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

    @Override
    public void onError(int code, String msg) {
        // The code and message are not used; the Error state shows the retry layout and stops
        // auto-loading until a tap runs loadMore again.
        onStateChanged(LoadMoreState.Error.INSTANCE);
    }

    @Override
    public void onSuccess(T data) {
        // Only the flag changes, so the Loading text stays visible until the listener calls
        // onStateChanged, for example with NoMore.
        loading = false;
        if (loadMoreListener != null) {
            // The listener gets this footer back, so it can set the next state.
            loadMoreListener.onLoadMoreSuccess(data, this);
        }
    }

    public void setTextColor(int color) {
        loadingText.setTextColor(color);
        errorText.setTextColor(color);
        noMoreText.setTextColor(color);
    }

    public void setDefaultTexts() {
        // Replaces the layout's texts with fixed English strings.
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
            // Only the view matching the state is shown; any other value, including null, hides
            // all three. Views without a parent are skipped.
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
            // A failure is printed, and views not yet updated keep their old visibility.
            e.printStackTrace();
        }
    }

}
