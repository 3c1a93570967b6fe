/*
 * Adapts an untyped function into a ViewModelStoreOwner supplier. The result is cast, so a
 * returned value that is not an owner throws ClassCastException.
 */
package cn.com.jalvimex.userhome.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer() as ViewModelStoreOwner
    }

}
