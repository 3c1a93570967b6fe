/*
 * Adapter for the grid inside a MoreServiceHolder: each ServiceBean becomes a
 * MoreServiceItemHolder with a single view type, and the owning holder attaches the click
 * listener.
 */
package cn.torvavel.news.service.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.torvavel.news.service.holder.MoreServiceItemHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class MoreServiceAdapter(data: MutableList<ServiceBean>?) : BaseRecyclerAdapter<ServiceBean>(data) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ServiceBean> {
        return MoreServiceItemHolder(parent)
    }
}
