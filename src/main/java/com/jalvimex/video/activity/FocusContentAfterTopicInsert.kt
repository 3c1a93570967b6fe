package com.jalvimex.video.activity

import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.delay

/**
 * 焦点回到编辑框
 */
private suspend fun PublishShortVideoActivity.focusContentAfterTopicInsert() {
    // The activity may close during the delay, so check it is alive before showing the keyboard.
    delay(300)
    if (!isActivityAlive) return
    UIUtils.showKeyboard(binding.etContent)
}
