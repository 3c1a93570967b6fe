/*
 * Collects a flow of errors, showing each exception's message as a short toast on the assistant
 * activity.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.flow.FlowCollector

private class ErrorCollector(private val activity: NewsAIAssistantActivity) :
    FlowCollector<CustomException> {
    override suspend fun emit(value: CustomException) {
        ZBToast.showShortTextToast(activity, value.message)
    }
}
