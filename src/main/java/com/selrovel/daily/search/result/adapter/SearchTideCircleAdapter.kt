/*
 * Shows tide circle search results with one TideCircleItemHolder per CircleData, plus a partial
 * rebind path that only refreshes join status.
 */
package com.selrovel.daily.search.result.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.CircleData

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.daily.search.result.holder.TideCircleItemHolder

/**
 * 潮圈结果列表适配器
 */
class SearchTideCircleAdapter(data: MutableList<CircleData>?) :
    BaseRecyclerAdapter<CircleData>(data) {

    companion object {
        /**
         * Payload marker for notifyItemChanged(position, payload), asking for a join-status
         * refresh instead of a full rebind.
         */
        const val PAY_LOAD_JOIN = "pay_load_join"
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<CircleData> {
        return TideCircleItemHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        // The partial path runs only when the payloads contain the marker and the holder is a
        // TideCircleItemHolder. An empty payload list, as in a full bind, goes to super.
        if (payloads.contains(PAY_LOAD_JOIN) && holder is TideCircleItemHolder) {
            holder.updateJoinStatus()
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
