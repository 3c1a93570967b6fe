package com.selrovel.core.load;

import com.selrovel.core.recycleView.FooterLoadMoreCallback;

/**
 * A list adapter that loads its next page itself: the footer asks for the page with
 * {@link #onLoadMore} and hands what arrived to {@link #onLoadMoreSuccess}.
 */
public interface Loadable<T> {

    void onLoadMore(LoadCallback<T> callback);

    /**
     * Appends the page; the adapter sets the footer's next state through the callback.
     */
    void onLoadMoreSuccess(T data, FooterLoadMoreCallback callback);
}
