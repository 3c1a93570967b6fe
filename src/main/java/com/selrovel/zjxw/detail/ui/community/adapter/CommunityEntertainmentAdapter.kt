/*
 * Builds one CommunityEntertainmentItemHolder per row for a list of CommunityEntertainmentBean
 * items, ignoring view type.
 */
package com.selrovel.zjxw.detail.ui.community.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.request.bean.CommunityEntertainmentBean
import com.selrovel.zjxw.detail.ui.community.holder.CommunityEntertainmentItemHolder

/**
 * layoutStyle is fixed at construction and handed to every holder created, so all rows of one
 * adapter share the same style.
 */
class CommunityEntertainmentAdapter(list: List<CommunityEntertainmentBean>?, private val layoutStyle: Int) : BaseRecyclerAdapter<CommunityEntertainmentBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return CommunityEntertainmentItemHolder(parent, layoutStyle)
    }
}
