/*
 * Passes only true values on to the wrapped collector and drops every false one.
 */
package cn.com.dorvabex.gpt.activity

import kotlinx.coroutines.flow.FlowCollector

class LoginFilterCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}
