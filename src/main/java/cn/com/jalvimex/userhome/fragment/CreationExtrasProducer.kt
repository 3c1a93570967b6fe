/*
 * Supplies CreationExtras for creating a ViewModel, preferring the caller's producer and falling
 * back to the owner's default extras.
 */
package cn.com.jalvimex.userhome.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            // A producer that returns null is treated like no producer, and resolution moves on to
            // the owner.
            val extrasPromise = extrasProducer()
            if (extrasPromise != null) {
                return extrasPromise
            }
        }
        // The owner is resolved lazily, and only when the producer gave no extras.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory get empty extras.
            CreationExtras.Empty
        }
    }
}
