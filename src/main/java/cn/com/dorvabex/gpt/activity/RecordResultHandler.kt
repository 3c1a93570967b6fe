/*
 * Applies speech results to the record widget. On the final status, the collected text is
 * submitted as a question.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.core.utils.isActivityAlive

fun onRecordResult(activity: CommunityAIAssistantActivity, token: Any, status: Int, data: String) {
    if (activity.mRecordToken !== token || !activity.isActivityAlive()) {
        return
    }
    // Status 1 shows mRecordContent plus data without storing it. Statuses 2 and 3 append data to
    // mRecordContent. Any other status changes nothing.
    when (status) {
        1 -> {
            activity.mRecordWidget?.updateContent(activity.mRecordContent + data)
        }
        2, 3 -> {
            activity.mRecordContent += data
            activity.mRecordWidget?.updateContent(activity.mRecordContent)
        }
    }

    // On status 3, a long press that has slid to cancel only stops recording and asks nothing.
    if (status == 3) {
        if (activity.mBinding.moduleGptBtnTextRecord.isLongPressed && activity.mBinding.moduleGptBtnTextRecord.isSlideCancel) {
            activity.stopRecord()
            return
        }

        // The text is read before cancelRecord runs.
        val question = activity.mRecordContent.trim()
        activity.cancelRecord()
        // Blank speech sends no question.
        if (question.isEmpty()) {
            return
        }
        activity.askQuestion(question)
    }
}
