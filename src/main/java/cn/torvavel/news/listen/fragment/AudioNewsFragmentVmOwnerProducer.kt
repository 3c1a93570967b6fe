/*
 * Forwards each call to the wrapped owner producer and returns whatever owner it yields, without
 * caching.
 */
package cn.torvavel.news.listen.fragment

import androidx.lifecycle.ViewModelStoreOwner

class AudioNewsFragmentVmOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
