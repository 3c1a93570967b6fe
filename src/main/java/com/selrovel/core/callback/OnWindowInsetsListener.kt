package com.selrovel.core.callback

/**
 * 窗口Inset监听器
 */
fun interface OnWindowInsetsListener {
    /**
     * 窗口Inset改变回调
     */
    fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int)
}
