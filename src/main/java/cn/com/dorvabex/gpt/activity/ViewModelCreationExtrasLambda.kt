/*
 * Supplies CreationExtras for creating a ViewModel. It uses the given producer's result when a
 * producer exists, and otherwise the activity's default extras.
 */
package cn.com.dorvabex.gpt.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
