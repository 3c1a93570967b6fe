/*
 * Exposes an owner producer as a function by delegating invoke to it.
 */
package cn.torvavel.news.listen.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerGetter(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner by ownerProducer
