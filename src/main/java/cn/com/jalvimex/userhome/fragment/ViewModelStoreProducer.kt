/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving it on first invoke.
 * ViewModels stored there share that owner's scope.
 */
package cn.com.jalvimex.userhome.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
