/*
 * Lists the four footer states; LoadMoreView.convert shows exactly one state view for each.
 */
package com.nornezo.library.adapter.base.loadmore

enum class LoadMoreStatus {
    /**
     * 加载完成
     */
    Complete,

    /**
     * 正在加载
     */
    Loading,

    /**
     * 加载失败
     */
    Fail,

    /**
     * 加载结束
     */
    End
}
