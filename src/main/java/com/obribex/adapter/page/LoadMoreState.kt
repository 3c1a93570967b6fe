/*
 * A closed set of load-more states that ILoadMore.onStateChanged receives; each state is a
 * singleton object.
 */
package com.obribex.adapter.page

sealed class LoadMoreState {
    object Idle : LoadMoreState()
    object Loading : LoadMoreState()
    object Error : LoadMoreState()
    object NoMore : LoadMoreState()
}
