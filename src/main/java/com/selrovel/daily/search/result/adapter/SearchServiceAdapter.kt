/*
 * Shows service search results, creating a ServiceViewHolder for each ServiceBean row whatever
 * viewType is passed in.
 */
package com.selrovel.daily.search.result.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ServiceBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.daily.search.result.holder.ServiceViewHolder

/**
 * 服务适配器
 */
class SearchServiceAdapter(dataList: List<ServiceBean?>?) : BaseRecyclerAdapter<ServiceBean>(dataList) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<ServiceBean> {
        return ServiceViewHolder(parent)
    }
}
