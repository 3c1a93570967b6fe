@file:JvmName("BindingHolderUtil")

package com.nornezo.cbn.base.viewbinding.brvah

import android.view.View

import androidx.viewbinding.ViewBinding

import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

/**
 * Use a binding class to create a BaseViewHolder.
 */
@JvmName("bind")
fun <VB : ViewBinding> BaseViewHolder.withBinding(bind: (view: View) -> VB): BaseViewHolder {
    val binding = bind(this.itemView)
    // Returns a new holder on the same itemView; only that holder works with getViewBinding.
    return BaseViewHolderWithBinding<VB>(binding)
}

/**
 * Get the binding of a BaseViewHolder that was created by [withBinding].
 */
@JvmName("getBinding")
fun <VB : ViewBinding> BaseViewHolder.getViewBinding(): VB {
    if (this is BaseViewHolderWithBinding<*>) {
        // Unchecked cast, so a mismatched VB fails later, where the binding is used.
        return binding as VB
    }

    throw IllegalStateException("The binding could not be found.")
}
