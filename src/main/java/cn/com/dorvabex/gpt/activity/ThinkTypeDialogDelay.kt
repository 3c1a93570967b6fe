/*
 * Shows the input keyboard after a pause, skipping it when the activity has died or the keyboard
 * is already up.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.delay

/**
 * 等待200ms后显示键盘
 */
private suspend fun NewsAIAssistantActivity.showInputKeyboardAfterDelay() {
    delay(200)
    // 判断当前页面状态，页面已销毁，不进行任何处理
    if (!isActivityAlive()) {
        return
    }

    // 页面存活，判断键盘是否显示
    if (!isKeyboardShown) {
        showInputKeyboard()
    }

}
