/*
 * Supplies ViewModel creation extras lazily: a given producer's result wins, otherwise the
 * activity's default extras are used at invocation.
 */
package cn.com.dorvabex.gpt.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class DefaultExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
