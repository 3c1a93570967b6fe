package com.obribex.adapter.page

/**
 * - @Description: 加载更多
 * - @see [LoadMoreState]
 */
interface ILoadMore {

    /**
     * - @param state
     * - @Description: 状态变更回调
     */
    fun onStateChanged(state: LoadMoreState)
}
