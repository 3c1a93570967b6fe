/*
 * Adapter for the key-service row of the header: every ServiceBean is shown by a
 * KeyServiceItemHolder, so there is one view type and no per-item type logic.
 */
package cn.torvavel.news.service.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.torvavel.news.service.holder.KeyServiceItemHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class KeyServiceAdapter(dataList: MutableList<ServiceBean>?) : BaseRecyclerAdapter<ServiceBean>(dataList) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ServiceBean> {
        return KeyServiceItemHolder(parent)
    }
}
