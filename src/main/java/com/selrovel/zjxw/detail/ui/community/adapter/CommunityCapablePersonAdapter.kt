/*
 * Binds CommunityCapablePersonBean items to a RecyclerView, giving every row a
 * CommunityCapablePersonItemHolder whatever its view type.
 */
package com.selrovel.zjxw.detail.ui.community.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.request.bean.CommunityCapablePersonBean
import com.selrovel.zjxw.detail.ui.community.holder.CommunityCapablePersonItemHolder

/**
 * The constructor accepts a nullable list with nullable entries and passes it straight to the base
 * adapter.
 */
class CommunityCapablePersonAdapter(list: List<CommunityCapablePersonBean?>?) : BaseRecyclerAdapter<CommunityCapablePersonBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return CommunityCapablePersonItemHolder(parent)
    }
}
