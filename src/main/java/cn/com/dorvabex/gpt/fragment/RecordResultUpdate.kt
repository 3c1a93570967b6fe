/*
 * Applies recording results to the record widget. On the final result it either stops on
 * slide-cancel or sends the trimmed text as a message.
 */
package cn.com.dorvabex.gpt.fragment

internal suspend fun AIChatFragment.updateRecordResult(
    token: Any?,
    resultType: Int,
    content: String
) {
    // Results are ignored for a stale token, or when the fragment is not resumed or has no view.
    if (mRecordToken !== token || !isResumed || view == null) return
    // 1 shows interim text; 2 and 3 append to the confirmed content
    when (resultType) {
        1 -> {
            mRecordWidget?.updateContent(mRecordContent + content)
        }

        2,
        3 -> {
            mRecordContent += content
            mRecordWidget?.updateContent(mRecordContent)
        }
    }
    if (resultType == 3) {
        // A type 3 result while the button is long-pressed and slid to cancel stops the recording
        // without sending.
        val canceled = mBinding.moduleGptBtnTextRecord.isLongPressed &&
            mBinding.moduleGptBtnTextRecord.isSlideCancel
        if (canceled) {
            stopRecord()
            return
        }
        // The text is captured before cancelRecord. A blank result, such as only spaces, sends
        // nothing.
        val finalText = mRecordContent.trim().toString()
        cancelRecord()
        if (finalText.isNotEmpty()) {
            sendMessage(finalText, true)
        }
    }
}
