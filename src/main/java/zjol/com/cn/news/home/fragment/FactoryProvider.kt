/*
 * Chooses the ViewModelProvider.Factory for a lookup, preferring the resolved owner's default
 * factory over the fragment's own.
 */
package zjol.com.cn.news.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Only owners implementing HasDefaultViewModelProviderFactory contribute a factory; any
        // other owner falls through to fragment.defaultViewModelProviderFactory.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
