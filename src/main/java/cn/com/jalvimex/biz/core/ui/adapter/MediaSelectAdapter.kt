/*
 * Lists ScanEntity media items for selection, one MediaSelectHolder per row. It needs a non-null
 * mutable list.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.ui.holder.MediaSelectHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.ScanEntity

class MediaSelectAdapter(list: MutableList<ScanEntity>) : BaseRecyclerAdapter<ScanEntity>(list) {


    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ScanEntity> {
        return MediaSelectHolder(parent)
    }
}
