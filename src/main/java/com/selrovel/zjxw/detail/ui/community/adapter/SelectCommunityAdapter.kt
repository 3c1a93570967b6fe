/*
 * Lists CommunityInfoBean entries that mix streets and communities. getAbsItemViewType reads each
 * entry's regionType, and onAbsCreateViewHolder turns the result into a street or community
 * holder, so both methods must use the same two constants.
 */
package com.selrovel.zjxw.detail.ui.community.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.type.RegionType

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.request.bean.CommunityInfoBean
import com.selrovel.zjxw.detail.ui.community.holder.SelectCommunityHolder
import com.selrovel.zjxw.detail.ui.community.holder.SelectStreetHolder

class SelectCommunityAdapter(list: List<CommunityInfoBean?>?) : BaseRecyclerAdapter<CommunityInfoBean>(list) {

    companion object {
        const val TYPE_STREET = 0
        const val TYPE_COMMUNITY = 1
    }

    override fun getAbsItemViewType(position: Int): Int {
        // A null entry, or any regionType other than RegionType.STREET.type, counts as a
        // community.
        val isStreet = getData(position)?.regionType == RegionType.STREET.type
        return if (isStreet) {
            TYPE_STREET
        } else {
            TYPE_COMMUNITY
        }
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return if (viewType == TYPE_COMMUNITY) {
            SelectCommunityHolder(parent)
        } else {
            SelectStreetHolder(parent)
        }
    }
}
