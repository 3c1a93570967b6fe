/*
 * Callback that reports the height of the currently displayed content area as an Int.
 */
package com.common.bridge.impl

/**
 * description：js返回会当前内容显示的区域高度
 */
interface OnContentHeightCallback {
    fun onContentHeight(height: Int)
}
