/*
 * Gives back the activity's ViewModelStore on each call, as a function object usable as a store
 * producer lambda.
 */
package cn.com.dorvabex.gpt.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModel Store 生产者：返回 Activity 的 ViewModelStore
 */
class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
