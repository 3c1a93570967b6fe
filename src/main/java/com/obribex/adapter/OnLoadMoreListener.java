package com.obribex.adapter;

/**
 * Called by {@link com.obribex.adapter.page.FooterLoadMore} when the list reaches its end or the
 * user taps retry.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
