/*
 * Removes a provider's bound row from its adapter once the view's current pass finishes.
 */
@file:JvmName("BaseItemProviderExtKt")

package com.nornezo.cbn.ui.ext

import com.nornezo.cbn.network.base.entity.ProviderMultiEntity
import com.nornezo.library.adapter.base.provider.BaseItemProvider
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

//移除子项
fun BaseItemProvider<ProviderMultiEntity>.removeItem(holder: BaseViewHolder) {
    holder.itemView.post {
        if (holder.adapterPosition >= 0) {
            // adapterPosition counts header rows, so the header count is subtracted to get the
            // data index removeAt expects.
            adapter?.removeAt(holder.adapterPosition - adapter?.headerLayoutCount!!)
        }
    }
}
