/*
 * Waits one second and stops if the activity is gone, then sends pendingQuestion if it is
 * non-empty, otherwise shows the default input.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.delay

suspend fun ChatGPTActivity.aiGptInit() {
    // 1. 等待 1 秒后检查 Activity 是否仍存活
    delay(1000L)
    if (!isActivityAlive()) return

    // 2. 根据 pendingQuestion 是否为空决定发送问题或显示默认输入
    if (!pendingQuestion.isNullOrEmpty()) {
        sendQuestion(pendingQuestion, false)
    } else {
        showDefaultInput()
    }
}
