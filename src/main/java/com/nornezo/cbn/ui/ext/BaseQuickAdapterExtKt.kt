/*
 * Gives adapters a page-info extension property backed by one file-level variable, so setting it
 * on one adapter changes what every other adapter reads.
 */
@file:JvmName("BaseQuickAdapterExtKt")

package com.nornezo.cbn.ui.ext

import com.nornezo.cbn.base.staistic.entity.PageInfoEntity
import com.nornezo.library.adapter.base.BaseQuickAdapter
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

// Shared by all adapters
private var mPageInfo: PageInfoEntity = PageInfoEntity()

var <T> BaseQuickAdapter<T, BaseViewHolder>.pageInfoEntity: PageInfoEntity
    get() = mPageInfo
    set(value) {
        mPageInfo = value
    }
