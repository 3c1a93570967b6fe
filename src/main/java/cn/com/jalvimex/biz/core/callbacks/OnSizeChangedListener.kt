/*
 * Callback that receives the new and old width and height as four ints.
 */
package cn.com.jalvimex.biz.core.callbacks

// 尺寸变更监听回调
interface OnSizeChangedListener {
    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
}
