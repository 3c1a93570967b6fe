/*
 * Returns the ViewModelStore of the lazily resolved owner, which is created on the first call and
 * reused afterwards.
 */
package zjol.com.cn.news.home.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
