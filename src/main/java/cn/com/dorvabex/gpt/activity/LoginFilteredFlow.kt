/*
 * Flow wrapper whose collectors receive only the true values the source emits.
 */
package cn.com.dorvabex.gpt.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginFilteredFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LoginFilterCollector(collector))
    }
}
