/*
 * Shows the search category tabs, binding each TabBean with SearchTypeTabHolder; every row uses
 * that single holder type.
 */
package com.selrovel.daily.search.result.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.TabBean
import com.selrovel.daily.search.result.holder.SearchTypeTabHolder

/**
 * 搜索分类适配器
 */
class SearchTypeTabAdapter(list: List<TabBean?>?) : BaseRecyclerAdapter<TabBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<TabBean> {
        return SearchTypeTabHolder(parent)
    }
}
