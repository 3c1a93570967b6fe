/*
 * Returns the ViewModelStore of the lazily resolved owner, initializing that owner on the first
 * call.
 */
package cn.torvavel.news.listen.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
