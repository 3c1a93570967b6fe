package com.jalvimex.video.impl

/**
 * 封面滚动监听
 */
interface OnCoverScrollListener {

    /**
     * 滚动回调
     */
    fun onCoverScrolled(offset: Float)

}
