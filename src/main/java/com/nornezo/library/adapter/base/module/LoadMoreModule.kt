package com.nornezo.library.adapter.base.module

import com.nornezo.library.adapter.base.BaseQuickAdapter

/**
 * An adapter that implements this gets a load-more footer: the module it returns here.
 */
interface LoadMoreModule {
    fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
