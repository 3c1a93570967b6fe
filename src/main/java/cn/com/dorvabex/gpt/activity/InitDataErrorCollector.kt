/*
 * Shows each emitted CustomException's message as a short toast over the activity, with no
 * filtering of empty messages.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.flow.FlowCollector

internal class InitDataErrorCollector(private val activity: CommunityAIAssistantActivity) : FlowCollector<CustomException> {
    override suspend fun emit(value: CustomException) {
        //提示错误信息
        ZBToast.showShortTextToast(activity, value.message)
    }
}
