/*
 * Handles the dislike result, a pair of reasons and a Long: with reasons it opens the selection
 * using the list held in the view model's state flow, otherwise it sends feedback type 2 straight
 * away.
 */
package cn.com.dorvabex.gpt.activity

import kotlinx.coroutines.flow.FlowCollector

internal class InitDataDislikeCollector(private val activity: CommunityAIAssistantActivity) : FlowCollector<Pair<List<String>, Long>?> {
    override suspend fun emit(value: Pair<List<String>, Long>?) {
        //拿到了反馈原因列表
        if (value == null) return
        if (!value.first.isNullOrEmpty()) {
            val reasonList = activity.mViewModel.mDislikeReasonListStateFlow.value?.first
            //弹出反馈原因列表
            activity.selectFeedbackReason(reasonList!!, value.second)
        } else {
            // 没有反馈原因时直接反馈，类型2
            activity.mViewModel.feedback(106, value.second, 2)
        }
    }
}
