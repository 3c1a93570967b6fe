/*
 * Shows the related service block's ServiceBean items, building a SearchRelatedServiceItemHolder
 * for every row since no view type override exists.
 */
package com.selrovel.daily.search.result.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ServiceBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.daily.search.result.holder.SearchRelatedServiceItemHolder

/**
 * 相关通聚，Service
 */
class SearchRelatedServiceAdapter(data: List<ServiceBean?>?) :
    BaseRecyclerAdapter<ServiceBean?>(data) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<*> {
        return SearchRelatedServiceItemHolder(parent)
    }
}
