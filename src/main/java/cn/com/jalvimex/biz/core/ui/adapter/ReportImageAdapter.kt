/*
 * Binds a ScanEntity list to a RecyclerView; each row, whatever its view type, is created as a
 * ReportImageHolder built from the parent ViewGroup.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.ui.holder.ReportImageHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.ScanEntity

class ReportImageAdapter(list: List<ScanEntity>) : BaseRecyclerAdapter<ScanEntity>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ScanEntity> {
        return ReportImageHolder(parent)
    }

}
