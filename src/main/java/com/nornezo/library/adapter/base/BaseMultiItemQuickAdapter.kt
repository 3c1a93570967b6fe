/*
 * Chooses each row's layout from its item's type, using a type-to-layout table filled by
 * addItemType.
 */
package com.nornezo.library.adapter.base

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.nornezo.library.adapter.base.entity.MultiItemEntity
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

/**
 * Each item's type picks one of the layouts registered with addItemType.
 */
abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder>
/**
 * Passes 0 as the single layout, because every layout comes from the table instead.
 */
@JvmOverloads constructor(data: MutableList<T>? = null) : BaseQuickAdapter<T, VH>(0, data) {

    private val layouts: SparseIntArray = SparseIntArray()

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutResId = layouts.get(viewType)
        // SparseIntArray returns 0 for a type never registered, so any unregistered type throws
        // IllegalArgumentException here.
        require(layoutResId != 0) { "ViewType: $viewType found layoutResId，please use addItemType() first!" }
        return createBaseViewHolder(parent, layoutResId)
    }
}
