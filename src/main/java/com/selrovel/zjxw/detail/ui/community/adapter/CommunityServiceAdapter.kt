/*
 * Renders CommunityServiceBean items with a CommunityServiceItemHolder for every row, ignoring
 * view type.
 */
package com.selrovel.zjxw.detail.ui.community.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.request.bean.CommunityServiceBean
import com.selrovel.zjxw.detail.ui.community.holder.CommunityServiceItemHolder

/**
 * layoutStyle is set once per adapter and passed to every holder, so a different style needs a new
 * adapter.
 */
class CommunityServiceAdapter(list: List<CommunityServiceBean>?, private val layoutStyle: Int) : BaseRecyclerAdapter<CommunityServiceBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return CommunityServiceItemHolder(parent, layoutStyle)
    }
}
