/*
 * Single-type adapter that shows each ServiceBean in a TwoAndOneRightAreaItemHolder; the list
 * given to the constructor is handed unchanged to BaseRecyclerAdapter.
 */
package cn.torvavel.news.service.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.torvavel.news.service.holder.TwoAndOneRightAreaItemHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class TwoAndOneRightAreaAdapter(data: MutableList<ServiceBean>?) : BaseRecyclerAdapter<ServiceBean>(data) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ServiceBean> {
        return TwoAndOneRightAreaItemHolder(parent)
    }
}
