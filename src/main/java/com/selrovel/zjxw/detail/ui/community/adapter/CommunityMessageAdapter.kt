/*
 * Shows CommunityMessageBean items in a RecyclerView, creating a CommunityMessageHolder for every
 * row regardless of view type.
 */
package com.selrovel.zjxw.detail.ui.community.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.request.bean.CommunityMessageBean
import com.selrovel.zjxw.detail.ui.community.holder.CommunityMessageHolder

/**
 * A null list is passed straight to the base adapter.
 */
class CommunityMessageAdapter(list: List<CommunityMessageBean>?) : BaseRecyclerAdapter<CommunityMessageBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return CommunityMessageHolder(parent)
    }
}
