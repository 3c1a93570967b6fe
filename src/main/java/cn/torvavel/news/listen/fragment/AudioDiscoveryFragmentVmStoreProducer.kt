/*
 * Yields the ViewModelStore of the owner held by the lazy delegate; the first call resolves that
 * owner.
 */
package cn.torvavel.news.listen.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AudioDiscoveryFragmentVmStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
