package com.jalvimex.video.activity

import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.delay

/**
 * The activity may close during the delay, so check it is alive before showing the keyboard.
 */
private suspend fun PublishShortVideoActivity.focusContentAfterUserInsert() {
    delay(300)
    if (!isActivityAlive) return
    UIUtils.showKeyboard(binding.etContent)
}
