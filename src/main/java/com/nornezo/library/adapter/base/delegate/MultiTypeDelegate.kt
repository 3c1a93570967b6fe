package com.nornezo.library.adapter.base.delegate

import android.util.SparseIntArray
import androidx.annotation.LayoutRes

/**
 * Maps an item to its view type, and a view type to its layout.
 */
abstract class MultiTypeDelegate<T> {
    private val layouts = SparseIntArray()

    abstract fun getDefItemViewType(item: T, position: Int): Int

    fun addItemType(type: Int, @LayoutRes layoutResId: Int): MultiTypeDelegate<T> {
        layouts.put(type, layoutResId)
        return this
    }

    fun getLayoutByViewType(viewType: Int): Int {
        val layoutResId = layouts.get(viewType)
        require(layoutResId != 0) { "ViewType: $viewType found layoutResId，please use addItemType() first!" }
        return layoutResId
    }
}
