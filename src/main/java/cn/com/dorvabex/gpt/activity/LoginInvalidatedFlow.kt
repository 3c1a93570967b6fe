/*
 * Wraps a boolean source so collectors see only its true values, filtered through
 * LoginInvalidatedFilterCollector.
 */
package cn.com.dorvabex.gpt.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginInvalidatedFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LoginInvalidatedFilterCollector(collector))
    }
}
