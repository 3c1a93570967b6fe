/*
 * Adapter for several view types that hands both type lookup and layout choice to a pluggable
 * MultiTypeDelegate. The delegate must be assigned before the adapter asks for a view type or a
 * view holder.
 */
package com.nornezo.library.adapter.base

import android.view.ViewGroup
import com.nornezo.library.adapter.base.delegate.MultiTypeDelegate
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseDelegateMultiAdapter<T, VH: BaseViewHolder>(data: List<T>? = null): BaseQuickAdapter<T, VH>(0, data) {
    var multiTypeDelegate: MultiTypeDelegate<T>? = null
    override fun getDefItemViewType(position: Int): Int {
        // Throws IllegalStateException when no delegate is set; otherwise the item at this
        // position is passed to the delegate.
        val typeDelegate = multiTypeDelegate ?: throw IllegalStateException("Please use setMultiTypeDelegate first!")
        val item = data[position]
        return typeDelegate.getDefItemViewType(item, position)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val typeDelegate = multiTypeDelegate ?: throw IllegalStateException("Please use setMultiTypeDelegate first!")
        // The delegate maps the view type back to a layout id, which is passed to
        // createBaseViewHolder.
        val viewId = typeDelegate.getLayoutByViewType(viewType)
        return createBaseViewHolder(parent, viewId)
    }
}
