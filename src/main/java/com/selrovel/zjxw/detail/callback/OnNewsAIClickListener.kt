package com.selrovel.zjxw.detail.callback

/**
 * Taps on the news AI entries (flash read, flash chat, tide circle), handled by the hosting page.
 */
interface OnNewsAIClickListener {
    fun onAiFlashReadClick()

    fun onAiFlashChatClick()

    fun onAiTideCircleClick()
}
