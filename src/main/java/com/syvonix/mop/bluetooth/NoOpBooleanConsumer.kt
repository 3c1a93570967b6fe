/*
 * A Function1 that ignores its Boolean argument and returns Unit.
 */
package com.syvonix.mop.bluetooth

internal data object NoOpBooleanConsumer : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
    }
}
