/*
 * Lists nearby LocationBean entries, one CommunityLocationAroundViewHolder per row. Unlike most
 * adapters here, it requires a non-null list and uses one view type.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.LocationBean
import cn.com.jalvimex.biz.core.ui.holder.CommunityLocationAroundViewHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class CommunityLocationAroundAdapter(locationList: MutableList<LocationBean>) :
    BaseRecyclerAdapter<LocationBean>(locationList) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<LocationBean> {
        return CommunityLocationAroundViewHolder(parent)
    }

}
