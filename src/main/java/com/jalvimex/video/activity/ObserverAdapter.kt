/*
 * Adapts a Kotlin lambda into a LiveData Observer that compares and hashes by the wrapped lambda.
 */
package com.jalvimex.video.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class ObserverAdapter<X>(private val function: (X) -> Unit) : Observer<X>, FunctionAdapter {

    override fun onChanged(value: X) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFun = this.functionDelegate
        return when {
            // Only another FunctionAdapter observer with an equal delegate matches; anything else
            // is unequal.
            other is Observer<*> -> other is FunctionAdapter && thisFun == other.functionDelegate
            else -> false
        }
    }

    /**
     * Hashing the delegate keeps equal adapters' hash codes equal.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
