/*
 * Shows reporter search results, building a SearchReporterHolder for every UserInfoBean row; the
 * viewType argument is not consulted.
 */
package com.selrovel.daily.search.result.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.UserInfoBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.daily.search.result.holder.SearchReporterHolder

/**
 * 记者适配器
 */
class SearchReporterAdapter(dataList: List<UserInfoBean?>?) : BaseRecyclerAdapter<UserInfoBean>(dataList) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<UserInfoBean> {
        return SearchReporterHolder(parent)
    }
}
