package com.obribex.adapter;

import com.core.network.callback.ApiCallback;
import com.obribex.adapter.page.ILoadMore;

/**
 * Paged loading for {@link com.obribex.adapter.page.FooterLoadMoreV2}: the footer asks for the
 * next page with itself as the request callback and hands the result back here.
 *
 * @param <T> type of one page of data
 */
public interface LoadMoreListener<T> {

    /**
     * Starts the request for the next page; the result goes to callback.
     */
    void onLoadMore(ApiCallback<T> callback);

    /**
     * The next page arrived; loadMore takes the new state (idle or no more).
     */
    void onLoadMoreSuccess(T data, ILoadMore loadMore);
}
