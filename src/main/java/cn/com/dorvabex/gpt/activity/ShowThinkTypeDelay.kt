/*
 * After waiting 200 ms, opens the soft keyboard on the content input if the activity is still
 * alive and the keyboard is hidden.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isActivityAlive

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.delay

suspend fun CommunityAIAssistantActivity.showThinkTypeDelay() {
    delay(200.milliseconds)
    // The delay can outlive the activity, so liveness is checked again.
    if (!isActivityAlive()) return
    if (!this.isKeyboardShow) {
        UIUtils.showKeyboard(mBinding.moduleGptEtContent)
    }
}
