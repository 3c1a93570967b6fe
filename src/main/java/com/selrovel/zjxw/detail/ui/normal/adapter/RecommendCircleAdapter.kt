/*
 * Adapter for the recommended circle list that gives every row, whatever its view type, a
 * RecommendCircleItemHolder; the list is passed to BaseRecyclerAdapter, which may be null.
 */
package com.selrovel.zjxw.detail.ui.normal.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.ui.normal.holder.RecommendCircleItemHolder

class RecommendCircleAdapter(list: List<CircleBean?>?) :
    BaseRecyclerAdapter<CircleBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CircleBean> {
        return RecommendCircleItemHolder(parent)
    }
}
