/*
 * Converts each session state into a (has stream state, is generating) pair, in that order, for
 * the wrapped collector.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.AIChatSessionState
import kotlinx.coroutines.flow.FlowCollector

class SessionStateMapCollector(private val collector: FlowCollector<Pair<Boolean, Boolean>>) :
    FlowCollector<AIChatSessionState> {
    override suspend fun emit(value: AIChatSessionState) {
        collector.emit(value.mHasStreamState to value.mIsGenerating)
    }
}
