package com.selrovel.core.callback

/**
 * 弹窗拖动监听器
 */
fun interface OnDialogSlideChangeListener {
    /**
     * Called for every movement of a bottom sheet while it is dragged or settles.
     */
    fun onSlideChange()
}
