package com.nornezo.library.adapter.base.entity

/**
 * An item of a BaseMultiItemQuickAdapter: its type picks the layout.
 */
interface MultiItemEntity {
    val itemType: Int
}
