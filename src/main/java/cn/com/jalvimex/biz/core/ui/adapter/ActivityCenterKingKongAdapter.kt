/*
 * Renders each KingKongBean from an ActivityCenterListResponse in a KingKongItemViewHolder. A null
 * list is handed to BaseRecyclerAdapter as is, and every view type gets this same holder.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ActivityCenterListResponse
import cn.com.jalvimex.biz.core.ui.holder.KingKongItemViewHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * 金刚区Adapter
 */
class ActivityCenterKingKongAdapter(data: List<ActivityCenterListResponse.KingKongBean>?)
    : BaseRecyclerAdapter<ActivityCenterListResponse.KingKongBean>(data) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> =
        KingKongItemViewHolder(parent)
}
