/*
 * Same wait-then-show-keyboard step as resetTopicFocus, with the same 300 ms delay.
 */
package com.jalvimex.video.activity

import android.widget.EditText
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.delay

suspend fun PublishShortVideoActivity.resetUserFocus(content: EditText) {
    delay(300)
    // Returns quietly when the activity finished while suspended.
    if (!isActivityAlive()) return
    UIUtils.showKeyboard(content)
}
