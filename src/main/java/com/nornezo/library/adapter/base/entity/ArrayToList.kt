package com.nornezo.library.adapter.base.entity

/**
 * A typed item that a multi-type list shows; the item's type picks its layout.
 */
interface ArrayToList : MultiItemEntity {
    override var itemType: Int
}
