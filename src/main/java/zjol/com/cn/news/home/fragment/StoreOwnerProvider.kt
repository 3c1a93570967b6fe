/*
 * Adapts an owner-producing lambda into a function object; each invocation calls the producer
 * again rather than caching its result.
 */
package zjol.com.cn.news.home.fragment

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
