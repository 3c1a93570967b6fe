/*
 * Yields the value only when the flag is true; null or false yield 0.
 */
package com.syvonix.mop.bluetooth

internal data object BooleanGatedValueFn : Function2<Boolean?, Int, Int> {
    override fun invoke(enabled: Boolean?, value: Int): Int {
        return if (enabled == true) value else 0
    }
}
