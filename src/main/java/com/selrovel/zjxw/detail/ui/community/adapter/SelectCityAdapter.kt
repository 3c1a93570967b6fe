/*
 * Shows CommunityInfoBean entries as rows in a RecyclerView, each drawn by a SelectCityHolder
 * regardless of view type.
 */
package com.selrovel.zjxw.detail.ui.community.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.request.bean.CommunityInfoBean
import com.selrovel.zjxw.detail.ui.community.holder.SelectCityHolder

/**
 * The constructor accepts a null list and null entries.
 */
class SelectCityAdapter(list: List<CommunityInfoBean?>?) : BaseRecyclerAdapter<CommunityInfoBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return SelectCityHolder(parent)
    }
}
