/*
 * Renders CommunityServiceTypeBean entries, creating a CommunityServiceTypeHolder for each row
 * from the parent view alone; view type plays no part.
 */
package com.selrovel.zjxw.detail.ui.community.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.request.bean.CommunityServiceTypeBean
import com.selrovel.zjxw.detail.ui.community.holder.CommunityServiceTypeHolder

class CommunityServiceTypeAdapter(list: List<CommunityServiceTypeBean>?) : BaseRecyclerAdapter<CommunityServiceTypeBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return CommunityServiceTypeHolder(parent)
    }
}
