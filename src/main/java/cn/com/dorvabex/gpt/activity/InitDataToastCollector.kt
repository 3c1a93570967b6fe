/*
 * Shows each emitted string as a short toast over the activity; null and empty strings are
 * dropped.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.flow.FlowCollector

internal class InitDataToastCollector(private val activity: CommunityAIAssistantActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (!value.isNullOrEmpty()) {
            ZBToast.showShortTextToast(activity, value)
        }
    }
}
