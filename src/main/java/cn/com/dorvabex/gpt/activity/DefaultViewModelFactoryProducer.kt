/*
 * Gives back the activity's default ViewModelProvider.Factory on each call, as a function object
 * usable wherever a factory producer lambda is expected.
 */
package cn.com.dorvabex.gpt.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel Factory 生产者：返回 Activity 默认的 ViewModelProvider.Factory
 */
class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
