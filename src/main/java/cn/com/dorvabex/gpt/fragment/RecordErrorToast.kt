/*
 * Ends the current recording and shows an error toast, unless the token belongs to an older
 * recording.
 */
package cn.com.dorvabex.gpt.fragment

import com.selrovel.core.utils.ZBToast

internal suspend fun AIChatFragment.showRecordError(token: Any?, error: String?) {
    // Identity comparison drops errors from any recording whose token was replaced.
    if (mRecordToken !== token) return
    onRecorderCancel()
    context?.let {
        // A null or empty error falls back to the fixed message.
        ZBToast.showShortTextToast(it, if (error.isNullOrEmpty()) "录音暂不可用，请重试" else error)
    }
}
