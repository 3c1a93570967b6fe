/*
 * Lazily returns the activity's ViewModelStore, looked up again at each invocation.
 */
package cn.com.dorvabex.gpt.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class DefaultStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
