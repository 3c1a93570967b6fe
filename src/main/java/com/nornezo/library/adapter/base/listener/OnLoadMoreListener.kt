package com.nornezo.library.adapter.base.listener

/**
 * Asked for the next page when the load-more footer comes into view.
 */
fun interface OnLoadMoreListener {
    fun onLoadMore()
}
