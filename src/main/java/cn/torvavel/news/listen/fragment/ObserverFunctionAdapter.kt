/*
 * Adapts a one-argument function into a lifecycle Observer whose onChanged passes each value to
 * that function. Equality and hashing follow the wrapped function.
 */
package cn.torvavel.news.listen.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function
  override fun onChanged(value: Any?) {
    function(value)
  }
  // Adapters wrapping the same function are equal.
  override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  /**
   * The hash comes from the delegate, keeping it consistent with equals.
   */
  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
