/*
 * Reshapes a stream of session states into (has stream state, is generating) pairs for the drawer.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.AIChatSessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrawerSessionStateFlow(
    private val source: Flow<AIChatSessionState>
) : Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        // Each collection wraps its own downstream collector, so the mapping runs per collector.
        source.collect(SessionStateMapCollector(collector))
    }
}
